/*
 * Runs two startup requests through SalesforceUseCase, each with its own callback. loadSettings
 * always ends in MarketingCloudManager initialisation: it passes the settings when the response
 * has the expected type, and null on any other response or any failure, so initialisation happens
 * in every outcome. loadUrl opens a returned URL through MarketingCloudManager after a delay and
 * ignores every failure.
 */
package es.quavivik.movilidadEOL.startup

import android.content.Context
import es.quavivik.movilidadEOL.data.models.NEOLEmptyRequest
import es.quavivik.movilidadEOL.data.models.NEOLURLResponse
import es.quavivik.movilidadEOL.data.models.pushnotifications.NEOLSalesforceMCSettingsResponse
import es.quavivik.movilidadEOL.domain.pricing.SalesforceUseCase
import es.quavivik.movilidadEOL.services.push.MarketingCloudManager

/**
 * Loads Salesforce settings and URLs from the backend.
 */
object StartupConfigLoader {

    @JvmField val instance = this

    private val useCase: SalesforceUseCase = SalesforceUseCase.instance

    /**
     * Loads configuration settings and initializes marketing services.
     *
     * @param neolEmptyRequest request payload
     * @param applicationContext application context
     */
    fun loadSettings(neolEmptyRequest: NEOLEmptyRequest, applicationContext: Context) {
        useCase.fetchSettings(neolEmptyRequest, SalesforceSettingsCallback(applicationContext))
    }

    /**
     * Fetches a URL from the backend and opens it when provided.
     *
     * @param neolEmptyRequest request payload
     * @param context context used to open the URL
     */
    fun loadUrl(neolEmptyRequest: NEOLEmptyRequest, context: Context) {
        useCase.fetchUrl(neolEmptyRequest, UrlOpenCallback(context))
    }

    /**
     * Holds the context given to loadSettings until the response arrives. All five outcomes end in
     * one initialize call.
     */
    private class SalesforceSettingsCallback(
        private val context: Context
    ) : SalesforceUseCase.Callback {

        override fun onSuccess(response: Any?) {
            // The safe cast turns a null or mistyped response into null, which leads to the same
            // initialisation as a failed request.
            val settingsResponse = response as? NEOLSalesforceMCSettingsResponse
            if (settingsResponse != null) {
                MarketingCloudManager.instance.initialize(context, settingsResponse)
            } else {
                MarketingCloudManager.instance.initialize(context, null)
            }
        }

        override fun onError() {
            MarketingCloudManager.instance.initialize(context, null)
        }

        override fun onErrorConnection() {
            MarketingCloudManager.instance.initialize(context, null)
        }

        override fun onErrorAuthentication(response: Any?) {
            MarketingCloudManager.instance.initialize(context, null)
        }

        override fun onErrorBadRequest(response: Any?) {
            MarketingCloudManager.instance.initialize(context, null)
        }
    }

    private class UrlOpenCallback(
        private val context: Context
    ) : SalesforceUseCase.Callback {

        override fun onSuccess(response: Any?) {
            // The cast requires the response to be a NEOLURLResponse. A null url means nothing is
            // opened.
            val urlResponse = response as NEOLURLResponse
            urlResponse.url?.let { url ->
                MarketingCloudManager.instance.openUrlDelayed(context, url)
            }
        }

        /**
         * All failures are ignored: no URL is opened and nothing is reported.
         */
        override fun onError() {}
        override fun onErrorConnection() {}
        override fun onErrorAuthentication(response: Any?) {}
        override fun onErrorBadRequest(response: Any?) {}
    }
}
