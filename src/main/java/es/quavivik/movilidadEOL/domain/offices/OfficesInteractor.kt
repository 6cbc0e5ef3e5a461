/*
 * Fetches the office list through RemoteDataSource and adapts its untyped callback to
 * OfficesUseCase.Callback. A success is cast, passed to OfficesResponseMapper.Instance.validate,
 * then forwarded, while bad-request and authentication failures fall into the plain onError path.
 */
package es.quavivik.movilidadEOL.domain.offices

import es.quavivik.movilidadEOL.data.models.offices.NEOLOfficesResponse

class OfficesInteractor : OfficesUseCase {

    /**
     * Taken from getInstance once, when the interactor is constructed.
     */
    private val api: es.quavivik.movilidadEOL.data.api.RemoteDataSource = es.quavivik.movilidadEOL.data.api.RemoteDataSource.getInstance()

    override fun fetchOffices(callbacks: OfficesUseCase.Callback) {
        api.getOffices(OfficesFetchCallback(callbacks))
    }

    private class OfficesFetchCallback(
        private val callback: OfficesUseCase.Callback,
    ) : es.quavivik.movilidadEOL.data.api.RemoteDataSource.Callback {

        override fun onSuccess(o: Any?) {
            val response = o as NEOLOfficesResponse
            OfficesResponseMapper.Instance.validate(response)
            callback.onSuccess(response)
        }

        override fun onError() {
            callback.onError()
        }

        override fun onErrorConnection() {
            callback.onErrorConnection()
        }

        /**
         * The bad-request payload is dropped here, so the caller cannot tell this case apart from
         * onError.
         */
        override fun onErrorBadRequest(o: Any?) {
            callback.onError()
        }

        override fun onErrorAuthentication(o: Any?) {
            callback.onError()
        }
    }
}
