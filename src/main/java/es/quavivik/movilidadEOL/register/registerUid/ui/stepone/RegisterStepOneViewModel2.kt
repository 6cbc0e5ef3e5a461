/*
 * Bridges the first registration step's two remote calls to observable events: each public method
 * hands its arguments to the registration use case together with an anonymous callback, and that
 * callback routes the outcome to either a result event or an error event. The two calls share only
 * the use case instance and no other state, so the code enforces no order between them and leaves
 * it to the caller.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.stepone

import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.register.NEOLRegisterByContractResponse
import es.quavivik.movilidadEOL.data.models.register.NEOLRegisterInitResponse
import es.quavivik.movilidadEOL.domain.account.RegisterUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent

class RegisterStepOneViewModel2 : ViewModel() {
    /**
     * One use case instance is created with the view model and serves both calls.
     */
    private val registrationRepository = RegisterUseCase.create()

    /**
     * Each call has one success event and one error event; observers of an error event receive a
     * NEOLBaseResponse whichever kind of failure occurred.
     */
    val registerInitResult = SingleLiveEvent<NEOLRegisterInitResponse>()
    val registerInitError = SingleLiveEvent<NEOLBaseResponse>()
    val registerByContractResult = SingleLiveEvent<NEOLRegisterByContractResponse>()
    val registerByContractError = SingleLiveEvent<NEOLBaseResponse>()

    fun registerInit(
        documentNumber: String,
        documentType: String,
        email: String,
        password: String,
        notifications: Boolean
    ) {
        registrationRepository.registerInit(
            documentNumber,
            documentType,
            email,
            password,
            notifications,
            object : RegisterUseCase.Callback {
                // The cast throws if the use case passes null or another type, so this success
                // path relies on it delivering a NEOLRegisterInitResponse.
                override fun onSuccess(response: Any?) {
                    registerInitResult.setValue(response as NEOLRegisterInitResponse)
                }

                // Generic and connection failures have no server body, so a default
                // NEOLBaseResponse is emitted; authentication and bad-request failures forward the
                // response they were given.
                override fun onError() {
                    registerInitError.setValue(NEOLBaseResponse())
                }

                override fun onErrorAuthentication(response: Any?) {
                    registerInitError.setValue(response as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(response: Any?) {
                    registerInitError.setValue(response as NEOLBaseResponse)
                }

                override fun onErrorConnection() {
                    registerInitError.setValue(NEOLBaseResponse())
                }
            })
    }

    fun registerByContract(contractNumber: String, isMarketingFlag: Boolean, flowid: String) {
        registrationRepository.registerByContract(
            contractNumber,
            isMarketingFlag, flowid,
            object : RegisterUseCase.Callback {
                override fun onSuccess(response: Any?) {
                    registerByContractResult.setValue(response as NEOLRegisterByContractResponse)
                }

                override fun onError() {
                    registerByContractError.setValue(NEOLBaseResponse())
                }

                override fun onErrorAuthentication(response: Any?) {
                    registerByContractError.setValue(response as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(response: Any?) {
                    registerByContractError.setValue(response as NEOLBaseResponse)
                }

                override fun onErrorConnection() {
                    registerByContractError.setValue(NEOLBaseResponse())
                }
            })
    }
}
