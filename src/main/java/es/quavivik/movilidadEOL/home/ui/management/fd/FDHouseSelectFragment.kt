/*
 * Shows the contracts of the selected house so the user can switch digital billing on or off for
 * each one, and sends the choice when they save. The view model builds the contract list.
 * Contracts flagged as MDS are left out, and the rest go into a RecyclerView whose adapter shares
 * the view model, so activation changes come back through activateLiveData and set whether the
 * save button is enabled. Saving either passes a billing request to the host through FDView, or
 * submits a transaction plus a digital billing request. The outcome arrives through LiveData
 * observers that refresh user info or open retry dialogs. The host's FDActivity loading flag
 * decides whether user info is fetched on start or read from the session.
 */
package es.quavivik.movilidadEOL.home.ui.management.fd

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.base.PrivateBaseActivity
import es.quavivik.movilidadEOL.binding.ActivateFdIndBinding
import es.quavivik.movilidadEOL.data.models.bills.NEOLDigitalBillingRequest
import es.quavivik.movilidadEOL.data.models.bills.NEOLFDContract
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.analytics.AnalyticsTracker
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.text.showSuccessSnackBar
import es.quavivik.movilidadEOL.utils.SystemUtils

class FDHouseSelectFragment : Fragment() {
    /**
     * Set only in onAttach when the host implements FDView. While it is null, the activate-all,
     * save-navigation and close actions do nothing.
     */
    private var listener: FDView? = null
    private lateinit var binding: ActivateFdIndBinding
    private lateinit var fdHouseSelectViewModel: FdContractViewModel
    /**
     * Stays null until showContracts removes at least one MDS contract, and nothing here clears it
     * afterwards. While it is null, saving falls back to the view model's full contract list.
     */
    private var contracts: List<NEOLFDContract>? = null
    /**
     * Kept after each save so the retry buttons in the error dialogs resend the same request
     * instead of building a new one.
     */
    private var billingRequest: NEOLDigitalBillingRequest? = null
    /**
     * Read from FDActivity.loading in onViewCreated. It is false whenever the host is not an
     * FDActivity.
     */
    private var fromFdActivity = false

