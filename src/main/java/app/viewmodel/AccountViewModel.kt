/*
 * Forwards account-recovery and phone-data requests from the UI to a shared RecoveringDataUseCase
 * instance, then republishes each outcome through SingleLiveEvent fields that the screen reads via
 * the getters. Every call method passes an anonymous Callback. Its onSuccess casts the untyped
 * response to the type its own event expects and posts it there. Failures go to a shared error
 * event: primaryResponse in most methods, secondaryResponse for sendRecoveryCode, and codeResponse
 * for verifyCode's authentication and bad-request cases. Generic and connection failures post a
 * locally built NEOLBaseResponse, sometimes carrying flowId, while authentication and bad-request
 * failures forward the use case's own response object.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLLoginResponse
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetIdentificationResponse
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLgetRecoverResponse
import es.quavivik.movilidadEOL.data.models.register.NEOLPhone
import es.quavivik.movilidadEOL.data.models.register.NEOLPhonePrefixResponse
import es.quavivik.movilidadEOL.domain.login.LoginUseCase
import es.quavivik.movilidadEOL.domain.account.RecoveringDataUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent

/**
 * ViewModel Class that handles Account UI interactions
 *
 * @see RecoveringDataUseCase
 *
 * @property primaryResponse Main single live event
 * @property secondaryResponse Secondary single live event
 */
class AccountViewModel : ViewModel() {

    /**
     * Login Use Case implementation
     *
     * @see LoginUseCase
     */
    private val authRepository: LoginUseCase = LoginUseCase.getInstance()

    /**
     * Recovery Use Case implementation
     *
     * @see RecoveringDataUseCase
     */
    private val recoveryUseCase: RecoveringDataUseCase = RecoveringDataUseCase.getInstance()

    /**
     * Main call result
     *
     * @see SingleLiveEvent
     * @see NEOLBaseResponse
     */
    private val primaryResponse: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()

    /**
     * Auxiliary call result
     *
     * @see SingleLiveEvent
     * @see NEOLBaseResponse
     */
    private val secondaryResponse: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()
    /**
     * Receives only verifyCode's authentication and bad-request failures, so a rejected code
     * reaches observers apart from the generic and connection failures that verifyCode sends to
     * primaryResponse.
     */
    private val codeResponse: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()
    /**
     * Success result of fetchIdentification; nothing else in this class writes to it.
     */
    private val identificationResponse: SingleLiveEvent<NEOLGetIdentificationResponse> =
        SingleLiveEvent()
    /**
     * Shared success event for sendRecoveryCode, resendCode, requestCode and changePassword, so an
     * observer must know which of these it started in order to interpret a value here.
     */
    private val passwordResponse: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()
    /**
     * Success result of loadRecoveryData, typed NEOLgetRecoverResponse rather than the base
     * response.
     */
    private val recoverResponse: SingleLiveEvent<NEOLgetRecoverResponse> = SingleLiveEvent()
    /**
     * Success result of registerPhone only.
     */
    private val phoneResponse: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()
    /**
     * Success result of verifyCode only.
     */
    private val verifyResponse: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()
    /**
     * Success result of loadPhonePrefixes, typed as the prefix response.
     */
    private val prefixResponse: SingleLiveEvent<NEOLPhonePrefixResponse> = SingleLiveEvent()
    /**
     * Success result of validateCode only.
     */
    private val validateResponse: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()
    private val registerResponse: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()
    private val resendResponse: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()
    private val changeResponse: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()
    private val loginResponse: SingleLiveEvent<NEOLLoginResponse> = SingleLiveEvent()
    private val flowResponse: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()
    private val authResponse: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()
    private val logoutResponse: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()

    /**
     * Standard login result implementation
     *
     * @see SingleLiveEvent
     * @see NEOLLoginResponse
     */
    private val loginResultResponse: SingleLiveEvent<NEOLLoginResponse> = SingleLiveEvent()

