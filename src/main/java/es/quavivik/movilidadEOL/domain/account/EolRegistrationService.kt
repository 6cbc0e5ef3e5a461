/*
 * Connects the account registration use case to the remote data source. Each override passes its
 * arguments unchanged to one RemoteDataSource request. It wraps the caller's
 * RegisterUseCase.Callback in an anonymous RemoteDataSource.Callback, which casts each payload to
 * the response type that request is expected to produce and forwards it. Seven of the nine steps
 * take a flowid string, and the service never creates or stores it, so the caller must keep it and
 * pass it to each later step. The repository reference is the only state, so calls do not depend
 * on each other inside this class.
 */
package es.quavivik.movilidadEOL.domain.account

import es.quavivik.movilidadEOL.data.api.RemoteDataSource
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.register.NEOLBillingDataResponse
import es.quavivik.movilidadEOL.data.models.register.NEOLRegisterByContractResponse
import es.quavivik.movilidadEOL.data.models.register.NEOLRegisterInitResponse
import es.quavivik.movilidadEOL.data.models.register.NEOLSendSmsResponse

/**
 * Adapts the untyped RemoteDataSource callbacks to RegisterUseCase.Callback. Each method casts the
 * payload to the response type expected for its request, and passes connection and generic errors
 * through without a payload.
 */
class EolRegistrationService : RegisterUseCase {
    /**
     * Fetched once when the service is constructed and reused by every method below.
     */
    private val repository = RemoteDataSource.getInstance()

    /**
     * Sends the flowid and IBAN to the repository's identificationContract request. Success and
     * both error branches are all treated as NEOLBaseResponse.
     */
    override fun identificationContract(
        flowid: String,
        iban: String,
        callback: RegisterUseCase.Callback
    ) {
        repository.identificationContract(flowid, iban, object : RemoteDataSource.Callback {
            override fun onSuccess(data: Any?) {
                // The cast is to a non-null type. A null payload, or one of another class,
                // therefore throws inside the repository's callback before the caller's callback
                // runs.
                callback.onSuccess(data as NEOLBaseResponse)
            }

            override fun onErrorAuthentication(data: Any?) {
                callback.onErrorAuthentication(data as NEOLBaseResponse)
            }

            override fun onErrorBadRequest(data: Any?) {
                callback.onErrorBadRequest(data as NEOLBaseResponse)
            }

            // Connection and generic failures carry no body, so they are forwarded without any
            // conversion.
            override fun onErrorConnection() {
                callback.onErrorConnection()
            }

            override fun onError() {
                callback.onError()
            }
        })
    }

    /**
     * The only step with neither a flowid nor a token. It forwards the document data, credentials
     * and notification flag in the same order to getClientRegisterInfo.
     */
    override fun registerInit(
        documentNumber: String,
        documentType: String,
        email: String,
        password: String,
        notificationsEnabled: Boolean,
        callback: RegisterUseCase.Callback
    ) {
        repository.getClientRegisterInfo(
            documentNumber,
            documentType,
            email,
            password,
            notificationsEnabled,
            object : RemoteDataSource.Callback {
                override fun onSuccess(response: Any?) {
                    callback.onSuccess(response as NEOLRegisterInitResponse)
                }

                override fun onErrorAuthentication(data: Any?) {
                    // Unlike most steps here, the error branches cast to NEOLRegisterInitResponse
                    // rather than NEOLBaseResponse. The error bodies of this request must
                    // therefore be built as that class for the cast to succeed.
                    callback.onErrorAuthentication(data as NEOLRegisterInitResponse)
                }

                override fun onErrorBadRequest(data: Any?) {
                    callback.onErrorBadRequest(data as NEOLRegisterInitResponse)
                }

                override fun onErrorConnection() {
                    callback.onErrorConnection()
                }

                override fun onError() {
                    callback.onError()
                }
            })
    }

    /**
     * Forwards the contract number, the notices flag and the flowid to
     * getClientRegisterByContractInfo.
     */
    override fun registerByContract(
        contractNumber: String,
        noticesActivation: Boolean,
        flowid: String,
        callback: RegisterUseCase.Callback
    ) {
        repository.getClientRegisterByContractInfo(
            contractNumber,
            noticesActivation,
            flowid,
            object : RemoteDataSource.Callback {
                override fun onSuccess(response: Any?) {
                    // As in registerInit, success and both error branches share
                    // NEOLRegisterByContractResponse, so error bodies must be parsed into that
                    // type as well.
                    callback.onSuccess(response as NEOLRegisterByContractResponse)
                }

                override fun onErrorAuthentication(data: Any?) {
                    callback.onErrorAuthentication(data as NEOLRegisterByContractResponse)
                }

                override fun onErrorBadRequest(data: Any?) {
                    callback.onErrorBadRequest(data as NEOLRegisterByContractResponse)
                }

                override fun onErrorConnection() {
                    callback.onErrorConnection()
                }

                override fun onError() {
                    callback.onError()
                }
            })
    }

