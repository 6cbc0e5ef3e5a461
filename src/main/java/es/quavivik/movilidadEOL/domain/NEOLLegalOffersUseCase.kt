/*
 * Bridges two remote requests, the offer URL and the legal conditions, from RemoteDataSource's
 * untyped callbacks to UrlUseCase.Callback. Each method passes an anonymous callback to the shared
 * RemoteDataSource instance. Errors without payloads are forwarded as they are. Payloads are cast
 * to NEOLURLResponse, and success results go to UrlResponsePassthrough.passThrough before the
 * caller sees them.
 */
package es.quavivik.movilidadEOL.domain

import es.quavivik.movilidadEOL.data.api.RemoteDataSource
import es.quavivik.movilidadEOL.data.models.NEOLEmptyRequest
import es.quavivik.movilidadEOL.data.models.NEOLURLResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLOfferRequest

/**
 * Passes RemoteDataSource callbacks through to UrlUseCase.Callback, casting the untyped payloads to
 * NEOLURLResponse.
 */
class NEOLLegalOffersUseCase : UrlUseCase {
    /**
     * This is fetched from RemoteDataSource.getInstance() once, when the use case is constructed.
     */
    private val api: RemoteDataSource = RemoteDataSource.getInstance()

    override fun fetchOffer(neolOfferRequest: NEOLOfferRequest, callbacks: UrlUseCase.Callback) {
        api.getOffersURL(neolOfferRequest, object : RemoteDataSource.Callback {
            override fun onErrorBadRequest(error: Any?) {
                // If the payload is null or of another type, this cast throws inside the callback.
                // On success, it smart-casts error to a non-null NEOLURLResponse for the forwarded
                // call.
                error as NEOLURLResponse
                callbacks.onErrorBadRequest(error)
            }
            override fun onError() {
                callbacks.onError()
            }

            override fun onErrorConnection() {
                callbacks.onErrorConnection()
            }

            override fun onErrorAuthentication(error: Any?) {
                error as NEOLURLResponse
                callbacks.onErrorAuthentication(error)
            }

            override fun onSuccess(result: Any?) {
                result as NEOLURLResponse
                // passThrough runs before the caller's onSuccess, so any effect it has on the
                // response is already in place when the caller receives it.
                UrlResponsePassthrough.passThrough(result)
                callbacks.onSuccess(result)
            }
        })
    }

    /**
     * This follows the same forwarding as fetchOffer, but it calls getLegalConditions with a
     * NEOLEmptyRequest. The cast and the passThrough-then-onSuccess order are the same.
     */
    override fun fetchLegalConditions(neolEmptyRequest: NEOLEmptyRequest, callbacks: UrlUseCase.Callback) {
        api.getLegalConditions(neolEmptyRequest, object : RemoteDataSource.Callback {
            override fun onError() {
                callbacks.onError()
            }

            override fun onErrorConnection() {
                callbacks.onErrorConnection()
            }

            override fun onSuccess(result: Any?) {
                result as NEOLURLResponse
                UrlResponsePassthrough.passThrough(result)
                callbacks.onSuccess(result)
            }

            override fun onErrorAuthentication(error: Any?) {
                error as NEOLURLResponse
                callbacks.onErrorAuthentication(error)
            }

            override fun onErrorBadRequest(error: Any?) {
                error as NEOLURLResponse
                callbacks.onErrorBadRequest(error)
            }
        })
    }
}
