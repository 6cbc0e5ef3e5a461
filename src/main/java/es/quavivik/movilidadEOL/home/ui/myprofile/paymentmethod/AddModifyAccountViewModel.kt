/*
 * Backs a screen that adds or edits a bank account. addModifyAccount passes the request to the
 * payment use case and turns each of its five callbacks into one of two observable events: a
 * result on success, or a NEOLBaseResponse on any failure. Transactions go to the sender
 * separately and expose no outcome.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod

import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountResponse
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.domain.neoltransaction.NeolTransactionSender
import es.quavivik.movilidadEOL.domain.payment.repository.PaymentUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent

internal class AddModifyAccountViewModel : ViewModel() {

    private val repository = PaymentUseCase.create()
    private val transactionRepository = NeolTransactionSender.create()

    /**
     * Carries null when the success payload is missing or is not a NEOLAddModifyAccountResponse,
     * because onSuccess uses a safe cast.
     */
    val addModifyAccountResult = SingleLiveEvent<NEOLAddModifyAccountResponse?>()
    val addModifyAccountError = SingleLiveEvent<NEOLBaseResponse>()

    /**
     * The comparison is case-sensitive, so retyping the stored alias exactly gives false.
     */
    fun isAccountNameChanged(etAccountName: String, account: NEOLAccount): Boolean {
        return etAccountName != account.aliasAccount
    }

    fun addModifyAccount(addModifyAccountRequest: NEOLAddModifyAccountRequest) {
        repository.addModifyAccount(addModifyAccountRequest, object :
            PaymentUseCase.PaymentCallback {
            override fun onSuccess(any: Any?) {
                addModifyAccountResult.setValue(any as? NEOLAddModifyAccountResponse)
            }

            // Bad request and authentication failures need a NEOLBaseResponse payload; a null or
            // different payload makes the cast throw.
            override fun onErrorBadRequest(any: Any?) {
                addModifyAccountError.setValue(any as NEOLBaseResponse)
            }

            override fun onErrorAuthentication(any: Any?) {
                addModifyAccountError.setValue(any as NEOLBaseResponse)
            }

            // Connection and generic failures have no payload, so an empty NEOLBaseResponse is
            // sent and observers get every failure in one shape.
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

    fun sendTransaction(neolTransaction: NEOLTransactionRequest) {
        transactionRepository.sendTransaction(neolTransaction)
    }

}
