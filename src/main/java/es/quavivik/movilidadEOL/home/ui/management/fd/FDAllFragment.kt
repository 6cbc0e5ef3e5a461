/*
 * Shows a screen where digital invoicing can be switched on or off for every contract across the
 * user's houses at once, and saves the resulting changes. onViewCreated builds the house list and
 * contract states from the view model, registers LiveData observers and then click listeners. When
 * the host activity's loading flag is set, it also refetches user info, and the observer rebuilds
 * the list from the reply. Save either hands a NEOLDigitalBillingRequest to the host through
 * FDView, or sends a transaction plus the billing request itself; observers then show a success
 * snackbar or error dialogs with retry. The save button's enabled state is recomputed by
 * hasInvoiceChanges after every state change.
 */
package es.quavivik.movilidadEOL.home.ui.management.fd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.AnalyticsTracker
import es.quavivik.movilidadEOL.analytics.InvoiceAnalytics
import es.quavivik.movilidadEOL.binding.ActivateFdBinding
import es.quavivik.movilidadEOL.data.models.bills.NEOLDigitalBillingRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.SessionManager
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.text.setStatusBarColor
import es.quavivik.movilidadEOL.utils.text.showSuccessSnackBar

class FDAllFragment : Fragment() {

    private lateinit var binding: ActivateFdBinding
    private lateinit var fdAllViewModel: DigitalBillingViewModel
    /**
     * Set only when the host context implements FDView; otherwise it stays null, and back and
     * save-all navigation do nothing.
     */
    private var callbacks: FDView? = null
    private var houseAdapter: HouseAdapter? = null
    private var userInfo: NEOLUserInfoResponse? = null
    /**
     * Stays null until the first save click. The retry buttons in both billing error observers
     * resend whatever this holds.
     */
    private var billingRequest: NEOLDigitalBillingRequest? = null
    /**
     * False whenever the host is not an FDActivity, so the refresh in onViewCreated is skipped.
     */
    private var fromActivity = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivateFdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FDView) {
            this.callbacks = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so contract states are not shared with the host activity.
        fdAllViewModel = ViewModelProviders.of(this).get(DigitalBillingViewModel::class.java)
        fromActivity = (activity as? FDActivity)?.loading ?: false
        // May be null; the switch listener then skips its analytics calls.
        userInfo = SessionManager.ConnectivityCheck.userInfo

        // fdAllViewModel must already be assigned, since setupViews reads it and calls
        // hasInvoiceChanges.
        setupViews()
        observeViewModel()
        setupListeners()

        // The loader shown here is dismissed by the userInfoLiveData observer once the new user
        // info arrives.
        if (fromActivity) {
            DialogState.showLoading(context)
            fdAllViewModel.requestUserInfo(NEOLUserInfoRequest())
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.INSTANCE.trackFdAllHousesScreen(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Compares each contract's digitalInvoice with statesList at the same index and returns true
     * at the first mismatch. For example, contracts [true, false] against states [true, true]
     * differ at index 1, so it returns true. It relies on statesList having an entry for every
     * contract index, and it returns false without comparing when the fragment has no activity.
     */
    private fun hasInvoiceChanges(): Boolean {
        val statesList = fdAllViewModel.statesList
        activity?.also {
            fdAllViewModel.getContracts().forEachIndexed { index, contract ->
                if (contract.digitalInvoice != statesList[index])
                    return true
            }
        }
        return false
    }

    private fun setupListeners() {
        val switchActivateItem = requireView().findViewById<View>(R.id.layoutActivate)
            .findViewById<SwitchCompat>(R.id.switchActivateItem)
        // Applies the switch's new value to every contract at once, updates the adapter's mode,
        // then recomputes whether saving is possible.
        switchActivateItem.setOnClickListener {
            val active = switchActivateItem.isChecked
            fdAllViewModel.setStatesForAllContracts(active)
            fdAllViewModel.setActivateForContracts(active)
            houseAdapter?.setActivateMode(active)
            // If every contract already had the new value, no index differs, so Save stays
            // disabled.
            requireView().findViewById<Button>(R.id.btSave).isEnabled = hasInvoiceChanges()

            userInfo?.also {
                if (active)
                    AnalyticsTracker.INSTANCE.trackFdAll(context, it)
                else
                    AnalyticsTracker.INSTANCE.trackDeactivateFdAll(context, it)
            }

        }

        requireView().findViewById<Button>(R.id.btSave).setOnClickListener {
            activity?.also {
                val clientId = fdAllViewModel.getTitularClientId(it)
                // The request is rebuilt on every click from the view model's current changed
                // contracts, replacing any earlier one.
                val changedContracts = fdAllViewModel.getChangedContracts(it)
                billingRequest = NEOLDigitalBillingRequest(clientId, changedContracts)
                // When hasActiveContract is true, nothing is sent here; the host receives the
                // request through navigateToSaveAll and continues the flow itself.
                if (fdAllViewModel.hasActiveContract(fdAllViewModel.getChangedContracts(it))) {
                    AnalyticsTracker.INSTANCE.trackManageFdLegalTermsAllHouses(context)
                    billingRequest?.also {
                        callbacks?.navigateToSaveAll(it)
                    }
                } else {
                    /* Make transaction for all houses */
                    val config = NEOLTransactionRequest()
                    // Reads the session cache again here, and this local shadows the userInfo
                    // field.
                    val userInfo: NEOLUserInfoResponse? = SessionManager.ConnectivityCheck.userInfo
                    userInfo?.also { userInfo: NEOLUserInfoResponse ->
                        userInfo.id?.also { config.userId = it.toLong() }
                        userInfo.contactPerson?.documentType?.also { config.documentType = it }
                        userInfo.contactPerson?.documentNumber?.also { config.document = it }
                        userInfo.email?.also { config.email = it }
                        // Assigned on every save, so customerId takes whatever
                        // getHolderClientIdOrNull returns, including null.
                        config.customerId = NeolHouseUtils.getHolderClientIdOrNull(userInfo)
                    }
                    config.managementType = 3
                    config.transaction = 124
                    // The transaction goes out before the billing request, and both are sent on
                    // the same click.
                    fdAllViewModel.sendTransaction(config)

                    /* Confirm changes button clicked, send request to update digital invoice  */
                    billingRequest?.also {
                        fdAllViewModel.sendDigitalBilling(it)
                    }
                    // Dismissed by whichever billing observer fires next (success, error or bad
                    // request).
                    DialogState.showLoading(context)
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tvSendEmail).setOnClickListener {
            // This handler only tracks analytics and shows the sent message; it makes no
            // view-model call.
            InvoiceAnalytics.INSTANCE.trackGestiones(context)
            val sentOk = resources.getString(R.string.MY_PROFILE_MAIL_SENT_OK)
            DialogState.showMessage(context, sentOk)
        }

        requireView().findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener { callbacks?.popBackStack() }
    }

    private fun observeViewModel() {
        // Null emissions are ignored. A reply updates the session cache, clears the host's loading
        // flag and rebuilds houses and contract states, so the list reflects the server's values.
        fdAllViewModel.userInfoLiveData.observe(viewLifecycleOwner, Observer {
            it?.also { responseBody ->
                DialogState.dismissCurrent()
                SessionManager.ConnectivityCheck.userInfo = responseBody

                (activity as? FDActivity)?.loading = false
                userInfo = responseBody
                setupHouses(fdAllViewModel.getActiveHouses())
                fdAllViewModel.loadContracts(fdAllViewModel.getContracts())
                requireView().findViewById<Button>(R.id.btSave).isEnabled = hasInvoiceChanges()
            }
        })

        // Any base response shows a generic error dialog. Its single accept button closes the
        // dialog and resets the status bar to white.
        fdAllViewModel.baseResponseLiveData.observe(viewLifecycleOwner, Observer {
            it?.also {
                DialogState.dismissCurrent()
                val buttons = mutableListOf<DialogButton>()
                buttons.add(DialogButton(
                    resources.getString(R.string.ACCEPT),
                    R.style.facebookText,
                    R.drawable.white_button_background,
                    View.OnClickListener {
                        DialogState.dismissCurrent()
                        activity?.also { activity ->
                            context?.also { context ->
                                SystemUtils.setStatusBarAppearance(activity, context, R.color.white, false)
                            }
                        }
                    }))

                DialogState.showInformation(
                    context,
                    resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                    resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
                    buttons)
            }
        })

        // On success, the loading flag is set and user info is requested again. The
        // userInfoLiveData observer then clears the flag and rebuilds the list with the saved
        // states.
        fdAllViewModel.billingLiveData.observe(viewLifecycleOwner, Observer {
            it?.also { responseBody ->
                DialogState.dismissCurrent()
                (activity as? FDActivity)?.loading = true
                fdAllViewModel.requestUserInfo(NEOLUserInfoRequest())

                activity?.also { act ->
                    act.findViewById<CoordinatorLayout>(R.id.snackbarlocation).visibility = View.VISIBLE
                    act.findViewById<CoordinatorLayout>(R.id.snackbarlocation)?.also {
                        showSuccessSnackBar(act, it)
                    }
                }
            }
        })

        // Shows a save error dialog whose only button retries the billing call.
        fdAllViewModel.billingErrorLiveData.observe(viewLifecycleOwner, Observer {
            it?.also { responseBody ->
                DialogState.dismissCurrent()
                AnalyticsTracker.INSTANCE.trackErrorDigitalBilling(context)

                val buttons = mutableListOf<DialogButton>()
                val onClickButton1 = DialogButton(
                    resources.getString(R.string.TRY_AGAIN_BUTTON),
                    R.style.pinkButtonLoginText,
                    R.drawable.white_button_background,
                    View.OnClickListener {
                        DialogState.dismissCurrent()
                        DialogState.showLoading(context)
                        // Retry resends the same billingRequest. If none was built, the button
                        // only swaps the dialog for the loader.
                        billingRequest?.also { fdAllViewModel.sendDigitalBilling(it) }
                    })

                buttons.add(onClickButton1)

                DialogState.showError(
                    context,
                    resources.getString(R.string.SAVE_CHANGES_ERROR_TITLE),
                    resources.getString(R.string.SAVE_CHANGES_ERROR_DESCRIPTION),
                    buttons)
            }
        })

        // Before the retry dialog, filterKoContracts receives the pending request and the
        // contracts from the reply. It is skipped when the reply carries no contracts.
        fdAllViewModel.billingBadRequestLiveData.observe(viewLifecycleOwner, Observer {
            it?.also { responseBody ->
                DialogState.dismissCurrent()
                AnalyticsTracker.INSTANCE.trackErrorDigitalBilling(context)

                val contracts = responseBody.contracts
                billingRequest?.apply {
                    if (contracts != null) {
                        fdAllViewModel.filterKoContracts(this, contracts)
                    }
                }

                val buttons = mutableListOf<DialogButton>()
                val onClickButton1 = DialogButton(
                    resources.getString(R.string.TRY_AGAIN_BUTTON),
                    R.style.pinkButtonLoginText,
                    R.drawable.white_button_background,
                    View.OnClickListener {
                        DialogState.dismissCurrent()
                        DialogState.showLoading(context)
                        // Retry sends the same billingRequest object that was handed to
                        // filterKoContracts above.
                        billingRequest?.also { fdAllViewModel.sendDigitalBilling(it) }
                    })

                buttons.add(onClickButton1)

                DialogState.showError(
                    context,
                    resources.getString(R.string.SAVE_CHANGES_ERROR_TITLE),
                    resources.getString(R.string.SAVE_CHANGES_ERROR_DESCRIPTION),
                    buttons)
            }
        })

        // The emitted value is ignored; any change only recomputes whether Save is enabled.
        fdAllViewModel.activeLiveData.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<Button>(R.id.btSave).isEnabled = hasInvoiceChanges()
        })
    }

    private fun setupHouses(activeHouses: List<NEOLHouse>?) {
        // This is an unchecked cast: a null list or one that is not an ArrayList throws here
        // before any view work.
        val houses = activeHouses as ArrayList<NEOLHouse>
        // When the fragment has no context, the house section is left untouched.
        context?.also {
            if (houses.isNotEmpty()) {
                requireView().findViewById<RelativeLayout>(R.id.rlHouses).visibility = View.VISIBLE
                val rvHouses = requireView().findViewById<RecyclerView>(R.id.rvHouses)
                rvHouses.setHasFixedSize(true)
                rvHouses.layoutManager = LinearLayoutManager(it)
                fdAllViewModel.getContractToggleListener()
                // The adapter receives the view model itself, so per-house toggles reach the same
                // state that hasInvoiceChanges compares against.
                houseAdapter = HouseAdapter(it, houses, fdAllViewModel)
                rvHouses.adapter = houseAdapter

            } else {
                // With no active houses, the whole house section is hidden, not left empty.
                requireView().findViewById<RelativeLayout>(R.id.rlHouses).visibility = View.GONE
            }
        }
    }

    private fun setupViews() {
        val switchActivateItem = requireView().findViewById<View>(R.id.layoutActivate)
            .findViewById<SwitchCompat>(R.id.switchActivateItem)
        activity?.also { setStatusBarColor(it, R.color.white, false) }
        setupHouses(fdAllViewModel.getActiveHouses())
        // Contract states are loaded before the next line compares them in hasInvoiceChanges.
        fdAllViewModel.loadContracts(fdAllViewModel.getContracts())
        requireView().findViewById<Button>(R.id.btSave).isEnabled = hasInvoiceChanges()

        requireView().findViewById<View>(R.id.layoutActivate)
            .findViewById<TextView>(R.id.tvActivateItem).text = resources.getString(R.string.ACTIVATE_ALL)

        activity?.also {
            // The switch is disabled whenever isEligibleForDigitalBilling returns true for the
            // cached user info, including when that info is null.
            switchActivateItem.isEnabled = !fdAllViewModel.isEligibleForDigitalBilling(userInfo)
            // The switch starts checked only when allContractsDigital reports true.
            switchActivateItem.isChecked = fdAllViewModel.allContractsDigital(it)
        }
    }
}
