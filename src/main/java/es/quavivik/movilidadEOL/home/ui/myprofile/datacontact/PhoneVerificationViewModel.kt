package es.quavivik.movilidadEOL.home.ui.myprofile.datacontact

import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.register.NEOLPhonePrefixResponse
import es.quavivik.movilidadEOL.domain.account.RecoveringDataUseCase
import es.quavivik.movilidadEOL.domain.repository.DataUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent

/**
 * Each request has its own success and error pair, so observers of one flow never receive another
 * flow's results.
 */
class PhoneVerificationViewModel : ViewModel() {
    private val contactRepository = DataUseCase.getInstance()

    private val prefixRepository = RecoveringDataUseCase.getInstance()
    val prefixResult = SingleLiveEvent<NEOLPhonePrefixResponse>()
    val prefixError = SingleLiveEvent<NEOLBaseResponse>()

    fun fetchPhonePrefixes(neolBaseRequest: NEOLBaseRequest) {
        // Prefixes are loaded through RecoveringDataUseCase.submitRecovery. A successful obj must
        // be a NEOLPhonePrefixResponse or the cast throws.
        prefixRepository.submitRecovery(neolBaseRequest, object : RecoveringDataUseCase.Callback {
            override fun onSuccess(obj: Any?) {
                prefixResult.m(obj as NEOLPhonePrefixResponse)
            }

            // Failures without a server body are reported as an empty NEOLBaseResponse, so
            // observers get a non-null value for every failure.
            override fun onError() {
                prefixError.m(NEOLBaseResponse())
            }

            override fun onErrorAuthentication(obj: Any?) {
                prefixError.m(obj as NEOLBaseResponse)
            }

            override fun onErrorConnection() {
                prefixError.m(NEOLBaseResponse())
            }

            override fun onErrorBadRequest(obj: Any?) {
                prefixError.m(obj as NEOLBaseResponse)
            }
        })
    }

    val sendSuccess = SingleLiveEvent<NEOLBaseResponse>()
    val sendError = SingleLiveEvent<NEOLBaseResponse>()

    /**
     * contactId may be null and is handed on unchanged.
     */
    fun sendPhoneCode(contactId: String?, prefix: String, phone: String) {
        // Only the prefix and phone are sent with the contact id. The fourth field is passed as
        // null.
        contactRepository.updateContactDataFields(
            contactId,
            prefix,
            phone,
            null,
            object : DataUseCase.DataCallback {
                override fun onSuccess(obj: Any?) {
                    sendSuccess.m(obj as NEOLBaseResponse)
                }

                override fun onError() {
                    sendError.m(NEOLBaseResponse())
                }

                override fun onErrorAuthentication(obj: Any?) {
                    sendError.m(obj as NEOLBaseResponse)
                }

                override fun onErrorConnection() {
                    sendError.m(NEOLBaseResponse())
                }

                override fun onErrorBadRequest(obj: Any?) {
                    sendError.m(obj as NEOLBaseResponse)
                }
            })
    }

    val resendSuccess = SingleLiveEvent<NEOLBaseResponse>()
    val resendError = SingleLiveEvent<NEOLBaseResponse>()

    fun resendCode(flowId: String) {
        // Resending calls getContactDataList with the flow id rather than repeating sendPhoneCode.
        contactRepository.getContactDataList(flowId, object : DataUseCase.DataCallback {
            override fun onSuccess(obj: Any?) {
                resendSuccess.m(obj as NEOLBaseResponse)
            }

            override fun onError() {
                resendError.m(NEOLBaseResponse())
            }

            override fun onErrorAuthentication(obj: Any?) {
                resendError.m(obj as NEOLBaseResponse)
            }

            override fun onErrorConnection() {
                resendError.m(NEOLBaseResponse())
            }

            override fun onErrorBadRequest(obj: Any?) {
                resendError.m(obj as NEOLBaseResponse)
            }
        })
    }

    val verifySuccess = SingleLiveEvent<NEOLBaseResponse>()
    val verifyError = SingleLiveEvent<NEOLBaseResponse>()

    fun verifyCode(flowId: String, code: String) {
        // flowId and code are passed as given. Empty values are not checked here.
        contactRepository.validateContactData(
            flowId,
            code,
            object : DataUseCase.DataCallback {
                override fun onSuccess(obj: Any?) {
                    verifySuccess.m(obj as NEOLBaseResponse)
                }

                override fun onError() {
                    verifyError.m(NEOLBaseResponse())
                }

                override fun onErrorAuthentication(obj: Any?) {
                    verifyError.m(obj as NEOLBaseResponse)
                }

                override fun onErrorConnection() {
                    verifyError.m(NEOLBaseResponse())
                }

                override fun onErrorBadRequest(obj: Any?) {
                    verifyError.m(obj as NEOLBaseResponse)
                }
            })
    }

}
