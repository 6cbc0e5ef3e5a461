/*
 * Backs deleting a stored credit card. removeCreditCard passes the request to the payment use case
 * and maps its callbacks onto removeCreditCardResult or removeCreditCardError, both of which carry
 * a NEOLBaseResponse. Every outcome is published with postValue instead of setValue. The holder id
 * is read from the session, and transactions are forwarded without a result.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod

import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLClient
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveCreditCardRequest
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.domain.neoltransaction.NeolTransactionSender
import es.quavivik.movilidadEOL.domain.payment.repository.PaymentUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.AppSession

internal class RemoveCreditCardViewModel : ViewModel() {

    private val repository = PaymentUseCase.create()
    private val transactionRepository = NeolTransactionSender.create()

    /**
     * Success and failure share the NEOLBaseResponse type, so observers tell them apart only by
     * which event fired.
     */
    val removeCreditCardResult = SingleLiveEvent<NEOLBaseResponse>()
    val removeCreditCardError = SingleLiveEvent<NEOLBaseResponse>()

    // Id of the last contract holder with an id, or empty if there is none
    fun getTitularClientId(): String {
        // The role match is exact and case-sensitive, and a holder whose id is null is skipped, so
        // an earlier holder's id is kept. With no session user info, the result is empty.
        var titular = ""
        val userInfo = AppSession.userInfo
        if (userInfo != null) {
            val contactPerson = userInfo.contactPerson
            if (contactPerson != null) {
                val clients: List<NEOLClient>? = contactPerson.clients
                if (clients != null) {
                    for (client in clients) {
                        if (client.rol == "Titular de contrato") {
                            val idClient = client.idClient
                            if (idClient != null) {
                                titular = idClient
                            }
                        }
                    }
                }
            }
        }

        return titular
    }

    fun sendTransaction(neolTransaction: NEOLTransactionRequest) {
        transactionRepository.sendTransaction(neolTransaction)
    }

    fun removeCreditCard(removeCreditCardRequest: NEOLRemoveCreditCardRequest) {
        repository.removeCreditCard(removeCreditCardRequest, object :
            PaymentUseCase.PaymentCallback {
            // Success requires a non-null NEOLBaseResponse payload, because the hard cast throws
            // otherwise.
            override fun onSuccess(any: Any?) {
                removeCreditCardResult.postValue(any as NEOLBaseResponse)
            }

            override fun onErrorBadRequest(any: Any?) {
                removeCreditCardError.postValue(any as NEOLBaseResponse)
            }

            override fun onErrorAuthentication(any: Any?) {
                removeCreditCardError.postValue(any as NEOLBaseResponse)
            }

            // Connection and generic failures post an empty NEOLBaseResponse, since they have no
            // payload to pass on.
            override fun onErrorConnection() {
                removeCreditCardError.postValue(NEOLBaseResponse())
            }

            override fun onError() {
                removeCreditCardError.postValue(NEOLBaseResponse())
            }
        })
    }

}
