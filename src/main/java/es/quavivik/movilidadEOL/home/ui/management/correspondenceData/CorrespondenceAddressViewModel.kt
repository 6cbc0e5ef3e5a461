/*
 * View model for choosing and checking a correspondence address. It receives row selections from
 * the address list, sends postal checks and client-address or correspondence submissions to
 * singleton use cases, and republishes each callback as a value on a paired success or error event
 * for the screen to observe. Each request runs on its own, so no call order is required. Failures
 * that carry no body post a freshly built empty response, so error observers fire in every failure
 * case. showErrorDialog shows a one-button generic error dialog whose Accept closes it and resets
 * the status bar.
 */
package es.quavivik.movilidadEOL.home.ui.management.correspondenceData

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.address.Address
import es.quavivik.movilidadEOL.data.models.address.AddressMatch
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractAddress
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLClientAddressRequest
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLClientAddressResponse
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceRequest
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.domain.correspondence.CorrespondenceUseCase
import es.quavivik.movilidadEOL.domain.postal.PostalUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.SystemUtils

class CorrespondenceAddressViewModel : ViewModel(), ClientAddressAdapter.CorrespondenceAddressListener {
    val correspondenceResult = SingleLiveEvent<NEOLBaseResponse>()
    val correspondenceErrorResult = SingleLiveEvent<NEOLBaseResponse>()

    val clientAddressResult = SingleLiveEvent<NEOLClientAddressResponse>()
    val clientAddressErrorResult = SingleLiveEvent<NEOLClientAddressResponse>()

    val checkAddressResult = SingleLiveEvent<AddressMatch?>()
    val checkAddressErrorResult = SingleLiveEvent<NEOLBaseResponse>()

    val addressLoading = SingleLiveEvent<Boolean?>()
    val selectedContractAddress = SingleLiveEvent<NEOLContractAddress?>()

    private val postalUseCase = PostalUseCase.getInstance()
    private val correspondenceUseCase = CorrespondenceUseCase.getInstance()

    /**
     * ClientAddressAdapter rows call this when an address is picked. The empty flag goes out on
     * addressLoading and the picked address on selectedContractAddress, so one tap updates both
     * observers.
     */
    override fun onAddressChecked(
        correspondenceAddress: NEOLContractAddress,
        isEmptyAddress: Boolean
    ) {
        addressLoading.postValue(isEmptyAddress)
        selectedContractAddress.postValue(correspondenceAddress)
    }

    /**
     * The chosen address is kept by the list's rows and the screen, not here, so a new list has
     * nothing to reset in this view model.
     */
    fun clearAddressSelection() {
    }

    fun checkAddress(checkAddressRequest: Address) {
        postalUseCase.checkAddress(checkAddressRequest, object : PostalUseCase.Callback {
            override fun onSuccess(result: Any?) {
                // The cast expects the postal use case to deliver an AddressMatch on success. Any
                // other type throws ClassCastException on the thread running the callback.
                checkAddressResult.postValue(result as AddressMatch)
            }

            override fun onError() {
                // The postal use case returns no error body here, so a new empty response is
                // posted to signal the failure.
                checkAddressErrorResult.postValue(NEOLBaseResponse())
            }
        })
    }

    /**
     * Each of the five callback outcomes posts to exactly one event: success to
     * clientAddressResult, and the four failure kinds to clientAddressErrorResult.
     */
    fun sendClientAddress(neolClientAddressRequest: NEOLClientAddressRequest) {
        correspondenceUseCase.sendClientAddress(
            neolClientAddressRequest,
            object : CorrespondenceUseCase.CorrespondenceCallback {
                override fun onSuccess(result: Any?) {
                    clientAddressResult.postValue(result as NEOLClientAddressResponse)
                }

                override fun onError() {
                    // Generic and connection failures have no body, so a response built from null
                    // is posted. Observers then react to them the same way as to server errors.
                    clientAddressErrorResult.postValue(NEOLClientAddressResponse(null))
                }

                override fun onErrorBadRequest(error: Any?) {
                    // Bad-request and authentication failures return a body, which is cast so the
                    // screen receives what the server sent.
                    clientAddressErrorResult.postValue(error as NEOLClientAddressResponse)
                }

                override fun onErrorAuthentication(error: Any?) {
                    clientAddressErrorResult.postValue(error as NEOLClientAddressResponse)
                }

                override fun onErrorConnection() {
                    clientAddressErrorResult.postValue(NEOLClientAddressResponse(null))
                }
            })
    }

    /**
     * Follows the same outcome mapping as sendClientAddress, but posts NEOLBaseResponse values on
     * the correspondence events.
     */
    fun sendCorrespondence(neolCorrespondenceRequest: NEOLCorrespondenceRequest) {
        correspondenceUseCase.sendCorrespondence(
            neolCorrespondenceRequest,
            object : CorrespondenceUseCase.CorrespondenceCallback {
                override fun onSuccess(result: Any?) {
                    correspondenceResult.postValue(result as NEOLBaseResponse)
                }

                override fun onError() {
                    correspondenceErrorResult.postValue(NEOLBaseResponse())
                }

                override fun onErrorBadRequest(error: Any?) {
                    correspondenceErrorResult.postValue(error as NEOLBaseResponse)
                }

                override fun onErrorAuthentication(error: Any?) {
                    correspondenceErrorResult.postValue(error as NEOLBaseResponse)
                }

                override fun onErrorConnection() {
                    correspondenceErrorResult.postValue(NEOLBaseResponse())
                }
            })
    }

    /**
     * Returns this view model itself. Handing it to the adapter routes row selections into
     * onAddressChecked.
     */
    val addressListener: ClientAddressAdapter.CorrespondenceAddressListener
        get() {
            return this
        }

    /**
     * The dialog's strings come from context, and activity is passed to the Accept handler so it
     * can restyle the status bar after the dialog closes.
     */
    fun showErrorDialog(
        context: Context,
        activity: FragmentActivity,
        correspondenceHouseBottomSheetFragment: CorrespondenceHouseListener? = null
    ) {
        val buttons: MutableList<DialogButton> =
            ArrayList()
        val errorDialogButtonAccept = DialogButton(
            context.resources.getString(R.string.ACCEPT),
            R.style.pinkButtonLoginText,
            R.drawable.white_button_background, AcceptClickListener(activity, context)
        )
        buttons.add(errorDialogButtonAccept)
        DialogState.showError(
            context, context.resources.getString(
                R.string.MODAL_GENERIC_ERROR_TITLE
            ), context.resources.getString(
                R.string.MODAL_GENERIC_ERROR_DESCRIPTION
            ), buttons
        )
    }

    /**
     * Holds the activity and context so that, once the dialog is dismissed, it can set the status
     * bar colour through SystemUtils.
     */
    private class AcceptClickListener internal constructor(
        private val activity: FragmentActivity,
        private val context: Context
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // The dialog is dismissed before the status bar appearance is changed.
            DialogState.dismissCurrent()
            SystemUtils.setStatusBarAppearance(activity, context, R.color.white, false)
        }
    }
}
