/*
 * Fetches the prices-day URL and the Salesforce MC settings through the shared RemoteDataSource
 * and hands the results to a SalesforceUseCase.Callback. Each fetch wraps the caller's callback in
 * an adapter that casts the untyped payload to its response type. On success the adapter stores
 * the response in ResponseCache before it forwards it, so the cache is written before the caller's
 * onSuccess runs. Error paths skip the cache and pass straight through.
 */
package es.quavivik.movilidadEOL.domain.pricing

import cache.ResponseCache
import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.data.api.RemoteDataSource
import es.quavivik.movilidadEOL.data.models.NEOLEmptyRequest
import es.quavivik.movilidadEOL.data.models.NEOLURLResponse
import es.quavivik.movilidadEOL.data.models.pushnotifications.NEOLSalesforceMCSettingsResponse

class PricesUseCaseImpl : SalesforceUseCase {

    /**
     * Singleton shared by both fetch methods; each call builds a new adapter around the caller's
     * callback.
     */
    private val dataSource = RemoteDataSource.getInstance()
    private val settingsStore = MovilidadRepository.getInstance()

    /**
     * Adapts the untyped RemoteDataSource callback to the typed one. Item and error payloads must be
     * NEOLURLResponse, or the cast throws; a null item throws too.
     */
    class PricesDayCallback(private val callbacks: SalesforceUseCase.Callback) : RemoteDataSource.Callback {

        override fun onSuccess(item: Any?) {
            val response = item as NEOLURLResponse
            // Saving comes first, so the cached URL is already updated when the caller's onSuccess
            // runs.
            ResponseCache.saveUrl(response)
            callbacks.onSuccess(response)
        }

        // Errors leave ResponseCache untouched, so any earlier cached URL is kept.
        override fun onError() = callbacks.onError()

        override fun onErrorAuthentication(response: Any?) = callbacks.onErrorAuthentication(response as NEOLURLResponse)

        override fun onErrorBadRequest(response: Any?) = callbacks.onErrorBadRequest(response as NEOLURLResponse)

        override fun onErrorConnection() = callbacks.onErrorConnection()
    }

    /**
     * Same adapter pattern for the settings request; payloads must be
     * NEOLSalesforceMCSettingsResponse or the cast throws, and a null success item throws as well.
     */
    class SalesforceSettingsCallback(private val callbacks: SalesforceUseCase.Callback) : MovilidadRepository.Callback {

        override fun onSuccess(item: Any?) {
            val response = item as NEOLSalesforceMCSettingsResponse
            // Stored before forwarding, mirroring the URL path.
            ResponseCache.saveSettings(response)
            callbacks.onSuccess(response)
        }

        override fun onError() = callbacks.onError()

        override fun onErrorAuthentication(response: Any?) = callbacks.onErrorAuthentication(response as NEOLSalesforceMCSettingsResponse)

        override fun onErrorBadRequest(response: Any?) = callbacks.onErrorBadRequest(response as NEOLSalesforceMCSettingsResponse)

        // Any typed error is reported to the caller as a connection error
        override fun onErrorWithType(errorType: MovilidadRepository.ErrorType) = callbacks.onErrorConnection()
    }

    override fun fetchSettings(neolEmptyRequest: NEOLEmptyRequest, callbacks: SalesforceUseCase.Callback) {
        dataSource.getSalesforceMCSettings(SalesforceSettingsCallback(callbacks))
    }

    override fun fetchUrl(neolEmptyRequest: NEOLEmptyRequest, callbacks: SalesforceUseCase.Callback) {
        // The request is passed on unchanged, and the adapter types the result as NEOLURLResponse.
        dataSource.getPricesDay(neolEmptyRequest, PricesDayCallback(callbacks))
    }
}
