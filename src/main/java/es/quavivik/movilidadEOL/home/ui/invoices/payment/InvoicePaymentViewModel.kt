/*
 * Keeps the bills the user has chosen to pay and publishes their summed amount. It also runs the
 * credit-card and PSP data requests through PaymentsUseCase, turning each callback into a post on
 * a result or error event. The adapter's selection listener is this object itself, so checkbox
 * binds and toggles in BillListAdapter arrive in setBillSelected, which skips duplicates and
 * recomputes the total. Error events for failures without a usable body carry null, so observers
 * must handle a null value.
 */
package es.quavivik.movilidadEOL.home.ui.invoices.payment

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLCreditCardsRequest
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLCreditCardsResponse
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLPSPDataRequest
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLPSPDataResponse
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.domain.payments.BillList
import es.quavivik.movilidadEOL.domain.payments.PaymentsUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.DialogState

/**
 * ViewModel encargado de gestionar el estado y la lógica del proceso de pago de facturas.
 *
 * Coordina la obtención de medios de pago (tarjetas y PSP), permite seleccionar facturas para pagar,
 * y expone estados observables a la capa de interfaz con `LiveData`.
 *
 * También implementa `BillListAdapter.BillSelectionListener` para actualizar el importe total
 * cada vez que el usuario selecciona o deselecciona una factura en el listado.
 *
 */
class InvoicePaymentViewModel: ViewModel(), BillListAdapter.BillSelectionListener {

    private val billRepository = PaymentsUseCase.getInstance()
    /**
     * Ordered by first selection; setBillSelected keeps duplicates out, and equality follows
     * NEOLBill's equals.
     */
    private val selectedBills: ArrayList<NEOLBill> = ArrayList()
    private val _totalAmount = SingleLiveEvent<Double>()
    private val _creditCardsResult = SingleLiveEvent<NEOLCreditCardsResponse>()
    private val _creditCardsError = SingleLiveEvent<NEOLCreditCardsResponse>()
    private val _pspDataResult = SingleLiveEvent<NEOLPSPDataResponse>()
    private val _pspDataError = SingleLiveEvent<NEOLPSPDataResponse>()
    val totalAmount: SingleLiveEvent<Double>
        get() = _totalAmount
    val creditCardsResult: SingleLiveEvent<NEOLCreditCardsResponse>
        get() = _creditCardsResult
    val creditCardsError: SingleLiveEvent<NEOLCreditCardsResponse>
        get() = _creditCardsError
    val pspDataResult: SingleLiveEvent<NEOLPSPDataResponse>
        get() = _pspDataResult
    val pspDataError: SingleLiveEvent<NEOLPSPDataResponse>
        get() = _pspDataError
    /**
     * Recomputes from scratch on each change; bills with a null amount add nothing, so amounts
     * 10.5, null and 4.5 give 15.0.
     */
    private fun updateTotal() {
        var newTotal = 0.0
        for (bill in selectedBills) {
            bill.amount?.let { newTotal += it }
        }
        _totalAmount.postValue(newTotal)
    }
    /**
     * The contains checks make repeated reports harmless, which matters because the adapter
     * reports each selectable row on every bind; the total is still reposted on each call.
     */
    override fun setBillSelected(bill: NEOLBill, selected: Boolean) {
        if (selected) {
            if (!selectedBills.contains(bill)) {
                selectedBills.add(bill)
            }
        } else {
            if (selectedBills.contains(bill)) {
                selectedBills.remove(bill)
            }
        }
        updateTotal()
    }

    /**
     * Compares sizes only: with 5 bills and 3 selected it returns true, with all 5 selected it
     * returns false, whichever bills are in the selection.
     */
    fun hasSelectionChanged(allInvoice: List<NEOLBill>): Boolean {
        return getSelectedBillList().size != allInvoice.size
    }

