package es.quavivik.movilidadEOL.home.ui.inithome

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.facebook.shimmer.ShimmerFrameLayout

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.analytics.HomeAnalytics
import es.quavivik.movilidadEOL.binding.HomeScreenBinding
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill
import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsResponse
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsRequest
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLHomeHappyRecommendationResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.home.ui.invoices.HouseListAdapter
import es.quavivik.movilidadEOL.home.ui.inithome.cardlayout.ContractPageChangeListener
import es.quavivik.movilidadEOL.home.ui.inithome.cardlayout.ContractPagerAdapter
import es.quavivik.movilidadEOL.home.ui.management.ManagementCallback
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.catalogue.ProductCatalog
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.text.setStatusBarColor
import es.quavivik.movilidadEOL.utils.text.showStandardErrorDialog


class HomeFragment : Fragment(),
    HouseListAdapter.OnHouseClickListener, ContractPageChangeListener.OnContractPageListener,
    ContractPagerAdapter.OnContractDetailListener {

    private var happyRecommendation: NEOLHomeHappyRecommendationResponse? = null
    private var consumptionDetails: NEOLConsumptionDetailsResponse? = null
    private var shimmerLayout: ShimmerFrameLayout? = null
    private var contractShimmerLayout: ShimmerFrameLayout? = null
    private lateinit var binding: HomeScreenBinding
    private val ivChoose get() = requireView().findViewById<View>(R.id.ivChoose)
    private val llDots get() = requireView().findViewById<android.widget.LinearLayout>(R.id.llDots)
    private val tvHouseAlias get() = requireView().findViewById<android.widget.TextView>(R.id.tvHouseAlias)
    private val ivOwnerIcon get() = requireView().findViewById<android.widget.ImageView>(R.id.ivOwnerIcon)
    private val rlAddressContainer get() = requireView().findViewById<View>(R.id.rlAddressContainer)
    private lateinit var homeViewModel: InitHomeViewModel
    private var contractPageChangeListener: ContractPageChangeListener? = null
    private var dataCallback: HomeNavigator? = null
    private var managementListener: ManagementCallback? = null
    private var house: NEOLHouse? = null
    private var clientId: String? = null
    private var bills: ArrayList<NEOLBill>? = null
    private var billsLoaded = false
    private var consumptionLoaded = false
    private var selectedOptions: ArrayList<String>? = null
    private var emptyString = ""
    private val selectedHouseContracts = ArrayList<NEOLContract>()

    private fun observeBillDetails() {
        homeViewModel.billDetailsEvent.observe(viewLifecycleOwner, Observer<NEOLBillDetailsResponse> { response ->
            DialogState.dismissLoadingDialog()
            if (response != null) {
                billDetails = response
                // A missing business line yields "", which never equals "02", so the telemetry
                // flag alone decides the branch below.
                val businessLineCode = billDetails?.mainDto?.businessLine?.let {
                    ProductCatalog.getBusinessLineCode(it.trim())
                } ?: ""

                val transactionRequest = NEOLTransactionRequest()
                billDetails?.mainDto?.billNumber?.let { transactionRequest.numInvoice = it }
                contract?.contractId?.let { transactionRequest.contractId = it }
                contract?.contractNumber?.let { transactionRequest.managementNumber = it }
                AppSession.getUserInfo()?.let { userInfo ->
                    userInfo.id?.let { transactionRequest.userId = it.toLong() }
                    userInfo.contactPerson?.documentType?.let { transactionRequest.documentType = it }
                    userInfo.contactPerson?.documentNumber?.let { transactionRequest.document = it }
                    userInfo.email?.let { transactionRequest.email = it }
                    transactionRequest.customerId = NeolHouseUtils.getCustomerId(userInfo)
                }
                // The transaction is sent before the branch, so it is recorded whether consumption
                // is loaded or the bill detail opens.
                transactionRequest.managementType = 2
                transactionRequest.transaction = 1
                homeViewModel.sendTransaction(transactionRequest)

                // Contracts with telemetry outside business line "02" load their consumption;
                // the rest open the bill detail directly.
                if (!businessLineCode.equals("02", ignoreCase = true) && contract?.hasTelemetry == true) {
                    // The consumption query covers the bill's own period (fromDate to toDate) for
                    // this house, contract and last bill.
                    val consumptionRequest = NEOLConsumptionDetailsRequest(
                        house?.idClient,
                        contract?.contractNumber,
                        lastBill?.billSEC,
                        billDetails?.mainDto?.fromDate,
                        billDetails?.mainDto?.toDate,
                        contract?.codEmpresaTitular
                    )
                    homeViewModel.fetchConsumptionDetails(consumptionRequest)
                } else {
                    // Any missing field ends the handler silently; the loading dialog is already
                    // gone and no detail screen opens.
                    val details = billDetails ?: return@Observer
                    val bill = lastBill ?: return@Observer
                    val amount = bill.amount ?: return@Observer
                    val emisionDate = bill.emisionDate ?: return@Observer
                    val state = bill.state ?: return@Observer
                    val billSEC = bill.billSEC ?: return@Observer
                    val address = house?.address ?: return@Observer
                    val callback = dataCallback ?: return@Observer
                    callback.openBillDetail(
                        null, contract?.contractNumber ?: "", details, null,
                        emisionDate, amount, address, state, billSEC
                    )
                }
            }
        })
        homeViewModel.billDetailsError.observe(viewLifecycleOwner, Observer<NEOLBillDetailsResponse> {
            DialogState.dismissLoadingDialog()
            // The error dialog needs a context, so it is skipped when the fragment is detached.
            context?.let { showStandardErrorDialog(it) }
        })
    }

    override fun onHouseSelected(house: NEOLHouse) {
        this.house = house
        // The display name is only computed while attached to an activity; otherwise the label is
        // set to null.
        val truncatedAddress = activity?.let { NeolHouseUtils.getHouseDisplayName(house) }
        tvHouseAlias.text = truncatedAddress
        activity?.let {
            NeolHouseUtils.setSelectedHouse(house)
            // emptyString receives the client role for the newly selected house.
            this.house?.let { mHouse -> emptyString = NeolHouseUtils.getClientRolForHouse(mHouse) }
            // The home icon marks the house whose client is the holder; any other house shows the
            // authorised icon.
            if (NeolHouseUtils.getHolderClientIdOrEmpty() == house.idClient) {
                ivOwnerIcon.setImageResource(R.drawable.ic_home_bold)
            } else {
                ivOwnerIcon.setImageResource(R.drawable.ic_autorizado_bold)
            }
            DialogState.dismissLoadingDialog()
        }
        updateWelcomeMessage()
        loadContracts(house)
    }

    override fun onDetailRequested(contract: NEOLContract) {
        // These checks return before the loading dialog is shown, so no dialog is left open when
        // the house or contract number is missing.
        val ownerId = house?.idClient ?: return
        val contractNumber = contract.contractNumber ?: return
        context?.let { DialogState.showLoadingDialog(it) }
        val transactionRequest = NEOLTransactionRequest()

        AppSession.getUserInfo()?.let { userInfo ->
            userInfo.id?.let { transactionRequest.userId = it.toLong() }
            userInfo.contactPerson?.documentType?.let { transactionRequest.documentType = it }
            userInfo.contactPerson?.documentNumber?.let { transactionRequest.document = it }
            userInfo.email?.let { transactionRequest.email = it }
            transactionRequest.customerId = NeolHouseUtils.getCustomerId(userInfo)
        }

        transactionRequest.managementNumber = contractNumber
        contract.contractId?.let { transactionRequest.contractId = it }
        transactionRequest.managementType = 2
        transactionRequest.transaction = 14
        homeViewModel.sendTransaction(transactionRequest)
        // MDS contracts carry their subscription contract numbers; any other contract gets an
        // empty list, so selectedOptions is non-null after a detail request.
        selectedOptions = if (contract.isMdsContract) contract.suscriptionContractNumbers else ArrayList()
        homeViewModel.fetchContractDetail(ownerId, contractNumber)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // The ViewModel is scoped to this fragment, so it survives configuration changes but not
        // removal of the fragment.
        homeViewModel = ViewModelProviders.of(this).get(InitHomeViewModel::class.java)
        context?.let { setStatusBarColor(it, R.color.blueHappyDetails, true) }
        if (activity != null) {
            // The house selector is only clickable with more than one house; with one or none, the
            // chooser arrow is hidden.
            if (NeolHouseUtils.getSortedHouses().size > 1) {
                rlAddressContainer.setOnClickListener(houseSelectorClickListener)
            } else {
                ivChoose.visibility = View.GONE
            }
            val userInfo = AppSession.getUserInfo()
            userInfo?.contactPerson?.clients?.let { homeViewModel.requestPendingInvoicesPerClient(it) }
            observePendingPayments()
        }
        setupObservers()
        bindHouse()
        refreshViews()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each host interface is optional; a host that does not implement one leaves that callback
        // null.
        if (context is HomeNavigator) dataCallback = context
        if (context is ManagementCallback) managementListener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        binding = HomeScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is released before the superclass tears the view down.
        releaseBinding()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // The host reference is dropped so it is not held after detach.
        dataCallback = null
    }

    override fun onResume() {
        super.onResume()
        HomeAnalytics.trackInitScreen(context)
    }

    override fun onContractPageChanged(selectedCardPosition: Int) {
        context?.let { contextView ->
            for (index in 0 until llDots.childCount) {
                // Every dot is first reset to grey, then only the selected one is tinted; a
                // position with no matching dot leaves all of them grey.
                val dot = llDots.getChildAt(index) as? AppCompatImageView
                dot?.drawable?.setColorFilter(Color.parseColor("#d8d8d8"), PorterDuff.Mode.SRC_ATOP)
            }
            (llDots.getChildAt(selectedCardPosition) as? AppCompatImageView)?.drawable?.setColorFilter(
                ContextCompat.getColor(contextView, R.color.blueFacebook),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        // The card position indexes selectedHouseContracts directly, so the pager must list
        // contracts in the same order as this list. Nothing is selected while clientId is null.
        clientId?.let { selectContract(it, selectedHouseContracts[selectedCardPosition]) }
    }
}
