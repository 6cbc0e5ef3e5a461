/*
 * Requests MdS subscription info for a client, contract and subscription through the
 * MovilidadRepository instance and forwards the outcome to MdSUseCase.Callback. Successful results
 * are cast to NEOLMdsSuscriptionInfoResponse, and authentication or bad-request payloads are cast
 * to NEOLBaseResponse.
 */
package es.quavivik.movilidadEOL.domain.mds

import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLMdsSuscriptionInfoResponse

class NEOLSubscriptionInfoUseCase : MdSUseCase {
    private val api: MovilidadRepository? = MovilidadRepository.getInstance()

    override fun execute(clientId: String, contractId: String, suscriptionId: String, callback: MdSUseCase.Callback) {
        // If getInstance() returned null, the safe call skips the request entirely, and no
        // callback method is ever invoked.
        api?.getMdsSubscriptionInfo(clientId, contractId, suscriptionId, object : MovilidadRepository.Callback {
            override fun onErrorWithType(error: MovilidadRepository.ErrorType) {
                // Every typed error, whatever its ErrorType, is reported to the caller as a
                // connection error.
                callback.onErrorConnection()
            }

            override fun onError() {
                callback.onError()
            }

            override fun onErrorAuthentication(error: Any?) {
                error as NEOLBaseResponse
                callback.onErrorAuthentication(error)
            }

            override fun onErrorBadRequest(error: Any?) {
                error as NEOLBaseResponse
                callback.onErrorBadRequest(error)
            }

            override fun onSuccess(result: Any?) {
                result as NEOLMdsSuscriptionInfoResponse
                callback.onSuccess(result)
            }
        })
    }

}
