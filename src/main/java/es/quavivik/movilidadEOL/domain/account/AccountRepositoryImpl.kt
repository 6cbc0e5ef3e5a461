/*
 * Turns each step of an account recovery and data change flow into one call on a shared
 * RemoteDataSource, then converts that source's untyped replies into the typed responses that
 * RecoveringDataUseCase.Callback receives. A caller passes plain values and a callback. The method
 * packs them into a request object and hands it to the data source together with an anonymous
 * listener, and that listener casts any payload and forwards it. Every method except
 * loadPhonePrefixes puts the caller's flowId into its request. Results come back only through the
 * callback, whenever and on whichever thread RemoteDataSource calls the listener.
 */
package es.quavivik.movilidadEOL.domain.account

import es.quavivik.movilidadEOL.data.api.RemoteDataSource
import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetChangePassRequest
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetDataCheckRequest
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetIdentificationRequest
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetIdentificationResponse
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetOTPRequest
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetOTPValidateRequest
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLgetRecoverResponse
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLgetResendRequest
import es.quavivik.movilidadEOL.data.models.register.NEOLChangeDataRequest
import es.quavivik.movilidadEOL.data.models.register.NEOLPhone
import es.quavivik.movilidadEOL.data.models.register.NEOLPhonePrefixResponse

/**
 * Adapts RemoteDataSource's untyped callbacks to RecoveringDataUseCase.Callback. Each method builds one
 * request, makes one call and maps the five outcomes one-to-one. Nothing is cached or retried, and
 * flowId is sent as given.
 */
class AccountRepositoryImpl: RecoveringDataUseCase {
    /**
     * Fetched once when this object is constructed and used by every method. The class keeps no
     * other state, so calls for different flows do not interfere here.
     */
    private val repository: RemoteDataSource = RemoteDataSource.getInstance()

    override fun fetchIdentification(documentNumber: String, documentType: String, flowId: String, callback: RecoveringDataUseCase.Callback) {
        // The request constructor takes the document type before the number, which is the reverse
        // of this method's parameter order. Keep that swap if either signature changes, or the two
        // strings reach the server in each other's place.
        val request = NEOLGetIdentificationRequest(documentType,documentNumber,flowId)
        repository.getIdentification(request, object : RemoteDataSource.Callback{
            override fun onSuccess(response: Any?) {
                // The cast is unchecked. A null response, or an object of another type, throws
                // here instead of reaching callback. RemoteDataSource must therefore hand back a parsed
                // NEOLGetIdentificationResponse for this endpoint.
                val serverResponse = response as NEOLGetIdentificationResponse
                callback.onSuccess(serverResponse)
            }

            // A plain error carries no body, so there is nothing to cast and the call passes
            // straight through.
            override fun onError() {
                callback.onError()
            }

            // The error payloads are cast to the same class as the success payload. A bad-request
            // or authentication reply must therefore also be parsed as
            // NEOLGetIdentificationResponse, and a null one throws here just as on success.
            override fun onErrorBadRequest(response: Any?) {
                val serverResponse = response as NEOLGetIdentificationResponse
                callback.onErrorBadRequest(serverResponse)
            }

            override fun onErrorAuthentication(response: Any?) {
                val serverResponse = response as NEOLGetIdentificationResponse
                callback.onErrorAuthentication(serverResponse)
            }

            // A connection failure has no payload, so the caller cannot inspect a server message
            // in this case.
            override fun onErrorConnection() {
                callback.onErrorConnection()
            }
        })
    }

    override fun requestOtp(option1: Boolean, option2: Boolean, flowId: String, callback: RecoveringDataUseCase.Callback) {
        // The two flags go into the request in the order given, and this code gives them no
        // meaning of its own. Passing them swapped compiles silently because both are Boolean.
        val request = NEOLGetOTPRequest(option1, option2,flowId)
        repository.getOTPRequest(request, object : RemoteDataSource.Callback {
            override fun onSuccess(response: Any?) {
                // Casting to the base response type also accepts any subclass. A null or unrelated
                // object still throws inside this listener, and the caller's callback is then
                // never reached.
                val serverResponse = response as NEOLBaseResponse
                callback.onSuccess(serverResponse)
            }

            override fun onError() {
                callback.onError()
            }

            override fun onErrorBadRequest(response: Any?) {
                val serverResponse = response as NEOLBaseResponse
                callback.onErrorBadRequest(serverResponse)
            }

            override fun onErrorAuthentication(response: Any?) {
                val serverResponse = response as NEOLBaseResponse
                callback.onErrorAuthentication(serverResponse)
            }

            override fun onErrorConnection() {
                callback.onErrorConnection()
            }
        })
    }

