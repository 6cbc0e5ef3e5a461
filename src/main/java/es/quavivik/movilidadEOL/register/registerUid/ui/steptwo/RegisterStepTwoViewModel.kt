/*
 * Drives the second registration step by wrapping several remote calls, each in a callback that
 * turns the outcome into a paired result or error event, with most calls keyed by a
 * caller-supplied flowid. Three collaborators are held: the registration use case for the flowid
 * calls, the data-recovery use case for phone prefixes, and the transaction sender, which gets no
 * callback and feeds no event. The view model keeps no state of its own between calls, and nothing
 * here enforces an order, such as sending an SMS before validating its code, so sequencing is left
 * to the caller.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.steptwo

import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.register.NEOLBillingDataResponse
import es.quavivik.movilidadEOL.data.models.register.NEOLPhonePrefixResponse
import es.quavivik.movilidadEOL.data.models.register.NEOLRegisterByContractResponse
import es.quavivik.movilidadEOL.data.models.register.NEOLSendSmsResponse
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.domain.account.RecoveringDataUseCase
import es.quavivik.movilidadEOL.domain.account.RegisterUseCase
import es.quavivik.movilidadEOL.domain.neoltransaction.NeolTransactionSender
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent

/**
 * Each instance owns its own use case objects, created when the view model is constructed.
 */
class RegisterStepTwoViewModel : ViewModel() {
    /**
     * Serves every flowid-keyed call below, including the contract registration.
     */
    private val registrationRepository = RegisterUseCase.create()
    /**
     * Used only by fetchPhonePrefixes.
     */
    private val baseRequestRepository = RecoveringDataUseCase.create()
    /**
     * Used only by sendTransaction, whose outcome is never observed here.
     */
    private val transactionRepository = NeolTransactionSender.create()

    /**
     * Result events; each is set only by the onSuccess of its matching method.
     */
    val sendSmsResult = SingleLiveEvent<NEOLSendSmsResponse>()
    val smsCodeValidated = SingleLiveEvent<NEOLBaseResponse>()
    val ibanResult = SingleLiveEvent<NEOLBaseResponse>()
    val phonePrefixResult = SingleLiveEvent<NEOLPhonePrefixResponse>()
    val phoneUpdateResult = SingleLiveEvent<NEOLBaseResponse>()
    val flowStartResult = SingleLiveEvent<NEOLBaseResponse>()
    val billingDataResult = SingleLiveEvent<NEOLBillingDataResponse>()

    /**
     * Error events; for most methods, authentication and bad-request failures forward the server
     * response while generic and connection failures emit a default NEOLBaseResponse.
     */
    val sendSmsError = SingleLiveEvent<NEOLBaseResponse>()
    val phonePrefixError = SingleLiveEvent<NEOLBaseResponse>()
    val phoneError = SingleLiveEvent<NEOLBaseResponse>()
    val flowStartError = SingleLiveEvent<NEOLBaseResponse>()
    val smsCodeError = SingleLiveEvent<NEOLBaseResponse>()
    val ibanError = SingleLiveEvent<NEOLBaseResponse>()
    val billingDataError = SingleLiveEvent<NEOLBaseResponse>()
    /**
     * The contract events follow the same success and error split and are fed only by
     * registerByContract.
     */
    val contractResult = SingleLiveEvent<NEOLRegisterByContractResponse>()
    val contractError = SingleLiveEvent<NEOLBaseResponse>()


