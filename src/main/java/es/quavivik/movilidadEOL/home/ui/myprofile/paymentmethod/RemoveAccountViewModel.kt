/*
 * Drives two payment-account requests: removing an account, and replacing it with an existing one.
 * removeAccount reports through removeAccountInitResult or removeAccountError, and
 * replaceByExistingAccount reports through changeAccountResult or changeAccountError. Each
 * delegates to the payment use case and maps its five callbacks onto its own pair. The contract
 * holder id comes from the session via getTitularClientId, and transactions are forwarded without
 * a result.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod

import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLClient
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveAccountChangeAccountResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveAccountInitResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveAccountRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLReplaceByExistingAccountRequest
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.domain.neoltransaction.NeolTransactionSender
import es.quavivik.movilidadEOL.domain.payment.repository.PaymentUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.AppSession

internal class RemoveAccountViewModel : ViewModel() {

    private val repository = PaymentUseCase.create()
    private val transactionRepository = NeolTransactionSender.create()

    /**
     * Both success events are filled by hard casts, so the use case must deliver non-null payloads
     * of exactly these types.
     */
    val removeAccountInitResult = SingleLiveEvent<NEOLRemoveAccountInitResponse>()
    val removeAccountError = SingleLiveEvent<NEOLBaseResponse>()

    val changeAccountResult = SingleLiveEvent<NEOLRemoveAccountChangeAccountResponse>()
    val changeAccountError = SingleLiveEvent<NEOLBaseResponse>()

    // Id of the last contract holder with an id, or empty if there is none
    fun getTitularClientId(): String {
        // The value starts empty, so a missing user info, contact person or client list, or no
        // matching holder, returns an empty id. Example: holders with ids "3" and then "9" give
        // "9".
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

    /**
     * Nothing the sender returns or reports is observed here.
     */
    fun sendTransaction(neolTransaction: NEOLTransactionRequest) {
        transactionRepository.sendTransaction(neolTransaction)
    }

    /**
     * Failures that carry a payload must carry a NEOLBaseResponse. Connection and generic failures
     * send an empty one, so every failure reaches removeAccountError as the same type.
     */
    fun removeAccount(removeAccountRequest: NEOLRemoveAccountRequest) {
        repository.removeAccount(removeAccountRequest, object :
            PaymentUseCase.PaymentCallback {
            override fun onSuccess(any: Any?) {
                removeAccountInitResult.setValue(any as NEOLRemoveAccountInitResponse)
            }

            override fun onErrorBadRequest(any: Any?) {
                removeAccountError.setValue(any as NEOLBaseResponse)
            }

            override fun onErrorAuthentication(any: Any?) {
                removeAccountError.setValue(any as NEOLBaseResponse)
            }

            override fun onErrorConnection() {
                removeAccountError.setValue(NEOLBaseResponse())
            }

            override fun onError() {
                removeAccountError.setValue(NEOLBaseResponse())
            }
        })
    }

    /**
     * Uses the same callback mapping as removeAccount, but onto changeAccountResult and
     * changeAccountError, so the two flows can be observed independently.
     */
    fun replaceByExistingAccount(modifyDomiciliationContractRequest: NEOLReplaceByExistingAccountRequest) {
        repository.replaceByExistingAccount(modifyDomiciliationContractRequest,
            object : PaymentUseCase.PaymentCallback {
                override fun onSuccess(any: Any?) {
                    changeAccountResult.setValue(any as NEOLRemoveAccountChangeAccountResponse)
                }

                override fun onErrorBadRequest(any: Any?) {
                    changeAccountError.setValue(any as NEOLBaseResponse)
                }

                override fun onErrorAuthentication(any: Any?) {
                    changeAccountError.setValue(any as NEOLBaseResponse)
                }

                override fun onErrorConnection() {
                    changeAccountError.setValue(NEOLBaseResponse())
                }

                override fun onError() {
                    changeAccountError.setValue(NEOLBaseResponse())
                }
            })
    }

}
