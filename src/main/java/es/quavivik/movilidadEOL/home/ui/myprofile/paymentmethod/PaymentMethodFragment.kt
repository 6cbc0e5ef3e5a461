/*
 * Shows the user's bank accounts and credit cards and routes taps on them to a navigator supplied
 * by the host activity. When the view is created, the fragment asks PaymentMethodViewModel for
 * fresh payment data and then at once renders the data the hosting PaymentMethodActivity already
 * holds. It renders again when the success LiveData emits, and shows a generic error dialog when
 * the error LiveData emits. Both renders go through showAccounts and showCreditCards, which copy
 * the lists out of paymentDataResponse and build new adapters with this fragment as their click
 * listener. Which sections appear depends on NeolHouseUtils.isNotTitular().
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.binding.PaymentMethodScreenBinding
import es.quavivik.movilidadEOL.analytics.AnalyticsTracker
import es.quavivik.movilidadEOL.analytics.ProfileAnalytics
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLCreditCard
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataResponse
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.SystemUtils

/**
 * Must be hosted by PaymentMethodActivity, because onViewCreated and the add-account click cast
 * activity to it, and that cast throws ClassCastException under any other host.
 */
class PaymentMethodFragment : Fragment(),
    AccountListAdapter.AccountSelectListener,
    CreditCardAdapter.OnCreditCardClickListener {


    private lateinit var binding: PaymentMethodScreenBinding
    private lateinit var paymentMethodViewModel: PaymentMethodViewModel
    /**
     * Set in onAttach only when the host implements PaymentMethodNavigator. Otherwise it stays
     * null, and every navigation call below is skipped by its safe call.
     */
    private var listener: PaymentMethodNavigator? = null
    /**
     * Starts from the activity's cached paymentData and is replaced by each non-null success
     * emission. showAccounts and showCreditCards read it, and onAccountSelected does nothing while
     * it is null.
     */
    var paymentDataResponse: NEOLPaymentDataResponse? = null
    private var accountSelected: Boolean = false

    /**
     * These lists are handed to the adapters, and each render assigns new lists built from
     * paymentDataResponse instead of changing the ones an adapter already holds.
     */
    private var accounts = mutableListOf<NEOLAccount>()
    private var creditCards = mutableListOf<NEOLCreditCard>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PaymentMethodNavigator) {
            listener = context
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PaymentMethodScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        paymentMethodViewModel =
            ViewModelProviders.of(this).get(PaymentMethodViewModel::class.java)

        (activity as PaymentMethodActivity).handlingBack = false

        activity?.run {
            context?.let { context ->
                SystemUtils.setStatusBarAppearance(this, context, R.color.white, false)
            }
        }
        // Content and toolbar stay hidden until a set of payment data has been rendered, either
        // below or in the success observer.
        binding.rlContent.visibility = View.GONE
        binding.toolbar.visibility = View.GONE

        // Must run after the ViewModel is obtained, since it calls fetchPaymentData and observes
        // its LiveData. The viewLifecycleOwner it uses exists here because onCreateView has
        // already returned.
        loadPaymentData()

        // The screen fills from the activity's data without waiting for the fetch. If that data is
        // null, showAccounts and showCreditCards keep their current lists, which start empty, and
        // show the empty states.
        paymentDataResponse = (activity as PaymentMethodActivity).paymentData

        activity?.run {
            context?.let { context ->
                // Función para saber si el cliente es titular
                if (!NeolHouseUtils.isNotTitular())
                    binding.rlAccounts.visibility = View.VISIBLE
                else
                    binding.rlAccounts.visibility = View.GONE

                // Unlike the success observer, this path calls showAccounts whatever visibility
                // was chosen above, so the list is filled even while rlAccounts is hidden.
                showAccounts()
                showCreditCards()

                binding.rlContent.visibility = View.VISIBLE
                binding.toolbar.visibility = View.VISIBLE
                // Runs right after loadPaymentData called showLoading, so the cached render does
                // not wait for the fetch to close the current dialog.
                DialogState.dismissCurrent()
                SystemUtils.setStatusBarAppearance(this, context, R.color.white, false)
            }
        }

        binding.ivBack.setOnClickListener {
            listener?.goToHome()
        }

        binding.rlAddAccount.setOnClickListener {

            accountSelected = true

            // The tracking call depends on the activity's origin. Only "home" uses
            // trackDebitUpdateNewAccountScreen; any other value, null included, falls to
            // trackAddAccountView.
            when ((activity as PaymentMethodActivity).origin) {
                "home" -> {
                    AnalyticsTracker.INSTANCE.trackDebitUpdateNewAccountScreen(context)
                }
                else -> {
                    ProfileAnalytics.INSTANCE.trackAddAccountView(context)
                }
            }

            listener?.goToAddAccount(null)
        }

        super.onViewCreated(view, savedInstanceState)
    }

    private fun loadPaymentData() {

        if (activity != null) {
            val neolPaymentDataRequest = NEOLPaymentDataRequest(
                clientId = NeolHouseUtils.getHolderClientId().ifEmpty { NeolHouseUtils.getSessionClientId() }
            )

            DialogState.showLoading(context)
            paymentMethodViewModel.fetchPaymentData(neolPaymentDataRequest)

            with(paymentMethodViewModel.getSuccessData()) {
                // The fragment's view is the lifecycle owner here, and null emissions are skipped,
                // so the screen keeps its last state.
                observe(viewLifecycleOwner, { paymentDataResponse ->

                    if (paymentDataResponse != null) {

                        // Stored on the fragment because showAccounts and showCreditCards read
                        // this field, not the lambda parameter.
                        this@PaymentMethodFragment.paymentDataResponse = paymentDataResponse

                        activity?.run {
                            context?.let { context ->
                                // Función para saber si el cliente es titular
                                if (!NeolHouseUtils.isNotTitular()) {
                                    // On this path the account list is rebuilt only in this
                                    // branch. In the other branch the previous list stays in place
                                    // behind the hidden section.
                                    binding.rlAccounts.visibility = View.VISIBLE
                                    showAccounts()
                                } else
                                    binding.rlAccounts.visibility = View.GONE

                                showCreditCards()
                                binding.rlContent.visibility = View.VISIBLE
                                binding.toolbar.visibility = View.VISIBLE

                                DialogState.dismissCurrent()
                                SystemUtils.setStatusBarAppearance(
                                    this,
                                    context,
                                    R.color.white,
                                    false
                                )
                            }
                        }
                    }
                })
            }

            with(paymentMethodViewModel.getErrorData()) {
                observe(viewLifecycleOwner, { paymentErrorResponse ->

                    if (paymentErrorResponse != null) {

                        // Closes the loading dialog before the error dialog replaces it.
                        DialogState.dismissCurrent()
                        ProfileAnalytics.INSTANCE.trackPaymentDataError(context)

                        val dialogButtons = mutableListOf<DialogButton>()
                        val btnAceptar = DialogButton(
                            resources.getString(R.string.ACCEPT),
                            R.style.facebookText,
                            R.drawable.white_button_background,
                            View.OnClickListener {

                                // Accepting leaves the screen, closes the dialog and returns the
                                // status bar to the white style used by the normal renders.
                                listener?.leaveScreen()
                                DialogState.dismissCurrent()

                                activity?.run {
                                    context?.let { context ->
                                        SystemUtils.setStatusBarAppearance(
                                            this,
                                            context,
                                            R.color.white,
                                            false
                                        )
                                    }
                                }
                            }
                        )
                        dialogButtons.add(btnAceptar)

                        // While the error dialog is up, the status bar switches to the blue style
                        // with the flag set to true. The accept button sets it back to white.
                        activity?.run {
                            context?.let { context ->
                                SystemUtils.setStatusBarAppearance(
                                    this,
                                    context,
                                    R.color.blueFacebook,
                                    true
                                )
                            }
                        }

                        DialogState.showInformation(
                            context,
                            resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                            resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
                            dialogButtons,
                            View.OnClickListener {
                                // This second listener handed to showInformation also calls
                                // leaveScreen, so this path exits the screen as well.
                                listener?.leaveScreen()
                            })
                    }
                })
            }
        }
    }

    private fun showAccounts() {
        paymentDataResponse?.run {
            // A null accountsList gives an empty list, while a null paymentDataResponse leaves
            // accounts as it was.
            accounts = if (this.accountsList != null) this.accountsList!!.toMutableList()
            else
                mutableListOf()
        }

        // Nothing is drawn while the fragment has no context, that is, while it is not attached.
        context?.let { context ->
            if (accounts.isNotEmpty()) {
                binding.tvNoAccounts.visibility = View.GONE
                binding.rvAccounts.visibility = View.VISIBLE

                // Tells RecyclerView that adapter content changes do not change its own size,
                // which saves layout passes.
                binding.rvAccounts.setHasFixedSize(true)
                binding.rvAccounts.apply {
                    layoutManager = LinearLayoutManager(context)
                    // Each render creates a new adapter with this fragment as
                    // AccountSelectListener, so taps come back to onAccountSelected.
                    adapter = AccountListAdapter(context, accounts, this@PaymentMethodFragment)
                }
            } else {
                binding.rvAccounts.visibility = View.GONE
                binding.tvNoAccounts.visibility = View.VISIBLE

            }
        }
    }

    private fun showCreditCards() {
        paymentDataResponse?.run {
            creditCards = if (this.creditCardsList != null) this.creditCardsList!!.toMutableList()
            else
                mutableListOf()
        }

        context?.let { context ->
            if (creditCards.isNotEmpty()) {
                binding.tvNoCards.visibility = View.GONE
                binding.rlCards.visibility = View.VISIBLE

                binding.rvCard.setHasFixedSize(true)
                binding.rvCard.apply {
                    layoutManager = LinearLayoutManager(context)
                    // Taps on a card come back to onCardClick.
                    adapter = CreditCardAdapter(context, creditCards, this@PaymentMethodFragment)
                }
            } else {

                // With no cards, the result depends on isNotTitular(). When it is true, rlCards
                // stays visible and shows the tvNoCards message. When it is false, the whole card
                // section is hidden; for example, an empty creditCardsList then leaves no card
                // area at all.
                if (activity != null) {

                    // Función para saber si el cliente es titular
                    if (NeolHouseUtils.isNotTitular()) {
                        binding.rlCards.visibility = View.VISIBLE
                        binding.rvCard.visibility = View.GONE
                        binding.tvNoCards.visibility = View.VISIBLE
                    } else {
                        binding.rlCards.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Opens account editing for the tapped account, and does nothing while no payment data has
     * been loaded.
     */
    override fun onAccountSelected(account: NEOLAccount) {
        paymentDataResponse?.run {

            var showLater = false

            // showLater becomes true only when asociatedSepa is explicitly false; a null value
            // leaves it false.
            if (account.asociatedSepa != null && !account.asociatedSepa!!)
                showLater = true

            if (showLater) {

                val dialogButtons = mutableListOf<DialogButton>()
                val btnLater = DialogButton(
                    resources.getString(R.string.MY_PROFILE_LATER),
                    R.style.loginBoldText,
                    R.drawable.border_white_button_background,
                    View.OnClickListener {
                        DialogState.dismissCurrent()

                        activity?.run {
                            context?.let { context ->
                                SystemUtils.setStatusBarAppearance(
                                    this,
                                    context,
                                    R.color.white,
                                    false
                                )
                            }
                        }
                    }
                )

                dialogButtons.add(btnLater)

                activity?.run {
                    context?.let { context ->
                        SystemUtils.setStatusBarAppearance(this, context, R.color.white, false)
                    }
                }
            }

            // Inside run, this refers to the NEOLPaymentDataResponse, so the navigator receives
            // the whole payment data along with the account.
            listener?.goToEditAccount(account, this)
        }
    }

    /**
     * Only cards with a non-null numberCard are passed to goToEliminateCard; taps on other cards
     * are ignored.
     */
    override fun onCardClick(card: NEOLCreditCard) {
        if (card.numberCard != null) {
            listener?.goToEliminateCard(card)
        }
    }
}
