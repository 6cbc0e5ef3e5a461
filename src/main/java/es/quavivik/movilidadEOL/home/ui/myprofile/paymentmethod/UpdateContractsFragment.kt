/*
 * Lets the user choose which active contracts a payment account should be linked to, then sends a
 * "modify" account request through ContractSelectionViewModel. When the view is created, the
 * fragment reads the account and a preselected alias from its navigation arguments, loads active
 * contracts and houses, and shows the houses in a list. The list's adapter reports checkbox
 * changes back through onContractChecked, which updates the view model's per-contract flags. On
 * save, the checked flags become associated contracts on the account. A non-null success response
 * goes back through whichever navigator the host implements, while any error emission shows a
 * generic error dialog.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.AnalyticsTracker
import es.quavivik.movilidadEOL.analytics.ProfileAnalytics
import es.quavivik.movilidadEOL.binding.DebitContractsOptionsBinding
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountResponse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAsociatedContract
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.domain.debitupdate.AsociatedContractMapper
import es.quavivik.movilidadEOL.home.ui.management.debitUpdate.ContractSelectionViewModel
import es.quavivik.movilidadEOL.home.ui.management.debitUpdate.DebitHouseAdapter
import es.quavivik.movilidadEOL.home.ui.management.debitUpdate.DebitUpdateActivity
import es.quavivik.movilidadEOL.home.ui.management.debitUpdate.DebitUpdateNavigator
import es.quavivik.movilidadEOL.home.ui.management.debitUpdate.DebitUpdateViewModel
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.StatusBarUtils
import es.quavivik.movilidadEOL.utils.SystemUtils

/**
 * Implements the adapter's listener so that house-list checkbox events arrive in
 * onContractChecked.
 */
