/*
 * Relays invoice operations to two backends: bill details, digital billing, bill download and the
 * full bill list go to RemoteDataSource, while invoice comparison, pending payments and billing
 * periods go to MovilidadRepository. Each method registers an anonymous callback that relays every
 * outcome to the caller's InvoicesCallback. Connection failures and typed errors surface through
 * onStateChanged, not onError. Three success paths hand the typed response to BillResponseMapper
 * before forwarding it. No state is kept between calls apart from the two singleton handles.
 */
package es.quavivik.movilidadEOL.domain.bills

import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.data.api.RemoteDataSource
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsRequest
import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsResponse
import es.quavivik.movilidadEOL.data.models.bills.NEOLDigitalBillingRequest
import es.quavivik.movilidadEOL.data.models.bills.NEOLDigitalBillingResponse
import es.quavivik.movilidadEOL.data.models.bills.NEOLDownloadBillRequest
import es.quavivik.movilidadEOL.data.models.bills.NEOLListAllRequest
import es.quavivik.movilidadEOL.data.models.bills.NEOLListAllResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLBillingPeriodsResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLContractsByClient
import es.quavivik.movilidadEOL.data.models.home.NEOLInvoiceComparationResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLPendingPaymentInvoicesRequest
import es.quavivik.movilidadEOL.data.models.home.NEOLPendingPaymentInvoicesResponse

/**
 * Adapts RemoteDataSource and MovilidadRepository callbacks to InvoicesCallback. Each untyped payload
 * is cast to the response type that call expects, and a payload of another type, or null, makes
 * the cast throw.
 */
class BillingUseCaseImpl : InvoicesUseCase {

    /**
     * Holds the RemoteDataSource singleton, taken once per instance. getBillDetails,
     * getDigitalBilling, downloadBill and listAllBills call through it.
     */
    private val repository = RemoteDataSource.getInstance()

    /**
     * The nullable MovilidadRepository singleton used by the three fetch methods. Because each
     * call goes through ?., a null instance means no request is made and the InvoicesCallback
     * never hears back.
     */
    private val service: MovilidadRepository? =  MovilidadRepository.getInstance()

    override fun getBillDetails(
        neolBillDetailsRequest: NEOLBillDetailsRequest,
        callback: InvoicesUseCase.InvoicesCallback
    ) {
        // RemoteDataSource.Callback has a separate onErrorConnection hook, and this adapter
        // reports it as a state change to ErrorType.NONE rather than as an error.
        repository.billingDetails(neolBillDetailsRequest, object : RemoteDataSource.Callback {
            override fun onError() {
                callback.onError()
            }

            override fun onErrorAuthentication(response: Any?) {
                callback.onErrorAuthentication(response as NEOLBillDetailsResponse)
            }

            override fun onErrorBadRequest(response: Any?) {
                callback.onErrorBadRequest(response as NEOLBillDetailsResponse)
            }

            override fun onErrorConnection() {
                callback.onStateChanged(MovilidadRepository.ErrorType.NONE)
            }

            override fun onSuccess(response: Any?) {
                val detailsResponse = response as NEOLBillDetailsResponse
                // The mapper receives the response before the caller does, so callback.onSuccess
                // is reached only if requireBillDetails returns normally.
                BillResponseMapper.requireBillDetails(detailsResponse)
                callback.onSuccess(detailsResponse)
            }

        })
    }

    override fun fetchInvoiceComparison(
        clientID: String,
        contractID: String,
        callback: InvoicesUseCase.InvoicesCallback
    ) {
        service?.getInvoicesComparison(clientID, contractID, object : MovilidadRepository.Callback{
            override fun onError() {
                callback.onError()
            }

            override fun onErrorAuthentication(response: Any?) {
                callback.onErrorAuthentication(response as NEOLBaseResponse)
            }

            override fun onErrorBadRequest(response: Any?) {
                callback.onErrorBadRequest(response as NEOLBaseResponse)
            }

            override fun onErrorWithType(error: MovilidadRepository.ErrorType) {
                // This path forwards the ErrorType, while fetchPendingPayments and
                // fetchBillingPeriods call onStateChanged without it.
                callback.onStateChanged(error)
            }

            override fun onSuccess(response: Any?) {
                // Error payloads on this path are cast to the base NEOLBaseResponse, while success
                // expects the specific NEOLInvoiceComparationResponse.
                callback.onSuccess(response as NEOLInvoiceComparationResponse)
            }
        })
    }

    override fun fetchPendingPayments(
        clients: List<NEOLPendingPaymentInvoicesRequest>,
        callback: InvoicesUseCase.InvoicesCallback
    ) {
        // The repository takes a map keyed by client ID with null values, so only the keys carry
        // data, and repeated IDs collapse. For example, requests holding client IDs A, B and A
        // give {A=null, B=null}. A null clientID or a null clients list adds nothing, and an empty
        // input still sends an empty map.
        val citiesHash = hashMapOf<String, List<Long>?>()
        if(clients.isNotEmpty()) {
            clients.forEach() {
                it.clients?.forEach() { client ->
                    client.clientID?.let { citiesHash.put(it, null) }
                }
            }
        }
        service?.getPendingPaymentInvoices(citiesHash, object : MovilidadRepository.Callback {

            override fun onError() {
                callback.onError()
            }

            override fun onErrorAuthentication(response: Any?) {
                callback.onErrorAuthentication(response as NEOLBaseResponse)
            }

            override fun onErrorBadRequest(response: Any?) {
                callback.onErrorBadRequest(response as NEOLBaseResponse)
            }

            override fun onErrorWithType(error: MovilidadRepository.ErrorType) {
                callback.onStateChanged(MovilidadRepository.ErrorType.NONE)
            }

            override fun onSuccess(response: Any?) {
                callback.onSuccess(response as NEOLPendingPaymentInvoicesResponse)
            }

        })
    }

