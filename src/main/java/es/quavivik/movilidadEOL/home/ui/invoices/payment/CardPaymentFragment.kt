/*
 * Lets the user pay a set of bills with a saved card or start adding a new one, then runs the
 * payment gateway exchange through PspViewModel. The navigation arguments supply the bills and the
 * saved cards, and setupCardsList builds a deduplicated card list with an empty card appended as
 * the new-card choice. The continue button either opens a view model dialog that later calls back
 * through onCallPsp, or submits the payment directly. Both paths end in submitPayment, which
 * requests gateway data and re-registers four observers. The loading flag, set before
 * submitPayment runs, decides whether a response leads to a payment result query or to opening the
 * gateway form through the PaymentNavigator host.
 */
package es.quavivik.movilidadEOL.home.ui.invoices.payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.PaymentAnalytics
import es.quavivik.movilidadEOL.binding.CardPaymentFragmentBinding
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLCreditCardToPay
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLCreditCardsResponse
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLPSPDataRequest
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLPSPDataResponse
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLResultPSPPaymentRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.domain.payments.BillList
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.billing.BillUtils
import es.quavivik.movilidadEOL.utils.AppSession

/**
 * Implements PspCallback so the dialog opened in navigateBack can hand back a card token. The host
 * must be a PaymentActivity, because onCreateView and onViewCreated cast the activity to it.
 */
class CardPaymentFragment : Fragment(), PspCallback {

    /**
     * Stays null if the host does not implement PaymentNavigator, and every navigation call
     * through it is then skipped by the safe call.
     */
    private var listener: PaymentNavigator? = null
    private lateinit var viewModel: PspViewModel

    private var creditCardsResponse: NEOLCreditCardsResponse? = null
    private var bills: BillList = BillList()
    /**
     * Kept from the last successful gateway data response so the retry in showPaymentError can ask
     * again for the result of the same transaction.
     */
    private var pspResponse: NEOLPSPDataResponse? = null

    /**
     * Holds the filtered saved cards plus one empty card at the end; its indexes must match the
     * adapter positions, because submitPayment reads a card by selectedPosition.
     */
    private var creditCards = arrayListOf<NEOLCreditCardToPay>()

    /**
     * Only "home", "facturas" and "gestiones" select an analytics event in the when blocks; any
     * other value tracks nothing.
     */
    private var origin: String = ""

    private var showBackButton = false
    /**
     * True on the saved-card path and false on the new-card path. It decides whether a loader is
     * shown and whether gateway data leads to a result query or to the web form.
     */
    private var loading = false

    var cardsAdapter: PaymentCardAdapter? = null

    /**
     * Filled from the activity's contractNumber and sent as the screen in the save-card analytics
     * event on retry.
     */
    private var originScreen: String = ""
    private var userInfo: NEOLUserInfoResponse? = null

    private lateinit var binding: CardPaymentFragmentBinding

    /**
     * Reached after the dialog from navigateBack, where loading is already false, so the token is
     * written onto the selected card and the response opens the gateway form.
     */
    override fun onCallPsp(update: Boolean, carToken: String) {
        submitPayment(update, carToken)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is PaymentNavigator) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Without arguments the fields keep their defaults: an empty BillList, no card response
        // and no back button.
        arguments?.let {
            this.bills = CardPaymentFragmentArgs.fromBundle(it).bills
            this.creditCardsResponse = CardPaymentFragmentArgs.fromBundle(it).creditCardsResponse
            this.showBackButton = CardPaymentFragmentArgs.fromBundle(it).thereAreMoreInvoices
        }

        origin = (activity as PaymentActivity).origin

        binding = CardPaymentFragmentBinding.inflate(inflater, parent, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(PspViewModel::class.java)

        userInfo = AppSession.userInfo

        originScreen = (activity as PaymentActivity).contractNumber

        activity?.let { activity ->
            context?.let { context ->
                SystemUtils.setStatusBarAppearance(activity, context, R.color.white, false)
            }
        }

        requireView().findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
            listener?.closeOrNavigateBack()
        }

