/*
 * Sends the four alert operations from AlertsUseCase to the matching RemoteDataSource methods:
 * reading alert messages, listing alerts, creating an alert and modifying one. Each call builds a
 * new private callback around the caller's listener, so no state survives between calls apart from
 * the shared data source. On success, the callback casts the untyped result and stores it through
 * ResponseCache. It notifies the listener after that.
 */
package es.quavivik.movilidadEOL.domain.alerts

import cache.ResponseCache
import es.quavivik.movilidadEOL.data.api.RemoteDataSource
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAddOrModifyRequest
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAddOrModifyResponse
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertMessagesRequest
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertMessagesResponse
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertsRequest
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertsResponse

/**
 * Each call hands the request to the shared RemoteDataSource instance. It wraps the caller's listener
 * in a callback that caches a successful response before forwarding it.
 */
class AlertsRepositoryImpl : AlertsUseCase {
    /**
     * Fetched once per repository instance; all four operations below go through this one object.
     */
    private val alertsApi = RemoteDataSource.getInstance()

    override fun getAlertMessages(neolAlertMessagesRequest: NEOLAlertMessagesRequest, callbacks: AlertsUseCase.AlertsCallback) {
        alertsApi.moreInformationAlert(neolAlertMessagesRequest, AlertMessagesCallback(callbacks))
    }

    override fun getAlerts(neolAlertsRequest: NEOLAlertsRequest, callbacks: AlertsUseCase.AlertsCallback) {
        alertsApi.alertList(neolAlertsRequest, AlertListCallback(callbacks))
    }

    /**
     * Creating and modifying take the same request type, and both of their callbacks end in
     * ResponseCache.saveAddOrModify. Only the data source method differs between the two.
     */
    override fun addAlert(neolAddOrModifyRequest: NEOLAddOrModifyRequest, callbacks: AlertsUseCase.AlertsCallback) {
        alertsApi.createAlert(neolAddOrModifyRequest, CreateAlertCallback(callbacks))
    }

    override fun modifyAlert(neolAddOrModifyRequest: NEOLAddOrModifyRequest, callbacks: AlertsUseCase.AlertsCallback) {
        alertsApi.modifyAlert(neolAddOrModifyRequest, ModifyAlertCallback(callbacks))
    }

    /**
     * These private adapters turn untyped RemoteDataSource.Callback results into calls on the
     * AlertsUseCase listener they wrap.
     */
    companion object {
        private class AlertMessagesCallback(private val callbacks: AlertsUseCase.AlertsCallback): RemoteDataSource.Callback {
            override fun onSuccess(`object`: Any?) {
                // If the data source delivers null or another type, the cast throws
                // ClassCastException. Then neither the cache nor the listener is reached.
                val response = `object` as NEOLAlertMessagesResponse
                // Saving happens first, so saveAlertMessages has returned before the listener
                // runs. If it throws, the listener is never called.
                ResponseCache.saveAlertMessages(response)
                callbacks.onSuccess(response)
            }

            /**
             * Plain and connection errors carry no payload and are forwarded unchanged.
             */
            override fun onError() {
                callbacks.onError()
            }

            override fun onErrorConnection() {
                callbacks.onErrorConnection()
            }

            /**
             * This error body is cast to the same type as a success result, but it is not cached.
             */
            override fun onErrorAuthentication(`object`: Any?) {
                val response = `object` as NEOLAlertMessagesResponse
                callbacks.onErrorAuthentication(response)
            }

            override fun onErrorBadRequest(`object`: Any?) {
                val response = `object` as NEOLAlertMessagesResponse
                callbacks.onErrorBadRequest(response)
            }
        }

        /**
         * This has the same shape as AlertMessagesCallback, but it casts to NEOLAlertsResponse and
         * saves through saveAlerts.
         */
        private class AlertListCallback(private val callbacks: AlertsUseCase.AlertsCallback): RemoteDataSource.Callback {
            override fun onSuccess(`object`: Any?) {
                val response = `object` as NEOLAlertsResponse
                ResponseCache.saveAlerts(response)
                callbacks.onSuccess(response)
            }

            override fun onError() {
                callbacks.onError()
            }

            override fun onErrorConnection() {
                callbacks.onErrorConnection()
            }

            override fun onErrorAuthentication(`object`: Any?) {
                val response = `object` as NEOLAlertsResponse
                callbacks.onErrorAuthentication(response)
            }

            override fun onErrorBadRequest(`object`: Any?) {
                val response = `object` as NEOLAlertsResponse
                callbacks.onErrorBadRequest(response)
            }
        }

        private class CreateAlertCallback(private val callbacks: AlertsUseCase.AlertsCallback): RemoteDataSource.Callback {
            override fun onSuccess(`object`: Any?) {
                val response = `object` as NEOLAddOrModifyResponse
                ResponseCache.saveAddOrModify(response)
                callbacks.onSuccess(response)
            }

            override fun onError() {
                callbacks.onError()
            }

            override fun onErrorConnection() {
                callbacks.onErrorConnection()
            }

            override fun onErrorAuthentication(`object`: Any?) {
                val response = `object` as NEOLAddOrModifyResponse
                callbacks.onErrorAuthentication(response)
            }

            override fun onErrorBadRequest(`object`: Any?) {
                val response = `object` as NEOLAddOrModifyResponse
                callbacks.onErrorBadRequest(response)
            }
        }

        /**
         * Its body matches CreateAlertCallback, including the saveAddOrModify call. Only
         * modifyAlert creates it.
         */
        private class ModifyAlertCallback(private val callbacks: AlertsUseCase.AlertsCallback): RemoteDataSource.Callback {
            override fun onSuccess(`object`: Any?) {
                val response = `object` as NEOLAddOrModifyResponse
                ResponseCache.saveAddOrModify(response)
                callbacks.onSuccess(response)
            }

            override fun onError() {
                callbacks.onError()
            }

            override fun onErrorConnection() {
                callbacks.onErrorConnection()
            }

            override fun onErrorAuthentication(`object`: Any?) {
                val response = `object` as NEOLAddOrModifyResponse
                callbacks.onErrorAuthentication(response)
            }

            override fun onErrorBadRequest(`object`: Any?) {
                val response = `object` as NEOLAddOrModifyResponse
                callbacks.onErrorBadRequest(response)
            }
        }

    }
}
