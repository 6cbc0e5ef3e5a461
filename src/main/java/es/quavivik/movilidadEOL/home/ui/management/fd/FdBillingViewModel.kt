/*
 * Drives a digital-billing request for a screen. filterContractsByReason narrows a request's
 * contracts to those named in a reason list. requestDigitalBilling hands the request to the
 * invoices use case and turns each callback outcome into one of three single-shot events.
 * submitTransaction forwards a transaction to the sender. Results are posted with postValue, so
 * the callbacks may run off the main thread.
 */
package es.quavivik.movilidadEOL.home.ui.management.fd

import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.data.models.bills.NEOLDigitalBillingRequest
import es.quavivik.movilidadEOL.data.models.bills.NEOLDigitalBillingResponse
import es.quavivik.movilidadEOL.data.models.bills.NEOLFDContract
import es.quavivik.movilidadEOL.data.models.bills.NEOLReasonFdContract
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.domain.bills.InvoicesUseCase
import es.quavivik.movilidadEOL.domain.neoltransaction.NeolTransactionSender
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent

class FdBillingViewModel : ViewModel() {
    private val billingRepository = InvoicesUseCase.create()
    private val transactionUseCase = NeolTransactionSender.create()

    /**
     * Observers learn the outcome from which event fires; the error event carries either a locally
     * built response with null or the server's authentication-error response.
     */
    val billingSuccessResult = SingleLiveEvent<NEOLDigitalBillingResponse>()
    val billingErrorResult = SingleLiveEvent<NEOLDigitalBillingResponse>()
    val billingBadRequestResult = SingleLiveEvent<NEOLDigitalBillingResponse>()

    /**
     * Mutates and returns the same request object. A contract is kept when some reason entry's
     * contractNumber contains its number. The break adds it once even if several reasons match,
     * and order is kept. A null contracts list becomes an empty list, and a contract with a null
     * number throws at the !!.
     */
    fun filterContractsByReason(
        neolDigitalBillingRequest: NEOLDigitalBillingRequest,
        koContracts: List<NEOLReasonFdContract>
    ): NEOLDigitalBillingRequest {
        val validContracts = ArrayList<NEOLFDContract>()
        neolDigitalBillingRequest.contracts?.let {
            for (contract in it) {
                for (validContract in koContracts) {
                    if (validContract.contractNumber.contains(contract.contractNumber!!)) {
                        validContracts.add(contract)
                        break
                    }
                }
            }
        }
        neolDigitalBillingRequest.contracts = validContracts
        return neolDigitalBillingRequest
    }

    fun requestDigitalBilling(neolDigitalBillingRequest: NEOLDigitalBillingRequest) {
        billingRepository.getDigitalBilling(
            neolDigitalBillingRequest,
            object : InvoicesUseCase.InvoicesCallback {
                // Both this and onError post an identical null-built response, so observers cannot
                // tell them apart.
                override fun onStateChanged(errorType: MovilidadRepository.ErrorType) {
                    billingErrorResult.postValue(NEOLDigitalBillingResponse(null))
                }

                override fun onError() {
                    billingErrorResult.postValue(NEOLDigitalBillingResponse(null))
                }

                override fun onErrorAuthentication(response: Any?) {
                    // The unchecked cast requires the use case to pass a
                    // NEOLDigitalBillingResponse here.
                    billingErrorResult.postValue(response as NEOLDigitalBillingResponse)
                }

                override fun onErrorBadRequest(response: Any?) {
                    billingBadRequestResult.postValue(response as NEOLDigitalBillingResponse)
                }

                override fun onSuccess(response: Any?) {
                    billingSuccessResult.postValue(response as NEOLDigitalBillingResponse)
                }
            }
        )
    }

    /**
     * Fire-and-forget: no result of the transaction is exposed.
     */
    fun submitTransaction(neolTransaction: NEOLTransactionRequest) {
        transactionUseCase.sendTransaction(neolTransaction)
    }
}