        // Must run before the continue button is used, since it fills creditCards and
        // cardsAdapter, which the click listener reads.
        setupCardsList()

        // For example, with two distinct saved cards creditCards has size 3 and position 2 is the
        // new card. If no adapter was built, the left side is null and never equals size minus
        // one, so the payment path runs.
        requireView().findViewById<Button>(R.id.btnContinue).setOnClickListener {
            // The last entry is the empty card added for a new card.
            if (cardsAdapter?.selectedPosition == creditCards.size - 1) {
                // Leaving loading false makes the later onCallPsp build the gateway form instead
                // of querying a result.
                loading = false
                navigateBack()
            } else {
                loading = true
                // An empty token keeps the selected card's stored idToken; with no adapter the
                // card is null and the request carries a null token.
                submitPayment(natural = false, tokenId = "")
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Requests gateway data for the selected card, then drops and re-adds the four observers, so
     * repeated submissions do not stack observers and the error observer holds the current card
     * and flag.
     */
    private fun submitPayment(natural: Boolean, tokenId: String) {

        val selectedCard = cardsAdapter?.let { creditCards[it.selectedPosition] }

        // A token is stamped onto the card only on the new-card path; on the saved-card path the
        // card's own idToken is sent.
        if (tokenId.isNotEmpty() && !loading) {
            selectedCard?.idToken = tokenId
        }

        activity?.let {

            // The loader is shown only for the payment path, before the new request is made.
            if (loading) {
                DialogState.showLoading(context)
            }

            val paymentDataRequest = NEOLPSPDataRequest(
                selectedCard?.idToken, natural,
                NeolHouseUtils.getUserEmail(), NeolHouseUtils.getUserPhone(),
                BillUtils.INSTANCE.languageCode, bills.toLinkPspRequests()
            )
            viewModel.requestPspData(paymentDataRequest)
        }

        // All four observers use viewLifecycleOwner, so removing by owner clears the ones from an
        // earlier call.
        viewModel.pspDataSuccess.removeObservers(viewLifecycleOwner)
        viewModel.pspDataError.removeObservers(viewLifecycleOwner)
        viewModel.pspPaymentResultSuccess.removeObservers(viewLifecycleOwner)
        viewModel.pspPaymentResultError.removeObservers(viewLifecycleOwner)

        // A null response shows the view model's error dialog instead of continuing.
        viewModel.pspDataSuccess.observe(viewLifecycleOwner, { response ->
            DialogState.dismissCurrent()

            context?.let { context ->

                response?.let {
                    pspResponse = it

                    // Check if payment is loading or not.
                    if (loading) {
                        // The result is asked for using the transaction id from this response;
                        // pspResponse keeps the same id for a retry.
                        viewModel.requestPspPaymentResult(
                            NEOLResultPSPPaymentRequest(transactionId = it.transactionId)
                        )
                    } else {
                        val urlForm = it.urlForm
                        val formHtml = it.formHtml

                        // Both the URL and the form are needed to build the page, so either one
                        // missing or empty shows the error dialog.
                        if (urlForm.isNullOrEmpty() || formHtml.isNullOrEmpty()) {

                            viewModel.showErrorDialog(context)
                        } else {

                            // Fills the form's empty action attribute with the URL in single
                            // quotes: action="" in formHtml becomes action='U' when urlForm is U.
                            // The result is wrapped in a body element and followed by a closing
                            // html tag.
                            val webViewHtml =
                                "<body>${formHtml.replace("action=\"\"", "action='$urlForm'")}</body>"
                            val fullHtml = "$webViewHtml</html>"

                            // Obtain the correct Analytics view for this screen.
                            when (origin) {
                                "home" -> PaymentAnalytics.instance.trackHomeInvoicePaymentGatewayView(context)
                                "facturas" -> PaymentAnalytics.instance.trackInvoicesPaymentGatewayView(
                                    context
                                )
                                "gestiones" -> PaymentAnalytics.instance.trackPaymentGatewayScreenView(
                                    context
                                )
                            }

                            // The host receives the HTML to display, and showBackButton tells it
                            // whether more invoices remain.
                            listener?.openPaymentUrl(fullHtml, showBackButton)
                        }
                    }
                } ?: viewModel.showErrorDialog(context)
            }

        })

        // The card and the flag are captured at call time, so a retry from this observer repeats
        // the same request.
        viewModel.pspDataError.observe(
            viewLifecycleOwner, PspDataObserver(selectedCard, natural)
        )

        // A non-null result is tracked by origin and passed to the host; a null result shows the
        // generic payment error.
        viewModel.pspPaymentResultSuccess.observe(viewLifecycleOwner, { response ->
            DialogState.dismissCurrent()

            context?.let { context ->

                response?.let { result ->

                    activity?.let {
                        // Obtain the correct Analytics view for this screen.
                        when (origin) {
                            "home" -> PaymentAnalytics.instance.trackHomeInvoicesResultOk(context)
                            "facturas" -> PaymentAnalytics.instance.trackInvoicesPaymentResultOk(
                                context
                            )
                            "gestiones" -> PaymentAnalytics.instance.trackPaymentResultView(context)
                        }

                        listener?.onPaymentResult(result, showBackButton)
                    }

                } ?: showPaymentError(context, resources.getString(R.string.PAY_ERROR_DESCRIPTION))

            }
        })

        // A non-null error is tracked, but it opens a dialog only if it carries a description; a
        // null error shows the generic description.
        viewModel.pspPaymentResultError.observe(viewLifecycleOwner, { response ->
            DialogState.dismissCurrent()

            context?.let { context ->
                response?.let {
                    PaymentAnalytics.instance.trackPaymentStatusError(context)
                    it.errorDescription?.let { errorDescription ->
                        showPaymentError(context, errorDescription)
                    }
                } ?: showPaymentError(
                    context, resources.getString(R.string.PAY_ERROR_DESCRIPTION)
                )
            }
        })

    }

