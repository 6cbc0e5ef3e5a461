/*
 * Backs replacing a payment account with a new one through two request flows. addModifyAccount and
 * replaceByNewAccount each pass their request to the payment use case and route its callbacks into
 * their own pair of result and error events. Before sending, the view can check BIC and account
 * number input with the Validator helpers and read the contract holder id from the session's user
 * info. Transactions are forwarded to the sender, and no result from them is exposed here.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod

import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLClient
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveAccountChangeAccountResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLReplaceByNewAccountRequest
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.domain.neoltransaction.NeolTransactionSender
import es.quavivik.movilidadEOL.domain.payment.repository.PaymentUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.Validator
import es.quavivik.movilidadEOL.utils.AppSession

internal class ChangeAccountViewModel : ViewModel() {

    private val repository = PaymentUseCase.create()
    private val transactionRepository = NeolTransactionSender.create()

    /**
     * This pair holds the result and error events for addModifyAccount, and the replace flow below
     * has its own pair, so observers of one flow never receive the other's outcome.
     */
    val addModifyAccountResult = SingleLiveEvent<NEOLAddModifyAccountResponse?>()
    val addModifyAccountError = SingleLiveEvent<NEOLBaseResponse>()

    val replaceAccountResult = SingleLiveEvent<NEOLRemoveAccountChangeAccountResponse>()
    val replaceAccountError = SingleLiveEvent<NEOLBaseResponse>()

    fun isValidBic(text: String) = Validator.isValidBic(text)

    /**
     * Input of two characters or fewer is validated whole. For longer input of, for example, 24
     * characters, the 22 characters from index 2 onward go to Validator.isValidAccountNumber, and
     * its verdict is returned unchanged.
     */
    fun isValidIbanNumber(text: String): Boolean {
        var accountNumber = text

        // The first two characters are skipped before validating
        accountNumber = if (accountNumber.length > 2) {
            accountNumber.substring(2, accountNumber.length)
        } else {
            accountNumber
        }
        return Validator.isValidAccountNumber(accountNumber)
    }

    fun addModifyAccount(addModifyAccountRequest: NEOLAddModifyAccountRequest) {
        repository.addModifyAccount(addModifyAccountRequest, object :
            PaymentUseCase.PaymentCallback {
            override fun onSuccess(any: Any?) {
                // The safe cast publishes a missing or differently typed success payload as null
                // instead of throwing.
                addModifyAccountResult.setValue(any as? NEOLAddModifyAccountResponse)
            }

            // Error payloads must be NEOLBaseResponse instances; anything else, including null,
            // makes the cast throw.
            override fun onErrorBadRequest(any: Any?) {
                addModifyAccountError.setValue(any as NEOLBaseResponse)
            }

            override fun onErrorAuthentication(any: Any?) {
                addModifyAccountError.setValue(any as NEOLBaseResponse)
            }

            override fun onErrorConnection() {
                addModifyAccountError.setValue(NEOLBaseResponse())
            }

            override fun onError() {
                addModifyAccountError.setValue(NEOLBaseResponse())
            }
        })
    }

    fun isTextEmpty(editText: EditTextWithError): Boolean {
        return editText.text.isEmpty()
    }

    // Id of the last contract holder with an id, or empty if there is none
    fun getTitularClientId(): String {
        // The chain is user info, then contact person, then clients, and a null at any step leaves
        // the empty default. Role matching is exact string equality. Example: a holder with id
        // "7", a client with another role, then a holder with a null id gives "7", because a null
        // id never overwrites an earlier match.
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

    /**
     * Unlike addModifyAccount, success here uses a hard cast, so the payload must be a non-null
     * NEOLRemoveAccountChangeAccountResponse or the callback throws.
     */
    fun replaceByNewAccount(modifyDomiciliationContractRequest: NEOLReplaceByNewAccountRequest) {
        repository.replaceByNewAccount(modifyDomiciliationContractRequest,
            object : PaymentUseCase.PaymentCallback {
                override fun onSuccess(any: Any?) {
                    replaceAccountResult.setValue(any as NEOLRemoveAccountChangeAccountResponse)
                }

                override fun onErrorBadRequest(any: Any?) {
                    replaceAccountError.setValue(any as NEOLBaseResponse)
                }

                override fun onErrorAuthentication(any: Any?) {
                    replaceAccountError.setValue(any as NEOLBaseResponse)
                }

                // Failures without a payload publish an empty NEOLBaseResponse on
                // replaceAccountError.
                override fun onErrorConnection() {
                    replaceAccountError.setValue(NEOLBaseResponse())
                }

                override fun onError() {
                    replaceAccountError.setValue(NEOLBaseResponse())
                }
            })
    }

}