    override fun getDigitalBilling(
        neolDigitalBillingRequest: NEOLDigitalBillingRequest,
        callback: InvoicesUseCase.InvoicesCallback
    ) {

        // This uses the same wiring as getBillDetails, with NEOLDigitalBillingResponse as the
        // payload type on every path that carries one.
        repository.digitalBilling(neolDigitalBillingRequest, object : RemoteDataSource.Callback {
            override fun onError() {
                callback.onError()
            }

            override fun onErrorAuthentication(response: Any?) {
                callback.onErrorAuthentication(response as NEOLDigitalBillingResponse)
            }

            override fun onErrorBadRequest(response: Any?) {
                callback.onErrorBadRequest(response as NEOLDigitalBillingResponse)
            }

            override fun onErrorConnection() {
                callback.onStateChanged(MovilidadRepository.ErrorType.NONE)
            }

            override fun onSuccess(response: Any?) {
                val digitalBillingResponse = response as NEOLDigitalBillingResponse
                // requireDigitalBilling sees the response first, and the caller gets it only once
                // that call returns.
                BillResponseMapper.requireDigitalBilling(digitalBillingResponse)
                callback.onSuccess(digitalBillingResponse)
            }

        })
    }

    override fun fetchBillingPeriods(
        clientID: String,
        contractID: String,
        callback: InvoicesUseCase.InvoicesCallback
    ) {
        service?.getBillingPeriods(clientID, contractID, object : MovilidadRepository.Callback {

            override fun onError() {
                callback.onError()
            }

            override fun onErrorAuthentication(response: Any?) {
                callback.onErrorAuthentication(response as NEOLBaseResponse)
            }

            override fun onErrorBadRequest(response: Any?) {
                callback.onErrorBadRequest(response as NEOLBaseResponse)
            }

            override fun onErrorWithType(error: MovilidadRepository.ErrorType) {
                callback.onStateChanged(MovilidadRepository.ErrorType.NONE)
            }

            override fun onSuccess(response: Any?) {
                // The success payload is cast to NEOLBillingPeriodsResponse, while error payloads
                // use NEOLBaseResponse.
                callback.onSuccess(response as NEOLBillingPeriodsResponse)
            }

        })
    }

    override fun downloadBill(
        neolDownloadBillRequest: NEOLDownloadBillRequest,
        callback: InvoicesUseCase.InvoicesCallback
    ) {
        // This RemoteDataSource call reports through MovilidadRepository.Callback, so failures arrive
        // via onErrorWithType and are passed on with their ErrorType.
        repository.downloadBill(neolDownloadBillRequest, object : MovilidadRepository.Callback {

            override fun onError() {
                callback.onError()
            }

            override fun onErrorAuthentication(response: Any?) {
                callback.onErrorAuthentication(response as NEOLBaseResponse)
            }

            override fun onErrorBadRequest(response: Any?) {
                callback.onErrorBadRequest(response as NEOLBaseResponse)
            }

            override fun onErrorWithType(error: MovilidadRepository.ErrorType) {
                callback.onStateChanged(error)
            }

            override fun onSuccess(response: Any?) {
                // The download succeeds with raw bytes, so the payload is cast to ByteArray and
                // passed on as it is, with no mapper step.
                callback.onSuccess(response as ByteArray)
            }

        })
    }

    override fun listAllBills(neolListAllRequest: NEOLListAllRequest, callback: InvoicesUseCase.InvoicesCallback) {
        // As in downloadBill, this RemoteDataSource call takes a MovilidadRepository.Callback, so
        // typed errors reach the caller with their ErrorType intact.
        repository.billingListAll(neolListAllRequest, object : MovilidadRepository.Callback {

            override fun onError() {
                callback.onError()
            }

            override fun onErrorAuthentication(response: Any?) {
                // Unlike the other MovilidadRepository.Callback paths, the error payloads here are
                // cast to NEOLListAllResponse rather than NEOLBaseResponse.
                callback.onErrorAuthentication(response as NEOLListAllResponse)
            }

            override fun onErrorBadRequest(response: Any?) {
                callback.onErrorBadRequest(response as NEOLListAllResponse)
            }

            override fun onErrorWithType(error: MovilidadRepository.ErrorType) {
                callback.onStateChanged(error)
            }

            override fun onSuccess(response: Any?) {
                val listAllResponse = response as NEOLListAllResponse
                // requireListAll sees the response first, and the caller gets it only once that
                // call returns.
                BillResponseMapper.requireListAll(listAllResponse)
                callback.onSuccess(listAllResponse)
            }

        })
    }

}