class UpdateContractsFragment : Fragment(),
    DebitHouseAdapter.ContractSelectionListener {

    private lateinit var debitUpdateViewModel: ContractSelectionViewModel
    /**
     * At most one of the two navigators is set, in onAttach. A host implementing both is treated
     * only as a DebitUpdateNavigator, and every goBack call checks this one first.
     */
    private var debitUpdateListener: DebitUpdateNavigator? = null
    private var paymentMethodListener: PaymentMethodNavigator? = null
    private lateinit var binding: DebitContractsOptionsBinding

    private var account: NEOLAccount? = null
    private var selectedAlias: String? = null
    /**
     * Readable from outside but assigned only in loadData, and it stays null when the view model
     * returns no contracts.
     */
    var activeContracts: ArrayList<NEOLContract>? = null
        private set
    private var houses: ArrayList<NEOLHouse>? = null

    /**
     * Built up by onContractChecked and replaced wholesale on save by the flag-filtered list
     * whenever activeContracts is non-null.
     */
    private var selectedContracts = ArrayList<NEOLContract>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DebitUpdateNavigator) {
            debitUpdateListener = context
        } else if (context is PaymentMethodNavigator) {
            (activity as PaymentMethodActivity).handlingBack = true
            paymentMethodListener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        debitUpdateViewModel = ViewModelProviders.of(this).get(ContractSelectionViewModel::class.java)
        val viewModel = ViewModelProviders.of(this).get(DebitUpdateViewModel::class.java)
        if (arguments != null) {
            val response = UpdateContractsFragmentArgs.fromBundle(arguments!!).response
            account = UpdateContractsFragmentArgs.fromBundle(arguments!!).newAccount
            // The contractNumber argument is kept as an alias: it preselects a house in the
            // adapter and is passed to markSelectedContract.
            selectedAlias = UpdateContractsFragmentArgs.fromBundle(arguments!!).contractNumber
        }

        context?.let { StatusBarUtils.setStatusBarColor(it, R.color.white, false) }
        // loadData must run before displayHouses because it fills houses; otherwise the list would
        // always be hidden. Observers use viewLifecycleOwner, which exists because onCreateView
        // has already run.
        loadData()
        displayHouses()
        observeResponses()
        setupListeners()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Only a DebitUpdateActivity origin of "casa" or "todas" sends a management event; any
        // other origin sends nothing.
        if (activity != null) {
            if (activity is PaymentMethodActivity) {
                ProfileAnalytics.INSTANCE.trackNewAccountContractsView(context)
            } else if (activity is DebitUpdateActivity) {
                val source = (activity as DebitUpdateActivity).origin
                when (source) {
                    "casa" -> AnalyticsTracker.INSTANCE.trackManagementNewAccountSelectContracts(context)
                    "todas" -> AnalyticsTracker.INSTANCE.trackChangeAccountAssociateContractsAllHouses(
                        context
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DebitContractsOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        removeObservers()
        super.onDestroy()
    }

    private fun setupListeners() {
        requireView().findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
            // Back goes through the same navigator precedence as the success path in
            // observeResponses.
            if (debitUpdateListener != null) {
                debitUpdateListener!!.goBack()
            } else if (paymentMethodListener != null) {
                paymentMethodListener!!.goBack()
            }
        }

        requireView().findViewById<Button>(R.id.btSave).setOnClickListener {
            if (activity != null) {
                DialogState.showLoading(context)
                // These flags are written by setContractFlag each time a checkbox changes.
                val contractFlags = debitUpdateViewModel.contractFlags
                if (activeContracts != null) {
                    // When activeContracts is null, the list collected by onContractChecked is
                    // used as is.
                    selectedContracts = debitUpdateViewModel.filterSelectedContracts(
                        activeContracts!!, contractFlags
                    ) as ArrayList<NEOLContract>
                }
                val asociatedContracts = ArrayList<NEOLAsociatedContract>()

                for (neolContract in selectedContracts) {
                    val contractNumber = neolContract.contractNumber
                    // Contracts without a number, or whose house has no address, are silently
                    // dropped. With three selected and one house lacking an address, two
                    // associated contracts are sent.
                    val house =
                        contractNumber?.let { NeolHouseUtils.findHouseByContractNumber(it) }
                    val address = house?.address

                    if (address != null) {
                        asociatedContracts.add(
                            AsociatedContractMapper.INSTANCE.buildAsociatedContract(
                                neolContract,
                                address
                            )
                        )
                    }
                }
                // With a null account, both assignments are skipped and the request carries a null
                // account.
                account?.asociatedContracts = true
                account?.asociatedContractsList = asociatedContracts

                val request = NEOLAddModifyAccountRequest(
                    "modify",
                    NeolHouseUtils.getHolderClientId(),
                    NeolHouseUtils.getContactPersonId(), account
                )
                // The loader is shown a second time just before the request is issued.
                DialogState.showLoading(context)
                // The outcome arrives asynchronously on addModifyResponse or baseResponse, both
                // observed in observeResponses.
                debitUpdateViewModel.addOrModifyAccount(request)
            }
        }
    }

    private fun observeResponses() {
        debitUpdateViewModel.addModifyResponse.observe(
            viewLifecycleOwner,
            Observer { response: NEOLAddModifyAccountResponse? ->
                if (response != null) {
                    // A null response is ignored, so the loader stays on screen.
                    DialogState.dismissCurrent()
                    if (debitUpdateListener != null) {
                        debitUpdateListener!!.goBack()
                    } else if (paymentMethodListener != null) {
                        paymentMethodListener!!.goBack()
                    }
                }
            })

        debitUpdateViewModel.baseResponse.observe(
            viewLifecycleOwner,
            Observer { neolBaseResponse: NEOLBaseResponse? ->
                DialogState.dismissCurrent()
                ProfileAnalytics.INSTANCE.trackAccountModifyError(context)
                val buttons = ArrayList<DialogButton>()
                buttons.add(
                    DialogButton(
                        resources.getString(R.string.ACCEPT),
                        R.style.facebookText,
                        R.drawable.white_button_background,
                        View.OnClickListener {
                            DialogState.dismissCurrent()
                            // Restores the white status bar set in onViewCreated once the modal
                            // closes.
                            if (activity != null && context != null) SystemUtils.setStatusBarAppearance(
                                activity!!,
                                context!!, R.color.white, false
                            )
                        })
                )
                DialogState.showError(
                    context,
                    resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                    resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
                    buttons
                )
            })
    }

    private fun showHouses(houses: ArrayList<NEOLHouse>, selectedAlias: String?) {
        context?.let { context ->
            if (houses.isNotEmpty()) {
                activity?.let { activity ->
                    requireView().findViewById<RelativeLayout>(R.id.rlHouses).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.rvHouses).setHasFixedSize(true)
                    requireView().findViewById<RecyclerView>(R.id.rvHouses).layoutManager =
                        LinearLayoutManager(context)
                    val adapter = DebitHouseAdapter(context, houses, selectedAlias, this)
                    requireView().findViewById<RecyclerView>(R.id.rvHouses).adapter = adapter
                }
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rlHouses).visibility = View.GONE
            }
        }
    }

    private fun loadData() {
        activity?.let { activity ->
            val contracts = debitUpdateViewModel.getAllContracts()
            if (contracts != null) {
                // Only contracts whose isActiveContract() returns true can be selected or saved.
                activeContracts = ArrayList(contracts.filter { it.isActiveContract() })
            }

            // House filtering uses a case-sensitive substring match of "Active" on each contract's
            // state, not isActiveContract().
            val allHouses = NeolHouseUtils.getSelectedClientHouses()
            allHouses?.let {
                // Houses with at least one active contract, one per alias
                val filteredHouses =
                    allHouses.filter { house ->
                        house.contracts?.any { contract ->
                            contract.state.contains("Active", ignoreCase = false)
                        } ?: false
                    }

                // HashSet.add returns false for an alias already seen, so only the first house per
                // alias survives. Aliases A, B, A yield A, B, and all null aliases collapse to one
                // house.
                val uniqueAliasSet = HashSet<String?>()
                val uniqueHouses = filteredHouses.filter { uniqueAliasSet.add(it.alias) }

                houses = ArrayList(uniqueHouses)
            }
        }

        // A contract is pre-marked only when both the active contracts and an alias from the
        // arguments are present.
        activeContracts?.let {
            selectedAlias?.let { alias -> debitUpdateViewModel.markSelectedContract(it, alias) }
        }
    }

    private fun displayHouses() {
        // A null houses list becomes an empty one, which hides the house container.
        showHouses(houses ?: ArrayList(), selectedAlias)
    }

    private fun removeObservers() {
        debitUpdateViewModel.addModifyResponse.removeObservers(this)
        debitUpdateViewModel.baseResponse.removeObservers(this)
    }

    override fun onContractChecked(selectedContractNumber: String, isChecked: Boolean) {
        activeContracts?.let { contracts ->
            debitUpdateViewModel.setContractFlag(contracts, selectedContractNumber, isChecked)
            // Any checkbox change enables saving, even one that leaves no contract checked.
            requireView().findViewById<Button>(R.id.btSave).isEnabled = true

            // The contract is looked up by a case-insensitive number match, taking the first hit.
            // An unknown number changes the flags but not selectedContracts.
            val selected =
                contracts.filter { it.contractNumber?.equals(selectedContractNumber, true) == true }
                    .let { if (it.isNotEmpty()) it.first() else null }
            selected?.let {
                // Unchecking removes the first entry whose number matches exactly; this comparison
                // is case-sensitive, unlike the lookup above.
                if (selectedContracts.isNotEmpty() && !isChecked) {
                    val removedSelected = selectedContracts.filter {
                        it.contractNumber.equals(selectedContractNumber)
                    }
                    if (removedSelected.isNotEmpty()) {
                        selectedContracts.remove(removedSelected.first())
                    }
                } else {
                    selectedContracts.add(selected)
                }
            }
        }
    }
}
