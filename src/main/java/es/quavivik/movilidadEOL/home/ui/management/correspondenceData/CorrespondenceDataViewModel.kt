/*
 * View model behind the correspondence data form. It fetches cadastral property data in two
 * chained steps: it authenticates first, then requests the property with the returned token. It
 * also checks addresses with the postal use case, submits correspondence, and validates form
 * fields. Each result or failure is posted on its own event for the screen to observe.
 * fetchCadastralInfo stores the property request before authenticating, because the authentication
 * callback reads it afterwards. The field helpers show or hide the error state on an
 * EditTextWithError and return whether the field passes.
 */
package es.quavivik.movilidadEOL.home.ui.management.correspondenceData

import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.address.Address
import es.quavivik.movilidadEOL.data.models.address.AddressMatch
import es.quavivik.movilidadEOL.data.models.catastro.AuthenticationRequest
import es.quavivik.movilidadEOL.data.models.catastro.AuthenticationResponse
import es.quavivik.movilidadEOL.data.models.catastro.InmuebleRequest
import es.quavivik.movilidadEOL.data.models.catastro.InmuebleResponse
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceRequest
import es.quavivik.movilidadEOL.domain.catastro.CatastroUseCase
import es.quavivik.movilidadEOL.domain.correspondence.CorrespondenceUseCase
import es.quavivik.movilidadEOL.domain.postal.PostalUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.Validator

class CorrespondenceDataViewModel : ViewModel() {

    val authErrorResult = SingleLiveEvent<NEOLBaseResponse>()

    val inmuebleResult = SingleLiveEvent<InmuebleResponse>()
    val inmuebleErrorResult = SingleLiveEvent<NEOLBaseResponse>()

    val checkAddressResult = SingleLiveEvent<AddressMatch?>()
    val checkAddressErrorResult = SingleLiveEvent<NEOLBaseResponse>()

    val correspondenceResult = SingleLiveEvent<NEOLBaseResponse>()
    val correspondenceErrorResult = SingleLiveEvent<NEOLBaseResponse>()

    private val catastroUseCase = CatastroUseCase.getInstance()
    private val postalUseCase = PostalUseCase.getInstance()
    private val correspondenceUseCase = CorrespondenceUseCase.getInstance()

    /**
     * fetchCadastralInfo writes this and its authentication callback reads it. A later call
     * replaces the value, so a callback still pending would pick up the newer request.
     */
    private var inmuebleParam: InmuebleRequest? = null

    fun fetchCadastralInfo(
        authenticationRequest: AuthenticationRequest,
        inmuebleParamRequest: InmuebleRequest
    ) {
        inmuebleParam = inmuebleParamRequest

        catastroUseCase.authenticate(
            authenticationRequest,
            object : CatastroUseCase.CatastroCallback {
                override fun onSuccess(authResult: Any?) {
                    // The token gets a "Basic " prefix, so an access token abc becomes "Basic
                    // abc". A missing token or request goes to authErrorResult, not
                    // inmuebleErrorResult, so the screen treats it as an authentication failure.
                    val accessToken = (authResult as AuthenticationResponse).access_token
                    if (inmuebleParam != null && accessToken != null) {
                        val token = "Basic $accessToken"

                        // Request the property data with the token obtained from authentication
                        inmuebleParam?.let { fetchPropertyData(token, it) }
                    } else {
                        authErrorResult.postValue(NEOLBaseResponse())
                    }
                }

                override fun onError() {
                    authErrorResult.postValue(NEOLBaseResponse())
                }
            })
    }

    fun checkAddress(checkAddressRequest: Address) {
        postalUseCase.checkAddress(checkAddressRequest,
            object : PostalUseCase.Callback {
                override fun onSuccess(result: Any?) {
                    checkAddressResult.postValue(result as AddressMatch)
                }

                override fun onError() {
                    checkAddressErrorResult.postValue(NEOLBaseResponse())
                }
            })
    }

    /**
     * This can also be called directly with a ready token. Success posts the InmuebleResponse, and
     * any failure posts a new empty response on inmuebleErrorResult.
     */
    fun fetchPropertyData(
        token: String,
        inmuebleRequest: InmuebleRequest
    ) {
        catastroUseCase.fetchPropertyData(
            token,
            inmuebleRequest, object : CatastroUseCase.CatastroCallback {
                override fun onSuccess(authResult: Any?) {
                    inmuebleResult.postValue(authResult as InmuebleResponse)
                }

                override fun onError() {
                    inmuebleErrorResult.postValue(NEOLBaseResponse())
                }
            })
    }

    /**
     * Success goes to correspondenceResult. Bad-request and authentication failures forward their
     * returned body, and generic and connection failures post a new empty response.
     */
    fun sendCorrespondence(neolCorrespondenceRequest: NEOLCorrespondenceRequest) {
        correspondenceUseCase.sendCorrespondence(neolCorrespondenceRequest, object : CorrespondenceUseCase.CorrespondenceCallback {
            override fun onSuccess(authResult: Any?) {
                correspondenceResult.postValue(authResult as NEOLBaseResponse)
            }

            override fun onError() {
                correspondenceErrorResult.postValue(NEOLBaseResponse())
            }

            override fun onErrorBadRequest(authResult: Any?) {
                correspondenceErrorResult.postValue(authResult as NEOLBaseResponse)
            }

            override fun onErrorAuthentication(authResult: Any?) {
                correspondenceErrorResult.postValue(authResult as NEOLBaseResponse)
            }

            override fun onErrorConnection() {
                correspondenceErrorResult.postValue(NEOLBaseResponse())
            }

        })
    }

    /**
     * Returns true only when every listed field has text. A blank street number, for example,
     * makes the whole result false.
     */
    fun areAddressFieldsFilled(
        etProvince: EditTextWithError,
        etPostalCode: EditTextWithError,
        etStreetType: EditTextWithError,
        etStreet: EditTextWithError,
        etNumber: EditTextWithError
    ): Boolean {
        return !etProvince.text.isEmpty() && !etProvince.text.isEmpty() && !etPostalCode.text.isEmpty() && !etStreetType.text.isEmpty()
                && !etStreet.text.isEmpty() && !etNumber.text.isEmpty()
    }

    /**
     * An empty field counts as valid here. Empty text, or text that Validator.isNumeric accepts,
     * hides the error and returns true. Anything else shows the error state and returns false.
     */
    fun validateNumeric(editTextWithError: EditTextWithError): Boolean {
        var isValidate = false
        if (editTextWithError.text.isEmpty() || Validator.isNumeric(editTextWithError.text)) {
            editTextWithError.hideError()
            isValidate = true
        } else {
            editTextWithError.setError("")
        }
        return isValidate
    }

    /**
     * Returns true and clears any shown error, whatever the field contains.
     */
    fun acceptEditText(editTextWithError: EditTextWithError): Boolean {
        var isValidate = true
        if (editTextWithError.text.isEmpty()) {
        }
        editTextWithError.hideError()
        return isValidate
    }

    /**
     * Handles empty input the opposite way to validateNumeric: an empty field fails and shows the
     * error, while any text passes and clears it.
     */
    fun validateFilled(etEditText: EditTextWithError): Boolean {
        var isValidate = false
        if (etEditText.text.isEmpty()) {
            etEditText.setError("")
        } else {
            etEditText.hideError()
            isValidate = true
        }
        return isValidate
    }

}