    /**
     * Identified by a token instead of a flowid, and sent through activateUserUniqueId. Every
     * payload-bearing branch expects NEOLBaseResponse.
     */
    override fun activateUser(token: String, callback: RegisterUseCase.Callback) {
        repository.activateUserUniqueId(token, object : RemoteDataSource.Callback {
            override fun onSuccess(response: Any?) {
                callback.onSuccess(response as NEOLBaseResponse)
            }

            override fun onErrorAuthentication(data: Any?) {
                callback.onErrorAuthentication(data as NEOLBaseResponse)
            }

            override fun onErrorBadRequest(data: Any?) {
                callback.onErrorBadRequest(data as NEOLBaseResponse)
            }

            override fun onErrorConnection() {
                callback.onErrorConnection()
            }

            override fun onError() {
                callback.onError()
            }
        })
    }

    /**
     * Only the flowid is sent, through requestConfirmRegister. All three payload branches are cast
     * to NEOLBaseResponse.
     */
    override fun confirmRegister(flowid: String, callback: RegisterUseCase.Callback) {
        repository.requestConfirmRegister(
            flowid,
            object : RemoteDataSource.Callback {
                override fun onSuccess(data: Any?) {
                    callback.onSuccess(data as NEOLBaseResponse)
                }

                override fun onErrorAuthentication(data: Any?) {
                    callback.onErrorAuthentication(data as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(data: Any?) {
                    callback.onErrorBadRequest(data as NEOLBaseResponse)
                }

                override fun onErrorConnection() {
                    callback.onErrorConnection()
                }

                override fun onError() {
                    callback.onError()
                }
            })
    }

    /**
     * Sends the flowid with the phone number to requestCheckPhone. The result is cast to
     * NEOLBaseResponse on success and on both error branches.
     */
    override fun checkPhone(flowid: String, phone: String, callback: RegisterUseCase.Callback) {
        repository.requestCheckPhone(flowid, phone, object : RemoteDataSource.Callback{
            override fun onSuccess(data: Any?) {
                callback.onSuccess(data as NEOLBaseResponse)
            }

            override fun onErrorAuthentication(data: Any?) {
                callback.onErrorAuthentication(data as NEOLBaseResponse)
            }

            override fun onErrorBadRequest(data: Any?) {
                callback.onErrorBadRequest(data as NEOLBaseResponse)
            }

            override fun onErrorConnection() {
                callback.onErrorConnection()
            }

            override fun onError() {
                callback.onError()
            }
        })
    }

    /**
     * Passes the flowid and the SMS code to the repository's validateSms. A successful response is
     * cast to NEOLBaseResponse, the same type as its errors.
     */
    override fun validateSms(flowid: String, smsCode: String, callback: RegisterUseCase.Callback) {
        repository.validateSms(flowid, smsCode, object : RemoteDataSource.Callback {
            override fun onSuccess(response: Any?) {
                callback.onSuccess(response as NEOLBaseResponse)
            }
            override fun onErrorAuthentication(data: Any?) {
                callback.onErrorAuthentication(data as NEOLBaseResponse)
            }
            override fun onErrorBadRequest(data: Any?) {
                callback.onErrorBadRequest(data as NEOLBaseResponse)
            }
            override fun onErrorConnection() {
                callback.onErrorConnection()
            }
            override fun onError() {
                callback.onError()
            }
        })
    }

    /**
     * Mixes payload types. Success must be a NEOLBillingDataResponse, while the error branches
     * only need to be NEOLBaseResponse.
     */
    override fun requestBillingData(flowid: String, callback: RegisterUseCase.Callback) {
        repository.requestBillingData(flowid, object : RemoteDataSource.Callback {
            override fun onSuccess(response: Any?) {
                callback.onSuccess(response as NEOLBillingDataResponse)
            }
            override fun onErrorAuthentication(data: Any?) {
                // Error bodies are cast to the base type here, not to NEOLBillingDataResponse.
                // Code that receives them should not expect billing fields on errors.
                callback.onErrorAuthentication(data as NEOLBaseResponse)
            }
            override fun onErrorBadRequest(data: Any?) {
                callback.onErrorBadRequest(data as NEOLBaseResponse)
            }
            override fun onErrorConnection() {
                callback.onErrorConnection()
            }
            override fun onError() {
                callback.onError()
            }
        })
    }


    /**
     * Follows the same mixed pattern as requestBillingData. Success is cast to
     * NEOLSendSmsResponse, and the errors are cast to NEOLBaseResponse.
     */
    override fun sendSms(flowid: String, callback: RegisterUseCase.Callback) {
        repository.requestSendSMS(flowid, object : RemoteDataSource.Callback{
            override fun onSuccess(data: Any?) {
                callback.onSuccess(data as NEOLSendSmsResponse)
            }

            override fun onErrorAuthentication(data: Any?) {
                // Authentication failures arrive as NEOLBaseResponse, so any SMS-specific fields
                // exist only in the success payload.
                callback.onErrorAuthentication(data as NEOLBaseResponse)

            }

            override fun onErrorBadRequest(data: Any?) {
                callback.onErrorBadRequest(data as NEOLBaseResponse)
            }

            override fun onErrorConnection() {
                callback.onErrorConnection()
            }

            override fun onError() {
                callback.onError()
            }
        })
    }
}