    /**
     * Only cards with a non-empty codigoOfuscadoTarjeta are kept, deduplicated by that value. If
     * none remain, or the response has no card list, no adapter is set and cardsAdapter stays
     * null.
     */
    private fun setupCardsList() {
        val cardsList = requireView().findViewById<RecyclerView>(R.id.rvCardsOptions)
        cardsList.setHasFixedSize(true)
        cardsList.layoutManager = LinearLayoutManager(context)

        context?.let {
            val tokenWasPassed = creditCardsResponse?.creditcards
            tokenWasPassed?.let { nonNullCards ->
                val tokenPassedFilteredList = nonNullCards.filter {
                    !it.codigoOfuscadoTarjeta.isNullOrEmpty()
                }
                if (tokenPassedFilteredList.isNotEmpty()) {
                    // Example: three cards where one has an empty code and two share a code become
                    // one card here, and two after the empty card is added.
                    creditCards = ArrayList(tokenPassedFilteredList.distinctBy {
                        it.codigoOfuscadoTarjeta
                    })

                    // The empty card stands for the new-card choice and must stay last, because
                    // the continue button compares against the last index.
                    creditCards.add(NEOLCreditCardToPay())

                    cardsAdapter = PaymentCardAdapter(it, creditCards)
                    cardsList.adapter = cardsAdapter
                }
            }
        }
    }

    /**
     * Tracks the save-card event for the origin, then lets the view model show its dialog with
     * this fragment as the callback.
     */
    private fun navigateBack() {
        context?.let {
            // Obtain the correct Analytics view for this screen.
            when (origin) {
                "home" -> PaymentAnalytics.instance.trackHomeSaveCardAction(it)
                "facturas" -> PaymentAnalytics.instance.trackInvoicesSaveCardView(it)
                "gestiones" -> PaymentAnalytics.instance.trackSavePaymentMethodView(it)
            }
            viewModel.showDialog(it, this)
        }
    }

