/*
 * Sends client address and correspondence changes, and fetches address contracts, through the
 * shared RemoteDataSource. Each call pairs its request with an adapter. The adapter casts the
 * untyped success payload, stores it in ResponseCache under the matching kind, and only then
 * passes it to the CorrespondenceCallback. Error payloads are cast and forwarded but never cached,
 * so only successful answers reach the cache.
 */
package es.quavivik.movilidadEOL.domain.correspondence

import cache.ResponseCache
import es.quavivik.movilidadEOL.data.api.RemoteDataSource
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLAddressContractResponse
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLClientAddressRequest
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLClientAddressResponse
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceRequest

class CorrespondenceRepositoryImpl: CorrespondenceUseCase {
    /**
     * One shared instance serves all three requests; each call builds a fresh adapter bound to its
     * own callback.
     */
    private val dataSource = RemoteDataSource.getInstance()

    override fun sendClientAddress(neolClientAddressRequest: NEOLClientAddressRequest, callbacks: CorrespondenceUseCase.CorrespondenceCallback) {
        dataSource.clientAddress(neolClientAddressRequest, ClientAddressCallbackAdapter(callbacks))
    }

    override fun fetchAddressContract(neolClientAddressRequest: NEOLClientAddressRequest, callbacks: CorrespondenceUseCase.CorrespondenceCallback) {
        // The request goes through getAddressContract. Its answer is cached as an address contract,
        // not as a client address.
        dataSource.getAddressContract(neolClientAddressRequest, AddressContractCallbackAdapter(callbacks))
    }

    override fun sendCorrespondence(neolCorrespondenceRequest: NEOLCorrespondenceRequest, callbacks:CorrespondenceUseCase.CorrespondenceCallback) {
        dataSource.modifyAddress(neolCorrespondenceRequest, ModifyAddressCallbackAdapter(callbacks))
    }

    class ClientAddressCallbackAdapter(private val callback: CorrespondenceUseCase.CorrespondenceCallback) : RemoteDataSource.Callback {
        override fun onSuccess(o: Any?) {
            val result = o as NEOLClientAddressResponse
            // Cached before the callback runs, so a handler that reads ResponseCache already sees
            // this response.
            ResponseCache.saveClientAddress(result)
            callback.onSuccess(result)
        }
        override fun onError() { callback.onError() }
        override fun onErrorConnection() { callback.onErrorConnection() }
        /**
         * Authentication and bad-request payloads are cast to NEOLClientAddressResponse here, not
         * to NEOLBaseResponse. A null payload or one of another type makes the cast throw.
         */
        override fun onErrorAuthentication(o: Any?) { callback.onErrorAuthentication(o as NEOLClientAddressResponse) }
        override fun onErrorBadRequest(o: Any?) { callback.onErrorBadRequest(o as NEOLClientAddressResponse) }
    }


    class AddressContractCallbackAdapter(private val callback: CorrespondenceUseCase.CorrespondenceCallback) : RemoteDataSource.Callback {
        override fun onSuccess(o: Any?) {
            val result = o as NEOLAddressContractResponse
            // Stored as an address contract. The same callback type that gets client addresses
            // receives it, so the caller tells the two apart by the payload class.
            ResponseCache.saveAddressContract(result)
            callback.onSuccess(result)
        }
        override fun onError() { callback.onError() }
        override fun onErrorConnection() { callback.onErrorConnection() }
        override fun onErrorAuthentication(o: Any?) { callback.onErrorAuthentication(o as NEOLAddressContractResponse) }
        override fun onErrorBadRequest(o: Any?) { callback.onErrorBadRequest(o as NEOLAddressContractResponse) }
    }

    class ModifyAddressCallbackAdapter(private val callback: CorrespondenceUseCase.CorrespondenceCallback) : RemoteDataSource.Callback {
        override fun onSuccess(o: Any?) {
            val result = o as NEOLBaseResponse
            // The modify-address answer is cached only as a plain NEOLBaseResponse, with no
            // address-specific fields.
            ResponseCache.saveBaseResponse(result)
            callback.onSuccess(result)
        }
        override fun onError() { callback.onError() }
        override fun onErrorConnection() { callback.onErrorConnection() }
        /**
         * Unlike the other two adapters, this one casts error payloads to NEOLBaseResponse.
         */
        override fun onErrorAuthentication(o: Any?) { callback.onErrorAuthentication(o as NEOLBaseResponse) }
        override fun onErrorBadRequest(o: Any?) { callback.onErrorBadRequest(o as NEOLBaseResponse) }
    }

}