    /**
     * Asks the use case to confirm registration for the given flowid; on success, flowStartResult
     * receives the response cast to NEOLBaseResponse.
     */
    fun startFlow(flowid: String) {
        registrationRepository.confirmRegister(
            flowid,
            object : RegisterUseCase.Callback {
                override fun onError() {
                    // Unlike the defaults in the other methods, this error passes the flowid as
                    // the third constructor argument, so the emitted error still holds the flowid
                    // even without a server body.
                    flowStartError.setValue(NEOLBaseResponse(null, null, flowid))
                }

                override fun onErrorAuthentication(response: Any?) {
                    flowStartError.setValue(response as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(response: Any?) {
                    flowStartError.setValue(response as NEOLBaseResponse)
                }

                override fun onErrorConnection() {
                    flowStartError.setValue(NEOLBaseResponse(null, null, flowid))
                }

                override fun onSuccess(response: Any?) {
                    flowStartResult.setValue(response as NEOLBaseResponse)
                }
            }
        )
    }

    /**
     * Requests an SMS for the flow; the success payload must be a NEOLSendSmsResponse or the cast
     * throws.
     */
    fun sendSms(flowid: String) {
        registrationRepository.sendSms(
            flowid,
            object : RegisterUseCase.Callback {
                override fun onError() {
                    sendSmsError.setValue(NEOLBaseResponse())
                }

                override fun onErrorAuthentication(response: Any?) {
                    sendSmsError.setValue(response as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(response: Any?) {
                    sendSmsError.setValue(response as NEOLBaseResponse)
                }

                override fun onErrorConnection() {
                    sendSmsError.setValue(NEOLBaseResponse())
                }

                override fun onSuccess(response: Any?) {
                    sendSmsResult.setValue(response as NEOLSendSmsResponse)
                }
            }
        )
    }


    /**
     * Submits the code the user entered for checking against the flow; the outcome goes to
     * smsCodeValidated or smsCodeError.
     */
    fun validateSmsCode(flowid: String, smsCode: String) {
        registrationRepository.validateSms(
            flowid,
            smsCode,
            object : RegisterUseCase.Callback {
                override fun onSuccess(response: Any?) {
                    smsCodeValidated.setValue(response as NEOLBaseResponse)
                }

                override fun onError() {
                    smsCodeError.setValue(NEOLBaseResponse())
                }

                override fun onErrorAuthentication(response: Any?) {
                    smsCodeError.setValue(response as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(response: Any?) {
                    smsCodeError.setValue(response as NEOLBaseResponse)
                }

                override fun onErrorConnection() {
                    smsCodeError.setValue(NEOLBaseResponse())
                }
            })
    }

    /**
     * Sends a phone number for the flow through checkPhone.
     */
    fun updatePhone(flowid: String, phone: String) {
        registrationRepository.checkPhone(
            flowid,
            phone,
            object : RegisterUseCase.Callback {
                override fun onError() {
                    phoneError.setValue(NEOLBaseResponse())
                }

                override fun onErrorAuthentication(response: Any?) {
                    // Every failure kind, including authentication and bad request, emits a fresh
                    // default response, so observers of phoneError never see the server body or
                    // learn which failure occurred.
                    phoneError.setValue(NEOLBaseResponse())
                }

                override fun onErrorBadRequest(response: Any?) {
                    phoneError.setValue(NEOLBaseResponse())
                }

                override fun onErrorConnection() {
                    phoneError.setValue(NEOLBaseResponse())
                }

                override fun onSuccess(response: Any?) {
                    // The server response is ignored; observers learn only that the call
                    // succeeded, through a new default NEOLBaseResponse.
                    phoneUpdateResult.setValue(NEOLBaseResponse())
                }
            })
    }

    /**
     * Passes the IBAN to identificationContract for the flow; the outcome reaches ibanResult or
     * ibanError.
     */
    fun submitIban(flowid: String, IBAN: String) {
        registrationRepository.identificationContract(
            flowid,
            IBAN,
            object : RegisterUseCase.Callback {
                override fun onError() {
                    ibanError.setValue(NEOLBaseResponse())
                }

                override fun onErrorAuthentication(response: Any?) {
                    ibanError.setValue(response as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(response: Any?) {
                    ibanError.setValue(response as NEOLBaseResponse)
                }

                override fun onErrorConnection() {
                    ibanError.setValue(NEOLBaseResponse())
                }

                override fun onSuccess(response: Any?) {
                    // Success forwards the server's NEOLBaseResponse unchanged, unlike
                    // updatePhone, which emits a new one.
                    ibanResult.setValue(response as NEOLBaseResponse)
                }
            })
    }

    /**
     * Takes a prepared NEOLBaseRequest rather than a flowid and goes through the data-recovery use
     * case.
     */
    fun fetchPhonePrefixes(neolBaseRequest: NEOLBaseRequest) {
        baseRequestRepository.loadPhonePrefixes(
            neolBaseRequest,
            object : RecoveringDataUseCase.Callback {
                // RecoveringDataUseCase.Callback has the same five outcomes as
                // RegisterUseCase.Callback, so prefixes are handled in the same way as the other
                // calls.
                override fun onSuccess(response: Any?) {
                    phonePrefixResult.setValue(response as NEOLPhonePrefixResponse)
                }

                override fun onError() {
                    phonePrefixError.setValue(NEOLBaseResponse())
                }

                override fun onErrorAuthentication(response: Any?) {
                    phonePrefixError.setValue(response as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(response: Any?) {
                    phonePrefixError.setValue(response as NEOLBaseResponse)
                }

                override fun onErrorConnection() {
                    phonePrefixError.setValue(NEOLBaseResponse())
                }
            })
    }

    /**
     * Loads billing data for the flow; on success the payload must be a NEOLBillingDataResponse.
     */
    fun requestBillingData(flowid: String) {
        registrationRepository.requestBillingData(
            flowid,
            object : RegisterUseCase.Callback {
                override fun onError() {
                    billingDataError.setValue(NEOLBaseResponse())
                }

                override fun onErrorAuthentication(response: Any?) {
                    billingDataError.setValue(response as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(response: Any?) {
                    billingDataError.setValue(response as NEOLBaseResponse)
                }

                override fun onErrorConnection() {
                    billingDataError.setValue(NEOLBaseResponse())
                }

                override fun onSuccess(response: Any?) {
                    billingDataResult.setValue(response as NEOLBillingDataResponse)
                }
            })
    }

    fun registerByContract(contractNumber: String, notificationsEnabled: Boolean, flowid: String) {
        // Makes the same registerByContract call as RegisterStepOneViewModel2.registerByContract.
        // Outcomes land in this view model's own contractResult and contractError.
        registrationRepository.registerByContract(
            contractNumber, notificationsEnabled, flowid,
            object : RegisterUseCase.Callback {
                override fun onError() {
                    contractError.setValue(NEOLBaseResponse())
                }

                override fun onErrorAuthentication(response: Any?) {
                    contractError.setValue(response as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(response: Any?) {
                    contractError.setValue(response as NEOLBaseResponse)
                }

                override fun onErrorConnection() {
                    contractError.setValue(NEOLBaseResponse())
                }

                override fun onSuccess(response: Any?) {
                    // The cast throws on null or on any other type, as in the step-one contract
                    // handler.
                    contractResult.setValue(response as NEOLRegisterByContractResponse)
                }
            })
    }

    /**
     * No callback is passed and no event is set, so callers observe no outcome of the send.
     */
    fun sendTransaction(neolTransaction: NEOLTransactionRequest) {
         transactionRepository.sendTransaction(neolTransaction)
    }
}