    override fun confirmData(code: String, flowId: String, callback: RecoveringDataUseCase.Callback) {
        // This uses the same request type as validateOtp but goes through getConfirmData rather
        // than getOTPValidate. The two methods reach different calls and are not interchangeable.
        val request = NEOLGetOTPValidateRequest(code,flowId)
        repository.getConfirmData(request, object : RemoteDataSource.Callback{
            override fun onSuccess(response: Any?) {
                val serverResponse = response as NEOLBaseResponse
                callback.onSuccess(serverResponse)
            }

            override fun onError() {
                callback.onError()
            }

            override fun onErrorBadRequest(response: Any?) {
                val serverResponse = response as NEOLBaseResponse
                callback.onErrorBadRequest(serverResponse)
            }

            override fun onErrorAuthentication(response: Any?) {
                val serverResponse = response as NEOLBaseResponse
                callback.onErrorAuthentication(serverResponse)
            }

            override fun onErrorConnection() {
                callback.onErrorConnection()
            }
        })
    }

    /**
     * Unlike the other methods, this one takes no flowId and builds no request. The caller's
     * NEOLBaseRequest is forwarded as it is, so any fields the endpoint needs must already be set.
     */
    override fun loadPhonePrefixes(neolBaseRequest: NEOLBaseRequest, callback: RecoveringDataUseCase.Callback) {
        repository.getPhonePrefix(neolBaseRequest, object : RemoteDataSource.Callback{
            override fun onSuccess(response: Any?) {
                // All three payload-carrying outcomes expect NEOLPhonePrefixResponse, including
                // both error paths.
                val serverResponse = response as NEOLPhonePrefixResponse
                callback.onSuccess(serverResponse)
            }

            override fun onError() {
                callback.onError()
            }

            override fun onErrorBadRequest(response: Any?) {
                val serverResponse = response as NEOLPhonePrefixResponse
                callback.onErrorBadRequest(serverResponse)
            }

            override fun onErrorAuthentication(response: Any?) {
                val serverResponse = response as NEOLPhonePrefixResponse
                callback.onErrorAuthentication(serverResponse)
            }

            override fun onErrorConnection() {
                callback.onErrorConnection()
            }
        })
    }

    override fun verifyRecovery(identification: String, flowId: String, callback: RecoveringDataUseCase.Callback) {
        // This builds the same request type from the same two values as recoverUser. The
        // difference lies only in the data source method called and the response class expected.
        val request = NEOLGetDataCheckRequest(identification,flowId)
        repository.getDataCheck(request, object : RemoteDataSource.Callback{
            override fun onSuccess(response: Any?) {
                val serverResponse = response as NEOLBaseResponse
                callback.onSuccess(serverResponse)
            }

            override fun onError() {
                callback.onError()
            }

            override fun onErrorBadRequest(response: Any?) {
                val serverResponse = response as NEOLBaseResponse
                callback.onErrorBadRequest(serverResponse)
            }

            override fun onErrorAuthentication(response: Any?) {
                val serverResponse = response as NEOLBaseResponse
                callback.onErrorAuthentication(serverResponse)
            }

            override fun onErrorConnection() {
                callback.onErrorConnection()
            }
        })
    }

    override fun resendCode(flowId: String, callback: RecoveringDataUseCase.Callback) {
        // Only the flowId is sent, so the code that is resent is chosen by whatever state the data
        // source or server holds for that flow.
        val request = NEOLgetResendRequest(flowId)
        repository.getResendCode(request, object : RemoteDataSource.Callback {
            override fun onSuccess(response: Any?) {
                val serverResponse = response as NEOLBaseResponse
                callback.onSuccess(serverResponse)
            }

            override fun onError() {
                callback.onError()
            }

            override fun onErrorBadRequest(response: Any?) {
                val serverResponse = response as NEOLBaseResponse
                callback.onErrorBadRequest(serverResponse)
            }

            override fun onErrorAuthentication(response: Any?) {
                val serverResponse = response as NEOLBaseResponse
                callback.onErrorAuthentication(serverResponse)
            }

            override fun onErrorConnection() {
                callback.onErrorConnection()
            }
        })
    }

