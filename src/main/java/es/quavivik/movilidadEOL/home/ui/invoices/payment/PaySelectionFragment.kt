/*
 * Lets the user pick which pending bills to pay and then starts payment through a PSP web form.
 * Bills and payment params come from the hosting PaymentActivity. They are split into two groups
 * by filterByHolderCode20 and filterByHolderCode70, and the chosen group is listed through a
 * BillListAdapter that shares InvoicePaymentViewModel. The pay button either requests PSP data
 * directly or, for holders, fetches saved cards first. The view model's LiveData results then
 * drive navigation through PaymentNavigator or show error dialogs. The host must be
 * PaymentActivity, and the view model must exist before any observer or click handler runs.
 */
package es.quavivik.movilidadEOL.home.ui.invoices.payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.binding.PaySelectionBinding
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLCreditCardsRequest
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLCreditCardsResponse
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLPSPDataRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.analytics.PaymentAnalytics
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.FormatUtils
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.StatusBarUtils
import es.quavivik.movilidadEOL.utils.billing.BillUtils

/**
 * Implements PspCallback so the PSP error dialog can hand control back through onCallPsp, which
 * restarts the payment request.
 */
class PaySelectionFragment : Fragment(), PspCallback {

    private lateinit var paySelectionViewModel: InvoicePaymentViewModel
    private lateinit var binding: PaySelectionBinding

