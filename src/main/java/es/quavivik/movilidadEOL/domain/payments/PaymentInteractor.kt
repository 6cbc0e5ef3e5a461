/*
 * All three operations follow the same path: the request goes to RemoteDataSource with a new
 * private adapter, and that adapter casts every payload to its operation's single response type.
 * On success the response passes through the matching PaymentsResponseChecker method before
 * PaymentsCallback.onSuccess. Bad-request and authentication payloads are also cast and forwarded
 * to their own typed callbacks, so the caller receives the server body in those cases too.
 */
package es.quavivik.movilidadEOL.domain.payments

import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLCreditCardsRequest
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLCreditCardsResponse
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLPSPDataRequest
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLPSPDataResponse
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLResultPSPPaymentRequest
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLResultPSPPaymentResponse

/**
 * Sends each payments request to RemoteDataSource and turns its untyped callback into the typed
 * PaymentsCallback, with one adapter per response type.
 */
class PaymentInteractor : PaymentsUseCase {

    /**
     * Resolved once via getInstance at construction and reused by all three operations.
     */
    private val api: es.quavivik.movilidadEOL.data.api.RemoteDataSource = es.quavivik.movilidadEOL.data.api.RemoteDataSource.getInstance()

    override fun getCreditCards(
        neolAlertsRequest: NEOLCreditCardsRequest,
        callbacks: PaymentsUseCase.PaymentsCallback,
    ) {
        // A fresh CreditCardsCallback wraps the caller's callback for this one request.
        api.getCreditCardList(neolAlertsRequest, CreditCardsCallback(callbacks))
    }

    override fun getPspData(
        neolpspDataRequest: NEOLPSPDataRequest,
        callback: PaymentsUseCase.PaymentsCallback,
    ) {
        api.getPSPData(neolpspDataRequest, PspDataCallback(callback))
    }

    override fun checkPaymentResult(
        neolResultPSPPaymentRequest: NEOLResultPSPPaymentRequest,
        callback: PaymentsUseCase.PaymentsCallback,
    ) {
        api.checkPaymentResult(neolResultPSPPaymentRequest, PaymentResultCallback(callback))
    }

    /**
     * Adapter for the card list: success and both payload-carrying errors expect a
     * NEOLCreditCardsResponse, so a body of any other type makes the cast fail.
     */
    private class CreditCardsCallback(
        private val callback: PaymentsUseCase.PaymentsCallback,
    ) : es.quavivik.movilidadEOL.data.api.RemoteDataSource.Callback {

        override fun onSuccess(o: Any?) {
            val response = o as NEOLCreditCardsResponse
            // The checker runs first, so the caller is notified only after
            // validateCreditCardsResponse returns.
            PaymentsResponseChecker.validateCreditCardsResponse(response)
            callback.onSuccess(response)
        }

        override fun onError() {
            callback.onError()
        }

        override fun onErrorConnection() {
            callback.onErrorConnection()
        }

        /**
         * Unlike success, error payloads go through no checker; they are only cast and forwarded.
         */
        override fun onErrorBadRequest(o: Any?) {
            callback.onErrorBadRequest(o as NEOLCreditCardsResponse)
        }

        override fun onErrorAuthentication(o: Any?) {
            callback.onErrorAuthentication(o as NEOLCreditCardsResponse)
        }
    }

    /**
     * Adapter for PSP data; every cast in it targets NEOLPSPDataResponse.
     */
    private class PspDataCallback(
        private val callback: PaymentsUseCase.PaymentsCallback,
    ) : es.quavivik.movilidadEOL.data.api.RemoteDataSource.Callback {

        override fun onSuccess(o: Any?) {
            val response = o as NEOLPSPDataResponse
            // Checked before the caller's onSuccess, with the same ordering as the card adapter.
            PaymentsResponseChecker.validatePspDataResponse(response)
            callback.onSuccess(response)
        }

        override fun onError() {
            callback.onError()
        }

        override fun onErrorConnection() {
            callback.onErrorConnection()
        }

        override fun onErrorBadRequest(o: Any?) {
            callback.onErrorBadRequest(o as NEOLPSPDataResponse)
        }

        override fun onErrorAuthentication(o: Any?) {
            callback.onErrorAuthentication(o as NEOLPSPDataResponse)
        }
    }

    /**
     * Adapter for the payment-result check; every payload, success or error, is cast to
     * NEOLResultPSPPaymentResponse.
     */
    private class PaymentResultCallback(
        private val callback: PaymentsUseCase.PaymentsCallback,
    ) : es.quavivik.movilidadEOL.data.api.RemoteDataSource.Callback {

        override fun onSuccess(o: Any?) {
            val response = o as NEOLResultPSPPaymentResponse
            // validatePspPaymentResponse must return before the caller hears of success.
            PaymentsResponseChecker.validatePspPaymentResponse(response)
            callback.onSuccess(response)
        }

        override fun onError() {
            callback.onError()
        }

        /**
         * Connection failures carry no payload and pass straight through, as in the other
         * adapters.
         */
        override fun onErrorConnection() {
            callback.onErrorConnection()
        }

        override fun onErrorBadRequest(o: Any?) {
            callback.onErrorBadRequest(o as NEOLResultPSPPaymentResponse)
        }

        override fun onErrorAuthentication(o: Any?) {
            callback.onErrorAuthentication(o as NEOLResultPSPPaymentResponse)
        }
    }
}