    override fun changePassword(flowId: String, code: String, newPasword: String, callback: RecoveringDataUseCase.Callback) {
        // Here the constructor order matches the parameter order: flowId, then code, then new
        // password. Neither string is checked or transformed before it is sent.
        val request = NEOLGetChangePassRequest(flowId,code,newPasword)
        repository.getChangePasswd(request, object : RemoteDataSource.Callback {
            override fun onSuccess(response: Any?) {
                val serverResponse = response as NEOLBaseResponse
                callback.onSuccess(serverResponse)
            }

            override fun onError() {
                callback.onError()
            }

            override fun onErrorBadRequest(response: Any?) {
                val serverResponse = response as NEOLBaseResponse
                callback.onErrorBadRequest(serverResponse)
            }

            override fun onErrorAuthentication(response: Any?) {
                val serverResponse = response as NEOLBaseResponse
                callback.onErrorAuthentication(serverResponse)
            }

            override fun onErrorConnection() {
                callback.onErrorConnection()
            }
        })
    }

    override fun changeData(flowId: String, value: String?, phone: NEOLPhone?, callback: RecoveringDataUseCase.Callback) {
        // The constructor takes phone before value, while this method takes value before phone.
        // Both may be null and are forwarded as they are, and nothing here requires exactly one of
        // them to be set.
        val request = NEOLChangeDataRequest(flowId, phone, value)
        repository.getChangeData(request, object : RemoteDataSource.Callback {
            override fun onSuccess(response: Any?) {
                val serverResponse = response as NEOLBaseResponse
                callback.onSuccess(serverResponse)
            }

            override fun onError() {
                callback.onError()
            }

            override fun onErrorBadRequest(response: Any?) {
                val serverResponse = response as NEOLBaseResponse
                callback.onErrorBadRequest(serverResponse)
            }

            override fun onErrorAuthentication(response: Any?) {
                val serverResponse = response as NEOLBaseResponse
                callback.onErrorAuthentication(serverResponse)
            }

            override fun onErrorConnection() {
                callback.onErrorConnection()
            }
        })
    }

    override fun recoverUser(identification: String, flowId: String, callback: RecoveringDataUseCase.Callback) {
        // This request is identical in shape to the one verifyRecovery builds, but it goes through
        // getRecoverPasswdIdentification.
        val request = NEOLGetDataCheckRequest(identification, flowId)
        repository.getRecoverPasswdIdentification(request, object : RemoteDataSource.Callback{
            override fun onSuccess(response: Any?) {
                // The reply is expected as NEOLgetRecoverResponse on success and on both
                // payload-carrying errors. An ordinary NEOLBaseResponse therefore fails the cast
                // unless it is that subclass.
                val serverResponse = response as NEOLgetRecoverResponse
                callback.onSuccess(serverResponse)
            }

            override fun onError() {
                callback.onError()
            }

            override fun onErrorBadRequest(response: Any?) {
                val serverResponse = response as NEOLgetRecoverResponse
                callback.onErrorBadRequest(serverResponse)
            }

            override fun onErrorAuthentication(response: Any?) {
                val serverResponse = response as NEOLgetRecoverResponse
                callback.onErrorAuthentication(serverResponse)
            }

            override fun onErrorConnection() {
                callback.onErrorConnection()
            }
        })
    }

    override fun validateOtp(code: String, flowId: String, callback: RecoveringDataUseCase.Callback) {
        // This uses the same request type as confirmData but goes through getOTPValidate.
        val request = NEOLGetOTPValidateRequest(code, flowId)
        // The success and both payload-carrying errors are cast to NEOLBaseResponse, the same as
        // in confirmData. A caller cannot tell from the response type which of the two endpoints
        // answered.
        repository.getOTPValidate(request, object : RemoteDataSource.Callback {
            override fun onSuccess(response: Any?) {
                val serverResponse = response as NEOLBaseResponse
                callback.onSuccess(serverResponse)
            }

            override fun onError() {
                callback.onError()
            }

            override fun onErrorBadRequest(response: Any?) {
                val serverResponse = response as NEOLBaseResponse
                callback.onErrorBadRequest(serverResponse)
            }

            override fun onErrorAuthentication(response: Any?) {
                val serverResponse = response as NEOLBaseResponse
                callback.onErrorAuthentication(serverResponse)
            }

            override fun onErrorConnection() {
               // As in every other method, a connection failure is forwarded with no payload and
               // no retry.
               callback.onErrorConnection()
            }

        })

    }
}