    /**
     * Posts a total of 0.0 so observers reset; the adapter's own checkbox set is not touched.
     */
    fun clearSelection() {
        selectedBills.clear()
        updateTotal()
    }

    /**
     * Returns this instance, so the adapter writes straight into this selection.
     */
    fun getSelectionListener(): BillListAdapter.BillSelectionListener = this

    /**
     * Every kind of failure posts null on the error event and drops the error payload; on success
     * the response is cast, which throws if it has another type.
     */
    fun fetchCreditCards(creditCardsRequest: NEOLCreditCardsRequest) {
        billRepository.getCreditCards(creditCardsRequest, object : PaymentsUseCase.PaymentsCallback {
            override fun onErrorBadRequest(error: Any?) {
                _creditCardsError.postValue(null)
            }

            override fun onErrorAuthentication(error: Any?) {
                _creditCardsError.postValue(null)
            }

            override fun onError() {
                _creditCardsError.postValue(null)
            }

            override fun onErrorConnection() {
                _creditCardsError.postValue(null)
            }

            override fun onSuccess(response: Any?) {
                _creditCardsResult.postValue(response as NEOLCreditCardsResponse)
            }

        })
    }

    /**
     * Keeps bills whose holderCompanyCode is exactly "20". A null list or no match yields a new
     * empty ArrayList; otherwise the result is a new ArrayList of the matches.
     */
    fun filterByHolderCode20(list: List<NEOLBill>?): List<NEOLBill> =
        list?.filter { it.holderCompanyCode == "20" }
            .let { filtered ->
                return if (!filtered.isNullOrEmpty()){
                    ArrayList<NEOLBill>(filtered)
                }else{
                    ArrayList<NEOLBill>()
                }
            }

    /**
     * Same as filterByHolderCode20 but matching the code "70".
     */
    fun filterByHolderCode70(list: List<NEOLBill>?): List<NEOLBill> =
        list?.filter { it.holderCompanyCode == "70" }
            .let { filtered ->
                return if (!filtered.isNullOrEmpty()){
                    ArrayList<NEOLBill>(filtered)
                }else{
                    ArrayList<NEOLBill>()
                }
            }

    /**
     * Returns the backing list itself, so later selection changes show through it.
     */
    fun getSelectedBillList(): List<NEOLBill> = selectedBills

    fun getBillList() = BillList(selectedBills)

    /**
     * Unlike fetchCreditCards, bad-request and authentication failures forward the error body cast
     * to NEOLPSPDataResponse, which requires a non-null body of that type. Generic and connection
     * failures post null.
     */
    fun fetchPspData(pspDataRequest: NEOLPSPDataRequest) {
        billRepository.getPspData(pspDataRequest, object : PaymentsUseCase.PaymentsCallback {
            override fun onErrorBadRequest(error: Any?) {
                _pspDataError.postValue(error as NEOLPSPDataResponse)
            }
            override fun onErrorAuthentication(error: Any?) {
                _pspDataError.postValue(error as NEOLPSPDataResponse)
            }
            override fun onError() {
                _pspDataError.postValue(null)
            }

            override fun onErrorConnection() {
                _pspDataError.postValue(null)
            }

            override fun onSuccess(response: Any?) {
                _pspDataResult.postValue(response as NEOLPSPDataResponse)
            }
        })
    }
    /**
     * Shows the generic error dialog with one Accept button whose click dismisses the current
     * dialog.
     */
    fun showErrorModal(context: Context) {
        val dialogButState = ArrayList<DialogButton>()
        dialogButState.add(
            DialogButton(
                context.resources.getString(R.string.ACCEPT), R.style.pinkButtonLoginText,
                R.drawable.white_button_background, ErrorModalClickListener
            )
        )

        DialogState.showError(
            context,
            context.resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
            context.resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
            dialogButState
        )
    }

    /**
     * A stateless singleton, so one instance serves every dialog built here.
     */
    private object ErrorModalClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            DialogState.dismissCurrent()
        }
    }
}