    /**
     * Returns true as soon as one contract's activate flag differs from the state at the same
     * index, so updatedStates must hold at least as many entries, in the same order, as
     * buildFdContracts returns. With no activity attached it returns false, which leaves the save
     * button disabled.
     */
    private fun hasContractChanges(): Boolean {
        val updatedStates = fdHouseSelectViewModel.activateStates
        activity?.let {
            val currentContracts = fdHouseSelectViewModel.buildFdContracts(it)
            for (i in currentContracts.indices) {
                val contract = currentContracts[i]
                if (contract.activate != updatedStates[i]) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Resolves the selected house again, then renders its active contracts and alias.
     * onViewCreated and the userInfoResult observer call it only when their own
     * resolveSelectedHouse call gave null. Whatever the second call returns is passed straight to
     * getActiveContracts and getHouseAlias. Without an attached activity it does nothing.
     */
    private fun updateHouse() {
        activity?.let {
            val house = NeolHouseUtils.resolveSelectedHouse()
            showContracts(fdHouseSelectViewModel.getActiveContracts(house))
            val houseName = requireView().findViewById(R.id.tvTitleHouse) as TextView
            houseName.text = fdHouseSelectViewModel.getHouseAlias(house)
        }
    }

    private fun showContracts(contracts: List<NEOLContract>?) {
        // The list is walked as given. Only contracts whose isMdsContract is false reach the
        // adapter.
        val contractList = contracts as ArrayList<NEOLContract>
        // filter contracts to remove MDS
        val filteredContracts = ArrayList<NEOLContract>()
        for (contract in contractList) {
            if (!contract.isMdsContract) {
                filteredContracts.add(contract)
            }
        }
        // check if filtered contracts are equal to original contracts
        if (filteredContracts.size != contractList.size) {
            val infoText = requireView().findViewById(R.id.tvMDSinfo) as TextView
            infoText.visibility = View.VISIBLE
            val selectedContracts = ArrayList<NEOLFDContract>()
            for (contract in filteredContracts) {
                selectedContracts.addAll(fdHouseSelectViewModel.contracts.filter { neolfdContract -> neolfdContract.contractNumber == contract.contractNumber })
            }
            this.contracts = selectedContracts
        }

        context?.let { context ->
            if (filteredContracts.isNotEmpty()) {
                val contractsRecyclerView = requireView().findViewById(R.id.rvContractFDItem) as RecyclerView
                contractsRecyclerView.visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rvContractFDItem).setHasFixedSize(true)
                requireView().findViewById<RecyclerView>(R.id.rvContractFDItem).layoutManager = LinearLayoutManager(context)
                fdHouseSelectViewModel.asToggleCallback()
                contractsRecyclerView.adapter = ContractAdapter(
                    context,
                    filteredContracts,
                    false, false,
                    fdHouseSelectViewModel
                )
            } else {
                // If every contract was MDS, or there were none, the list is hidden and no adapter
                // is set.
                val contractsRecyclerView = requireView().findViewById(R.id.rvContractFDItem) as RecyclerView
                contractsRecyclerView.visibility = View.GONE
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement FDView is accepted, but listener stays null.
        if (context is FDView) {
            listener = context as FDView
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivateFdIndBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.INSTANCE.trackFdHouseSelectedScreen(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fdHouseSelectViewModel = ViewModelProviders.of(this).get(FdContractViewModel::class.java)
        // When true, a loading dialog shows and fresh user info is requested, and rendering waits
        // for the userInfoResult observer. When false, the screen is rendered right away from the
        // user info cached in the session.
        fromFdActivity = (activity as? FDActivity)?.loading ?: false
        if (fromFdActivity) {
            DialogState.instance.showLoading(context)
            fdHouseSelectViewModel.fetchUserInfo(NEOLUserInfoRequest())
        } else {
            AppSession.SessionManager.connectivityCheck.userInfo?.let {user ->
                user.contactPerson?.clients?.let { clients ->
                    if(clients.isNotEmpty()){
                        // The body does not use the client or house being iterated. So each client
                        // with a non-empty houses list repeats the same load and render; two such
                        // clients run it twice.
                        clients.forEach {corpe ->
                            corpe.houses?.let { houses ->
                                if(houses.isNotEmpty()){
                                    // Assumes the host activity is a PrivateBaseActivity, because
                                    // the cast here is unchecked.
                                    fdHouseSelectViewModel.loadContracts(fdHouseSelectViewModel.buildFdContracts(activity as PrivateBaseActivity))
                                    val house = NeolHouseUtils.resolveSelectedHouse()
                                    if (house != null) {
                                        val houseName = requireView().findViewById(R.id.tvTitleHouse) as TextView
                                        houseName.text = house.alias
                                        fdHouseSelectViewModel.getActiveContracts(house)?.let {
                                            showContracts(it)
                                        }
                                    } else {
                                        updateHouse()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Hides the title and subtitle of the included houses layout; only its house name stays
        // visible.
        requireView().findViewById<View>(R.id.layout_houses).findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
        requireView().findViewById<View>(R.id.layout_houses).findViewById<TextView>(R.id.tvSubtitle).visibility = View.GONE
        activity?.let {
            context?.let { it1 ->
                SystemUtils.setStatusBarAppearance(it, it1, R.color.white, false)
            }
        }
        // The fetched user info replaces the session copy, which the save path reads later for the
        // transaction fields. The loading flag is cleared before the contracts are shown, so a
        // later onViewCreated takes the cached-session branch.
        fdHouseSelectViewModel.userInfoResult.observe(viewLifecycleOwner) {
            it?.run {
                DialogState.instance.dismissCurrent()
                AppSession.SessionManager.connectivityCheck.userInfo = this
                contactPerson?.clients?.let { clients ->
                    if(clients.isNotEmpty()){
                        clients.forEach {corpe ->
                            corpe.houses?.let { houses ->
                                if(houses.isNotEmpty()) {
                                    fdHouseSelectViewModel.loadContracts(fdHouseSelectViewModel.buildFdContracts(activity as PrivateBaseActivity))
                                    // Render button
                                    requireView().findViewById<View>(R.id.btSave).isEnabled = hasContractChanges()
                                    // Render house selected
                                    val house = NeolHouseUtils.resolveSelectedHouse()
                                    if (house != null) {
                                        val houseName = requireView().findViewById(R.id.tvTitleHouse) as TextView
                                        houseName.text = house.alias
                                        fdHouseSelectViewModel.getActiveContracts(house)?.let { filtered ->
                                            (activity as? FDActivity)?.loading = false
                                            showContracts(filtered)
                                        }
                                    } else {
                                        updateHouse()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any change to the activation states re-checks the save button against the freshly built
        // contracts.
        fdHouseSelectViewModel.activateLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<View>(R.id.btSave).isEnabled = hasContractChanges()
        }
        requireView().findViewById<View>(R.id.btActivateAll).setOnClickListener {
            listener?.navigateToAllFragment()
        }
        // Builds the request from the MDS-filtered contracts if some were removed, otherwise from
        // the view model's full list. If hasActiveContract is true, the request only goes to the
        // host for the legal-conditions step. Otherwise the digital billing request is sent from
        // here.
        requireView().findViewById<View>(R.id.btSave).setOnClickListener {
            activity?.run {
                billingRequest = NEOLDigitalBillingRequest(fdHouseSelectViewModel.getHolderId(), contracts ?: fdHouseSelectViewModel.contracts)
                billingRequest?.let {
                    if (fdHouseSelectViewModel.hasActiveContract(contracts ?: fdHouseSelectViewModel.contracts)) {
                        AnalyticsTracker.INSTANCE.trackFdLegalConditionsScreen(context)
                        listener?.navigateToSaveOne(it)
                    } else {
                        val transactionRequest = NEOLTransactionRequest()
                        // Each field is copied only when the session user has it, so a missing
                        // value leaves the default of NEOLTransactionRequest.
                        AppSession.SessionManager.connectivityCheck.userInfo?.let {user ->
                            user.id?.let {id ->
                                transactionRequest.userId = id.toLong()
                            }
                            user.contactPerson?.let { contact ->
                                contact.documentType?.let {
                                    transactionRequest.documentType = it
                                }
                            }
                            user.contactPerson?.let { contact ->
                                contact.documentNumber?.let {
                                    transactionRequest.document = it
                                }
                            }
                            user.email?.let {
                                transactionRequest.email = it
                            }
                            transactionRequest.customerId = NeolHouseUtils.getHolderClientIdOrNull(user)
                        }
                        // managementType 3 and transaction 124 are sent as fixed values on every
                        // save that takes this branch.
                        transactionRequest.managementType = 3
                        transactionRequest.transaction = 124
                        fdHouseSelectViewModel.submitTransaction(transactionRequest)
                        // The loading dialog shown next is dismissed by whichever of
                        // billingResult, billingErrorResult, baseResult or billingBadRequestResult
                        // fires.
                        fdHouseSelectViewModel.requestDigitalBilling(it)
                        DialogState.instance.showLoading(context)
                    }
                }
            }

        }
        // On success, loading is set to true and user info is fetched again. The userInfoResult
        // observer then re-renders with the saved states, resets the flag and recomputes the save
        // button. The success snackbar is drawn inside the activity's snackbarlocation layout,
        // which is made visible first.
        fdHouseSelectViewModel.billingResult.observe(viewLifecycleOwner) {
            it?.run {
                DialogState.instance.dismissCurrent()
                (activity as? FDActivity)?.loading = true
                fdHouseSelectViewModel.fetchUserInfo(NEOLUserInfoRequest())
                activity?.run {
                    findViewById<CoordinatorLayout>(R.id.snackbarlocation).visibility = View.VISIBLE
                    findViewById<CoordinatorLayout>(R.id.snackbarlocation)?.let { layout ->
                        showSuccessSnackBar(this, layout)
                    }
                }
            }
        }
        // A failed billing call shows an error dialog whose retry resends the stored
        // billingRequest behind a new loading dialog. Nothing is rebuilt from the current toggles.
        fdHouseSelectViewModel.billingErrorResult.observe(viewLifecycleOwner) {
            it?.run {
                DialogState.instance.dismissCurrent()
                AnalyticsTracker.INSTANCE.trackErrorDigitalBilling(context)
                val buttons = ArrayList<DialogButton>()
                buttons.add(
                    DialogButton(
                        resources.getString(R.string.TRY_AGAIN_BUTTON),
                        R.style.pinkButtonLoginText,
                        R.drawable.white_button_background,
                        View.OnClickListener { v ->
                            DialogState.instance.dismissCurrent()
                            DialogState.instance.showLoading(context)
                            billingRequest?.let { request ->
                                fdHouseSelectViewModel.requestDigitalBilling(request)
                            }
                        }
                    )
                )
                DialogState.instance.showError(
                    context,
                    resources.getString(R.string.SAVE_CHANGES_ERROR_TITLE),
                    resources.getString(R.string.SAVE_CHANGES_ERROR_DESCRIPTION),
                    buttons
                )
            }
        }
        // A generic failure shows an information dialog. Its accept button closes the dialog and
        // sets the white status bar appearance again.
        fdHouseSelectViewModel.baseResult.observe(viewLifecycleOwner,Observer {
            it?.run {
                DialogState.instance.dismissCurrent()
                val buttons = ArrayList<DialogButton>()
                buttons.add(
                    DialogButton(
                        resources.getString(R.string.ACCEPT),
                        R.style.facebookText,
                        R.drawable.white_button_background,
                        View.OnClickListener { v ->
                            DialogState.instance.dismissCurrent()
                            activity?.let { act ->
                                context?.let { ctx ->
                                    SystemUtils.setStatusBarAppearance(act, ctx, R.color.white, false)
                                }
                            }
                        }
                    )
                )
                DialogState.instance.showInformation(
                    context,
                    resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                    resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
                    buttons
                )
            }
        })
        // Here this.contracts is the contracts property of the result object, not the fragment's
        // field. It is passed with the last request to filterContractsByReason only when both are
        // non-null. After that, the same retry dialog as for billingErrorResult appears.
        fdHouseSelectViewModel.billingBadRequestResult.observe(viewLifecycleOwner) {
            it?.run {
                DialogState.instance.dismissCurrent()
                AnalyticsTracker.INSTANCE.trackErrorDigitalBilling(context)
                val contractsFiltered = this.contracts
                billingRequest?.let { request ->
                    contractsFiltered?.let { badRequests ->
                        fdHouseSelectViewModel.filterContractsByReason(request, badRequests)
                    }
                }
                val buttons = ArrayList<DialogButton>()
                buttons.add(
                    DialogButton(
                        resources.getString(R.string.TRY_AGAIN_BUTTON),
                        R.style.pinkButtonLoginText,
                        R.drawable.white_button_background,
                        View.OnClickListener { v ->
                            DialogState.instance.dismissCurrent()
                            DialogState.instance.showLoading(context)
                            billingRequest?.let { request ->
                                fdHouseSelectViewModel.requestDigitalBilling(request)
                            }
                        }
                    )
                )
                DialogState.instance.showError(
                    context,
                    resources.getString(R.string.SAVE_CHANGES_ERROR_TITLE),
                    resources.getString(R.string.SAVE_CHANGES_ERROR_DESCRIPTION),
                    buttons
                )
            }
        }
        // The click only tracks the screen and shows a confirmation message; the view model is not
        // called here.
        requireView().findViewById<TextView>(R.id.tvSendMail).setOnClickListener { v ->
            AnalyticsTracker.INSTANCE.trackFdAdvantagesScreen(context)
            DialogState.instance.showMessage(
                context,
                resources.getString(R.string.MY_PROFILE_MAIL_SENT_OK)
            )
        }
        // Closing is left to the host through FDView. With no listener attached, the click does
        // nothing.
        requireView().findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener { v ->
            listener?.closeScreen()
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
