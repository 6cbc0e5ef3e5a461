/*
 * Shows the houses whose contracts can have their direct-debit account changed, and sends a chosen
 * contract on to the change-account screen. When the view is created, the fragment reads a house
 * response from its arguments and flow state from the host DebitUpdateActivity. It then either
 * requests debit update data through DebitUpdateHouseViewModel, or builds the list straight away.
 * Picking a contract in HouseDebitAdapter stores it with its house and fetches payment data. The
 * payment observer then calls openChangeAccount only if the activity response, house, contract and
 * navigator are all present.
 */
package es.quavivik.movilidadEOL.home.ui.management.debitUpdate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.AnalyticsTracker
import es.quavivik.movilidadEOL.analytics.ProfileAnalytics
import es.quavivik.movilidadEOL.binding.ManagementAllHousesFragmentBinding
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateContracts
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateHouse
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateRequest
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataResponse
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod.PaymentMethodNavigator
import es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod.PaymentMethodViewModel
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.SystemUtils

class DebitUpdateAllHousesFragment :
    Fragment(),
    HouseDebitAdapter.OnContractSelectedListener {
    private lateinit var debitUpdateAllHousesViewModel: DebitUpdateViewModel
    private lateinit var debitUpdateHouseViewModel: DebitUpdateHouseViewModel
    private lateinit var paymentMethodViewModel: PaymentMethodViewModel
    private lateinit var binding: ManagementAllHousesFragmentBinding
    /**
     * Set in onAttach only when the host implements DebitUpdateNavigator. While it is null,
     * closing, error navigation and openChangeAccount do nothing.
     */
    private var callbacks: DebitUpdateNavigator? = null
    /**
     * Starts as the listHouses navigation argument and is replaced by each successResult value,
     * including a null one.
     */
    private var houseResponse: DebitUpdateResponse? = null
    var paymentDataResponse: NEOLPaymentDataResponse? = null
    private var paymentMethodState: PaymentMethodNavigator? = null
    /**
     * Read from the host activity in loadInitialData. openChangeAccount cannot be reached while it
     * is null.
     */
    private var activityDebitUpdateResponse: DebitUpdateResponse? = null
    /**
     * Starts as the house resolved by NeolHouseUtils and is overwritten by the adapter's
     * selection.
     */
    private var selectedHouse: NEOLHouse? = null
    /**
     * Assigned only in onContractSelected, so payment data that arrives before any contract is
     * picked never opens the change-account screen.
     */
    private var selectedContracts: DebitUpdateContracts? = null

    // Flag for DebitUpdate flow
    private var isDebitUpdateFlow: Boolean = false

    /**
     * Both observers use viewLifecycleOwner, so they stop when the view is destroyed. LiveData
     * also hands them its latest value once they become active, so a result posted before this
     * registration still arrives.
     */
    private fun observePaymentData() {
        paymentMethodViewModel.getSuccessData().observe(
            viewLifecycleOwner,
            object : Observer<NEOLPaymentDataResponse?> {
                override fun onChanged(t: NEOLPaymentDataResponse?) {
                    if (t != null) {
                        DialogState.dismissCurrent()

                        // The response is stored before the null checks, so it is kept even when
                        // navigation does not happen. Reading it back into a local lets the
                        // compiler smart-cast the mutable property.
                        paymentDataResponse = t
                        val currentPaymentData = paymentDataResponse
                        if (currentPaymentData == null) return
                        val activityResponse = activityDebitUpdateResponse
                        if (activityResponse == null) return

                        DialogState.dismissCurrent()

                        val selectedHouseLocal = selectedHouse
                        if (selectedHouseLocal == null) return
                        val selectedContractLocal = selectedContracts
                        if (selectedContractLocal == null) return
                        // Each early return leaves the loading dialog dismissed but stays on this
                        // screen without any message.
                        val cb = callbacks
                        if (cb == null) return
                        cb.openChangeAccount(
                            activityResponse,
                            currentPaymentData,
                            selectedContractLocal,
                            selectedHouseLocal,
                        )
                    }
                }
            },
        )

        // A payment-data error shows one generic error dialog with a single accept button.
        // Accepting, or the dialog's own listener, calls leaveScreen on paymentMethodState.
        paymentMethodViewModel.getErrorData().observe(
            viewLifecycleOwner,
            object : Observer<NEOLPaymentDataResponse?> {
                override fun onChanged(t: NEOLPaymentDataResponse?) {
                    if (t != null) {
                        DialogState.dismissCurrent()
                        ProfileAnalytics.INSTANCE.trackPaymentDataError(context)

                        val buttons: MutableList<DialogButton> = mutableListOf()
                        val first =
                            DialogButton(
                                resources.getString(R.string.ACCEPT),
                                R.style.facebookText,
                                R.drawable.white_button_background,
                                object : View.OnClickListener {
                                    // Accepting undoes the status-bar change made below: it goes
                                    // back to white with the other appearance flag.
                                    override fun onClick(v: View?) {
                                        paymentMethodState?.leaveScreen()
                                        DialogState.dismissCurrent()
                                        activity?.let {
                                            context?.let { ctx ->
                                                SystemUtils.setStatusBarAppearance(
                                                    it,
                                                    ctx,
                                                    R.color.white,
                                                    false,
                                                )
                                            }
                                        }
                                    }
                                },
                            )
                        buttons.add(first)

                        // The status bar is tinted to match the dialog before the dialog is shown.
                        activity?.let {
                            context?.let { ctx ->
                                SystemUtils.setStatusBarAppearance(it, ctx, R.color.blueFacebook, true)
                            }
                        }
                        DialogState.showInformation(
                            context,
                            resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                            resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
                            buttons,
                            object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    paymentMethodState?.leaveScreen()
                                }
                            },
                        )
                    }
                }
            },
        )
    }

    /**
     * Handles the reply to the request sent in loadInitialData. Both the success and the error
     * branch dismiss the loading dialog opened there.
     */
    private fun observeDebitUpdateData() {
        debitUpdateHouseViewModel.successResult.observe(
            viewLifecycleOwner,
            object : Observer<DebitUpdateResponse?> {
                override fun onChanged(t: DebitUpdateResponse?) {
                    DialogState.dismissCurrent()
                    // The value is not null-checked. A null result clears houseResponse, so the
                    // list becomes visible but no adapter is set.
                    houseResponse = t
                    activity?.let {
                            context?.let { ctx ->
                                SystemUtils.setStatusBarAppearance(it, ctx, R.color.white, false)
                            }
                            // This repeats the list setup done in the non-flow branch of
                            // loadInitialData, but uses the freshly received houses.
                            val titularHouses = debitUpdateAllHousesViewModel.getTitularHouses()
                            if (titularHouses != null) {
                                debitUpdateAllHousesViewModel.loadDigitalInvoiceFlags(titularHouses)

                                val rvHouses = requireView().findViewById<RecyclerView>(R.id.rvHouses)
                                rvHouses.visibility = View.VISIBLE
                                val tvEmptyCorrespondence = requireView().findViewById<TextView>(R.id.tvEmptyCorrespondence)
                                tvEmptyCorrespondence.visibility = View.GONE
                                val houses = houseResponse?.houses
                                if (houses != null) {
                                    setupHouseList(titularHouses, houses)
                                }
                            }
                        }
                }
            },
        )

        // Failures are logged to analytics, and the error UI and any navigation are handed to the
        // view model along with the navigator.
        debitUpdateHouseViewModel.errorResult.observe(
            viewLifecycleOwner,
            object : Observer<DebitUpdateResponse?> {
                override fun onChanged(t: DebitUpdateResponse?) {
                    if (t != null) {
                        DialogState.dismissCurrent()
                        // If the fragment is detached, nothing after the dismissal runs.
                        val ctx = context ?: return
                        AnalyticsTracker.INSTANCE.trackErrorGetContractsAccount(ctx)
                        activity?.let {
                            debitUpdateHouseViewModel.showDebitUpdateError(
                                ctx,
                                it,
                                callbacks,
                            )
                            SystemUtils.setStatusBarAppearance(it, ctx, R.color.white, false)
                        }
                    }
                }
            },
        )
    }

    private fun setupCloseButton() {
        // Both close controls come from the shared layout. Only ivClose is active here.
        val close = requireView().findViewById<AppCompatImageView>(R.id.ivClose)
        // The shared layout's other close (correspondence's) is not this flow's
        requireView().findViewById<View>(R.id.buttonClose).visibility = View.GONE
        close.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    callbacks?.closeWithResult()
                }
            },
        )
    }

    private fun observeViewModels() {
        observeDebitUpdateData()
        observePaymentData()
    }

    /**
     * Keeps titular houses that have at least one contract that is not inactive, not suspended,
     * and is gas, light or subscription. Debit houses are then matched to them through getHouse()
     * against the kept aliases. Example: house A has an active gas contract and an active light
     * contract, and house B has only inactive contracts. A is added twice and B not at all, and a
     * debit house whose getHouse() equals A's alias is kept once.
     */
    private fun setupHouseList(
        houses: List<NEOLHouse>?,
        debitHouses: List<DebitUpdateHouse>,
    ) {
        val houseSelectedInfo: MutableList<NEOLHouse> = mutableListOf()
        val auxHouses: MutableList<DebitUpdateHouse> = mutableListOf()
        val aliasHouses: MutableList<String> = mutableListOf()

        houses?.forEach { house ->
            house.getContracts()?.forEach { contract ->
                if (!contract.isInactiveContract() &&
                    !contract.isSuspended() &&
                    (contract.isGasContract() || contract.isLightContract() || contract.isSuscriptionContract())
                ) {
                    // A house is added once for each qualifying contract, so duplicates here reach
                    // the adapter as repeated rows.
                    houseSelectedInfo.add(house)
                }
            }
        }
        houseSelectedInfo.forEach { house ->
            house.getAlias()?.let { aliasHouses.add(it) }
        }
        // contains() ignores duplicate aliases, so each debit house is added at most once, in its
        // original order.
        debitHouses.forEach { debitHouse ->
            debitHouse.getHouse()?.let { debitHouseTitle ->
                if (aliasHouses.contains(debitHouseTitle)) {
                    auxHouses.add(debitHouse)
                }
            }
        }

        // Returns before any view work if the fragment has no context, leaving the list untouched.
        val ctx = context ?: return

        // If no house qualifies, the house section is hidden. This does not depend on whether any
        // debit house matched.
        if (houseSelectedInfo.isNotEmpty()) {
            val serviceSelectedLayoutNotEmpty = requireView().findViewById<RelativeLayout>(R.id.rlHouses)
            serviceSelectedLayoutNotEmpty.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvHouses).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.rvHouses).layoutManager =
                LinearLayoutManager(ctx)
            requireView().findViewById<RecyclerView>(R.id.rvHouses).adapter =
                HouseDebitAdapter(ctx, houseSelectedInfo, auxHouses, this)
        } else {
            val serviceSelectedLayoutNotEmpty = requireView().findViewById<RelativeLayout>(R.id.rlHouses)
            serviceSelectedLayoutNotEmpty.visibility = View.GONE
        }
    }

    /**
     * Both casts require the host to be a DebitUpdateActivity and throw for any other host. This
     * must run after the view models are created and after houseResponse is read from the
     * arguments.
     */
    private fun loadInitialData() {
        // Initialize DebitUpdate flow state
        isDebitUpdateFlow = (activity as DebitUpdateActivity).getIsDebitUpdateFlow()
        activityDebitUpdateResponse = (activity as DebitUpdateActivity).getDebitUpdateResponse()
        selectedHouse = NeolHouseUtils.resolveSelectedHouse()
        (activity as DebitUpdateActivity).setSelectedServiceInfo("todas")

        // Request the debit update data only when the DebitUpdate flow is active
        if (isDebitUpdateFlow) {
            activity?.let {
                // Falls back to the session client id when there is no holder client id.
                val holderId = NeolHouseUtils.getHolderClientIdOrEmpty()
                val resolvedHolderId = holderId.ifEmpty { NeolHouseUtils.getSessionClientId() }
                val req = DebitUpdateRequest(resolvedHolderId)
                // The loading dialog opened here is closed by whichever of successResult or
                // errorResult answers.
                DialogState.showLoading(context)
                debitUpdateHouseViewModel.sendDebitUpdate(req)
            }
        } else {
            activity?.let {
                context?.let { ctx ->
                    SystemUtils.setStatusBarAppearance(it, ctx, R.color.white, false)
                }
                // When DebitUpdate is not activated, directly show the list (no API calls)
                val titularHouses = debitUpdateAllHousesViewModel.getTitularHouses()
                if (titularHouses != null) {
                    debitUpdateAllHousesViewModel.loadDigitalInvoiceFlags(titularHouses)

                    val rvHouses = requireView().findViewById<RecyclerView>(R.id.rvHouses)
                    rvHouses.visibility = View.VISIBLE
                    val tvEmptyCorrespondence = requireView().findViewById<TextView>(R.id.tvEmptyCorrespondence)
                    tvEmptyCorrespondence.visibility = View.GONE
                    // Without a house response from the arguments, the list is made visible but
                    // left with no adapter.
                    houseResponse?.houses?.let { setupHouseList(titularHouses, it) }
                }
            }
        }
    }

    private fun setTitleText() {
        val tvTitle = requireView().findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = resources.getString(R.string.MODIFY_CORRESPONDENCE_DOMICILED)
    }

    /**
     * Called by HouseDebitAdapter. The payment request uses the view model's contract holder id,
     * not any id from the selected contract.
     */
    override fun onContractSelected(
        contractSelected: DebitUpdateContracts,
        houseSelected: NEOLHouse,
    ) {
        // The contract and its house are kept here and passed to openChangeAccount.
        selectedContracts = contractSelected
        selectedHouse = houseSelected
        activity?.let {
            val paymentDataRequest = NEOLPaymentDataRequest(paymentMethodViewModel.getContractHolderId())
            // observePaymentData dismisses this loading dialog on both success and error.
            DialogState.showLoading(it)
            paymentMethodViewModel.fetchPaymentData(paymentDataRequest)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a DebitUpdateNavigator leaves callbacks null, so the actions that
        // rely on it do nothing.
        if (context is DebitUpdateNavigator) {
            callbacks = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ManagementAllHousesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Tracks the screen on every resume, not only on the first display.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.INSTANCE.trackDebitUpdateAllHousesScreen(context)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // ViewModelProviders.of(this) scopes all three view models to this fragment, so they are
        // not shared with the activity. They must exist before loadInitialData and the observers
        // use them, because these lateinit properties throw if read unset.
        paymentMethodViewModel = ViewModelProviders.of(this).get(PaymentMethodViewModel::class.java)
        debitUpdateAllHousesViewModel = ViewModelProviders.of(this).get(DebitUpdateViewModel::class.java)
        debitUpdateHouseViewModel = ViewModelProviders.of(this).get(DebitUpdateHouseViewModel::class.java)

        // Set incoming arguments
        arguments?.let {
            // This is read before loadInitialData, whose non-flow branch builds the list from
            // houseResponse.
            val args = DebitUpdateAllHousesFragmentArgs.fromBundle(it)
            houseResponse = args.listHouses
        }

        loadInitialData()

        setTitleText()

        setupCloseButton()

        // The observers are registered after the request is sent. LiveData still delivers the last
        // posted result once they are active.
        observeViewModels()

        return super.onViewCreated(view, savedInstanceState)
    }
}