    /**
     * Copied from AppSession.userInfo in onViewCreated; it stays null when the session has none,
     * and the holder checks then receive null.
     */
    private var userInfo: NEOLUserInfoResponse? = null
    private var adapter: BillListAdapter? = null
    /**
     * Payment params from PaymentActivity, passed unchanged to each new BillListAdapter.
     */
    private var paymentMap: HashMap<String, String>? = null
    /**
     * Set only when the attached context is a PaymentNavigator; otherwise every navigation call
     * below is skipped by the safe call.
     */
    private var callbacks: PaymentNavigator? = null
    /**
     * The "bill" navigation argument, forwarded to BillListAdapter.
     */
    private var origin: String? = null
    /**
     * Handed to DialogState.showPspError as the PspCallback for this fragment.
     */
    private val listener: PspCallback = this
    private var allBills = emptyList<NEOLBill>()
    private var energyBills = emptyList<NEOLBill>()
    private var otherBills = emptyList<NEOLBill>()
    /**
     * The hosting activity's origin; it picks which analytics event fires ("home", "facturas" or
     * "gestiones"), and any other value tracks nothing.
     */
    private var source: String = ""


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PaymentNavigator) {
            callbacks = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            // PaySelectionFragmentArgs reads the "bill" argument; without arguments, origin stays
            // null.
            val receiveArguments = PaySelectionFragmentArgs.fromBundle(it)
            origin = receiveArguments.bill
        }
        // Casting to PaymentActivity throws ClassCastException if this fragment is hosted by any
        // other activity.
        val paymentActivity = activity as PaymentActivity
        source = paymentActivity.origin
        binding = PaySelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the selection, totals and request results live only as long
        // as it does.
        paySelectionViewModel = ViewModelProviders.of(this).get(InvoicePaymentViewModel::class.java)
        val statesViewModel = ViewModelProviders.of(this).get(PendingInvoicesViewModel::class.java)
        activity?.let { act -> StatusBarUtils.setStatusBarColor(act, R.color.white, false) }
        val sessionUserInfo = AppSession.userInfo
        if (sessionUserInfo != null) {
            userInfo = sessionUserInfo
        }

        val paymentActivity = activity as PaymentActivity
        // Bills are copied into a new list before filtering, so later changes to this list do not
        // touch the activity's list.
        paymentActivity.bills?.let {
            allBills = ArrayList(it)
            energyBills = paySelectionViewModel.filterByHolderCode20(allBills)
            otherBills = paySelectionViewModel.filterByHolderCode70(allBills)
        }
        paymentActivity.paymentParams?.let {
            paymentMap = it
        }

        val xxiBills = paySelectionViewModel.filterByHolderCode70(allBills)

        if (xxiBills.isNullOrEmpty()) {
            binding.rlChooseEnergy.visibility = View.GONE
        } else {
            binding.rlChooseEnergy.visibility = View.VISIBLE
        }

        binding.ivBack.setOnClickListener {
            callbacks?.navigateBack()
        }

        // The group tabs get click handlers only when both groups have bills; this check sets
        // rlChooseEnergy's visibility last.
        if(energyBills.isNotEmpty() && otherBills.isNotEmpty()) {
            binding.rlChooseEnergy.visibility = RelativeLayout.VISIBLE

            binding.rlEndesaEnergy.setOnClickListener {
                updateBills(true)
            }

            binding.rlXXIEnergy.setOnClickListener {
                updateBills(false)
            }
        } else {
            binding.rlChooseEnergy.visibility = RelativeLayout.GONE
        }

        // The first screen shows energyBills when there are any; otherwise it shows otherBills,
        // which may also be empty and then hides the list.
        if (energyBills.isNotEmpty()) {
            updateBills()
        } else {
            updateBills(false)
        }

        // Total and pay button follow the view model's running total: zero hides the amount and
        // disables paying, and any other value shows it with dots turned to commas by FormatUtils.
        paySelectionViewModel.totalAmount.observe(viewLifecycleOwner, Observer { total ->
            binding.tvTotalAmount.text = FormatUtils.dotsToCommas(FormatUtils.formatDecimal(total))
            if(total != 0.0) {
                binding.btPay.isEnabled = true
                binding.rlAmount.visibility = View.VISIBLE
                binding.tvTotalText.visibility = View.VISIBLE
            } else {
                binding.rlAmount.visibility = View.INVISIBLE
                binding.tvTotalText.visibility = View.INVISIBLE
                binding.btPay.isEnabled = false
            }

            // With more than one selected bill the label names the count, e.g. 3 bills gives
            // PAY_BUTTON + " 3 " + INVOICES_SIMPLE; one or zero bills uses PAY_INVOICE_BUTTON.
            if(paySelectionViewModel.getSelectedBillList().size > 1){
                val buttonText = resources.getString(R.string.PAY_BUTTON) + " " + paySelectionViewModel.getSelectedBillList().size.toString() + " " + resources.getString(R.string.INVOICES_SIMPLE)
                binding.btPay.text = buttonText
            } else {
                binding.btPay.text = resources.getString(R.string.PAY_INVOICE_BUTTON)
            }
        })

        binding.btPay.setOnClickListener {
            activity?.let {
                DialogState.showLoading(context)
                // Non-holders go straight to the gateway with no saved card and an empty code.
                // Holders first fetch their stored cards. If no holder client id is found, the tap
                // does nothing after the loader is shown.
                if(NeolHouseUtils.isNotTitular(userInfo)) {
                    requestPayment()
                } else { // ES TITULAR
                    NeolHouseUtils.getHolderClientIdOrNull(userInfo)?.let { billClientId ->
                        val request = NEOLCreditCardsRequest(billClientId)
                        paySelectionViewModel.fetchCreditCards(request)
                    }
                }
            }
        }
        initCreditCards()
    }

    /**
     * With the defaults, no card is saved and the code is empty; onCallPsp passes the dialog's
     * choice and token instead.
     */
    private fun requestPayment(saveCard: Boolean = false , code: String = "") {
        activity?.let { act ->
            DialogState.showLoading(act)
            val email = NeolHouseUtils.getUserEmail()
            val phone = NeolHouseUtils.getUserPhone()
            val languageCode = BillUtils.INSTANCE.getLanguageCode()

            // Only the bills returned by getBillList are turned into link requests for the PSP.
            val linkRequests = paySelectionViewModel.getBillList().toLinkPspRequests()
            val request = NEOLPSPDataRequest(code, saveCard, email, phone, languageCode, linkRequests)
            paySelectionViewModel.fetchPspData(request)
        }

        // A usable response needs both urlForm and formHtml; if either is null or empty, an error
        // modal is shown instead of the gateway.
        paySelectionViewModel.pspDataResult.observe(viewLifecycleOwner, Observer { response ->
            DialogState.dismissCurrent()
            response?.let {
                context?.let { ctx ->
                    if (response.urlForm.isNullOrEmpty() || response.formHtml.isNullOrEmpty()) {
                        paySelectionViewModel.showErrorModal(ctx)
                    } else {
                        response.formHtml?.let {
                            // For example, a form with action="" and urlForm U becomes a form with
                            // action='U', so submitting it posts to the gateway address.
                            var html = response.formHtml
                            val urlForm = response.urlForm

                            // The PSP form posts to urlForm and is wrapped in a full page
                            html= html?.replace("action=\"\"", "action='$urlForm'")
                            val body = "<body>$html</body>"
                            val header = "<!DOCTYPE html><head><title>Test</title></head>"

                            val page = header + body + "</html>"
                            val paymentActivity = activity as PaymentActivity
                            // The gateway opens only while the activity still holds its bills,
                            // which are compared with the selection through hasSelectionChanged.
                            paymentActivity.bills?.let { bills ->

                                DialogState.dismissCurrent()
                                when(source){
                                    "home"-> PaymentAnalytics.instance.trackHomeInvoicePaymentGatewayView(ctx)
                                    "facturas"-> PaymentAnalytics.instance.trackInvoicesPaymentGatewayView(ctx)
                                    "gestiones"-> PaymentAnalytics.instance.trackPaymentGatewayScreenView(ctx)
                                }

                                callbacks?.showPaymentGateway(page, paySelectionViewModel.hasSelectionChanged(bills))
                            }
                        }
                        // Repeats the emptiness check from the outer branch with the same outcome.
                        if(response.formHtml.isNullOrEmpty() || response.urlForm.isNullOrEmpty()) {
                            paySelectionViewModel.showErrorModal(ctx)
                        }
                    }
                }
            }
        })

        // Any PSP data error closes the loader and shows the error modal, if the fragment still
        // has a context.
        paySelectionViewModel.pspDataError.observe(viewLifecycleOwner, Observer {
            DialogState.dismissCurrent()
            context?.let { ctx ->
                paySelectionViewModel.showErrorModal(ctx)
            }
        })
    }

    private fun initCreditCards()  {
        observeCreditCards()
    }

    private fun observeCreditCards() {
        // Saved-card results decide the next screen: no usable card leads to the PSP error dialog
        // with this fragment as callback, and usable cards lead to showPaySelection.
        paySelectionViewModel.creditCardsResult.observe(viewLifecycleOwner, Observer { response: NEOLCreditCardsResponse? ->
            DialogState.dismissCurrent()
            response?.let {
                context?.let {ctx ->
                    response.creditcards.let { cards ->
                        if(cards.isNullOrEmpty()) {
                            when(source){
                                "home"-> PaymentAnalytics.instance.trackHomeSaveCardAction(ctx)
                                "facturas"-> PaymentAnalytics.instance.trackInvoicesSaveCardView(ctx)
                                "gestiones"-> PaymentAnalytics.instance.trackSavePaymentMethodView(ctx)
                            }
                            DialogState.showPspError(ctx, listener)
                        } else {
                            // Cards without codigoOfuscadoTarjeta are dropped; e.g. of 3 cards,
                            // one with a null code leaves 2, and if none remain the flow is the
                            // same as for an empty list.
                            val filteredCreditCards = cards.filter { !it.codigoOfuscadoTarjeta.isNullOrEmpty() }
                            if(filteredCreditCards.isNotEmpty()) {
                                // The response is changed in place, so showPaySelection receives
                                // only the filtered cards.
                                response.creditcards = ArrayList(filteredCreditCards)
                                val paymentActivity = activity as PaymentActivity
                                paymentActivity.bills?.let {  bills ->
                                    when(source){
                                        "home"-> PaymentAnalytics.instance.trackInvoiceCardChoiceView(ctx)
                                        "facturas"-> PaymentAnalytics.instance.trackInvoiceCardPaymentView(ctx)
                                        "gestiones"-> PaymentAnalytics.instance.trackPaymentCardChoiceView(ctx)
                                    }
                                    callbacks?.showPaySelection(paySelectionViewModel.getBillList(), paySelectionViewModel.hasSelectionChanged(bills), response)
                                }
                            } else {
                                when(source){
                                    "home"-> PaymentAnalytics.instance.trackHomeSaveCardAction(ctx)
                                    "facturas"-> PaymentAnalytics.instance.trackInvoicesSaveCardView(ctx)
                                    "gestiones"-> PaymentAnalytics.instance.trackSavePaymentMethodView(ctx)
                                }
                                DialogState.showPspError(ctx, listener)
                            }
                        }

                    }
                }
            }
        })

        // trackCardListError receives context even when it is null; only the modal is guarded by
        // the null check.
        paySelectionViewModel.creditCardsError.observe(viewLifecycleOwner, Observer {
            DialogState.dismissCurrent()
            PaymentAnalytics.instance.trackCardListError(context)
            context?.let { ctx ->
                paySelectionViewModel.showErrorModal(ctx)
            }
        })
    }


    /**
     * Styles the energyBills tab as selected and the otherBills tab as deselected; context?.let
     * skips the work when the fragment is detached, because resources needs an attached fragment.
     */
    private fun showEndesaInvoices() {
        context?.let {
            TextViewCompat.setTextAppearance(binding.tvXXIEnergy, R.style.greyDeselectedInvoiceText)
            binding.viewXXIEnergy.visibility = View.GONE

            TextViewCompat.setTextAppearance(binding.tvEndesaEnergy, R.style.blackAttributesInvoice)
            binding.viewEndesaEnergy.visibility = View.VISIBLE
            binding.tvEndesaDescription.text = resources.getString(R.string.ENDESA_INVOICES)
        }
    }

    /**
     * Mirror of showEndesaInvoices: the otherBills tab is styled as selected, its underline view
     * is shown, and the description text changes.
     */
    private fun showXxiInvoices() {
        context?.let {
            TextViewCompat.setTextAppearance(binding.tvXXIEnergy, R.style.blackAttributesInvoice)
            binding.viewXXIEnergy.visibility = View.VISIBLE

            TextViewCompat.setTextAppearance(binding.tvEndesaEnergy, R.style.greyDeselectedInvoiceText)
            binding.viewEndesaEnergy.visibility = View.GONE
            binding.tvEndesaDescription.text = resources.getString(R.string.XXI_INVOICES)
        }
    }

    /**
     * Each call builds a new adapter over the given list and clears the view model's selection
     * before binding it.
     */
    private fun showPendingBills(pendingBills: MutableList<NEOLBill>, paymentParams: HashMap<String, String>?) {
        context?.let { ctx ->
            if (!pendingBills.isEmpty()) {
                binding.rvPendingPaymentSelect.visibility = RecyclerView.VISIBLE
                binding.rvPendingPaymentSelect.setHasFixedSize(true)
                binding.rvPendingPaymentSelect.layoutManager = LinearLayoutManager(ctx)
                paySelectionViewModel.clearSelection()
                adapter = BillListAdapter(pendingBills , paymentParams, ctx, true, paySelectionViewModel, origin)
                binding.rvPendingPaymentSelect.adapter = adapter
                adapter?.notifyDataSetChanged()
            } else {
                binding.rvPendingPaymentSelect.visibility = RecyclerView.GONE
            }
        }
    }

    /**
     * Each tab switch copies that group's list, restyles the tabs, rebuilds the adapter and calls
     * clearSelection again once the adapter is bound.
     */
    private fun updateBills(showEndesaInvoices: Boolean = true) {
        var list = ArrayList<NEOLBill>()
        if(showEndesaInvoices) {
            list = ArrayList(energyBills)
            showEndesaInvoices()
        } else {
            list = ArrayList(otherBills)
            showXxiInvoices()
        }

        showPendingBills(list, paymentMap)
        paySelectionViewModel.clearSelection()
    }

    /**
     * The dialog's token is sent to the PSP request as its code.
     */
    override fun onCallPsp(saveCard: Boolean, token: String) {
        requestPayment(saveCard, token)
    }
}