    /**
     * Call requesting the recovery data for an identification
     *
     * @param identification User identification
     * @param flowId Flow Id for this request
     */
    fun loadRecoveryData(identification: String, flowId: String) {
        // The use case receives the identification and flowId and later invokes one of the
        // callback methods below; the result lands in recoverResponse on success and in
        // primaryResponse otherwise.
        recoveryUseCase.recoverUser(identification, flowId, object : RecoveringDataUseCase.Callback {
            override fun onSuccess(response: Any?) {
                // The cast requires the use case to hand back a NEOLgetRecoverResponse; a null or
                // differently typed value makes it throw inside the callback instead of posting
                // anything.
                recoverResponse.setValue(response as NEOLgetRecoverResponse)
            }

            override fun onError() {
                // No server body is available on this path, so a placeholder is built with the
                // first two arguments null and flowId third, letting observers tie the failure to
                // the flow that issued it.
                primaryResponse.setValue(
                    NEOLBaseResponse(
                        null, null, flowId
                    )
                )
            }

            override fun onErrorConnection() {
                primaryResponse.setValue(
                    NEOLBaseResponse(
                        null, null, flowId
                    )
                )
            }

            // Authentication and bad-request failures carry the use case's response, which is
            // forwarded as is; the cast to NEOLBaseResponse throws if that object is null or of
            // another type.
            override fun onErrorAuthentication(response: Any?) {
                primaryResponse.setValue(response as NEOLBaseResponse)
            }

            override fun onErrorBadRequest(response: Any?) {
                primaryResponse.setValue(response as NEOLBaseResponse)
            }
        })
    }