    /**
     * Tracks the error detail and shows a dialog whose retry asks again for the payment result
     * instead of requesting new gateway data.
     */
    private fun showPaymentError(context: Context, detail: String) {
        PaymentAnalytics.instance.trackBillPaymentError(
            context, detail
        )

        val retryClickListener = View.OnClickListener {
            DialogState.dismissCurrent()
            DialogState.showLoading(context)
            // Uses the transaction id from the last gateway data response; if none was stored, the
            // request carries a null id.
            viewModel.requestPspPaymentResult(NEOLResultPSPPaymentRequest(transactionId = pspResponse?.transactionId))
        }

        val buttons = mutableListOf<DialogButton>().apply {
            add(
                DialogButton(
                    context.resources.getString(R.string.TRY_AGAIN_BUTTON),
                    R.style.pinkButtonLoginText,
                    R.drawable.white_button_background,
                    retryClickListener
                )
            )
        }

        DialogState.showCustomDialog(
            context,
            resources.getString(R.string.PAY_ERROR_TITLE),
            detail,
            buttons,
            DismissClickListener
        )
    }

    /**
     * Handles gateway data errors with a retry dialog. allowDuplications receives the natural flag
     * from submitPayment.
     */
    private inner class PspDataObserver(
        private val selectedCard: NEOLCreditCardToPay?,
        private val allowDuplications: Boolean
    ) : Observer<NEOLPSPDataResponse?> {

        override fun onChanged(response: NEOLPSPDataResponse?) {
            DialogState.dismissCurrent()

            context?.let { context ->

                PaymentAnalytics.instance.trackPaymentLinkError(context)

                // The response passed here is not read by the listener; the retry rebuilds its
                // request from the captured card and flag.
                val retryClickListener = RetryClickListener(context, response)

                val buttons = mutableListOf<DialogButton>().apply {
                    add(
                        DialogButton(
                            context.resources.getString(R.string.TRY_AGAIN_BUTTON),
                            R.style.pinkButtonLoginText,
                            R.drawable.white_button_background,
                            retryClickListener
                        )
                    )
                }

                DialogState.showCustomDialog(
                    context,
                    context.resources.getString(R.string.PAY_ERROR_TITLE),
                    context.resources.getString(R.string.PAY_ERROR_DESCRIPTION),
                    buttons,
                    DismissClickListener
                )
            }
        }

        /**
         * Dismisses the dialog and sends the same gateway data request again. The loader is shown
         * only on the saved-card path, matching submitPayment.
         */
        private inner class RetryClickListener(
            private val context: Context,
            response: NEOLPSPDataResponse?
        ) : View.OnClickListener {

            override fun onClick(view: View?) {
                DialogState.dismissCurrent()

                activity?.let {

                    if (loading) {
                        DialogState.showLoading(context)
                    }

                    // The save-card event is tracked only when user info was loaded in
                    // onViewCreated.
                    userInfo?.let { userInfoResponse ->
                        PaymentAnalytics.instance.trackSaveCardAction(
                            context, userInfoResponse, originScreen
                        )
                    }

                    // The bills and user contact data are read again at click time, while the
                    // token and flag come from the observer.
                    val paymentDataRequest = NEOLPSPDataRequest(
                selectedCard?.idToken, allowDuplications,
                NeolHouseUtils.getUserEmail(), NeolHouseUtils.getUserPhone(),
                BillUtils.INSTANCE.languageCode, bills.toLinkPspRequests()
            )

                    viewModel.requestPspData(paymentDataRequest)
                }
            }
        }
    }

    /**
     * A single shared listener that only closes the current dialog. It is used as the dismiss
     * action in both error dialogs.
     */
    private object DismissClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            DialogState.dismissCurrent()
        }
    }
}
