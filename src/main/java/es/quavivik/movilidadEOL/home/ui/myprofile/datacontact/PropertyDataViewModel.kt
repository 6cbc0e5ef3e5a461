/*
 * Backs the property and contact data form: it validates text fields, fetches property data after
 * an authentication step, checks a postal address, updates contact data and shows a generic error
 * dialog. The validators mark each EditTextWithError with setError or clearError and return
 * whether it passed. Property lookup is two chained calls: authenticateAndFetch stores the request
 * in inmuebleParams, authenticates, then calls fetchInmueble with the returned token. Results go
 * out through SingleLiveEvent pairs. The catastro and postal callbacks have only onSuccess and
 * onError, so their errors are always an empty NEOLBaseResponse.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.datacontact

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.catastro.AuthenticationRequest
import es.quavivik.movilidadEOL.data.models.catastro.AuthenticationResponse
import es.quavivik.movilidadEOL.data.models.catastro.InmuebleRequest
import es.quavivik.movilidadEOL.data.models.catastro.InmuebleResponse
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUpdateContactDataRequest
import es.quavivik.movilidadEOL.data.models.address.Address
import es.quavivik.movilidadEOL.data.models.address.AddressMatch
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.domain.catastro.CatastroUseCase
import es.quavivik.movilidadEOL.domain.postal.PostalUseCase
import es.quavivik.movilidadEOL.domain.repository.DataUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.Validator

class PropertyDataViewModel : ViewModel() {
    private val inmuebleRepository = CatastroUseCase.getInstance()
    private val addressRepository = PostalUseCase.getInstance()
    private val contactRepository = DataUseCase.getInstance()

    val updateContactSuccess = SingleLiveEvent<NEOLBaseResponse>()
    val updateContactError = SingleLiveEvent<NEOLBaseResponse>()

    fun checkNotEmpty(editTextWithError: EditTextWithError): Boolean {
        // Empty input is accepted as well; the field is always marked valid
        if (editTextWithError.text.isEmpty()) {
        }
        editTextWithError.clearError()
        return true
    }

    /**
     * Requires non-empty numeric text. For example, "" fails and marks the field, "12a" fails
     * through Validator.isNumeric, and "123" passes and clears the error.
     */
    fun validateFormat(editTextWithError: EditTextWithError): Boolean {
        if (editTextWithError.text.isEmpty() || !Validator.isNumeric(editTextWithError.text)) {
            editTextWithError.setError("")
            return false
        }
        editTextWithError.clearError()
        return true
    }

    /**
     * Unlike validateFormat, empty input passes here. "" and "123" both clear the error, while
     * "12a" fails and marks the field.
     */
    fun validateOptional(editTextWithError: EditTextWithError): Boolean {
        if (editTextWithError.text.isEmpty() || Validator.isNumeric(editTextWithError.text)) {
            editTextWithError.clearError()
            return true
        }
        editTextWithError.setError("")
        return false
    }

    /**
     * Checks only that text is present. Any non-empty text passes, numeric or not.
     */
    fun validateRequired(editTextWithError: EditTextWithError): Boolean {
        if (editTextWithError.text.isEmpty()) {
            editTextWithError.setError("")
            return false
        }
        editTextWithError.clearError()
        return true
    }

    /**
     * This wrapper and isValidPhone only return Validator's verdict. Neither marks any field.
     */
    fun isValidEmail(mail: String): Boolean {
        return Validator.isValidEmail(mail)
    }

    fun isValidPhone(phone: String): Boolean {
        return Validator.isValidPhone(phone)
    }

    /**
     * authenticateAndFetch sets this before authentication starts and reads it again in its
     * success callback. A second call before the first finishes overwrites it, so the fetch then
     * uses the newer request.
     */
    private var inmuebleParams: InmuebleRequest? = null
    /**
     * Fires when authentication fails or returns no access_token. It is kept apart from
     * inmuebleError, which reports the fetch step.
     */
    val authError = SingleLiveEvent<NEOLBaseResponse>()
    val inmuebleResult = SingleLiveEvent<InmuebleResponse>()
    val inmuebleError = SingleLiveEvent<NEOLBaseResponse>()

    fun authenticateAndFetch(
        authenticationRequest: AuthenticationRequest,
        inmuebleParamRequest: InmuebleRequest
    ) {
        this.inmuebleParams = inmuebleParamRequest
        inmuebleRepository.authenticate(
            authenticationRequest,
            object : CatastroUseCase.CatastroCallback {
                override fun onSuccess(obj: Any?) {
                    // A null obj, or one that is not an AuthenticationResponse, makes this cast
                    // throw.
                    val auth = obj as AuthenticationResponse
                    val token = auth.access_token
                    // A missing token or missing stored request ends the chain here. fetchInmueble
                    // is then never called, and only authError fires.
                    if (inmuebleParams == null || token == null) {
                        authError.setValue(NEOLBaseResponse())
                        return
                    }
                    // The property request is authorised with the obtained access token
                    fetchInmueble("Basic $token", this@PropertyDataViewModel.inmuebleParams ?: return)
                }

                override fun onError() {
                    authError.setValue(NEOLBaseResponse())
                }
            })
    }

    /**
     * Can also be called directly with a ready token string. authenticateAndFetch passes "Basic "
     * followed by the access token.
     */
    fun fetchInmueble(token: String, inmuebleRequest: InmuebleRequest) {
        inmuebleRepository.fetchPropertyData(
            token, inmuebleRequest,
            object : CatastroUseCase.CatastroCallback {
                override fun onSuccess(obj: Any?) {
                    inmuebleResult.setValue(obj as InmuebleResponse)
                }

                override fun onError() {
                    inmuebleError.setValue(NEOLBaseResponse())
                }

            })
    }

    val checkAddressResult = SingleLiveEvent<AddressMatch>()
    val checkAddressError = SingleLiveEvent<NEOLBaseResponse>()

    /**
     * Asks the postal use case to match the address. The success obj must be an AddressMatch.
     */
    fun checkAddress(checkAddressRequest: Address) {
        addressRepository.checkAddress(checkAddressRequest, object : PostalUseCase.Callback {
            override fun onSuccess(obj: Any?) {
                checkAddressResult.setValue(obj as AddressMatch)
            }

            override fun onError() {
                checkAddressError.setValue(NEOLBaseResponse())
            }

        })
    }

    /**
     * Builds one Accept button wired to ModalConfirmListener and shows the generic error title and
     * description through DialogState. context supplies the strings and resources, and activity is
     * used only when the button is pressed.
     */
    fun showGenericErrorDialog(context: Context, activity: FragmentActivity) {
        val buttonList: MutableList<DialogButton> = ArrayList()
        buttonList.add(
            DialogButton(
                context.resources.getString(R.string.ACCEPT),
                R.style.facebookText,
                R.drawable.white_button_background,
                ModalConfirmListener(activity, context)
            )
        )
        DialogState.showError(
            context, context.resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
            context.resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION), buttonList
        )
    }

    /**
     * Holds the activity and context so that a tap first dismisses the current dialog and then
     * resets the status bar to white through SystemUtils.
     */
    private class ModalConfirmListener(
        private val activity: FragmentActivity,
        private val context: Context
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            DialogState.dismissCurrent()
            SystemUtils.setStatusBarAppearance(activity, context, R.color.white, true)
        }
    }

    /**
     * Same contract as UpdateContactViewModel.updateContactData, but results are emitted with
     * setValue. Authentication and bad-request failures forward the server body, while the other
     * failures emit an empty response.
     */
    fun updateContactData(updateContactDataRequest: NEOLUpdateContactDataRequest) {
        contactRepository.updateContactData(updateContactDataRequest, object : DataUseCase.DataCallback {
            override fun onSuccess(obj: Any?) {
                updateContactSuccess.setValue(obj as NEOLBaseResponse)
            }

            override fun onError() {
                updateContactError.setValue(NEOLBaseResponse())
            }

            override fun onErrorAuthentication(obj: Any?) {
                updateContactError.setValue(obj as NEOLBaseResponse)
            }

            override fun onErrorConnection() {
                updateContactError.setValue(NEOLBaseResponse())
            }

            override fun onErrorBadRequest(obj: Any?) {
                updateContactError.setValue(obj as NEOLBaseResponse)
            }

        })
    }


}