    /**
     * Call sending the recovery code through the chosen channels
     *
     * @param flowId Flow Id for this request
     */
    fun sendRecoveryCode(isSMS: Boolean, noEmail: Boolean, flowId: String) {
        // isSMS and noEmail are passed through unchanged along with flowId; unlike the other
        // calls, every failure here goes to secondaryResponse, so a screen observing only
        // primaryResponse would not see errors from sending the code.
        recoveryUseCase.requestOtp(
            isSMS,
            noEmail,
            flowId,
            object : RecoveringDataUseCase.Callback {
                override fun onSuccess(response: Any?) {
                    passwordResponse.setValue(response as NEOLBaseResponse)
                }

                override fun onError() {
                    // This placeholder has no flowId, unlike the failure placeholders of
                    // loadRecoveryData and resendCode.
                    secondaryResponse.setValue(
                        NEOLBaseResponse()
                    )
                }

                override fun onErrorConnection() {
                    // A connection failure posts the same empty placeholder as a generic error, so
                    // observers cannot tell the two apart.
                    secondaryResponse.setValue(
                        NEOLBaseResponse()
                    )
                }

                // Server-supplied failure responses also go to secondaryResponse; a null or
                // non-NEOLBaseResponse value makes the cast throw.
                override fun onErrorAuthentication(response: Any?) {
                    secondaryResponse.setValue(response as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(response: Any?) {
                    secondaryResponse.setValue(response as NEOLBaseResponse)
                }
            })
    }

    /**
     * Call requesting the recovery code again
     *
     * @param flowId Flow Id for this request
     */
    fun resendCode(flowId: String) {
        // Only flowId is sent; a successful resend is posted to passwordResponse, the same event
        // sendRecoveryCode uses, so both outcomes reach one observer.
        recoveryUseCase.resendCode(
            flowId,
            object : RecoveringDataUseCase.Callback {
                override fun onSuccess(response: Any?) {
                    passwordResponse.setValue(response as NEOLBaseResponse)
                }

                override fun onError() {
                    primaryResponse.setValue(
                        NEOLBaseResponse(
                            null, null, flowId
                        )
                    )
                }

                override fun onErrorConnection() {
                    // Connection failures are reported the same way as generic ones: a placeholder
                    // holding only flowId.
                    primaryResponse.setValue(
                        NEOLBaseResponse(
                            null, null, flowId
                        )
                    )
                }

                override fun onErrorAuthentication(response: Any?) {
                    primaryResponse.setValue(response as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(response: Any?) {
                    primaryResponse.setValue(response as NEOLBaseResponse)
                }
            })
    }

    /**
     * Call validating the given code
     *
     * @param code Code
     * @param flowId Flow Id for this request
     */
    fun validateCode(code: String, flowId: String) {
        // Success goes to validateResponse; failures go to primaryResponse, with generic and
        // connection failures carrying an empty response rather than flowId.
        recoveryUseCase.validateOtp(code, flowId, object : RecoveringDataUseCase.Callback {
            override fun onSuccess(response: Any?) {
                validateResponse.setValue(response as NEOLBaseResponse)
            }

            override fun onError() {
                primaryResponse.setValue(
                    NEOLBaseResponse()
                )
            }

            // Connection loss looks the same as a generic error here: both post an empty
            // NEOLBaseResponse.
            override fun onErrorConnection() {
                primaryResponse.setValue(
                    NEOLBaseResponse()
                )
            }

            override fun onErrorAuthentication(response: Any?) {
                primaryResponse.setValue(response as NEOLBaseResponse)
            }

            override fun onErrorBadRequest(response: Any?) {
                primaryResponse.setValue(response as NEOLBaseResponse)
            }
        })
    }

    /**
     * Call requesting a recovery code for an identification
     *
     * @param identification User identification
     * @param flowId Flow Id for this request
     */
    fun requestCode(identification: String, flowId: String) {
        // The use case method invoked is verifyRecovery; its success shares passwordResponse with
        // the other code-sending calls.
        recoveryUseCase.verifyRecovery(identification, flowId, object : RecoveringDataUseCase.Callback {
            override fun onSuccess(response: Any?) {
                passwordResponse.setValue(response as NEOLBaseResponse)
            }

            override fun onError() {
                primaryResponse.setValue(
                    NEOLBaseResponse()
                )
            }

            override fun onErrorConnection() {
                primaryResponse.setValue(
                    NEOLBaseResponse()
                )
            }

            // Server responses for authentication and bad-request failures pass through unchanged
            // to primaryResponse.
            override fun onErrorAuthentication(response: Any?) {
                primaryResponse.setValue(response as NEOLBaseResponse)
            }

            override fun onErrorBadRequest(response: Any?) {
                primaryResponse.setValue(response as NEOLBaseResponse)
            }
        })
    }

    /**
     * Call requesting for register a new phone
     * @param flowId Flow Id for this request
     * @param phone Phone to register
     */
    fun registerPhone(flowId: String, value: String?, phone: NEOLPhone?) {
        // value and phone are passed to changeData as they are, including null. Success goes
        // to phoneResponse.
        recoveryUseCase.changeData(
            flowId,
            value,
            phone,
            object : RecoveringDataUseCase.Callback {
                override fun onSuccess(response: Any?) {
                    phoneResponse.setValue(response as NEOLBaseResponse)
                }

                // Failures build a placeholder that carries flowId, so observers of
                // primaryResponse can tie it to this flow.
                override fun onError() {
                    primaryResponse.setValue(
                        NEOLBaseResponse(
                            null, null, flowId
                        )
                    )
                }

                override fun onErrorConnection() {
                    primaryResponse.setValue(
                        NEOLBaseResponse(
                            null, null, flowId
                        )
                    )
                }

                override fun onErrorAuthentication(response: Any?) {
                    primaryResponse.setValue(response as NEOLBaseResponse)
                }

                // Bad-request responses from changeData reach primaryResponse unchanged.
                override fun onErrorBadRequest(response: Any?) {
                    primaryResponse.setValue(response as NEOLBaseResponse)
                }
            })
    }

    /**
     * Call requesting for password change
     *
     * @param code Code
     * @param newPassword New Password
     * @param flowId Flow Id for this request
     */
    fun changePassword(flowId: String, code: String, newPassword: String) {
        // Arguments go to recoveryUseCase.changePassword in the order flowId, code, newPassword.
        // Because code and newPassword are both Strings, swapping them would still compile.
        // Success goes to passwordResponse.
        recoveryUseCase.changePassword(
            flowId,
            code,
            newPassword,
            object : RecoveringDataUseCase.Callback {
                // Success reuses passwordResponse, so an observer sees a completed change on the
                // same event as a sent code and must track which call it made.
                override fun onSuccess(response: Any?) {
                    passwordResponse.setValue(response as NEOLBaseResponse)
                }

                override fun onError() {
                    primaryResponse.setValue(
                        NEOLBaseResponse(
                            null, null, flowId
                        )
                    )
                }

                override fun onErrorConnection() {
                    primaryResponse.setValue(
                        NEOLBaseResponse(
                            null, null, flowId
                        )
                    )
                }

                override fun onErrorAuthentication(response: Any?) {
                    primaryResponse.setValue(response as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(response: Any?) {
                    primaryResponse.setValue(response as NEOLBaseResponse)
                }
            })
    }

    /**
     * Call verifying a recovery code
     *
     * @param flowId Flow Id for this request
     * @param code Code
     */
    fun verifyCode(flowId: String, code: String) {
        // Sends flowId and code to confirmData; authentication and bad-request rejections go to
        // codeResponse, while generic and connection failures still go to primaryResponse with
        // flowId.
        recoveryUseCase.confirmData(flowId, code, object : RecoveringDataUseCase.Callback {
            override fun onSuccess(response: Any?) {
                verifyResponse.setValue(response as NEOLBaseResponse)
            }

            // Generic failures of verifyCode still go to primaryResponse, not codeResponse.
            override fun onError() {
                primaryResponse.setValue(
                    NEOLBaseResponse(
                        null, null, flowId
                    )
                )
            }

            override fun onErrorConnection() {
                primaryResponse.setValue(
                    NEOLBaseResponse(
                        null, null, flowId
                    )
                )
            }

            // Forwarded unchanged to codeResponse, which keeps code rejections off
            // primaryResponse.
            override fun onErrorAuthentication(response: Any?) {
                codeResponse.setValue(response as NEOLBaseResponse)
            }

            // A bad request is handled like an authentication failure: both go to codeResponse.
            override fun onErrorBadRequest(response: Any?) {
                codeResponse.setValue(response as NEOLBaseResponse)
            }
        })
    }

    /**
     * Basic getter for codeResponse
     *
     * @return Code verification error result
     */
    fun getCodeResponse(): SingleLiveEvent<NEOLBaseResponse> = codeResponse

    /**
     * Basic getter for primaryResponse
     *
     * @return Main call result
     */
    fun getPrimaryResponse(): SingleLiveEvent<NEOLBaseResponse> = primaryResponse

    /**
     * Basic getter for secondaryResponse
     *
     * @return Auxiliary call result
     */
    fun getSecondaryResponse(): SingleLiveEvent<NEOLBaseResponse> = secondaryResponse

    /**
     * Call requesting the phone prefixes
     *
     * @param neolBaseRequest Base request
     */
    fun loadPhonePrefixes(neolBaseRequest: NEOLBaseRequest) {

        // Success goes to prefixResponse and every failure goes to primaryResponse. Generic and
        // connection failures post an empty NEOLBaseResponse with no flowId.
        recoveryUseCase.loadPhonePrefixes(neolBaseRequest, object : RecoveringDataUseCase.Callback {
            // The cast expects NEOLPhonePrefixResponse; any other success type throws here.
            override fun onSuccess(response: Any?) {
                prefixResponse.setValue(response as NEOLPhonePrefixResponse)
            }

            override fun onError() {
                primaryResponse.setValue(
                    NEOLBaseResponse()
                )
            }

            override fun onErrorConnection() {
                primaryResponse.setValue(
                    NEOLBaseResponse()
                )
            }

            // The prefix call reports server failures on primaryResponse, like most other calls.
            override fun onErrorAuthentication(response: Any?) {
                primaryResponse.setValue(response as NEOLBaseResponse)
            }

            override fun onErrorBadRequest(response: Any?) {
                primaryResponse.setValue(response as NEOLBaseResponse)
            }
        })
    }

    /**
     * Each getter returns the same event instance on every call, so observers registered once keep
     * receiving later results.
     */
    fun getVerifyResponse(): SingleLiveEvent<NEOLBaseResponse> = verifyResponse

    fun getPhoneResponse(): SingleLiveEvent<NEOLBaseResponse> = phoneResponse

    fun getIdentificationResponse(): SingleLiveEvent<NEOLGetIdentificationResponse> =
        identificationResponse

    /**
     * passwordResponse is fed by four call methods; see its field.
     */
    fun getPasswordResponse(): SingleLiveEvent<NEOLBaseResponse> = passwordResponse

    fun getPrefixResponse(): SingleLiveEvent<NEOLPhonePrefixResponse> = prefixResponse

    fun getRecoverResponse(): SingleLiveEvent<NEOLgetRecoverResponse> = recoverResponse

    fun getValidateResponse(): SingleLiveEvent<NEOLBaseResponse> = validateResponse

    /**
     * Call for fetching user identification
     *
     * @param documentNumber Document number
     * @param documentType Document Type
     * @param flowId Flow Id for this request
     */
    fun fetchIdentification(documentNumber: String, documentType: String, flowId: String) {
        // documentNumber and documentType are passed unchanged in that order; both are Strings, so
        // swapping them would still compile.
        recoveryUseCase.fetchIdentification(
            documentNumber,
            documentType,
            flowId,
            object : RecoveringDataUseCase.Callback {
                override fun onSuccess(response: Any?) {
                    // Success is cast to NEOLGetIdentificationResponse, the only type
                    // identificationResponse accepts.
                    identificationResponse.setValue(response as NEOLGetIdentificationResponse)
                }

                override fun onError() {
                    // flowId is copied into the placeholder so primaryResponse observers can
                    // relate the failure to this flow.
                    primaryResponse.setValue(
                        NEOLBaseResponse(
                            null, null, flowId
                        )
                    )
                }

                override fun onErrorConnection() {
                    primaryResponse.setValue(
                        NEOLBaseResponse(
                            null, null, flowId
                        )
                    )
                }

                // The server's failure response is forwarded unchanged; the cast throws on null or
                // on another type.
                override fun onErrorAuthentication(response: Any?) {
                    primaryResponse.setValue(response as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(response: Any?) {
                    primaryResponse.setValue(response as NEOLBaseResponse)
                }
            })
    }
}
