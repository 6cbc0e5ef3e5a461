/*
 * Drives the phone-change verification screen: it loads dial prefixes, sends a code to a new
 * number, resends that code and confirms it. Each public method starts one asynchronous call on a
 * singleton use case. Each call reports back only through a pair of SingleLiveEvent fields, one
 * for success and one for failure, so the view must observe both. The methods share no state here.
 * resendCode and verifyCode both rely on a flowId that the caller has to keep. All failure
 * callbacks of a call land on the same error event, so observers cannot tell a connection failure
 * from a generic one.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.datacontact

import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.register.NEOLPhonePrefixResponse
import es.quavivik.movilidadEOL.domain.account.RecoveringDataUseCase
import es.quavivik.movilidadEOL.domain.repository.DataUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent

class PhoneVerificationViewModel : ViewModel() {
    /**
     * Handles sending, resending and confirming the code. Prefixes come from a separate use case.
     */
    private val contactRepository = DataUseCase.getInstance()

    private val prefixRepository = RecoveringDataUseCase.getInstance()
    /**
     * Only fetchPhonePrefixes feeds this event. Its error twin gets an empty NEOLBaseResponse for
     * generic and connection failures, and the server body for authentication and bad-request
     * failures.
     */
    val prefixResult = SingleLiveEvent<NEOLPhonePrefixResponse>()
    val prefixError = SingleLiveEvent<NEOLBaseResponse>()

    fun fetchPhonePrefixes(neolBaseRequest: NEOLBaseRequest) {
        // Prefixes are loaded through RecoveringDataUseCase.loadPhonePrefixes. A successful obj must
        // be a NEOLPhonePrefixResponse or the cast throws.
        prefixRepository.loadPhonePrefixes(neolBaseRequest, object : RecoveringDataUseCase.Callback {
            override fun onSuccess(obj: Any?) {
                prefixResult.setValue(obj as NEOLPhonePrefixResponse)
            }

            override fun onError() {
                // A default response carries no server detail. onErrorConnection emits the same
                // kind of response, so the two failures look identical downstream.
                prefixError.setValue(NEOLBaseResponse())
            }

            override fun onErrorAuthentication(obj: Any?) {
                // obj must be a non-null NEOLBaseResponse. A null obj makes the cast throw instead
                // of reaching prefixError.
                prefixError.setValue(obj as NEOLBaseResponse)
            }

            override fun onErrorConnection() {
                prefixError.setValue(NEOLBaseResponse())
            }

            override fun onErrorBadRequest(obj: Any?) {
                prefixError.setValue(obj as NEOLBaseResponse)
            }
        })
    }

    val sendSuccess = SingleLiveEvent<NEOLBaseResponse>()
    val sendError = SingleLiveEvent<NEOLBaseResponse>()

    /**
     * Starts verification of a new number. contactId may be null and is passed through unchanged.
     * Results arrive on sendSuccess or sendError with the same error mapping as the prefix call.
     */
    fun sendPhoneCode(contactId: String?, prefix: String, phone: String) {
        contactRepository.validateAliasOrPhone(
            contactId,
            prefix,
            phone,
            null,
            object : DataUseCase.DataCallback {
                override fun onSuccess(obj: Any?) {
                    // The success body must be a non-null NEOLBaseResponse, or the cast throws
                    // before sendSuccess is set.
                    sendSuccess.setValue(obj as NEOLBaseResponse)
                }

                override fun onError() {
                    sendError.setValue(NEOLBaseResponse())
                }

                override fun onErrorAuthentication(obj: Any?) {
                    sendError.setValue(obj as NEOLBaseResponse)
                }

                override fun onErrorConnection() {
                    sendError.setValue(NEOLBaseResponse())
                }

                override fun onErrorBadRequest(obj: Any?) {
                    sendError.setValue(obj as NEOLBaseResponse)
                }
            })
    }

    val resendSuccess = SingleLiveEvent<NEOLBaseResponse>()
    val resendError = SingleLiveEvent<NEOLBaseResponse>()

    fun resendCode(flowId: String) {
        // Resending calls resendOtp with the flow id rather than repeating sendPhoneCode.
        contactRepository.resendOtp(flowId, object : DataUseCase.DataCallback {
            override fun onSuccess(obj: Any?) {
                resendSuccess.setValue(obj as NEOLBaseResponse)
            }

            override fun onError() {
                resendError.setValue(NEOLBaseResponse())
            }

            override fun onErrorAuthentication(obj: Any?) {
                resendError.setValue(obj as NEOLBaseResponse)
            }

            override fun onErrorConnection() {
                resendError.setValue(NEOLBaseResponse())
            }

            override fun onErrorBadRequest(obj: Any?) {
                resendError.setValue(obj as NEOLBaseResponse)
            }
        })
    }

    val verifySuccess = SingleLiveEvent<NEOLBaseResponse>()
    val verifyError = SingleLiveEvent<NEOLBaseResponse>()

    /**
     * Submits the typed code together with flowId through changeAliasOrPhone. verifySuccess
     * receives the server response, and failures go to verifyError with the same mapping as
     * sendPhoneCode.
     */
    fun verifyCode(flowId: String, code: String) {
        contactRepository.changeAliasOrPhone(
            flowId,
            code,
            object : DataUseCase.DataCallback {
                override fun onSuccess(obj: Any?) {
                    verifySuccess.setValue(obj as NEOLBaseResponse)
                }

                override fun onError() {
                    verifyError.setValue(NEOLBaseResponse())
                }

                override fun onErrorAuthentication(obj: Any?) {
                    verifyError.setValue(obj as NEOLBaseResponse)
                }

                override fun onErrorConnection() {
                    verifyError.setValue(NEOLBaseResponse())
                }

                override fun onErrorBadRequest(obj: Any?) {
                    verifyError.setValue(obj as NEOLBaseResponse)
                }
            })
    }

}
