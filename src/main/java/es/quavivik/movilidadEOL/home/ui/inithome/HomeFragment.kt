/*
 * Drives the home screen. It resolves the selected house, lists that house's contracts as
 * swipeable cards and, for the contract on screen, asks InitHomeViewModel for aggregated
 * consumption, the invoice comparison with the last bill, the offer URL, a recommendation or
 * subscription data. As the LiveData answers arrive it switches each section between skeleton,
 * content and error. Control runs through onActivityCreated, setupObservers, bindHouse,
 * loadContracts, selectContract and loadContractData, which fires the fetches; observers fill the
 * sections and retry buttons fire the same fetches again. The fields house, clientId, contract,
 * contracts, lastBill, billDetails, hasSpecificProduct and isSpecific are shared by these
 * callbacks, so each must be set before the result that reads it arrives, while navigation leaves
 * through HomeNavigator and ManagementCallback taken from the host in onAttach.
 */
package es.quavivik.movilidadEOL.home.ui.inithome

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.facebook.shimmer.ShimmerFrameLayout
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.perf.metrics.Trace
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.ResourceIds
import es.quavivik.movilidadEOL.analytics.HomeAnalytics
import es.quavivik.movilidadEOL.analytics.InvoiceAnalytics
import es.quavivik.movilidadEOL.analytics.AnalyticsReporter
import es.quavivik.movilidadEOL.analytics.TraceHelper
import es.quavivik.movilidadEOL.base.PrivateBaseActivity
import es.quavivik.movilidadEOL.binding.HomeScreenBinding
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertsRequest
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill
import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsResponse
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsRequest
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsResponse
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractDetailResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLAggregatedConsumptionResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLBillingPeriodsResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLBillsComparation
import es.quavivik.movilidadEOL.data.models.home.NEOLDayList
import es.quavivik.movilidadEOL.data.models.home.NEOLHomeHappyRecommendationResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLInvoiceComparationResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLLastBill
import es.quavivik.movilidadEOL.data.models.home.NEOLMdsSuscriptionInfoResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLOfferRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.home.HomeActivity
import es.quavivik.movilidadEOL.home.ui.inithome.cardlayout.ContractPageChangeListener
import es.quavivik.movilidadEOL.home.ui.inithome.cardlayout.ContractPagerAdapter
import es.quavivik.movilidadEOL.home.ui.invoices.HouseListAdapter
import es.quavivik.movilidadEOL.home.ui.management.ManagementCallback
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.ConnectivityCheck
import es.quavivik.movilidadEOL.utils.DateUtils
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.FormatUtils
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.ScreenUtils
import es.quavivik.movilidadEOL.utils.SessionManager
import es.quavivik.movilidadEOL.utils.SnackbarUtils
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.billing.BillUtils
import es.quavivik.movilidadEOL.utils.catalogue.ProductCatalog
import es.quavivik.movilidadEOL.utils.format.ECTypefaceSpan
import es.quavivik.movilidadEOL.utils.graph.ECBarChart
import es.quavivik.movilidadEOL.utils.graph.RoundedBarRenderer
import es.quavivik.movilidadEOL.utils.graph.WrappedXAxisRenderer
import es.quavivik.movilidadEOL.utils.text.setStatusBarColor
import es.quavivik.movilidadEOL.utils.text.showStandardErrorDialog
import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The three interfaces make this fragment the target of the house chooser dialog, of the contract
 * pager's page changes and of each contract card's detail button. Each of these callbacks ends in
 * loadContracts, selectContract or a view model fetch.
 */
class HomeFragment : Fragment(), HouseListAdapter.OnHouseClickListener,
    ContractPageChangeListener.OnContractPageListener, ContractPagerAdapter.OnContractDetailListener {

    /**
     * Set in onCreateView and cleared through releaseBinding in onDestroyView. The rest of the
     * class reaches its views through requireView().findViewById, so those calls must only run
     * while the fragment view exists.
     */
    private var binding: HomeScreenBinding? = null

    /**
     * This must be assigned before setupObservers runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var homeViewModel: InitHomeViewModel

    // Shimmer loaders
    private var shimmerInvoice: ShimmerFrameLayout? = null
    /**
     * Paired with rlAggregateConsumptionSkeleton: started by showAggregatedConsumptionLoading and
     * stopped by showAggregateConsumption. Like the other shimmer fields it is only reached
     * through the ?. operator, so a null value just leaves the skeleton still.
     */
    private var aggregateConsumptionShimmer: ShimmerFrameLayout? = null
    /**
     * Paired with the MDS fee skeleton: showLoadingState starts it and thirdSectionLoading stops
     * it.
     */
    private var contractsShimmer: ShimmerFrameLayout? = null
    /**
     * Paired with rlLastInvoiceSkeleton: started in showLastInvoiceLoading and stopped in
     * setSecondSectionLoading.
     */
    private var lastInvoiceShimmer: ShimmerFrameLayout? = null
    /**
     * Paired with rlInvoicesComparisonSkeleton. It is started only while isSpecific is false and
     * is stopped in setSecondSectionLoading together with lastInvoiceShimmer.
     */
    private var billsShimmer: ShimmerFrameLayout? = null

    /**
     * Set in onAttach only when the host implements HomeNavigator, and cleared in onDetach. Every
     * navigation goes through the ?. operator on it, so results that arrive while the fragment is
     * detached navigate nowhere.
     */
    var dataCallback: HomeNavigator? = null
    /**
     * Set in onAttach when the host implements ManagementCallback. It is used only by the pending
     * invoices dialog button, which opens the pending payment screen with the origin "home".
     */
    private var managementListener: ManagementCallback? = null

    /**
     * The selected house, written by bindHouse and onHouseClick. Observers read its idClient and
     * address when they build requests or open the invoice and consumption screens.
     */
    var house: NEOLHouse? = null
    /**
     * The idClient of the selected house, written by loadContracts. Every fetch and retry in this
     * class needs it non-null, and onContractPageChanged selects nothing while it is null.
     */
    var clientId: String? = null
    /**
     * Holds the client role returned by NeolHouseUtils.getClientRolForHouse for the selected
     * house. It is refreshed in bindHouse and onHouseClick and passed to the host's
     * showHappyRecommendation.
     */
    private var emptyString: String = ""
    /**
     * Written by onDetailRequested just before the contract detail fetch: the contract's
     * suscriptionContractNumbers for MDS contracts, an empty list otherwise. The contractDetail
     * observer only navigates while this is non-null.
     */
    private var selectedOptions: ArrayList<String>? = null

    // Contracts
    var contract: NEOLContract? = null
    /**
     * Sorted by state, then businessLine, in both loadContracts and setupContractSelector, so a
     * card position in the pager is also the index of its contract here. When the house has no
     * real contracts it holds the single NO_CONTRACTS placeholder card.
     */
    private val contracts = ArrayList<NEOLContract>()
    /**
     * Rebuilt on every setupContractSelector call. Its card cache provides the single-card
     * elevation and the cards whose elevation the page listener changes.
     */
    private var utilityContractAdapter: ContractPagerAdapter? = null
    /**
     * The page listener built around the adapter. Its constructor registers it on the ViewPager,
     * and it is also installed as the pager's page transformer.
     */
    private var contractPageAdapter: ContractPageChangeListener? = null

    /**
     * Consumption
     */
    private var consumptionDetails: NEOLConsumptionDetailsResponse? = null
    /**
     * The last recommendation received. The change button built in showHappyRecommendation reads
     * this field at click time, not the value that existed when the button was set up.
     */
    private var happyRecommendation: NEOLHomeHappyRecommendationResponse? = null
    /**
     * Bills
     */
    var bills: ArrayList<NEOLBill>? = null
    /**
     * Written by the billDetailsEvent observer and read later by the consumptionDetails observer,
     * which needs it to open the invoice detail once the consumption request returns.
     */
    private var billDetails: NEOLBillDetailsResponse? = null
    /**
     * Written by showLastInvoice. Its amount, emission date, state and billSEC feed both invoice
     * detail paths, and its billSEC also goes into the consumption request.
     */
    private var lastBill: NEOLLastBill? = null

    /**
     * True when the selected contract's state is "Inactive" in any letter case; selectContract
     * recomputes it before loadContractData reads it. While true, the specific product box shows
     * the cancelled contract message and the loading helpers leave the comparison section alone.
     */
    private var hasSpecificProduct = false
    // Set by setInvoiceComparisonEmpty: without comparison data the specific product box stands
    // in place of the comparison.
    private var isSpecific: Boolean = false
    /**
     * Starts false and gates the one-time home report in the invoice comparison observers. While
     * it is false, the first result stops the performance trace and reports the outcome, provided
     * SessionManager has not reported yet.
     */
    private var billsLoaded = false
    /**
     * While false, showAggregatedConsumption writes the comparison message; when true, that method
     * only hides rlAggregateConsumptionMessage.
     */
    private var consumptionLoaded = false

    /**
     * When true, the invoice comparison observer shows the last bill alone, with its separator
     * hidden, and draws no comparison chart.
     */
    private var isLastBillOnly = false
    // Set once the home result has been reported, like SessionManager.isReported.
    private var isReported = false

    /**
     * Started in loadContractData for each selected contract. The first invoice comparison result
     * stops it with the OK or KO trace id, as long as the session has not been reported yet.
     */
    private var performanceTrace: Trace? = null

    /**
     * Handles the bill detail result. A success first records transaction 1 for the bill and then
     * takes one of two paths: telemetry contracts outside business line "02" ask for the bill's
     * consumption details, which observeLastBill turns into the invoice detail screen, and all
     * other contracts open the invoice detail at once without consumption data. For example,
     * padded code "01" with hasTelemetry true goes through fetchConsumptionDetails, while code
     * "02" opens the detail directly. Failures only dismiss the loading dialog and show the
     * standard error dialog.
     */
    private fun observeBillDetails() {
        homeViewModel.billDetailsEvent.observe(viewLifecycleOwner, Observer<NEOLBillDetailsResponse> { response ->
            DialogState.dismissCurrent()
            // A null value is ignored once the loading dialog has been closed.
            if (response != null) {
                billDetails = response
                // A missing business line yields "", which never equals "02", so in that case
                // hasTelemetry alone picks the path.
                val businessLineCode = billDetails?.mainDto?.businessLine?.let {
                    ProductCatalog.instance.padCodeToTwoDigits(it.trim())
                } ?: ""

                // Fields are copied only when present, so absent user or contract data leaves the
                // request's own defaults. The same filling is repeated in onDetailRequested and
                // ContractActionListener.
                val transactionRequest = NEOLTransactionRequest()
                billDetails?.mainDto?.billNumber?.let { transactionRequest.numInvoice = it }
                contract?.contractId?.let { transactionRequest.contractId = it }
                contract?.contractNumber?.let { transactionRequest.managementNumber = it }
                AppSession.getUserInfo()?.let { userInfo ->
                    userInfo.id?.let { transactionRequest.userId = it.toLong() }
                    userInfo.contactPerson?.documentType?.let { transactionRequest.documentType = it }
                    userInfo.contactPerson?.documentNumber?.let { transactionRequest.document = it }
                    userInfo.email?.let { transactionRequest.email = it }
                    transactionRequest.customerId = NeolHouseUtils.getHolderClientIdOrNull(userInfo)
                }
                // managementType 2 is shared by every transaction request in this class. Only the
                // transaction code differs per action: 1 here, 14 for the contract detail and 125
                // for the consumption button.
                transactionRequest.managementType = 2
                transactionRequest.transaction = 1
                homeViewModel.sendTransaction(transactionRequest)

                // Contracts with telemetry outside business line "02" load their consumption;
                // the rest open the bill detail directly.
                if (!businessLineCode.equals("02", ignoreCase = true) && contract?.hasTelemetry == true) {
                    // lastBill may still be null here, in which case the request carries a null
                    // billSEC. The period comes from the bill detail's fromDate and toDate.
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
                    // The direct path needs every value below. If any is null, the observer
                    // returns quietly with the dialog already dismissed and no error shown.
                    val details = billDetails ?: return@Observer
                    val bill = lastBill ?: return@Observer
                    val amount = bill.amount ?: return@Observer
                    val emisionDate = bill.emisionDate ?: return@Observer
                    val state = bill.state ?: return@Observer
                    val billSEC = bill.billSEC ?: return@Observer
                    val address = house?.address ?: return@Observer
                    val callback = dataCallback ?: return@Observer
                    // Unlike observeLastBill, this call passes null both for the consumption
                    // response and for the bills list.
                    callback.goToInvoiceDetail(
                        null, contract?.contractNumber ?: "", details, null,
                        emisionDate, amount, address, state, billSEC, null
                    )
                }
            }
        })
        // Any error value, null included, closes the dialog; the error dialog appears only while
        // the fragment has a context.
        homeViewModel.billDetailsError.observe(viewLifecycleOwner, Observer<NEOLBillDetailsResponse> {
            DialogState.dismissCurrent()
            context?.let { showStandardErrorDialog(it) }
        })
    }

    /**
     * Called from the house chooser. It stores the house, shows its display name and an owner
     * icon, and refreshes the role, the welcome text and the contracts. For example, when the
     * holder client id equals house.idClient the icon is ic_home_bold, otherwise
     * ic_autorizado_bold.
     */
    override fun onHouseClick(house: NEOLHouse) {
        this.house = house
        // Null when the fragment has no activity, which clears the alias text.
        val truncatedAddress = activity?.let { NeolHouseUtils.getHouseDisplayName(house) }
        requireView().findViewById<TextView>(R.id.tvHouseAlias).text = truncatedAddress
        activity?.let {
            NeolHouseUtils.setSelectedHouse(house)
            this.house?.let { mHouse -> emptyString = NeolHouseUtils.getClientRolForHouse(mHouse) }
            if (NeolHouseUtils.getHolderClientIdOrEmpty() == house.idClient) {
                requireView().findViewById<ImageView>(R.id.ivOwnerIcon).setImageResource(R.drawable.ic_home_bold)
            } else {
                requireView().findViewById<ImageView>(R.id.ivOwnerIcon).setImageResource(R.drawable.ic_autorizado_bold)
            }
            // Closes the house chooser opened by houseClickListener.
            DialogState.dismissCurrent()
        }
        updateWelcomeMessage()
        // Rebuilds the card list and selects the first contract. A house without idClient leaves
        // the previous contracts and clientId in place.
        loadContracts(house)
    }

    /**
     * Called by the detail button of a contract card. It needs the house's idClient and the card's
     * contractNumber and returns before any dialog opens if either is missing. It then records
     * transaction 14, stores selectedOptions and fetches the contract detail, whose result and
     * errors observeContractErrors handles.
     */
    override fun onDetailRequested(contract: NEOLContract) {
        val ownerId = house?.idClient ?: return
        val contractNumber = contract.contractNumber ?: return
        context?.let { DialogState.showLoadingDialog(it) }
        // Filled the same way as in observeBillDetails, only from the user values that are
        // present.
        val transactionRequest = NEOLTransactionRequest()

        AppSession.getUserInfo()?.let { userInfo ->
            userInfo.id?.let { transactionRequest.userId = it.toLong() }
            userInfo.contactPerson?.documentType?.let { transactionRequest.documentType = it }
            userInfo.contactPerson?.documentNumber?.let { transactionRequest.document = it }
            userInfo.email?.let { transactionRequest.email = it }
            transactionRequest.customerId = NeolHouseUtils.getHolderClientIdOrNull(userInfo)
        }

        transactionRequest.managementNumber = contractNumber
        contract.contractId?.let { transactionRequest.contractId = it }
        transactionRequest.managementType = 2
        transactionRequest.transaction = 14
        homeViewModel.sendTransaction(transactionRequest)
        // Must be set before the fetch below, because the contractDetail observer navigates only
        // while selectedOptions is non-null.
        selectedOptions = if (contract.isMdsContract) contract.suscriptionContractNumbers else ArrayList()
        homeViewModel.fetchContractDetail(ownerId, contractNumber)
    }

    /**
     * Order matters here. homeViewModel is created before anything reads it, the observers are
     * registered before bindHouse fires the first fetches, and refreshViews runs last to draw the
     * welcome text and the card selector from the loaded contracts.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // ViewModelProviders.of(this) scopes the view model to the fragment rather than its view,
        // so its LiveData outlives a view that is destroyed and recreated.
        homeViewModel = ViewModelProviders.of(this).get(InitHomeViewModel::class.java)
        context?.let { setStatusBarColor(it, R.color.blueHappyDetails, true) }
        if (activity != null) {
            // The address row opens the chooser only when there is more than one house. With a
            // single house the chooser arrow is hidden and the row gets no click listener.
            if (NeolHouseUtils.getSortedHouses().size > 1) {
                requireView().findViewById<View>(R.id.rlAddressContainer).setOnClickListener(houseClickListener)
            } else {
                requireView().findViewById<View>(R.id.ivChoose).visibility = View.GONE
            }
            val userInfo = AppSession.getUserInfo()
            // Pending invoices are requested for each client of the contact person.
            // observePendingPayments is registered here rather than in setupObservers, so it only
            // exists when an activity was present.
            userInfo?.contactPerson?.clients?.let { homeViewModel.requestPendingInvoicesPerClient(it) }
            observePendingPayments()
        }
        // setupObservers needs both homeViewModel and viewLifecycleOwner, which is why it runs
        // here and not earlier in the lifecycle.
        setupObservers()
        bindHouse()
        refreshViews()
    }

    /**
     * The host serves as navigator and management callback only if it implements those interfaces.
     * Otherwise the fields stay null and their calls are skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HomeNavigator) dataCallback = context
        if (context is ManagementCallback) managementListener = context
    }

    /**
     * The binding's root becomes the fragment view that requireView later returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        binding = HomeScreenBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Observers are detached before the binding reference is dropped.
     */
    override fun onDestroyView() {
        removeObservers()
        releaseBinding()
        super.onDestroyView()
    }

    /**
     * Only dataCallback is cleared here.
     */
    override fun onDetach() {
        super.onDetach()
        dataCallback = null
    }

    /**
     * Tracked on every resume, not only on the first display.
     */
    override fun onResume() {
        super.onResume()
        HomeAnalytics.instance.trackInitScreen(context)
    }

    /**
     * Called by ContractPageChangeListener once a swipe settles on a page. It paints every dot
     * with the default colour filter, paints the dot at the new position with the selected colour,
     * and then loads the contract at the same index. For example, settling on position 2 of three
     * contracts colours the third dot and selects contracts[2].
     */
    override fun onContractPageChanged(selectedCardPosition: Int) {
        context?.let { contextView ->
            for (index in 0 until requireView().findViewById<LinearLayout>(R.id.llDots).childCount) {
                val dot = requireView().findViewById<LinearLayout>(R.id.llDots).getChildAt(index) as? AppCompatImageView
                // as? skips any child that is not an AppCompatImageView instead of throwing.
                dot?.drawable?.setColorFilter(Color.parseColor("#d8d8d8"), PorterDuff.Mode.SRC_ATOP)
            }
            (requireView().findViewById<LinearLayout>(R.id.llDots).getChildAt(selectedCardPosition) as? AppCompatImageView)?.drawable?.setColorFilter(
                ContextCompat.getColor(contextView, R.color.blueFacebook),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        // The card position indexes contracts directly, so the pager must list
        // contracts in the same order as this list. Nothing is selected while clientId is null.
        clientId?.let { selectContract(it, contracts[selectedCardPosition]) }
    }

    /**
     * Opens the house chooser with the sorted houses and the currently resolved house; the choice
     * comes back through onHouseClick.
     */
    private val houseClickListener = View.OnClickListener {
        activity?.also { activity ->
            context?.also { context ->
                val housesSorted = NeolHouseUtils.getSortedHouses()
                val sortedHouse = NeolHouseUtils.resolveSelectedHouse()
                DialogState.showHouses(activity, context, housesSorted, sortedHouse, this)
            }
        }
    }

    /**
     * Puts the sections into their loading state for a padded business line key. "0000" hides the
     * main sections and starts the MDS fee skeleton. "01" starts the specific product skeleton
     * when detailLoading is set and the contract is active, then starts the aggregated skeleton
     * for telemetry contracts or calls hideSpecificProductLayers otherwise. Any other key calls
     * hideSpecificProductLayers. Every key except "0000" also starts the last invoice skeleton, so
     * "02", for example, ends with only the last invoice section loading.
     */
    private fun handleStatus(status: String, detailLoading: Boolean = false) {
        if (status != "0000") {
            if (status == "01") {
                if (detailLoading && !hasSpecificProduct) {
                    showSpecificProductLoading()
                }

                if (contract?.hasTelemetry == true) {
                    showAggregatedConsumptionLoading()
                } else {
                    hideSpecificProductLayers()
                }
            } else {
                hideSpecificProductLayers()
            }

            showLastInvoiceLoading()
        } else {
            hideMainSections()
            showLoadingState()
        }
    }

    /**
     * A subscription result first switches the fee section to its content and hides the other
     * sections, then fills the service rows and the fee. An error switches the fee section to its
     * error state with a retry button.
     */
    private fun observeMdsSubscription() {
        homeViewModel.mdsSubscriptionInfo.observe(viewLifecycleOwner, Observer { mdsSubscriptionInfo ->
            mdsSubscriptionInfo?.also {
                thirdSectionLoading(true)
                showSubscriptionInfo(this@HomeFragment, it)
            }
        })

        homeViewModel.mdsSubscriptionError.observe(viewLifecycleOwner, Observer {
            thirdSectionLoading(false)
        })
    }

    /**
     * Registers the observer groups against viewLifecycleOwner, so none of them fires after the
     * view is destroyed. observePendingPayments is registered separately, in onActivityCreated.
     */
    private fun setupObservers() {
        observeHomeLiveData()
        observeInvoiceData()
        observeConsumption()
        observeContractErrors()
        observeBillingPeriods()
        observeHappyRecommendation()
        observeBillDetails()
        observeLastBill()
        observeOfferUrl()
        observeMdsSubscription()
    }

    /**
     * Fills the offer card. It shows a random image out of three drawables and a title whose first
     * part is bold and 5% larger, then requests the offer URL, which decides whether the card ends
     * up visible. loadContractData calls it only for non-MDS contracts whose codEmpresaTitular is
     * "20".
     */
    private fun setupOffer() {
        // GET THE IMAGE
        val drawables = arrayListOf<Drawable>()

        context?.also { context ->
            ContextCompat.getDrawable(context, R.drawable.oferta_enchufe)?.also { drawables.add(it) }
            ContextCompat.getDrawable(context, R.drawable.oferta_rayo)?.also { drawables.add(it) }
            ContextCompat.getDrawable(context, R.drawable.oferta_ventilador)?.also { drawables.add(it) }
        }

        // A random index into the three loaded drawables, so each setup may show a different
        // image.
        requireView().findViewById<ImageView>(R.id.offerImage).setImageDrawable(drawables[(0..2).random()])

        // GET THE TEXT
        val firstTitle = resources.getString(R.string.OFFER_TITLE_ONE)
        val secondTitle = resources.getString(R.string.OFFER_TITLE_TWO)
        // The first title starts the string, so its span runs from 0 to its length. With titles of
        // 5 and 7 characters the text is 13 long and the span covers [0, 5).
        val offerTitle = "$firstTitle $secondTitle"

        // CALCULATE THE FONT
        val fontSpannable = SpannableStringBuilder(offerTitle).also { spannable ->
            context?.also { context ->
                val font = ResourcesCompat.getFont(context, R.font.univers_ltstd_bold)

                // Without the bold font, the title is shown with no spans at all.
                font?.also { font ->
                    spannable.setSpan(
                        ECTypefaceSpan("", font),
                        offerTitle.indexOf(firstTitle),
                        offerTitle.indexOf(firstTitle) + firstTitle.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    spannable.setSpan(
                        RelativeSizeSpan(1.05f),
                        offerTitle.indexOf(firstTitle),
                        offerTitle.indexOf(firstTitle) + firstTitle.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        // Once the title is set, the offer URL is requested for clientId. observeOfferUrl shows
        // the card on a URL result and hides it on an error.
        requireView().findViewById<TextView>(R.id.txtMiniOffer).setText(fontSpannable, TextView.BufferType.SPANNABLE)

        // GET THE URL
        homeViewModel.fetchOfferUrl(NEOLOfferRequest(clientId))
    }

    /**
     * The success side hands this fragment to UrlObserver; the error side hides the card for any
     * non-null error.
     */
    private fun observeOfferUrl() {
        // The offer card becomes visible, and opens the offer, only after a non-null URL result
        // arrives.
        homeViewModel.offerUrlSuccess.observe(viewLifecycleOwner, UrlObserver(this))

        // The offer card is hidden when the offer URL can't be obtained
        homeViewModel.offerUrlError.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                requireView().findViewById<CardView>(R.id.cardViewOffer).visibility = View.GONE
            }
        })
    }

    /**
     * Handles the consumption request made by ContractActionListener. A result is stored for the
     * billing periods observers, and billing periods are then fetched for the selected client and
     * contract id. A missing contract id or client id shows the standard error dialog instead. The
     * four error streams each close the loading dialog, show the error dialog and track the
     * failure.
     */
    private fun observeConsumption() {
        homeViewModel.consumptionByContract.observe(viewLifecycleOwner, Observer { consumptionDetails ->
            if (consumptionDetails != null) {
                this.consumptionDetails = consumptionDetails
                // The elvis chains show the error dialog when contractId or clientId is null, but
                // only while a context exists.
                contract?.contractId?.let { contractId ->
                    clientId?.let {
                        homeViewModel.fetchBillingPeriods(it, contractId)
                    } ?: context?.let { context ->
                        showStandardErrorDialog(context)
                    }
                } ?: context?.let { context ->
                    showStandardErrorDialog(context)
                }
            }
        })

        // CONSUMPTION ERROR OBSERVERS FOR THIS OBSERVER
        homeViewModel.consumptionByContractAuthError.observe(viewLifecycleOwner, Observer {
            // The loading dialog closed here is the one ContractActionListener opened before the
            // request.
            DialogState.dismissCurrent()
            context?.also { context ->
                showStandardErrorDialog(context)
            }
            HomeAnalytics.instance.trackErrorConsumptionDetailOpen(context)
        })
        homeViewModel.consumptionByContractBadRequest.observe(viewLifecycleOwner, Observer {
            DialogState.dismissCurrent()
            context?.also { context ->
                showStandardErrorDialog(context)
            }
            HomeAnalytics.instance.trackErrorConsumptionDetailOpen(context)
        })
        homeViewModel.consumptionByContractError.observe(viewLifecycleOwner, Observer {
            DialogState.dismissCurrent()
            context?.also { context ->
                showStandardErrorDialog(context)
            }
            HomeAnalytics.instance.trackErrorConsumptionDetailOpen(context)
        })
        homeViewModel.consumptionByContractConnectionError.observe(viewLifecycleOwner, Observer {
            DialogState.dismissCurrent()
            context?.also { context ->
                showStandardErrorDialog(context)
            }
            HomeAnalytics.instance.trackErrorConsumptionDetailOpen(context)
        })
    }

    /**
     * Shows the pending invoices dialog at most once per needsReload flag of HomeActivity. A
     * result is handed to the activity, and the bills of every contract of every house are
     * flattened into one list with nulls dropped. The dialog appears only if that list has
     * entries, and needsReload is cleared afterwards, so later emissions do nothing until the
     * activity sets it again. For example, two houses whose contracts hold one and two bills
     * produce a dialog listing three invoices.
     */
    private fun observePendingPayments() {
        homeViewModel.pendingPaymentInvoices.observe(viewLifecycleOwner, Observer { pendingPayments ->
            if (pendingPayments != null) {
                // These casts require the host to be a HomeActivity that is also a
                // PrivateBaseActivity.
                if ((activity as HomeActivity).needsReload) {
                    val pendingInvoices = arrayListOf<NEOLBill>()
                    (this.activity as PrivateBaseActivity).setPendingPaymentInvoices(pendingPayments)

                    // Houses or contracts whose lists are null or empty add nothing, and null
                    // entries are stripped from each bill list.
                    if (!pendingPayments.houses.isNullOrEmpty()) {
                        pendingPayments.houses?.forEach {
                            if (!it.contracts.isNullOrEmpty()) {
                                it.contracts?.forEach { contract ->
                                    if (!contract.bills.isNullOrEmpty()) {
                                        pendingInvoices.addAll(contract.bills.orEmpty().filterNotNull())
                                    }
                                }
                            }
                        }
                    }

                    if (!pendingInvoices.isNullOrEmpty()) {
                        val buttonList = arrayListOf<DialogButton>()

                        val buttonText = resources.getString(R.string.PENDING_INVOICES_BUTTON)
                        // The main button closes the dialog, opens the pending payment screen
                        // through managementListener, tracks the tap and reapplies the
                        // blueHappyDetails status bar appearance.
                        val pendingButtonListener = View.OnClickListener {
                            DialogState.dismissCurrent()
                            managementListener?.goToPendingPayment("home")
                            HomeAnalytics.instance.trackAdvicePendingInvoices(context)
                            activity?.also { activity ->
                                context?.also { context ->
                                    SystemUtils.setStatusBarAppearance(
                                        activity,
                                        context,
                                        R.color.blueHappyDetails,
                                        true
                                    )
                                }
                            }
                        }
                        val pendingButton = DialogButton(
                            buttonText,
                            R.style.pinkButtonLoginText,
                            R.drawable.white_button_background,
                            pendingButtonListener
                        )
                        buttonList.add(pendingButton)

                        val cancelText = resources.getString(R.string.BIOMETRIC_NOT_NOW)
                        // The secondary button only closes the dialog and reapplies the same
                        // status bar appearance.
                        val buttonListener = View.OnClickListener {
                            DialogState.dismissCurrent()
                            activity?.also { activity ->
                                context?.also { context ->
                                    SystemUtils.setStatusBarAppearance(
                                        activity,
                                        context,
                                        R.color.blueHappyDetails,
                                        true
                                    )
                                }
                            }
                        }
                        val button = DialogButton(
                            cancelText,
                            R.style.whiteButtonLoginText,
                            R.drawable.border_white_button_background,
                            buttonListener
                        )
                        buttonList.add(button)

                        DialogState.showBills(context, buttonList, pendingInvoices)
                    }

                    (activity as HomeActivity).needsReload = false
                }
            }
        })

        // Any alert response is treated as a failure: it is tracked as an unpaid bills error and
        // shown as the standard error dialog.
        homeViewModel.paymentAlertResponse.observe(viewLifecycleOwner, Observer {
            HomeAnalytics.instance.trackErrorUnpaidBills(context)

            context?.also { context ->
                showStandardErrorDialog(context)
            }
        })
    }

    /**
     * Billing periods are the second step of opening the consumption screen. A success and every
     * error all end in openConsumption, and errors pass null periods, so the screen still opens
     * with the stored consumption details. Nothing opens when consumptionDetails or house is null;
     * only the dialog closes.
     */
    private fun observeBillingPeriods() {
        homeViewModel.billingPeriods.observe(viewLifecycleOwner, Observer<NEOLBillingPeriodsResponse> { response ->
            if (response != null) {
                DialogState.dismissCurrent()
                consumptionDetails?.let {
                    if (house != null) {
                        dataCallback?.openConsumption(it, response, contract?.contractId)
                    }
                }
            }
        })

        // The four error observers are identical: track a contract detail error, close the dialog
        // and open consumption without periods.
        homeViewModel.billingPeriodsAuthError.observe(viewLifecycleOwner, Observer<NEOLBaseResponse> {

            HomeAnalytics.instance.trackErrorContractDetail(context)
            DialogState.dismissCurrent()
            consumptionDetails?.let {
                if (house != null) {
                    dataCallback?.openConsumption(it, null, contract?.contractId)
                }
            }
        })

        homeViewModel.billingPeriodsBadRequest.observe(viewLifecycleOwner, Observer<NEOLBaseResponse> {

            HomeAnalytics.instance.trackErrorContractDetail(context)
            DialogState.dismissCurrent()
            consumptionDetails?.let {
                if (house != null) {
                    dataCallback?.openConsumption(it, null, contract?.contractId)
                }
            }
        })

        homeViewModel.billingPeriodsConnectionError.observe(viewLifecycleOwner, Observer<NEOLBaseResponse> {

            HomeAnalytics.instance.trackErrorContractDetail(context)
            DialogState.dismissCurrent()
            consumptionDetails?.let {
                if (house != null) {
                    dataCallback?.openConsumption(it, null, contract?.contractId)
                }
            }
        })

        homeViewModel.billingPeriodsError.observe(viewLifecycleOwner, Observer<NEOLBaseResponse> {

            HomeAnalytics.instance.trackErrorContractDetail(context)
            DialogState.dismissCurrent()
            consumptionDetails?.let {
                if (house != null) {
                    dataCallback?.openConsumption(it, null, contract?.contractId)
                }
            }
        })

    }

    /**
     * Restores the selected house on first display. It resolves the house, updates the role, alias
     * and owner icon, requests alerts for each holder house, and then loads the house's contracts.
     * With no activity only the contract load runs, and only for a house already stored in the
     * field.
     */
    private fun bindHouse() {
        // ACTIVITY
        activity?.run {
            val neolHouseUtils = NeolHouseUtils

            // resolveSelectedHouse may return null. In that case the role and the contracts are
            // skipped and the alias is set from a null house.
            this@HomeFragment.house = neolHouseUtils.resolveSelectedHouse()

            this@HomeFragment.house?.also {
                emptyString = neolHouseUtils.getClientRolForHouse(it)
            }

            requireView().findViewById<TextView>(ResourceIds.tvHouseAlias).text = neolHouseUtils.getHouseDisplayName(house)

            // The holder's client id. This local shadows the clientId field, and the owner icon
            // compares it with the resolved house's idClient.
            val clientId = neolHouseUtils.getHolderClientIdOrEmpty()

            requireView().findViewById<AppCompatImageView>(R.id.ivOwnerIcon).setImageResource(
                if (clientId == house?.idClient)
                    R.drawable.ic_home_bold
                else
                    R.drawable.ic_autorizado_bold)

            // Alerts use the holder client id, or the first client id; a blank value skips every
            // alert request. Otherwise one request goes out per holder house, each carrying that
            // house's alias.
            val resourceId = neolHouseUtils.getHolderClientIdOrFirst()
            if (resourceId.isNotBlank()) {
                // Alerts read user info from ConnectivityCheck rather than AppSession; without
                // user info no alert is requested.
                ConnectivityCheck.getUserInfo()?.also {
                    neolHouseUtils.getHolderHouses(it)?.forEach { house ->
                        val neolAlertsRequest = NEOLAlertsRequest(resourceId, house.alias)
                        homeViewModel.fetchAlerts(neolAlertsRequest)
                    }
                }
            }
        }

        // Runs whether or not an activity was present, using the house resolved above or one
        // stored earlier.
        house?.also {
            loadContracts(it)
        }
    }

    /**
     * Redraws the welcome text and rebuilds the card selector from the current contracts list.
     */
    private fun refreshViews() {

        updateWelcomeMessage()
        setupContractSelector()
    }

    /**
     * Sets up the sections for one selected contract; selectContract passes the contract id as
     * contractNumber, the padded business line key as commercialLine and the product as subsector.
     * It starts a performance trace, decides the offer card, then picks a layout: an active
     * contract with a key other than "0000" gets consumption, last invoice and comparison; an
     * active "0000" contract gets the MDS content; an inactive one gets the cancelled contract
     * prompt plus last invoice or MDS content. Then it fetches the comparison or, for "0000", the
     * subscription.
     */
    private fun loadContractData(clientId: String, contractNumber: String, commercialLine: String, subsector: String) {
        context?.let {
            val helper = TraceHelper()
            performanceTrace = helper.startInitTrace(it)
        }

        // MDS contracts never show the offer; other contracts show it only when codEmpresaTitular
        // is "20". A null codEmpresaTitular leaves the card's visibility unchanged.
        if (!(contract?.isMdsContract == true)) {
            contract?.codEmpresaTitular?.run {
                when (this) {
                    "20" -> {
                        setupOffer()
                    }
                    else -> {
                        requireView().findViewById<CardView>(ResourceIds.cardViewOffer).visibility = View.GONE
                    }
                }
            }
        } else {
            requireView().findViewById<CardView>(ResourceIds.cardViewOffer).visibility = View.GONE
        }

        // Active contract: the separator above the specific product box is hidden.
        if (!hasSpecificProduct) {
            requireView().findViewById<View>(ResourceIds.vSpecificProductSeparator).visibility = View.GONE

            // The "0000" key takes the MDS layout below; every other key takes the consumption and
            // invoice path.
            if (commercialLine != "0000") {
                requireView().findViewById<RelativeLayout>(ResourceIds.rlMDSContractsContent).visibility = View.GONE

                // Consumption
                val isHappy = contract?.isHappy ?: false
                // The temposiempre check runs on subsector, which is the contract's product.
                val isTemposiempre = ProductCatalog.instance.isTemposiempre(subsector)

                // handleStatus sets the skeletons inside each layer, and the visibility lines
                // below then choose which outer layers show. detailLoading is true for isHappy or
                // temposiempre products, whose specific product box waits for a later result.
                handleStatus(commercialLine, (isHappy || isTemposiempre))

                // Only key "01" can show aggregated consumption and the specific product box;
                // every other key hides both. For example, an active isHappy contract with
                // telemetry and key "01" shows both skeletons and fetches aggregated consumption
                // before the invoice comparison.
                if (commercialLine == "01") {
                    // Aggregated consumption is fetched only for telemetry contracts. Its result
                    // fills the aggregated layer and, for temposiempre products, also the specific
                    // product prompt.
                    if (contract?.hasTelemetry == true) {
                        homeViewModel.fetchAggregatedConsumption(clientId, contractNumber)
                    }
                    if (isHappy || isTemposiempre) {
                        setSpecificProductTitle(
                            if(isHappy) resources.getString(R.string.CONSUMPTION_HAPPY)
                            else resources.getString(R.string.CONSUMPTION_SIEMPRE_GANAS)
                        )
                        requireView().findViewById<RelativeLayout>(ResourceIds.rlSpecificProductLayer).visibility = View.VISIBLE
                    }
                    if (contract?.hasTelemetry == true) {
                        requireView().findViewById<RelativeLayout>(ResourceIds.rlAggregateConsumptionLayer).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<RelativeLayout>(ResourceIds.rlAggregateConsumptionLayer).visibility = View.GONE
                    }

                } else {
                    requireView().findViewById<RelativeLayout>(ResourceIds.rlAggregateConsumptionLayer).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(ResourceIds.rlSpecificProductLayer).visibility = View.GONE
                }

                // Bills
                requireView().findViewById<RelativeLayout>(ResourceIds.rlInvoiceComparationLayer).visibility = View.VISIBLE
            } else {
                // Active "0000" contract: all invoice and consumption layers are hidden and only
                // the MDS content remains.
                requireView().findViewById<RelativeLayout>(ResourceIds.rlAggregateConsumptionLayer).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(ResourceIds.rlLastInvoiceLayer).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(ResourceIds.rlInvoiceComparationLayer).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(ResourceIds.rlMDSContractsContent).visibility = View.VISIBLE
                handleStatus(commercialLine)
            }
        } else {
            // Inactive contract: the consumption and comparison layers are hidden and the specific
            // product box becomes a fixed prompt, so its skeleton and error are hidden too.
            requireView().findViewById<RelativeLayout>(ResourceIds.rlAggregateConsumptionLayer).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(ResourceIds.rlInvoiceComparationLayer).visibility = View.GONE

            // Consumption
            setSpecificProductTitle(resources.getString(R.string.NO_CONTRACTS_HIRE_QUESTION))
            requireView().findViewById<RelativeLayout>(ResourceIds.rlSpecificProductLayer).visibility = View.VISIBLE
            requireView().findViewById<View>(ResourceIds.rlSpecificProductSkeleton).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(ResourceIds.rlSpecificProductError).visibility = View.GONE

            // The prompt is built only while a context exists; without one the box keeps its title
            // and whatever prompt it had before.
            context?.let {
                val typeface = ResourcesCompat.getFont(it, R.font.univers_ltstd_bold)
                // The first string starts the text, so the bold and enlarged spans cover [0,
                // length of the first string). For a first string of 10 characters the spans cover
                // [0, 10).
                val text = (resources.getString(R.string.CANCELLED_CONTRACT_MISS_YOU) + " "
                        + resources.getString(R.string.CANCELLED_CONTRACT_COME_BACK))

                val spannableString = SpannableStringBuilder(text)

                typeface?.let {

                    spannableString.setSpan(
                        ECTypefaceSpan("", it),
                        0,
                        text.indexOf(resources.getString(R.string.CANCELLED_CONTRACT_MISS_YOU), 0) + resources.getString(
                            R.string.CANCELLED_CONTRACT_MISS_YOU).length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        RelativeSizeSpan(1.05f),
                        0,
                        text.indexOf(resources.getString(R.string.CANCELLED_CONTRACT_MISS_YOU), 0) + resources.getString(
                            R.string.CANCELLED_CONTRACT_MISS_YOU).length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    spannableString.setSpan(
                        ECTypefaceSpan("", it),
                        0,
                        text.indexOf(resources.getString(R.string.CANCELLED_CONTRACT_MISS_YOU), 0) + resources.getString(
                            R.string.CANCELLED_CONTRACT_MISS_YOU).length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        RelativeSizeSpan(1.05f),
                        0,
                        text.indexOf(resources.getString(R.string.CANCELLED_CONTRACT_MISS_YOU), 0) + resources.getString(
                            R.string.CANCELLED_CONTRACT_MISS_YOU).length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // No note and no action are given, so setSpecificProductPrompt hides the detail
                // button and adds the bottom margin.
                setSpecificProductPrompt(
                    spannableString,
                    ContextCompat.getColor(it, R.color.homeLightBlue),
                    null,
                    null
                )
                requireView().findViewById<RelativeLayout>(ResourceIds.rlSpecificProductContent).visibility = View.VISIBLE
                requireView().findViewById<View>(ResourceIds.vSpecificProductSeparator).visibility = View.VISIBLE

                // An inactive contract shows its last invoice unless its key is "0000", in which
                // case the MDS content takes its place.
                if (commercialLine != "0000") {
                    requireView().findViewById<RelativeLayout>(ResourceIds.rlMDSContractsContent).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(ResourceIds.rlLastInvoiceLayer).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<RelativeLayout>(ResourceIds.rlLastInvoiceLayer).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(ResourceIds.rlMDSContractsContent).visibility = View.VISIBLE
                }
            }
            handleStatus(commercialLine, false)
        }

        // Every key except "0000" asks for the invoice comparison, whose result also carries the
        // last bill. For "0000" the subscription info is fetched only when mdsSuscriptionId is
        // set.
        if(commercialLine != "0000")
            homeViewModel.fetchInvoiceComparison(clientId, contractNumber)
        else
            contract?.mdsSuscriptionId?.run {
                homeViewModel.fetchMdsSubscriptionInfo(clientId, contractNumber, this)

            }
    }

    /**
     * Replaces the contract list for a house. A house without idClient is ignored, and an empty
     * contract list clears the cards. Otherwise the contracts are sorted and the first is selected
     * before the selector is rebuilt.
     */
    private fun loadContracts(house: NEOLHouse) {

        // clientId changes before the contracts are checked, so a house with a null contracts list
        // still updates it while its list and cards stay untouched.
        house.idClient?.let { subClientId ->
            clientId = subClientId

            house.contracts?.also {
                if (it.isNotEmpty()) {
                    contracts.clear()
                    val rawData = it

                    // compareBy uses the natural String order with nulls first, so "Active" sorts
                    // before "Inactive". The sort in setupContractSelector uses the same order,
                    // which keeps list indexes and card positions aligned.
                    val data = rawData.sortedWith(
                        compareBy<NEOLContract>(
                            { contract -> contract.state },
                            { contract -> contract.businessLine }
                        )
                    )
                    contracts.addAll(data)

                    // The list is non-empty here, so getOrNull(0) is the first sorted contract.
                    selectContract(subClientId, data.getOrNull(0))
                } else {
                    contracts.clear()
                }

                // Also runs for empty lists, where it adds the NO_CONTRACTS card and shows the no
                // contracts layer.
                setupContractSelector()
            }
        }
    }

    /**
     * Makes a contract the current one and loads its sections. The contract is stored at once, but
     * its data loads only when contractId, businessLine, product and state are all present and a
     * clientId is known; otherwise the sections keep what they showed before.
     */
    private fun selectContract(selectedItem: String?, contract: NEOLContract?) {
        this.contract = contract
        if (contract != null && contract.contractId != null) {
            // The padded key serves both as the legend lookup key for the last invoice title and
            // as the commercialLine passed to loadContractData.
            this.contract?.businessLine?.let { businessLine ->
                val businessLineKey = ProductCatalog.instance.padCodeToTwoDigits(businessLine)
                context?.let { context ->
                    val lastInvoiceTitle = resources.getString(R.string.YOUR_LAST_INVOICE) + " " +
                            ProductCatalog.instance.getLegendLabel(businessLineKey, context)
                    requireView().findViewById<TextView>(R.id.tvLastInvoiceTitle).text = lastInvoiceTitle
                }
                // The product is required here and becomes the subsector argument of
                // loadContractData.
                this.contract?.product?.let { product ->
                    this.contract?.isHappy
                    // hasSpecificProduct must be written here, before loadContractData branches on
                    // it. An active contract also hides a specific product layer that an earlier
                    // inactive contract may have left visible.
                    this.contract?.state?.let { state ->
                        hasSpecificProduct = state.equals("Inactive", ignoreCase = true)
                        // The specific product layer only stays for inactive contracts
                        if (!hasSpecificProduct) {
                            requireView().findViewById<RelativeLayout>(R.id.rlSpecificProductLayer).visibility = View.GONE
                        }
                        // clientId comes from loadContracts, so before any house has been loaded
                        // nothing is fetched.
                        clientId?.let { clientId ->
                            this.contract?.contractId?.let { contractId ->
                                loadContractData(clientId, contractId, businessLineKey, product)
                            }
                        }
                    }
                }
            }
        }
    }

    // Detaches this fragment from every view model LiveData it listens to
    private fun removeObservers() {
        removeAggregatedConsumptionObservers()
        removeHappyRecommendationObservers()
        removeConsumptionByContractObservers()
        removeInvoiceComparisonObservers()
        removePendingPaymentInvoicesObservers()
        removeContractObservers()
        removeBillingPeriodsObservers()
        removeConsumptionDetailsObservers()
        removeOfferUrlObservers()
        removeMdsSubscriptionObservers()
    }

    /**
     * Covers the five streams registered in observeHomeLiveData.
     */
    private fun removeAggregatedConsumptionObservers() {
        homeViewModel.aggregatedConsumption.removeObservers(this)
        homeViewModel.aggregatedConsumptionAuthError.removeObservers(this)
        homeViewModel.aggregatedConsumptionBadRequest.removeObservers(this)
        homeViewModel.aggregatedConsumptionError.removeObservers(this)
        homeViewModel.aggregatedConsumptionConnectionError.removeObservers(this)
    }

    /**
     * Covers the streams registered in observeHappyRecommendation.
     */
    private fun removeHappyRecommendationObservers() {
        homeViewModel.happyRecommendation.removeObservers(this)
        homeViewModel.happyRecommendationBadRequest.removeObservers(this)
        homeViewModel.happyRecommendationAuthError.removeObservers(this)
        homeViewModel.happyRecommendationError.removeObservers(this)
        homeViewModel.happyRecommendationConnectionError.removeObservers(this)
    }

    /**
     * Covers the streams registered in observeInvoiceData.
     */
    private fun removeInvoiceComparisonObservers() {
        homeViewModel.invoiceComparison.removeObservers(this)
        homeViewModel.invoiceComparisonFailure.removeObservers(this)
        homeViewModel.invoiceComparisonError.removeObservers(this)
    }

    /**
     * Covers the streams registered in observePendingPayments.
     */
    private fun removePendingPaymentInvoicesObservers() {
        homeViewModel.pendingPaymentInvoices.removeObservers(this)
        homeViewModel.paymentAlertResponse.removeObservers(this)
    }

    /**
     * Covers the streams registered in observeContractErrors.
     */
    private fun removeContractObservers() {
        homeViewModel.contractDetail.removeObservers(this)
        homeViewModel.contractAuthError.removeObservers(this)
        homeViewModel.contractBadRequest.removeObservers(this)
        homeViewModel.contractError.removeObservers(this)
        homeViewModel.contractConnectionError.removeObservers(this)
    }

    private fun removeBillingPeriodsObservers() {
        homeViewModel.billingPeriods.removeObservers(this)
        homeViewModel.billingPeriodsAuthError.removeObservers(this)
        homeViewModel.billingPeriodsBadRequest.removeObservers(this)
        homeViewModel.billingPeriodsConnectionError.removeObservers(this)
        homeViewModel.billingPeriodsConnectionError.removeObservers(this)
    }

    /**
     * Covers the streams registered in observeConsumption.
     */
    private fun removeConsumptionByContractObservers() {
        homeViewModel.consumptionByContract.removeObservers(this)
        homeViewModel.consumptionByContractAuthError.removeObservers(this)
        homeViewModel.consumptionByContractBadRequest.removeObservers(this)
        homeViewModel.consumptionByContractError.removeObservers(this)
        homeViewModel.consumptionByContractConnectionError.removeObservers(this)
    }

    /**
     * Covers the streams registered in observeOfferUrl.
     */
    private fun removeOfferUrlObservers() {
        homeViewModel.offerUrlError.removeObservers(this)
        homeViewModel.offerUrlSuccess.removeObservers(this)
    }

    /**
     * Covers the streams registered in observeLastBill.
     */
    private fun removeConsumptionDetailsObservers() {
        homeViewModel.consumptionDetailsError.removeObservers(this)
        homeViewModel.consumptionDetails.removeObservers(this)
    }

    /**
     * Covers the streams registered in observeMdsSubscription.
     */
    private fun removeMdsSubscriptionObservers() {
        homeViewModel.mdsSubscriptionInfo.removeObservers(this)
        homeViewModel.mdsSubscriptionError.removeObservers(this)
    }

    /**
     * Shows one day of the aggregated consumption: its accumulated value, and FROM_DAY followed by
     * its long date. showAggregatedConsumption calls it for the last day. Each half runs only when
     * the entry at vpdPosition has that field.
     */
    fun bindDayList(dayList: List<NEOLDayList>?, vpdPosition: Int) {
        if (dayList != null && dayList[vpdPosition].acumulatedConsumption != null) {
            val dailyConsumptionList: MutableList<String> = mutableListOf()
            for (item in dayList){
                // Null values become "0,0", but the guard above already requires a value at
                // vpdPosition, so the fallback is never shown for the chosen day. For example,
                // values ["1,2", null, "3,4"] at position 2 show "3,4".
                dailyConsumptionList += item.acumulatedConsumption ?: "0,0"
            }
            val safeDailyConsumption = dailyConsumptionList.get(vpdPosition)

            requireView().findViewById<TextView>(R.id.tvConsumptionAmount).text =
                safeDailyConsumption.toString()
        }

        // Formatting the date needs a context, unlike the value above.
        if (dayList != null && context != null && dayList[vpdPosition].day != null) {
            val formattedDate = FormatUtils.formatLongSpanishDate(dayList[vpdPosition].day!!, requireContext())

            requireView().findViewById<TextView>(R.id.tvConsumptionDateSelected).text =
                "${resources.getString(R.string.FROM_DAY)} $formattedDate"
        }
    }

    /**
     * Fills the aggregated consumption section from its response. It wires the consumption button
     * and picks a gradient and a message from the comparison result. It shows the measured period,
     * sorts the days and parks the seek bar thumb on the last day. Finally it paints the bar and
     * thumb with the gradient and sizes the bar by the share of the period that has measurements.
     * For temposiempre products it writes the specific product prompt instead of the section
     * message.
     */
    private fun showAggregatedConsumption(aggregatedConsumptionResponse: NEOLAggregatedConsumptionResponse) {
        // Nudges progress by one before the real progress and max are set further down.
        requireView().findViewById<AppCompatSeekBar>(R.id.sbAggregatedConsumption).incrementProgressBy(1)

        val context = context ?: return

        // The listener keeps the context and the fragment, so its click reads the selection
        // current at that moment.
        requireView().findViewById<Button>(R.id.btnAggregateConsumption).setOnClickListener(ContractActionListener(context, this, aggregatedConsumptionResponse))

        // Blue is the default; only the comparison branch below replaces it.
        var gradientColors = BillUtils.INSTANCE.getBlueGradient()

        val product = contract?.product
        if (product != null) {
            // Once consumptionLoaded is true the message row stays hidden and no prompt is built.
            if (consumptionLoaded) {
                requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionMessage).visibility = View.GONE
            } else {
                // isHappy comes from the contract, while the temposiempre check runs on its
                // product.
                val isHappy = contract?.isHappy ?: false
                val isTempo = ProductCatalog.instance.isTemposiempre(product)
                // isHappy and temposiempre contracts keep the message row hidden. isHappy gets its
                // prompt from the recommendation request instead, so only temposiempre builds one
                // here.
                if (isHappy || isTempo) {
                    requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionMessage).visibility = View.GONE

                    if (isTempo) {
                        val comparation = aggregatedConsumptionResponse.resultComparation
                        // Both result and percentage must be present; otherwise the prompt is left
                        // as it was.
                        if (comparation?.result != null && comparation.percentage != null) {

                            val spannableHappyRecommendation = SpannableStringBuilder("")

                            val percentage = comparation.percentage ?: ""

                            val text: String
                            val color: Int

                            // A non-blank percentage gives the positive message with its absolute
                            // value, so "-12" becomes 12. A blank one gives the negative message
                            // in the pink colour.
                            if (percentage.isNotBlank()) {
                                text = "${resources.getString(R.string.WELL_DONE)} " +
                                        "${resources.getString(R.string.SIEMPRE_GANAS_ACCUMULATING)} " +
                                        "${abs(percentage.toInt())}${resources.getString(R.string.SIEMPRE_GANAS_TEMPO_PERCENTAGE)}"
                                color = ContextCompat.getColor(context, R.color.homeLightBlue)
                            } else {
                                text = "${resources.getString(R.string.HAPPY_RECOMENDATION_PART1_BAD)} " +
                                        resources.getString(R.string.SIEMPRE_GANAS_BAD_CONSUMPTION)
                                color = ContextCompat.getColor(context, R.color.pinkEndesaInvoices)
                            }

                            spannableHappyRecommendation.append(text)

                            // The bold, 5% larger span runs from the start up to and including the
                            // first "!".
                            context?.let { ctx ->
                                ResourcesCompat.getFont(ctx, R.font.univers_ltstd_bold)?.also {
                                    spannableHappyRecommendation.setSpan(ECTypefaceSpan("", it), 0, text.indexOf("!") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    spannableHappyRecommendation.setSpan(RelativeSizeSpan(1.05f), 0, text.indexOf("!") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            }

                            // The prompt gets no button, and the box is switched to its content.
                            setSpecificProductPrompt(spannableHappyRecommendation, color)
                            updateSpecificProductSection(true)
                        }
                    }
                } else {
                    // Other products show the message row, with text chosen by the comparison
                    // result. 3 gives the pink gradient and indicator, 2 the blue ones, 1 the
                    // green gradient with a fixed indicator colour, and any other value an empty
                    // text. For example, result 2 with percentage "-8" reads GOOD_YOU_CONSUM_ONE,
                    // ALL_CONSUM_TWO, "8%", GOOD_YOU_CONSUM_THREE.
                    requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionMessage).visibility = View.VISIBLE
                    aggregatedConsumptionResponse.resultComparation?.let { comparation ->
                        var widgetInfoText = ""

                        if (comparation.result != null && comparation.percentage != null) {
                            widgetInfoText = when (comparation.result?.toInt()) {
                                3 -> {
                                    gradientColors = BillUtils.INSTANCE.getPinkGradient()

                                    widgetInfoText =
                                        "${resources.getString(R.string.BAD_YOU_CONSUM_ONE)} " +
                                                resources.getString(R.string.ALL_CONSUM_TWO) + " " +
                                                "${abs(comparation.percentage?.toInt() ?: 0)}% " + resources.getString(
                                            R.string.BAD_YOU_CONSUM_THREE
                                        )

                                    requireView().findViewById<View>(R.id.vAggregateyConsumptionIndicator).background.setColorFilter(
                                        ContextCompat.getColor(context, R.color.pinkEndesaInvoices),
                                        PorterDuff.Mode.SRC_ATOP
                                    )

                                    widgetInfoText
                                }
                                2 -> {
                                    gradientColors = BillUtils.INSTANCE.getBlueGradient()

                                    widgetInfoText =
                                        "${resources.getString(R.string.GOOD_YOU_CONSUM_ONE)} " +
                                                resources.getString(R.string.ALL_CONSUM_TWO) + " " +
                                                "${abs(comparation.percentage?.toInt() ?: 0)}% " + resources.getString(
                                            R.string.GOOD_YOU_CONSUM_THREE
                                        )

                                    requireView().findViewById<View>(R.id.vAggregateyConsumptionIndicator).background.setColorFilter(
                                        ContextCompat.getColor(context, R.color.homeLightBlue),
                                        PorterDuff.Mode.SRC_ATOP
                                    )

                                    widgetInfoText
                                }
                                // Result 1 reuses GOOD_YOU_CONSUM_THREE as its closing text.
                                1 -> {
                                    gradientColors = BillUtils.INSTANCE.getGreenGradient()

                                    widgetInfoText =
                                        "${resources.getString(R.string.VERY_GOOD_YOU_CONSUM_ONE)} " +
                                                resources.getString(R.string.ALL_CONSUM_TWO) + " " +
                                                "${abs(comparation.percentage?.toInt() ?: 0)}% " + resources.getString(
                                            R.string.GOOD_YOU_CONSUM_THREE
                                        )

                                    requireView().findViewById<View>(R.id.vAggregateyConsumptionIndicator).background.setColorFilter(
                                        Color.parseColor("#54bd5a"),
                                        PorterDuff.Mode.SRC_ATOP
                                    )

                                    widgetInfoText
                                }
                                else -> ""
                            }
                        } else {
                            // Without result or percentage the row is hidden and the text stays
                            // empty.
                            requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionMessage).visibility = View.GONE
                        }

                        // Bold and 5% larger up to and including the first "!" of the chosen text.
                        val spannableInfoText = SpannableString(widgetInfoText)

                        context?.let { ctx ->
                            ResourcesCompat.getFont(ctx, R.font.univers_ltstd_bold)?.also {
                                spannableInfoText.setSpan(ECTypefaceSpan("", it), 0, widgetInfoText.indexOf("!") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                spannableInfoText.setSpan(RelativeSizeSpan(1.05f), 0, widgetInfoText.indexOf("!") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }

                        val homeWidget = requireView().findViewById<TextView>(R.id.tvAggregateConsumptionMessage)
                        homeWidget.setText(spannableInfoText, TextView.BufferType.SPANNABLE)
                    }
                }
            }
        }

        // These stay at zero, zero and empty when the response has no aggregated data, which leads
        // to the narrowest seek bar below.
        var daysWithMeasurements = 0
        var calendarRatio = 0.0f
        var dayList = listOf<NEOLDayList>()

        val aggregatedConsumption = aggregatedConsumptionResponse.agregatedConsumption
        if (aggregatedConsumption != null) {
            var totalAggregatedConsumptionDays = 0

            val responseFromDate = aggregatedConsumption.from

            var fromDate = ""
            var toDate = ""

            // Without a from date both formatted dates stay empty and the day count stays 0.
            if (responseFromDate != null) {
                fromDate = FormatUtils.formatLongSpanishDate(responseFromDate, context)
                val responseToDate = aggregatedConsumption.to
                if (responseToDate != null) {
                    // Adding 1 includes both ends, so a daysBetween result of 29 counts 30 days.
                    // The count stays 0 when either date is missing, which leaves calendarRatio at
                    // 0.
                    totalAggregatedConsumptionDays = DateUtils.INSTANCE.daysBetween(responseFromDate, responseToDate) + 1
                    toDate = FormatUtils.formatLongSpanishDate(responseToDate, context)
                }
            }

            // The resource strings wrap the from and to dates; a missing date leaves an empty slot
            // in the label.
            val aggregatedConsumptionString = "${resources.getString(R.string.TO_THE)} $fromDate ${resources.getString(R.string.FROM_THE)} $toDate"

            requireView().findViewById<TextView>(R.id.tvAggregateConsumptionInvoicePeriod).text = aggregatedConsumptionString

            // Values are read on click, so the day list and ratio set below are seen
            requireView().findViewById<AppCompatImageView>(R.id.ivAggregateConsumptionInfo)
                .setOnClickListener { view ->
                    ConsumptionDialogClickListener(
                        aggregatedConsumption,
                        fromDate,
                        toDate,
                        context,
                        this
                    ).onClick(view)
                }

            // also records how many measured days came back, and apply sorts them with
            // DayComparator into dayList. let then receives the original list, because apply
            // returns its receiver. Only that list's size is used below, while the displayed
            // values come from the sorted dayList.
            aggregatedConsumption.dayList
                ?.also { daysWithMeasurements = it.size }
                ?.apply { dayList = sortedWith(DayComparator()) }
                ?.let { list ->
                    if (list.isNotEmpty()) {
                        if (totalAggregatedConsumptionDays > 0) {
                            // Share of the period that has measurements: 15 measured days in a 30
                            // day period give 0.5.
                            calendarRatio = list.size.toFloat() / totalAggregatedConsumptionDays
                        }
                        // Progress and max both point at the last index, so the thumb starts on
                        // the latest sorted day.
                        requireView().findViewById<AppCompatSeekBar>(R.id.sbAggregatedConsumption).progress =
                            list.size - 1
                        requireView().findViewById<AppCompatSeekBar>(R.id.sbAggregatedConsumption).max =
                            list.size - 1
                        // bindDayList receives the sorted list, so the last index shows the last
                        // day in DayComparator order.
                        bindDayList(dayList, list.size - 1)
                    }
                }
        }

        // The casts below require the seek bar's progress drawable to be a LayerDrawable whose
        // background layer currently shows a GradientDrawable, and its thumb to be a
        // StateListDrawable over a GradientDrawable; any other drawable type throws
        // ClassCastException.
        val bar = requireView().findViewById<AppCompatSeekBar>(R.id.sbAggregatedConsumption)
        val progressLayerDrawable =
            bar.progressDrawable as LayerDrawable

        val background = progressLayerDrawable.findDrawableByLayerId(android.R.id.background)
        val progress = background.current as GradientDrawable
        progress.colors = gradientColors

        val thumb = requireView().findViewById<AppCompatSeekBar>(R.id.sbAggregatedConsumption).thumb as StateListDrawable
        val thumbDrawable = thumb.current as GradientDrawable

        thumbDrawable.apply {
            // The thumb gets a 4dp stroke in the second gradient colour.
            setStroke(ScreenUtils.dpToPx(context, 4.0f).roundToInt(), gradientColors[1])
        }

        // The container width comes from layout, so it is 0 if this runs before the first layout
        // pass, which makes calendarWidth 0 as well.
        val containerWidth = requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionGeneral).width
        val px32 = ScreenUtils.dpToPx(context, 32.0f)

        // calendarRatio is 0 when the period is unknown or has no measurements, which forces the
        // thumb-based width below.
        val calendarWidth = (containerWidth - px32) * calendarRatio
        val bullWidth = thumbDrawable.intrinsicWidth

        // The bar spans its share of the container minus 32dp, unless that is narrower than the
        // thumb; in that case it is the thumb width times the measured days plus half a thumb.
        // Example: a 1000px container with 32dp at 64px and ratio 0.5 gives 468px. Ratio 0 with a
        // 40px thumb and 3 days gives 140px.
        val resultWidth = bar.layoutParams.apply {
            width =
                if (calendarWidth >= bullWidth) calendarWidth.roundToInt() else (bullWidth.toFloat() * daysWithMeasurements + (bullWidth / 2)).roundToInt()
        }

        requireView().findViewById<AppCompatSeekBar>(R.id.sbAggregatedConsumption).apply {
            layoutParams = resultWidth
        }

        // The listener receives the sorted day list, the same gradient and the same thumb drawable
        // that were painted above.
        requireView().findViewById<AppCompatSeekBar>(R.id.sbAggregatedConsumption).setOnSeekBarChangeListener(
            AggregatedSeekBarListener(
                context,
                thumbDrawable,
                gradientColors,
                dayList,
                this
            )
        )

    }

    /**
     * Shows the aggregated consumption skeleton. For temposiempre products of active contracts the
     * specific product skeleton starts too, because that box waits for the same response.
     */
    private fun showAggregatedConsumptionLoading() {
        requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionContent).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionError).visibility = View.GONE
        requireView().findViewById<View>(R.id.rlAggregateConsumptionSkeleton).visibility = View.VISIBLE
        aggregateConsumptionShimmer?.startShimmer()

        // Only temposiempre products of active contracts take their specific box content from this
        // response.
        val product = contract?.product
        if (product != null && ProductCatalog.instance.isTemposiempre(product) && !hasSpecificProduct) {
            showSpecificProductLoading()
        }
    }

    /**
     * Fills the comparison header from one month. Each field is written only when present, so a
     * missing amount leaves the previous month's text. It is called with the first sorted month
     * and again whenever a bar is tapped.
     */
    private fun bindBillsComparation(billsComparation: NEOLBillsComparation) {
        billsComparation.month?.also {
            requireView().findViewById<TextView>(R.id.tvLastYearInvoiceMonth).text = FormatUtils.formatLastYearMonth(it)
            requireView().findViewById<TextView>(R.id.tvCurrentYearInvoiceMonth).text = FormatUtils.formatMonthYearLong(it)
        }

        // Amounts pass through toFloat and toString before formatting, so 45.5 is formatted from
        // the string "45.5".
        billsComparation.oldAmount?.also {
            requireView().findViewById<TextView>(R.id.tvLastYearInvoiceAmount).text = FormatUtils.formatCurrencyAmount(it.toFloat().toString())
        }

        billsComparation.amount?.also {
            requireView().findViewById<TextView>(R.id.tvCurrentYearInvoiceAmount).text = FormatUtils.formatCurrencyAmount(it.toFloat().toString())
        }
    }

    /**
     * Static forwarders to private instance methods: showLastBill is used by the invoice
     * comparison observer, showSubscriptionInfo by the subscription observer and showLoadingState
     * by the MDS fee retry.
     */
    companion object {
        @JvmStatic
        fun showLastBill(fragment: HomeFragment, bill: NEOLLastBill) { fragment.showLastInvoice(bill) }
        @JvmStatic
        fun showSubscriptionInfo(fragment: HomeFragment, response: NEOLMdsSuscriptionInfoResponse) { fragment.showMdsSubscriptions(response) }
        @JvmStatic
        fun showLoadingState(fragment: HomeFragment) { fragment.showLoadingState() }
    }

    /**
     * Builds the specific product prompt for an isHappy contract. matches true gives the good text
     * in homeLightBlue, with WELL_DONE bold and 5% larger; false gives the bad text in the pink
     * colour, with its first part emphasised the same way. A null matches, or a missing context or
     * font, leaves an empty text and colour 0. The prompt always gets the CHANGE_HAPPY_HOURS
     * button.
     */
    private fun showHappyRecommendation(happyRecommendation: NEOLHomeHappyRecommendationResponse) {
        var text = SpannableStringBuilder("")
        var backgroundPart1: String? = null
        var color = 0
        // matches drives the wording; a null value skips all text.
        happyRecommendation.matches?.let { showHappyHours ->
            context?.let {
                ResourcesCompat.getFont(it, R.font.univers_ltstd_bold)?.let { bold ->
                    if (showHappyHours) {
                        // PART1_GOOD and PART2_GOOD are joined without a space, unlike WELL_DONE
                        // and PART1_GOOD.
                        backgroundPart1 =
                            getResources().getString(R.string.WELL_DONE) + " " + getResources().getString(
                                    R.string.HAPPY_RECOMENDATION_PART1_GOOD) + getResources().getString(
                                    R.string.HAPPY_RECOMENDATION_PART2_GOOD)
                        color = ContextCompat.getColor(it, R.color.homeLightBlue)

                        text = SpannableStringBuilder(backgroundPart1)
                        text.setSpan(ECTypefaceSpan("", bold),
                            backgroundPart1!!.indexOf(getResources().getString(R.string.WELL_DONE)),
                            backgroundPart1!!.indexOf(getResources().getString(R.string.WELL_DONE)) + getResources().getString(
                                    R.string.WELL_DONE).length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        text.setSpan(RelativeSizeSpan(1.05f),
                            backgroundPart1!!.indexOf(getResources().getString(R.string.WELL_DONE)),
                            backgroundPart1!!.indexOf(getResources().getString(R.string.WELL_DONE)) + getResources().getString(
                                    R.string.WELL_DONE).length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        backgroundPart1 =
                            getResources().getString(R.string.HAPPY_RECOMENDATION_PART1_BAD) + " " + getResources().getString(
                                    R.string.HAPPY_RECOMENDATION_PART2_BAD)
                        color = ContextCompat.getColor(it, R.color.pinkEndesaInvoices)

                        text = SpannableStringBuilder(backgroundPart1)
                        text.setSpan(ECTypefaceSpan("", bold),
                            backgroundPart1!!.indexOf(getResources().getString(R.string.HAPPY_RECOMENDATION_PART1_BAD)),
                            backgroundPart1!!.indexOf(getResources().getString(R.string.HAPPY_RECOMENDATION_PART1_BAD)) + getResources().getString(
                                    R.string.HAPPY_RECOMENDATION_PART1_BAD).length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        text.setSpan(RelativeSizeSpan(1.05f),
                            backgroundPart1!!.indexOf(getResources().getString(R.string.HAPPY_RECOMENDATION_PART1_BAD)),
                            backgroundPart1!!.indexOf(getResources().getString(R.string.HAPPY_RECOMENDATION_PART1_BAD)) + getResources().getString(
                                    R.string.HAPPY_RECOMENDATION_PART1_BAD).length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                }
            }
        }

        // On click it tracks the suggestion and hands the stored recommendation and the client
        // role to the host. Nothing opens when no recommendation has been stored.
        val changeHappyRecommendation: View.OnClickListener = View.OnClickListener(fun(_: View) {
            HomeAnalytics.instance.trackSuggestionClicked(context, "ahorrar modificando tiempoHappy")
            this@HomeFragment.happyRecommendation?.let { recommendation ->
                dataCallback?.showHappyRecommendation(emptyString, recommendation)
            }
        })

        setSpecificProductPrompt(text, color, getResources().getString(R.string.CHANGE_HAPPY_HOURS), changeHappyRecommendation)
    }

    /**
     * Callers pass only non-empty lists, since first() would throw on an empty one. The header
     * shows the first month after BillsOrderComparator sorting, and the chart gets the whole
     * sorted list.
     */
    private fun showInvoiceComparison(billsComparisons: List<NEOLBillsComparation>) {
        val comparisonList: List<NEOLBillsComparation> = billsComparisons.sortedWith(BillsOrderComparator()).toList()
        bindBillsComparation(comparisonList.first())
        setupBillsChart(comparisonList)
    }

    /**
     * Starts the last invoice skeleton. The comparison skeleton starts only while isSpecific is
     * false.
     */
    private fun showLastInvoiceLoading() {
        requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceContent).setVisibility(View.GONE)
        requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceError).setVisibility(View.GONE)
        requireView().findViewById<View>(R.id.rlLastInvoiceSkeleton).setVisibility(View.VISIBLE)
        lastInvoiceShimmer?.startShimmer()
        if (!isSpecific) {
            requireView().findViewById<RelativeLayout>(R.id.rlInvoicesComparisonContent).setVisibility(View.GONE)
            requireView().findViewById<RelativeLayout>(R.id.rlInvoicesComparisonError).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.rlInvoicesComparisonSkeleton).setVisibility(View.VISIBLE)
            billsShimmer?.startShimmer()
        }
    }

    /**
     * Ends the aggregated consumption loading: content when report is true, otherwise the error
     * layer with a retry button. Retry restarts the skeletons and refetches aggregated
     * consumption, but only for telemetry contracts with clientId and contractId set.
     */
    private fun showAggregateConsumption(report: Boolean) {
        aggregateConsumptionShimmer?.stopShimmer()
        requireView().findViewById<View>(R.id.rlAggregateConsumptionSkeleton).setVisibility(View.GONE)
        if (report) {
            requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionError).setVisibility(View.GONE)
            requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionContent).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionContent).setVisibility(View.GONE)
            requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionError).setVisibility(View.VISIBLE)
            // The retry listener is replaced each time the error shows, and it reads clientId and
            // contract at click time.
            requireView().findViewById<Button>(R.id.btnError).setOnClickListener(View.OnClickListener {
                showAggregatedConsumptionLoading()
                clientId?.let { selectedContractId ->
                    contract?.contractId?.let { contractNumber ->
                        if (contract?.product != null && ProductCatalog.instance.isTemposiempre(
                                        contract!!.product!!)) {
                            showSpecificProductLoading()
                        }

                        if (contract?.hasTelemetry == true) {
                            homeViewModel.fetchAggregatedConsumption(selectedContractId, contractNumber)
                        }
                    }
                }
            })
        }
        // Runs after either outcome, so the temposiempre prompt box switches together with the
        // aggregated section.
        if (contract != null && contract!!.product != null && ProductCatalog.instance.isTemposiempre(
                        contract!!.product!!)) {
            updateSpecificProductSection(report)
        }
    }

    /**
     * Fills the last invoice card and stores the bill for the invoice detail paths. The amount,
     * period, state and year-on-year text are each written only when present.
     */
    private fun showLastInvoice(lastInvoice: NEOLLastBill) {
        lastBill = lastInvoice

        // BillDetailsClickListener receives the raw business line, not the padded code.
        contract?.businessLine?.let { businessLine ->
            ProductCatalog.instance.padCodeToTwoDigits(businessLine)
            requireView().findViewById<Button>(R.id.btnDetailInvoice).setOnClickListener(
                    BillDetailsClickListener(businessLine, this, lastInvoice))
        }

        lastInvoice.amount?.let {
            requireView().findViewById<TextView>(R.id.tvLastInvoiceAmount).text = FormatUtils.formatCurrencyAmount(
                    it)
        }

        // A missing date leaves its side empty, so with neither date the period reads " - ".
        val dateFrom = if (lastInvoice.from != null) FormatUtils.formatDayMonthShort(
                lastInvoice.from!!) else ""
        val dateTo = if (lastInvoice.to != null) FormatUtils.formatDayMonthShort(
                lastInvoice.to!!) else ""
        val dates = "$dateFrom - $dateTo"
        requireView().findViewById<TextView>(R.id.tvLastInvoicePeriod).text = dates

        // The state drives icon, colour and description through BillUtils; a missing state keeps
        // the previous ones.
        lastInvoice.state?.let {
            context?.let { context ->
                requireView().findViewById<AppCompatImageView>(R.id.lastInvoiceStateImage).setImageDrawable(
                        BillUtils.INSTANCE.getStateIcon(
                                context, it))
                requireView().findViewById<AppCompatImageView>(R.id.lastInvoiceStateImage).setColorFilter(
                        BillUtils.INSTANCE.getStateColor(
                                context, it),
                        PorterDuff.Mode.SRC_ATOP)
                requireView().findViewById<TextView>(R.id.tvLastInvoiceState).setTextColor(
                        BillUtils.INSTANCE.getStateColor(
                                context, it))
                requireView().findViewById<TextView>(R.id.tvLastInvoiceState).text = BillUtils.INSTANCE.getStateDescription(
                        context, it)
            }
        }

        lastInvoice.comparation?.let {
            // String.format uses the default locale, so -12.5 becomes "-12.50", or "-12,50" where
            // the decimal separator is a comma.
            val formated = String.format("%.2f", it.toFloat())

            // Negative values take the POSITIVE third part with the minus removed, others the
            // NEGATIVE part: -12.5 shows "12.50%" and 7 shows "7.00%". The text up to and
            // including the first "?" is bold and 5% larger.
            var longText = when (it.toFloat() < 0) {
                true -> getResources().getString(R.string.DID_YOU_NOW_FIRST_PART) + " " + getResources().getString(
                        R.string.DID_YOU_NOW_SECOND_PART) + " " + getResources().getString(
                        R.string.DID_YOU_NOW_THIRD_PART_POSITIVE) + " " + formated.replace("-",
                        "",
                        true) + "% " + getResources().getString(R.string.COMPARATIVE_LAST_YEAR)
                false -> getResources().getString(R.string.DID_YOU_NOW_FIRST_PART) + " " + getResources().getString(
                        R.string.DID_YOU_NOW_SECOND_PART) + " " + getResources().getString(
                        R.string.DID_YOU_NOW_THIRD_PART_NEGATIVE) + " " + formated + "% " + getResources().getString(
                        R.string.COMPARATIVE_LAST_YEAR)
            }
            val boldPart = SpannableStringBuilder(longText)
            context?.let { context ->
                ResourcesCompat.getFont(context, R.font.univers_ltstd_bold)
                        ?.let { bold ->
                            boldPart.setSpan(
                                    ECTypefaceSpan("",
                                            bold),
                                    0,
                                    (longText).indexOf("?") + 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            boldPart.setSpan(RelativeSizeSpan(1.05f),
                                    0,
                                    (longText).indexOf("?") + 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
            }
            requireView().findViewById<TextView>(R.id.tvInvoicesSectionDescription).setText(
                    boldPart,
                    TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * Hides the aggregated layer always, and the specific product layer only while isSpecific is
     * false.
     */
    private fun hideSpecificProductLayers() {
        if (!isSpecific) {
            requireView().findViewById<RelativeLayout>(R.id.rlSpecificProductLayer).setVisibility(View.GONE)
        }
        requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionLayer).setVisibility(View.GONE)
    }

    /**
     * Shows a subscription contract. All other sections and the three service rows are hidden
     * first, and then each subscription can reveal a row. Light shows for line "01" and gas for
     * "02", each only when the contract's suscriptionBusinessLines contains that line. Services
     * shows when modeloMDS is "S" or prodNoEnergia is "OKLSU" or "OKGSU", ignoring case. A null
     * list leaves every row hidden and the fee, description and button untouched.
     */
    private fun showMdsSubscriptions(mdsSuscriptionInfoResponse: NEOLMdsSuscriptionInfoResponse) {
        //Basic state. Hide all sections and show only possible suscriptions
        requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionLayer).setVisibility(View.GONE)
        requireView().findViewById<RelativeLayout>(R.id.rlInvoiceComparationLayer).setVisibility(View.GONE)
        requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceLayer).setVisibility(View.GONE)
        requireView().findViewById<CardView>(R.id.cardViewOffer).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.llLight).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.llGas).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.llServices).setVisibility(View.GONE)

        // Entries can only reveal rows, never hide them, so a row shown by one subscription stays
        // visible.
        mdsSuscriptionInfoResponse.mdsSuscriptionList?.let {
            it.forEach { item ->
                item.lineaNegocio?.let { businesLineCode ->
                    val businesLine = ProductCatalog.instance.padCodeToTwoDigits(businesLineCode)
                    contract?.suscriptionBusinessLines?.let { suscriptionBusinessLines ->
                        if (businesLine == "01" && suscriptionBusinessLines.contains(businesLine)) {
                            requireView().findViewById<LinearLayout>(R.id.llLight).setVisibility(
                                    View.VISIBLE)
                        }
                        if (businesLine == "02" && suscriptionBusinessLines.contains(businesLine)) {
                            requireView().findViewById<LinearLayout>(R.id.llGas).setVisibility(
                                    View.VISIBLE)
                        }
                    }
                    // prodNoEnergia is checked for null and emptiness before the two equality
                    // tests.
                    if (item.modeloMDS.equals("S", ignoreCase = true) || (item.prodNoEnergia != null && !item.prodNoEnergia!!.isEmpty() && (item.prodNoEnergia.equals(
                                    "OKLSU",
                                    ignoreCase = true) || item.prodNoEnergia.equals("OKGSU",
                                    ignoreCase = true)))) {
                        requireView().findViewById<LinearLayout>(R.id.llServices).setVisibility(
                                View.VISIBLE)
                    }
                }
            }
            // The fee shown comes from the first subscription only; an empty list leaves it
            // unchanged.
            it.firstOrNull()?.cuota?.let { cuota ->
                requireView().findViewById<TextView>(R.id.tvMDSFeeAmount).text = FormatUtils.formatCurrencyAmount(
                        cuota.toDouble().toString())
            }
            // Bolds the part of the description equal to
            // MDS_ENVIRONMENT_DESCRIPTION_COMPLETE_SECOND, located with indexOf.
            val longText: String = getResources().getString(R.string.MDS_ENVIRONMENT_DESCRIPTION_COMPLETE)
            val boldPart = SpannableStringBuilder(longText)
            context?.let { context ->
                ResourcesCompat.getFont(context, R.font.univers_ltstd_bold)
                        ?.let { bold ->
                            boldPart.setSpan(
                                    ECTypefaceSpan("",
                                            bold),
                                    longText.indexOf(getResources().getString(R.string.MDS_ENVIRONMENT_DESCRIPTION_COMPLETE_SECOND)),
                                    longText.indexOf(getResources().getString(R.string.MDS_ENVIRONMENT_DESCRIPTION_COMPLETE_SECOND)) + getResources().getString(
                                            R.string.MDS_ENVIRONMENT_DESCRIPTION_COMPLETE_SECOND).length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            boldPart.setSpan(RelativeSizeSpan(1.05f),
                                    longText.indexOf(getResources().getString(R.string.MDS_ENVIRONMENT_DESCRIPTION_COMPLETE_SECOND)),
                                    longText.indexOf(getResources().getString(R.string.MDS_ENVIRONMENT_DESCRIPTION_COMPLETE_SECOND)) + getResources().getString(
                                            R.string.MDS_ENVIRONMENT_DESCRIPTION_COMPLETE_SECOND).length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
            }

            requireView().findViewById<TextView>(R.id.tvOtherServicesSincroDescription).setText(boldPart,
                    TextView.BufferType.SPANNABLE)

            // The button switches the host's bottom navigation to the invoices item; nothing
            // happens if the activity has no nvMainMenu.
            requireView().findViewById<Button>(R.id.btnOtherServicesSincro).setOnClickListener(View.OnClickListener {
                val bottomNavigationView = getActivity()?.findViewById<BottomNavigationView>(
                        R.id.nvMainMenu)
                bottomNavigationView?.setSelectedItemId(R.id.action_invoices)
            })
        }
    }

    /**
     * Ends the last invoice loading, and for active contracts the comparison loading too: content
     * when hasBill is true, error layers otherwise. On failure an isHappy contract still requests
     * its recommendation, which the success path only does after comparison data arrives. Both
     * retry buttons restart the skeletons and refetch the invoice comparison.
     */
    private fun setSecondSectionLoading(hasBill: Boolean) {
        lastInvoiceShimmer?.stopShimmer()
        billsShimmer?.stopShimmer()

        // hasBill true: the last invoice content replaces its skeleton and error.
        if (hasBill) {
            requireView().findViewById<View>(R.id.rlLastInvoiceSkeleton).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceError).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceContent).apply {
                visibility = View.VISIBLE
            }
            // Inactive contracts leave the comparison section as loadContractData set it.
            if (!hasSpecificProduct) {
                requireView().findViewById<View>(R.id.rlInvoicesComparisonSkeleton).apply {
                    visibility = View.GONE
                }
                requireView().findViewById<RelativeLayout>(R.id.rlInvoicesComparisonContent).apply {
                    visibility = View.VISIBLE
                }
                requireView().findViewById<RelativeLayout>(R.id.rlInvoicesComparisonError).apply {
                    visibility = View.GONE
                }
            }
        } else {
            requireView().findViewById<View>(R.id.rlLastInvoiceSkeleton).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceContent).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceError).apply {
                visibility = View.VISIBLE
            }
            if (!hasSpecificProduct) {
                requireView().findViewById<View>(R.id.rlInvoicesComparisonSkeleton).apply {
                    visibility = View.GONE
                }
                requireView().findViewById<RelativeLayout>(R.id.rlInvoicesComparisonError).apply {
                    visibility = View.VISIBLE
                }
                requireView().findViewById<RelativeLayout>(R.id.rlInvoicesComparisonContent).apply {
                    visibility = View.GONE
                }

                // Only isHappy contracts with a product request the recommendation here.
                clientId?.let { cId ->
                    contract?.contractId?.let { conId ->
                        if (contract?.product != null && contract?.isHappy == true) {
                            homeViewModel.fetchHappyRecommendation(cId, conId)
                        }
                    }
                }
            }

            // The retry listeners are reassigned each time the error shows and read clientId and
            // contract at click time.
            requireView().findViewById<Button>(R.id.btnLastInvoiceRetry).apply {
                setOnClickListener {
                    showLastInvoiceLoading()
                    clientId?.let { cId ->
                        contract?.contractId?.let { contratoId ->
                            homeViewModel.fetchInvoiceComparison(cId, contratoId)
                        }
                    }
                }
            }

            requireView().findViewById<Button>(R.id.btnInvoicesComparisonRetry).apply {
                setOnClickListener {
                    showLastInvoiceLoading()
                    clientId?.let { cId ->
                        contract?.contractId?.let { contratoId ->
                            homeViewModel.fetchInvoiceComparison(cId, contratoId)
                        }
                    }
                }
            }

        }
    }

    /**
     * This shows only the MDS fee skeleton and starts contractsShimmer. thirdSectionLoading stops
     * the shimmer and hides the same four layers again.
     */
    private fun showLoadingState() {
        requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionLayer).apply {
            visibility = View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.rlInvoiceComparationLayer).apply {
            visibility = View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceLayer).apply {
            visibility = View.GONE
        }
        requireView().findViewById<CardView>(R.id.cardViewOffer).apply {
            visibility = View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.rlMDSFeeContent).apply {
            visibility = View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.rlMDSFeeError).apply {
            visibility = View.GONE
        }
        requireView().findViewById<View>(R.id.rlMDSFeeSkeleton).apply {
            visibility = View.VISIBLE
        }
        contractsShimmer?.startShimmer()
    }

    /**
     * Ends the MDS fee loading. Both outcomes hide the consumption, comparison, last invoice and
     * offer sections; hasFuture true shows the fee content, false the fee error with a retry.
     */
    private fun thirdSectionLoading(hasFuture: Boolean) {
        contractsShimmer?.stopShimmer()
        requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionLayer).apply {
            visibility = View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.rlInvoiceComparationLayer).apply {
            visibility = View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceLayer).apply {
            visibility = View.GONE
        }
        requireView().findViewById<CardView>(R.id.cardViewOffer).apply {
            visibility = View.GONE
        }

        // A subscription result passes true and the subscription error stream passes false.
        if (hasFuture) {
            requireView().findViewById<View>(R.id.rlMDSFeeSkeleton).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlMDSFeeError).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlMDSFeeContent).apply {
                visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<View>(R.id.rlMDSFeeSkeleton).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlMDSFeeContent).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlMDSFeeError).apply {
                visibility = View.VISIBLE
            }
            // showLoadingState always runs. The subscription info is only refetched when the client id,
            // contract id and mdsSuscriptionId are all non-null.
            requireView().findViewById<Button>(R.id.btnMDSFeeRetry).setOnClickListener {
                showLoadingState(this)
                clientId?.let { cId ->
                    contract?.contractId?.let { contId ->
                        contract?.mdsSuscriptionId?.let { mdsSuscriptionId ->
                            homeViewModel.fetchMdsSubscriptionInfo(cId,
                                contId, mdsSuscriptionId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the contract contents with the no contracts layer and writes its three texts. Each
     * text is a title, ". " and a body, with the title and its dot bold and 5% larger.
     */
    private fun showNoContracts() {
        requireView().findViewById<RelativeLayout>(R.id.rlContractContents).apply {
            visibility = View.GONE
        }
        requireView().findViewById<View>(R.id.rlNoContractsLayer).apply {
            visibility = View.VISIBLE
        }

        val accumulatedManagementText = "${resources.getString(R.string.ACCUMULATED_CONSUMPTION)}. ${resources.getString(R.string.NO_CONTRACTS_CUMULATIVE_CONSUMPTION)}"
        val yourLastInvoiceText = "${resources.getString(R.string.NO_CONTRACTS_YOUR_LAST_INVOICE)}. ${resources.getString(R.string.NO_CONTRACTS_LAST_INVOICE_EXPLANATION)}"
        val invoicesComparativeText = "${resources.getString(R.string.INVOICES_COMPARATIVE)}. ${resources.getString(R.string.NO_CONTRACTS_INVOICES_COMPARISON)})"

        val accumulatedManagementSS = SpannableString(accumulatedManagementText)
        val yourLastInvoiceSS = SpannableString(yourLastInvoiceText)
        val invoicesComparativeSS = SpannableString(invoicesComparativeText)

        // El título de cada texto, con su punto, va en negrita y algo más grande
        context?.let { myContext ->
            val myTypeface = ResourcesCompat.getFont(myContext, R.font.univers_ltstd_bold)
            myTypeface?.let { typeface ->
                var currentStart = 0
                var currentEnd = accumulatedManagementText.indexOf(
                    resources.getString(R.string.ACCUMULATED_CONSUMPTION), currentStart, false)
                // The span ends one past the title so that it includes the dot: a 7 character
                // title gives [0, 8).
                currentEnd += resources.getString(R.string.ACCUMULATED_CONSUMPTION).length + 1
                accumulatedManagementSS.setSpan(ECTypefaceSpan("", typeface), currentStart,
                    currentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                accumulatedManagementSS.setSpan(
                    RelativeSizeSpan(1.05f),
                    currentStart, currentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                currentStart = 0
                currentEnd = yourLastInvoiceText.indexOf(resources.getString(
                    R.string.NO_CONTRACTS_YOUR_LAST_INVOICE), currentStart, false)
                currentEnd += resources.getString(R.string.NO_CONTRACTS_YOUR_LAST_INVOICE).length + 1
                yourLastInvoiceSS.setSpan(ECTypefaceSpan("", typeface), currentStart,
                    currentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                yourLastInvoiceSS.setSpan(
                    RelativeSizeSpan(1.05f),
                    currentStart, currentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                currentStart = 0
                currentEnd = invoicesComparativeText.indexOf(resources.getString(
                    R.string.INVOICES_COMPARATIVE), currentStart, false)
                currentEnd += resources.getString(R.string.INVOICES_COMPARATIVE).length + 1
                invoicesComparativeSS.setSpan(ECTypefaceSpan("", typeface), currentStart,
                    currentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                invoicesComparativeSS.setSpan(
                    RelativeSizeSpan(1.05f),
                    currentStart, currentEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        requireView().findViewById<TextView>(R.id.tvNoContractsAccumulatedConsumption).apply {
            setText(accumulatedManagementSS, TextView.BufferType.SPANNABLE)
        }
        requireView().findViewById<TextView>(R.id.tvNoContractsLastInvoice).apply {
            setText(yourLastInvoiceSS, TextView.BufferType.SPANNABLE)
        }
        requireView().findViewById<TextView>(R.id.tvNoContractsInvoicesComparison).apply {
            setText(invoicesComparativeSS, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * Starts the specific product skeleton; updateSpecificProductSection stops it again.
     */
    private fun showSpecificProductLoading() {
        requireView().findViewById<RelativeLayout>(R.id.rlSpecificProductContent).apply {
            visibility = View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.rlSpecificProductError).apply {
            visibility = View.GONE
        }
        requireView().findViewById<View>(R.id.rlSpecificProductSkeleton).apply {
            visibility = View.VISIBLE
        }
        shimmerInvoice?.startShimmer()
    }

    /**
     * Sets the specific product box's text and indicator colour; resource is a colour value, not a
     * resource id. Without a note the detail button is hidden and the text gets a 24dp bottom
     * margin. With a note the button shows it as its label and the margin is dropped. A listener
     * is attached only when action is given, so a button shown without one keeps any listener set
     * earlier.
     */
    private fun setSpecificProductPrompt(
        whatsNew: SpannableStringBuilder,
        resource: Int,
        note: String? = null,
        action: View.OnClickListener? = null
    ) {
        requireView().findViewById<TextView>(R.id.tvSpecificProductPrompt).apply {
            setText(whatsNew, TextView.BufferType.SPANNABLE)
        }
        requireView().findViewById<View>(R.id.vSpecificProductIndicator).apply {
            background.setColorFilter(resource, PorterDuff.Mode.SRC_ATOP)
        }

        // Null and empty notes both count as no note.
        if (note.isNullOrEmpty()) {
            requireView().findViewById<Button>(R.id.btnSpecificProductDetail).apply {
                visibility = View.GONE
            }
            val paramsUpperText = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            paramsUpperText.setMargins(
                resources.getDimensionPixelOffset(R.dimen.margin16dp),
                0,
                resources.getDimensionPixelOffset(R.dimen.margin16dp),
                resources.getDimensionPixelOffset(R.dimen.margin24dp))
            requireView().findViewById<TextView>(R.id.tvSpecificProductPrompt).layoutParams = paramsUpperText
        } else {
            val paramsUpperText = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            paramsUpperText.setMargins(
                resources.getDimensionPixelOffset(R.dimen.margin16dp),
                0,
                resources.getDimensionPixelOffset(R.dimen.margin16dp),
                0)
            requireView().findViewById<TextView>(R.id.tvSpecificProductPrompt).layoutParams = paramsUpperText
            requireView().findViewById<Button>(R.id.btnSpecificProductDetail).apply {
                visibility = View.VISIBLE
                text = note
            }
            action?.let {
                requireView().findViewById<Button>(R.id.btnSpecificProductDetail).setOnClickListener(it)
            }
        }
    }

    /**
     * Hides the four main sections but keeps the specific product layer for inactive contracts.
     */
    private fun hideMainSections() {
        if (!hasSpecificProduct) {
            requireView().findViewById<RelativeLayout>(R.id.rlSpecificProductLayer).apply {
                visibility = View.GONE
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionLayer).apply {
            visibility = View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceLayer).apply {
            visibility = View.GONE
        }
        requireView().findViewById<RelativeLayout>(R.id.rlInvoiceComparationLayer).apply {
            visibility = View.GONE
        }
    }

    /**
     * Ends the specific product loading with content, or with an error and a retry. Retry restarts
     * the aggregated skeleton and then refetches the recommendation for isHappy contracts or the
     * aggregated consumption for temposiempre ones. isHappy is checked first, so a contract that
     * is both takes the recommendation path.
     */
    private fun updateSpecificProductSection(hasBill: Boolean) {
        shimmerInvoice?.stopShimmer()
        if (hasBill) {
            requireView().findViewById<View>(R.id.rlSpecificProductSkeleton).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlSpecificProductError).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlSpecificProductContent).apply {
                visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<View>(R.id.rlSpecificProductSkeleton).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlSpecificProductContent).apply {
                visibility = View.GONE
            }
            requireView().findViewById<RelativeLayout>(R.id.rlSpecificProductError).apply {
                visibility = View.VISIBLE
            }

            // The retry listener is replaced on each error and reads the contract current at click
            // time.
            requireView().findViewById<Button>(R.id.btnSpecificProductRetry).setOnClickListener {
                showAggregatedConsumptionLoading()
                clientId?.let { cId ->
                    contract?.contractId?.let { contId ->
                        contract?.product?.let { product ->
                            val isHappyProduct = contract?.isHappy ?: false
                            val isTemposiempreProduct = ProductCatalog.instance.isTemposiempre(product)

                            if (isHappyProduct) {
                                homeViewModel.fetchHappyRecommendation(cId, contId)
                            } else if (isTemposiempreProduct) {
                                showSpecificProductLoading()
                                homeViewModel.fetchAggregatedConsumption(
                                    cId, contId)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setSpecificProductTitle(title: String) {
        requireView().findViewById<TextView>(R.id.tvSpecificProductTitle).apply {
            text = title
        }
    }

    /**
     * Aggregated consumption results. A success marks the first section as loaded and renders it.
     * Successes and auth errors are ignored for MDS contracts, while the other three errors always
     * switch the section to its error state and are tracked.
     */
    private fun observeHomeLiveData() {
        homeViewModel.aggregatedConsumption.observe(
            this.viewLifecycleOwner
        ) { response ->
            // MDS contracts do not show the aggregated consumption
            if (contract == null || !contract!!.isMdsContract) {
                setFirstSectionLoading(true)
                showAggregatedConsumption(response)
            }
        }
        // Skipped for MDS contracts, like the success above; the remaining error streams have no
        // such check.
        homeViewModel.aggregatedConsumptionAuthError.observe(
            this.viewLifecycleOwner
        ) { response: NEOLBaseResponse? ->
            if (contract == null || !contract!!.isMdsContract) {
                setFirstSectionLoading(false)
                HomeAnalytics.instance.trackErrorAccumulatedConsumption(context)
            }
        }
        homeViewModel.aggregatedConsumptionBadRequest.observe(
            this.viewLifecycleOwner
        ) { response: NEOLBaseResponse? ->
            setFirstSectionLoading(false)
            HomeAnalytics.instance.trackErrorAccumulatedConsumption(context)
        }
        homeViewModel.aggregatedConsumptionError.observe(
            this.viewLifecycleOwner
        ) { response: NEOLBaseResponse? ->
            setFirstSectionLoading(false)
            HomeAnalytics.instance.trackErrorAccumulatedConsumption(context)
        }
        homeViewModel.aggregatedConsumptionConnectionError.observe(
            this.viewLifecycleOwner
        ) { response: NEOLBaseResponse? ->
            setFirstSectionLoading(false)
            HomeAnalytics.instance.trackErrorAccumulatedConsumption(context)
        }
    }

    /**
     * Second step of the telemetry invoice path started in observeBillDetails. Once the
     * consumption details arrive, the invoice detail opens with the bill details, the consumption
     * and the bills list.
     */
    private fun observeLastBill() {
        homeViewModel.consumptionDetails.observe(
            this.viewLifecycleOwner
        ) { response: NEOLConsumptionDetailsResponse? ->
            DialogState.dismissCurrent()
            if (response != null) {
                val details = billDetails
                val bill = lastBill
                val emisionDate = bill?.emisionDate
                val amount = bill?.amount
                val state = bill?.state
                val billSEC = bill?.billSEC
                val address = house?.address
                // Every value must be present; a missing one skips navigation quietly after the
                // dialog has closed.
                if (details != null && emisionDate != null && amount != null && state != null && billSEC != null && address != null) {
                    dataCallback?.goToInvoiceDetail(
                        null,
                        contract?.contractNumber ?: "",
                        details,
                        response,
                        emisionDate,
                        amount, address, state, billSEC, bills
                    )
                }
            }
        }
        // Null errors are ignored; any other error closes the dialog, is tracked and shows the
        // error dialog.
        homeViewModel.consumptionDetailsError.observe(
            this.viewLifecycleOwner
        ) { error: NEOLConsumptionDetailsResponse? ->
            if (error != null) {
                DialogState.dismissCurrent()
                val detailsContext = context
                if (detailsContext != null) {
                    InvoiceAnalytics.INSTANCE.trackErrorConsumptionDetails(detailsContext)
                    showStandardErrorDialog(detailsContext)
                }
            }
        }
    }

    /**
     * Contract detail results requested by onDetailRequested. The four error streams behave the
     * same: the status bar appearance is reapplied, a generic error dialog with an accept button
     * opens, and accepting closes it and reapplies the appearance.
     */
    private fun observeContractErrors() {
        // A null response, a missing selectedOptions or a missing dataCallback only closes the
        // loading dialog.
        homeViewModel.contractDetail.observe(viewLifecycleOwner) { response: NEOLContractDetailResponse? ->
            DialogState.dismissCurrent()
            if (response != null && selectedOptions != null && dataCallback != null) {
                dataCallback?.showContractDetail(response, selectedOptions!!)
            }
        }
        homeViewModel.contractAuthError.observe(
            this.viewLifecycleOwner
        ) { response: NEOLBaseResponse? ->
            val buttons: MutableList<DialogButton> = ArrayList()
            buttons.add(DialogButton(resources.getString(R.string.ACCEPT),
                R.style.facebookText,
                R.drawable.white_button_background,
                View.OnClickListener { v: View? ->
                    DialogState.dismissCurrent()
                    val activity = activity
                    if (activity != null) {
                        val context = context
                        if (context != null) {
                            SystemUtils.setStatusBarAppearance(activity, context,
                                R.color.blueHappyDetails, true)
                        }
                    }
                }))
            // Applied before the dialog opens, and again by the accept button once it closes.
            val activity = activity
            if (activity != null) {
                val context = context
                if (context != null) {
                    SystemUtils.setStatusBarAppearance(activity, context,
                        R.color.blueHappyDetails, true)
                }
            }
            DialogState
                .showInformation(context,
                    resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                    resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
                    buttons)
        }
        homeViewModel.contractBadRequest.observe(this.viewLifecycleOwner
        ) { response: NEOLBaseResponse? ->
            val buttons: MutableList<DialogButton> = ArrayList()
            buttons.add(DialogButton(resources.getString(R.string.ACCEPT),
                R.style.facebookText,
                R.drawable.white_button_background,
                View.OnClickListener { v: View? ->
                    DialogState.dismissCurrent()
                    val activity = activity
                    if (activity != null) {
                        val context = context
                        if (context != null) {
                            SystemUtils.setStatusBarAppearance(activity, context,
                                R.color.blueHappyDetails, true)
                        }
                    }
                }))
            val activity = activity
            if (activity != null) {
                val context = context
                if (context != null) {
                    SystemUtils.setStatusBarAppearance(activity, context,
                        R.color.blueHappyDetails, true)
                }
            }
            DialogState
                .showInformation(context,
                    resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                    resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
                    buttons)
        }
        homeViewModel.contractConnectionError.observe(
            this.viewLifecycleOwner
        ) { response: NEOLBaseResponse? ->
            val buttons: MutableList<DialogButton> = ArrayList()
            buttons.add(DialogButton(resources.getString(R.string.ACCEPT),
                R.style.facebookText,
                R.drawable.white_button_background,
                View.OnClickListener { v: View? ->
                    DialogState.dismissCurrent()
                    val activity = activity
                    if (activity != null) {
                        val context = context
                        if (context != null) {
                            SystemUtils.setStatusBarAppearance(activity, context,
                                R.color.blueHappyDetails, true)
                        }
                    }
                }))
            val activity = activity
            if (activity != null) {
                val context = context
                if (context != null) {
                    SystemUtils.setStatusBarAppearance(activity, context,
                        R.color.blueHappyDetails, true)
                }
            }
            DialogState
                .showInformation(context,
                    resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                    resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
                    buttons)
        }
        homeViewModel.contractError.observe(
            this.viewLifecycleOwner
        ) { response: NEOLBaseResponse? ->
            val buttons: MutableList<DialogButton> = ArrayList()
            buttons.add(DialogButton(resources.getString(R.string.ACCEPT),
                R.style.facebookText,
                R.drawable.white_button_background,
                View.OnClickListener { v: View? ->
                    DialogState.dismissCurrent()
                    val activity = activity
                    if (activity != null) {
                        val context = context
                        if (context != null) {
                            SystemUtils.setStatusBarAppearance(activity, context,
                                R.color.blueHappyDetails, true)
                        }
                    }
                }))
            val activity = activity
            if (activity != null) {
                val context = context
                if (context != null) {
                    SystemUtils.setStatusBarAppearance(activity, context,
                        R.color.blueHappyDetails, true)
                }
            }
            DialogState
                .showInformation(context,
                    resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
                    resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
                    buttons)
        }
    }

    /**
     * Rebuilds the contract cards from contracts: dots, pager adapter, page listener, padding and
     * card settings. Each call makes a new adapter, so the pager shows the list as it stands at
     * call time.
     */
    private fun setupContractSelector() {
        context?.let { ctx ->
            requireView().findViewById<LinearLayout>(R.id.llDots).removeAllViews()
            // Same ordering as loadContracts, so card positions and list indexes stay aligned.
            contracts.sortWith(compareBy<NEOLContract>({ it.state }, { it.businessLine }))

            // Check if contracts contain 'NO_CONTRACTS' key
            val neoLContractList: List<NEOLContract> = contracts.filter { it.contractNumber?.equals("NO_CONTRACTS", ignoreCase = true) ?: false }
            // Real cards are shown only when the list is non-empty and holds no NO_CONTRACTS
            // entry. Otherwise a placeholder card is appended, unless one is there already, and no
            // dots are drawn.
            if (contracts.isNotEmpty() && neoLContractList.isEmpty()) {
                requireView().findViewById<View>(R.id.rlNoContractsLayer).visibility =  View.GONE
                requireView().findViewById<RelativeLayout>(R.id.rlContractContents).visibility =  View.VISIBLE
                // One dot per contract, each painted with the default colour.
                for (i in 0 until contracts.size) {
                    val dotImage = AppCompatImageView(ctx)
                    dotImage.setImageResource(R.drawable.filled_dot)

                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )

                    // Margins of 2dp on the sides, 5dp on top and 4dp at the bottom, converted to
                    // pixels and rounded.
                    val left = SnackbarUtils.dpToPx(ctx, 2f).roundToInt()
                    val top = SnackbarUtils.dpToPx(ctx, 5f).roundToInt()
                    val right = SnackbarUtils.dpToPx(ctx, 2f).roundToInt()
                    val bottom = SnackbarUtils.dpToPx(ctx, 4f).roundToInt()
                    params.setMargins(left, top, right, bottom)
                    dotImage.layoutParams = params

                    // Set default color for all images except the first one
                    dotImage.drawable.setColorFilter(Color.parseColor("#d8d8d8"), PorterDuff.Mode.SRC_ATOP)

                    requireView().findViewById<LinearLayout>(R.id.llDots).addView(dotImage)
                }

                // Set the first dot image to blue color
                val firstImage =
                    requireView().findViewById<LinearLayout>(R.id.llDots).getChildAt(0) as AppCompatImageView
                // The first dot gets the selected colour as a filter on its ImageView;
                // onContractPageChanged later recolours dots through their drawables.
                firstImage.setColorFilter(
                    ContextCompat.getColor(ctx, R.color.blueFacebook),
                    PorterDuff.Mode.SRC_ATOP
                )
            } else {
                val noContractsHeader = resources.getString(R.string.NO_CONTRACTS_HIRE_QUESTION)
                val noContractsDescription = resources.getString(R.string.NO_CONTRACTS_MEET_RATES)
                // The placeholder reuses contract fields for display text: businessLine
                // carries the header and productNameWCS the description.
                val contracto = NEOLContract(
                    null, null, "NO_CONTRACTS", null, null, null, null, null, null, null, null,
                    noContractsDescription, noContractsHeader, null, false, false, null, null, null, false, null, null)
                // Appended only when no placeholder is present, so repeated calls keep a single
                // placeholder card.
                if (neoLContractList.isEmpty()) contracts.add(contracto)
                showNoContracts()
            }

            // The ContractPageChangeListener constructor attaches itself to the ViewPager, so no
            // separate registration happens here.
            val pagerAdapter = ContractPagerAdapter(ctx, contracts, this)
            utilityContractAdapter = pagerAdapter
            contractPageAdapter = ContractPageChangeListener(requireView().findViewById<ViewPager>(R.id.vpContractSelector), pagerAdapter, this)

            // Check the number of images in the container
            val imageCount = requireView().findViewById<LinearLayout>(R.id.llDots).childCount
            // More than one dot means more than one card: the dots show and the pager gets 20dp
            // left and 60dp right padding. A single card, or the placeholder, gets 24dp on both
            // sides and no dots.
            if (imageCount > 1) {
                requireView().findViewById<LinearLayout>(R.id.llDots).visibility= View.VISIBLE
                requireView().findViewById<ViewPager>(R.id.vpContractSelector).setPadding(
                    SnackbarUtils.dpToPx(ctx, 20f).toInt(), 0, SnackbarUtils.dpToPx(
                        ctx,
                        60f
                    ).toInt(), SnackbarUtils.dpToPx(ctx, 12f).toInt()
                )
            } else {
                requireView().findViewById<LinearLayout>(R.id.llDots).visibility= View.GONE
                requireView().findViewById<ViewPager>(R.id.vpContractSelector).setPadding(
                    SnackbarUtils.dpToPx(ctx, 24f).toInt(), 0, SnackbarUtils.dpToPx(
                        ctx,
                        24f
                    ).toInt(), SnackbarUtils.dpToPx(ctx, 12f).toInt()
                )
            }
            // Setting the adapter makes the pager build its cards from the current list.
            requireView().findViewById<ViewPager>(R.id.vpContractSelector).adapter = utilityContractAdapter

            // A single card is raised to 5dp. createCard returns null until the adapter has
            // instantiated that card, and in that case nothing changes.
            if(utilityContractAdapter?.getCount() == 1){
                utilityContractAdapter?.createCard(0)?.cardElevation = SnackbarUtils.dpToPx(ctx, 5f)
            }

            // Scaling is off, and the listener is also installed as page transformer, whose
            // transformPage leaves pages unchanged.
            contractPageAdapter?.setScaleEnabled(false)
            requireView().findViewById<ViewPager>(R.id.vpContractSelector).setPageTransformer(false, contractPageAdapter)
            requireView().findViewById<ViewPager>(R.id.vpContractSelector).pageMargin = SnackbarUtils.dpToPx(ctx, 16f).roundToInt()
            // Keeps up to three pages alive on each side, so the adapter's card cache holds the
            // neighbours the page listener adjusts.
            requireView().findViewById<ViewPager>(R.id.vpContractSelector).offscreenPageLimit = 3
        }
    }

    /**
     * Draws the year-on-year grouped bar chart: one group per comparison month, with a last-year
     * bar in a flat colour and a current-year bar in a two-colour gradient. It sets up the axes
     * and renderers and feeds the bars with their comparison as entry data. It then groups the
     * bars, scrolls the view and rebinds the header to any tapped bar.
     */
    private fun setupBillsChart(billComparations: List<NEOLBillsComparation>) {
        // Separates into different vals the values that will feed the graph if undefined into 0
        val lastBill = billComparations.maxByOrNull { it.oldAmount ?: 0f }
        val currentBill = billComparations.maxByOrNull { it.amount ?: 0f }
        val currentYearMaxValue = currentBill?.amount ?: 0f
        val lastYearMaxValue: Float = lastBill?.oldAmount ?: 0f
        // Month labels without nulls, deduplicated by toSet in first-seen order; both the renderer
        // and the axis formatter use this list.
        val labels = billComparations.mapNotNull{ it.month }
        val modifiedList = labels.toSet().toList()

        // Define space between data lines
        val step : Float = if(currentYearMaxValue > lastYearMaxValue){
            // The grid step is a quarter of the larger maximum: current 120 and last 80 give 30.
            currentYearMaxValue/4
        } else{
            lastYearMaxValue/4
        }

        val billsChart = requireView().findViewById<ECBarChart>(R.id.bcInvoicesComparationChart)

        //***BEGIN CONFIG GRAPH***//
        billsChart.setDrawBarShadow(false)

        // Serve to enable or disable the description
        val description = billsChart.description
        description.isEnabled = false

        // Not scalable
        billsChart.setScaleEnabled(false)

        // Background box
        billsChart.setDrawGridBackground(true)
        billsChart.setGridBackgroundColor(Color.WHITE)

        // Remove right Y axis
        val rightAxis = billsChart.axisRight
        rightAxis.isEnabled = false

        // Set legend
        val legend = billsChart.legend
        legend.isEnabled = false

        // Set custom font to labels
        val xAxis = billsChart.xAxis
        context?.let {
            // The wrapped renderer replaces the default x axis renderer and uses the left axis
            // transformer.
            billsChart.setXAxisRenderer(WrappedXAxisRenderer(it, billsChart.viewPortHandler, billsChart.xAxis, billsChart.getTransformer(YAxis.AxisDependency.LEFT)))
        }

        // Set bar rounding
        context?.let {
            // The rounded renderer receives a 50dp radius and the deduplicated month labels.
            billsChart.setRenderer(RoundedBarRenderer(it, billsChart, billsChart.animator, billsChart.viewPortHandler, SnackbarUtils.dpToPx(it, 50f), modifiedList))
        }
        // bill chart top margin
        context?.let { billsChart.setViewPortOffsets(0f, 70f, 0f, SnackbarUtils.dpToPx(it, 65f)) }

        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setCenterAxisLabels(true)
        xAxis.textColor = Color.parseColor("#9b9b9b")
        xAxis.setDrawGridLines(false)
        xAxis.axisLineColor = Color.parseColor("#9b9b9b")
        xAxis.setAvoidFirstLastClipping(false)
        xAxis.isGranularityEnabled = true
        xAxis.textSize = 14f

        // Labels below
        context?.let {
            xAxis.typeface = ResourcesCompat.getFont(it, R.font.univers_ltstd)
            xAxis.yOffset = SnackbarUtils.dpToPx(it, 6f)
        }
        // Fromattervalor to display months
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val index = value.toInt()
                // Each group index maps to a month label. Indexes outside the comparison list, or
                // past the deduplicated labels, give an empty label.
                return if (index in billComparations.indices) modifiedList.getOrElse(index) { "" } else ""
            }
        }

        //Configure left Y axis
        var leftAxis = billsChart.axisLeft
        leftAxis.isEnabled = true

        //Y axis line
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(true)
        leftAxis.gridColor = Color.parseColor("#9b9b9b")
        leftAxis.enableGridDashedLine(10f, 15f, 0f)
        leftAxis.gridLineWidth = 0.6f
        leftAxis.setDrawLabels(false)

        //X axis line
        xAxis.setDrawAxisLine(true)
        xAxis.axisLineWidth = 0.75f

        //Edges where the graph displays the Y axis to avoid data overlap
        leftAxis.axisMinimum = 0f
        leftAxis.granularity = step
        // Exactly 4 grid lines are forced from 0 upwards, with their labels hidden.
        leftAxis.setLabelCount(4, true)

        val yVals1: ArrayList<BarEntry> = ArrayList<BarEntry>()
        val yVals2: ArrayList<BarEntry> = ArrayList<BarEntry>()

        val startColorRest = Color.parseColor("#e9e9eb")
        val startColor = Color.parseColor("#41b9e6")
        val endColor = Color.parseColor("#084dfd")
        var idx = 0f

        // One x slot per distinct comparison. A missing amount adds no bar but still uses its
        // slot, so both sets stay aligned by idx.
        for (billComparation in billComparations.toSet()) {
            val lastYearAmmount = billComparation.oldAmount
            // Each bar stores its comparison as entry data, which the selection listener reads
            // back.
            lastYearAmmount?.let { yVals1.add(BarEntry(idx, it.toFloat(), billComparation)) }
            val currentYearAmount = billComparation.amount
            currentYearAmount?.let {
                yVals2.add(BarEntry(idx, it.toFloat(), billComparation))
            }
            idx += 1
        }

        val set1: BarDataSet
        val set2: BarDataSet

        set1 = BarDataSet(yVals1, "Last Year Invoices")
        set1.setDrawIcons(false)
        set1.setDrawValues(false)
        // The same colour at both ends gives last-year bars a flat fill.
        set1.setGradientColor(startColorRest, startColorRest)

        set2 = BarDataSet(yVals2, "Current Year Invoices")
        set2.setDrawIcons(false)
        set2.setDrawValues(false)
        set2.setGradientColor(endColor, startColor)

        val dataSets: ArrayList<IBarDataSet> = ArrayList()
        dataSets.add(set1)
        dataSets.add(set2)

        val data = BarData(dataSets)
        data.setValueTextSize(14f)
        context?.let { data.setValueTypeface(ResourcesCompat.getFont(it, R.font.univers_ltstd_bold)) }

        // With two sets whose bars are 0.125 wide with 0.125 spacing, the bars of a group take 0.5
        // and the gap between groups another 0.5.
        val groupSpace: Float = 0.5f
        val barSpace = 0.125f
        val barWidth: Float = 0.125f
        data.barWidth = barWidth
        data.isHighlightEnabled = true

        // Apply data to chart
        billsChart.data = data

        val barData = billsChart.barData
        if (barData != null) {
            // The chart library's group width is groupSpace plus the number of sets times
            // (barWidth + barSpace): 0.5 + 2 × 0.25 = 1.0. The x axis therefore spans one unit per
            // comparison, 0 to 6 for six months.
            xAxis.axisMaximum = barData.getGroupWidth(groupSpace, barSpace) * billComparations.size
        }
        xAxis.axisMinimum = 0f
        // groupBars must run after the data and bar width are set; it moves each set's bars into
        // their groups starting at x 0.
        billsChart.groupBars(0f, groupSpace, barSpace)

        // Reflesh data on chart
        billsChart.postInvalidate()
        // At most five x units, that is five month groups, are visible at once.
        billsChart.setVisibleXRange(0f, 5f)
        // Displace initial focus
        billsChart.moveViewTo((billsChart.data.entryCount - 4).toFloat(), 0.toFloat(), YAxis.AxisDependency.LEFT)
        // The bars animate in over 500 ms on the y axis, with no x animation.
        billsChart.animateXY(0,500)

        billsChart.dragDecelerationFrictionCoef = 0.8f
        billsChart.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            // Tapping a bar rebinds the header to the comparison stored as that entry's data.
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                e?.data?.let {
                    (it as? NEOLBillsComparation)?.let { it1 ->  bindBillsComparation(it1) }
                }
            }

            override fun onNothingSelected() {
            }
        })
    }

    /**
     * Writes the welcome line for the selected house while an activity is present. A house with a
     * contracts list gets WELCOME_TO and its display name; a house without one gets WELCOME_TITLE
     * and the contact person's name, or an empty name.
     */
    private fun updateWelcomeMessage() {
        val house = this.house
        if(house != null && activity != null) {
            // The choice depends on whether contracts is null, not on whether it is empty.
            val houseName: String = if(house.contracts != null) {
                "${resources.getString(R.string.WELCOME_TO)} ${NeolHouseUtils.getHouseDisplayName(house)}"
            } else {
                "${resources.getString(R.string.WELCOME_TITLE)} ${AppSession.sessionManager.connectivityCheck.getUserInfo()?.contactPerson?.name.orEmpty()}"
            }
            requireView().findViewById<TextView>(R.id.tvWelcomeMessage).text = houseName
        }
    }

    /**
     * Recommendation results for isHappy contracts. A success marks the first section as loaded,
     * stores the response for the change button and writes the prompt; every error marks the first
     * section as failed and is tracked.
     */
    private fun observeHappyRecommendation() {
        homeViewModel.happyRecommendation.observe(viewLifecycleOwner, object:
            Observer<NEOLHomeHappyRecommendationResponse> {
            override fun onChanged(it: NEOLHomeHappyRecommendationResponse) {
                setFirstSectionLoading(true)
                happyRecommendation = it
                // Display new data
                showHappyRecommendation(it)
            }
        })

        homeViewModel.happyRecommendationAuthError.observe(viewLifecycleOwner, object:
            Observer<NEOLBaseResponse?> {
            override fun onChanged(it: NEOLBaseResponse?) {
                // Stop loading the shimmer
                setFirstSectionLoading(false)
                // Notify error
                HomeAnalytics.instance.trackErrorHappyRecommendations(context)
            }
        })

        homeViewModel.happyRecommendationBadRequest.observe(viewLifecycleOwner, object:
            Observer<NEOLBaseResponse?> {
            override fun onChanged(it: NEOLBaseResponse?) {
                // Stop loading the shimmer
                setFirstSectionLoading(false)
                // Notify error
                HomeAnalytics.instance.trackErrorHappyRecommendations(context)
            }
        })

        homeViewModel.happyRecommendationError.observe(viewLifecycleOwner, object:
            Observer<NEOLBaseResponse?> {
            override fun onChanged(it: NEOLBaseResponse?) {
                // Stop loading the shimmer
                setFirstSectionLoading(false)
                // Notify error
                HomeAnalytics.instance.trackErrorHappyRecommendations(context)
            }
        })

        homeViewModel.happyRecommendationConnectionError.observe(viewLifecycleOwner, object:
            Observer<NEOLBaseResponse?> {
            override fun onChanged(it: NEOLBaseResponse?) {
                // Stop loading the shimmer
                setFirstSectionLoading(false)
                // Notify error
                HomeAnalytics.instance.trackErrorHappyRecommendations(context)
            }
        })
    }

    /**
     * Invoice comparison results drive the last invoice, comparison and new customer layouts. The
     * first result of a session, success or failure, stops the performance trace and reports the
     * home outcome once, through SessionManager.isReported. A success is ignored for MDS
     * contracts. Otherwise the second section is marked loaded and the response is shown as last
     * bill only, as last bill plus comparison chart, or as a new customer prompt when the
     * comparison list is empty.
     */
    private fun observeInvoiceData() {
        // Observe successful response
        homeViewModel.invoiceComparison.observe(
            viewLifecycleOwner,
            object : Observer<NEOLInvoiceComparationResponse> {
                override fun onChanged(t: NEOLInvoiceComparationResponse) {
                    if (!billsLoaded) {
                        val sessionManager = SessionManager
                        // SessionManager.isReported is shared across the session, so another
                        // contract selected later in the same session does not report again.
                        if (!sessionManager.isReported) {
                            activity?.let { activity ->
                                context?.let { context ->
                                    TraceHelper().stopTrace(
                                        context,
                                        performanceTrace,
                                        TraceHelper().traceOkId
                                    )
                                }
                                activity.let {
                                    AnalyticsReporter().reportHomeOk(it as PrivateBaseActivity)
                                }
                            }
                            // Both the session flag and this fragment's own flag are set.
                            sessionManager.isReported = true
                            isReported = true
                        }
                    }
                    // MDS contracts show their subscription instead, so for them the result only
                    // serves the report above.
                    if (contract?.isMdsContract != true) {

                    // The second section is marked loaded before the layout is chosen.
                    setSecondSectionLoading(true)
                    if (!isLastBillOnly) {
                        // A null comparison list skips both layouts; only the section loading
                        // state above changes.
                        val comparation = t.billsComparation
                        comparation?.let { comparationNotNull ->
                            if (comparationNotNull.isNotEmpty()) {
                                // Set the comparison data empty indicator to false
                                setInvoiceComparisonEmpty(false)
                                // The last bill card shows only when the response carries one,
                                // with its separator visible because the comparison follows.
                                t.lastBill?.let {
                                    requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceLayer)
                                        .visibility = View.VISIBLE
                                    requireView().findViewById<View>(R.id.vLastInvoiceSeparator)
                                        .visibility = View.VISIBLE
                                    showLastBill(this@HomeFragment, it)
                                }
                                requireView().findViewById<RelativeLayout>(R.id.rlInvoiceComparationLayer)
                                    .visibility = View.VISIBLE
                                // The recommendation for isHappy contracts is requested only once
                                // comparison data has arrived.
                                showInvoiceComparison(comparationNotNull)
                                // Request the Happy recommendation for Happy contracts
                                clientId?.let { customer ->
                                    contract?.contractId?.let { contractId ->
                                        if (contract?.product != null) {
                                            if (contract?.isHappy == true) {
                                                homeViewModel.fetchHappyRecommendation(
                                                    customer,
                                                    contractId
                                                )
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Mark as new customer
                                setInvoiceComparisonEmpty(true)
                                // Empty comparison: isSpecific is set, the invoice layers are
                                // hidden, and the specific product box shows the new customer
                                // question with a greeting whose first string is bold.
                                requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceLayer)
                                    .setVisibility(View.GONE)
                                requireView().findViewById<RelativeLayout>(R.id.rlInvoiceComparationLayer)
                                    .setVisibility(View.GONE)
                                requireView().findViewById<View>(R.id.rlSpecificProductSkeleton)
                                    .setVisibility(View.GONE)
                                requireView().findViewById<RelativeLayout>(R.id.rlSpecificProductError)
                                    .setVisibility(View.GONE)

                                var labelString = ""
                                resources.run {
                                    labelString = getString(R.string.NEW_CUSTOMER_QUESTION)
                                }
                                setSpecificProductTitle(labelString)
                                requireView().findViewById<RelativeLayout>(R.id.rlSpecificProductLayer)
                                    .setVisibility(View.VISIBLE)
                                requireView().findViewById<RelativeLayout>(R.id.rlSpecificProductContent)
                                    .setVisibility(View.VISIBLE)
                                context?.let { context ->
                                    val color = ContextCompat.getColor(context, R.color.homeLightBlue)
                                    val welcome = resources.getString(R.string.WELCOME_GREETING) +
                                            " " + resources.getString(R.string.NEW_CUSTOMER_HELP)
                                    val ssbWelcome = SpannableStringBuilder(welcome)
                                    ResourcesCompat.getFont(context, R.font.univers_ltstd_bold)?.let {
                                        ssbWelcome.setSpan(
                                            ECTypefaceSpan(
                                                "",
                                                it
                                            ),
                                            welcome.indexOf(resources.getString(R.string.WELCOME_GREETING)),
                                            welcome.indexOf(resources.getString(R.string.WELCOME_GREETING)) +
                                                    resources.getString(R.string.WELCOME_GREETING).length,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        ssbWelcome.setSpan(
                                            RelativeSizeSpan(1.05f),
                                            welcome.indexOf(resources.getString(R.string.WELCOME_GREETING)),
                                            welcome.indexOf(resources.getString(R.string.WELCOME_GREETING)) +
                                                    resources.getString(R.string.WELCOME_GREETING).length,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                    // A null note hides the detail button under the greeting
                                    // prompt.
                                    setSpecificProductPrompt(ssbWelcome, color, null)
                                }
                            }
                        }
                    } else {
                        //Only show last invoice
                        t.lastBill?.let {
                            // Last bill only: the separator is hidden because no comparison
                            // follows.
                            requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceLayer)
                                .visibility = View.VISIBLE

                            showLastBill(this@HomeFragment, it)

                            requireView().findViewById<View>(R.id.vLastInvoiceSeparator)
                                .visibility = View.GONE
                        }
                    }
                }
                }
            }
        )

        // Observe failed response
        homeViewModel.invoiceComparisonFailure.observe(
            viewLifecycleOwner,
            object : Observer<NEOLBaseResponse?> {
                // A non-null failure reports the home error once per session. The error layers are
                // then shown and the failure tracked in every case, even for a null value.
                override fun onChanged(t: NEOLBaseResponse?) {
                    t?.let{ error ->
                        if (!billsLoaded) {
                            val sessionManager = SessionManager
                            if (!sessionManager.isReported) {
                                context?.let { context ->
                                    TraceHelper().stopTrace(
                                        context,
                                        performanceTrace,
                                        TraceHelper().traceKoId
                                    )
                                }
                                // The error is reported through the activity cast to
                                // PrivateBaseActivity.
                                AnalyticsReporter().reportHomeError(activity as PrivateBaseActivity, error)
                                sessionManager.isReported = true
                                isReported = true
                            }
                        }
                    }
                    // Set the loading indicator to false
                    setSecondSectionLoading(false)
                    //Trace KO Invoice/Comparation error
                    HomeAnalytics.instance.trackErrorComparativeInvoices(context)
                }
            }
        )

        // Observe timeout response
        homeViewModel.invoiceComparisonError.observe(
            viewLifecycleOwner,
            object : Observer<NEOLBaseResponse?> {
                // Timeouts: the trace is stopped as KO, but the home error is reported and
                // isReported set only when errorCode equals "TIMEOUT", using the timeout error
                // code and text from resources. Any other code leaves isReported false, so a later
                // result can stop the trace and report again.
                override fun onChanged(t: NEOLBaseResponse?) {
                    t?.let {
                        if (!billsLoaded) {
                            val sessionManager = SessionManager
                            if (!sessionManager.isReported) {
                                context?.let { context ->
                                    TraceHelper().stopTrace(
                                        context,
                                        performanceTrace,
                                        TraceHelper().traceKoId
                                    )
                                }
                                val errorCode = it.errorCode
                                if (errorCode != null && errorCode.isNotEmpty()) {
                                    if (errorCode.equals("TIMEOUT")) {
                                        context?.let { context ->
                                            AnalyticsReporter().reportHomeError(
                                                activity as PrivateBaseActivity,
                                                NEOLBaseResponse(
                                                    context.getString(R.string.TIMEOUT_ERROR_ERRORCODE),
                                                    context.getString(R.string.TIMEOUT_ERROR_DESCRIPTION)
                                                )
                                            )
                                            // Reporting and both flags depend on a context being
                                            // present.
                                            sessionManager.isReported = true
                                            isReported = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Set the loading indicator to false
                    setSecondSectionLoading(false)
                    //Trace KO TIMEOUT Invoice/Comparation error
                    HomeAnalytics.instance.trackErrorComparativeInvoices(context)
                }
            }
        )
    }

    /**
     * Ends the loading of the first section: the aggregated consumption and, for Happy contracts,
     * the specific product box that holds the recommendation. True shows the content, false the
     * error with its retry button.
     */
    private fun setFirstSectionLoading(loaded: Boolean) {
        showAggregateConsumption(loaded)
        if (contract?.isHappy == true) {
            updateSpecificProductSection(loaded)
        }
    }

    /**
     * A contract without invoice comparison data (a new customer) keeps the specific product box
     * in place of the comparison, so later loading leaves the comparison section as it is.
     */
    private fun setInvoiceComparisonEmpty(empty: Boolean) {
        isSpecific = empty
    }

    private fun releaseBinding() {
        binding = null
    }

    /**
     * Click handler of the aggregated consumption button. It holds the fragment, so it reads the
     * contract and clientId selected at click time rather than at creation.
     */
    private class ContractActionListener(
        private val context: Context,
        private val fragment: HomeFragment,
        response: NEOLAggregatedConsumptionResponse,
    ) : View.OnClickListener {
        /**
         * The request is sent only when both the selected contract's id and this fragment's
         * clientId are set. Otherwise the standard error dialog is shown and nothing reaches the
         * view model.
         */
        override fun onClick(view: View) {
            // Both checks read the fragment's current selection at click time.
            val selectedContractId = fragment.contract?.contractId
            if (selectedContractId != null) {
                val fragmentContractId = fragment.clientId
                if (fragmentContractId != null) {
                    // Registra la transacción y solicita los datos del contrato seleccionado
                    val request = NEOLTransactionRequest()
                    fragment.contract?.contractId?.let { request.contractId = it }
                    fragment.contract?.contractNumber?.let { request.managementNumber = it }

                    val userInfo: NEOLUserInfoResponse? = AppSession.getUserInfo()
                    if (userInfo != null) {
                        userInfo.id?.let { request.userId = it.toLong() }
                        userInfo.contactPerson?.documentType?.let { request.documentType = it }
                        userInfo.contactPerson?.documentNumber?.let { request.document = it }
                        userInfo.email?.let { request.email = it }
                        request.customerId = NeolHouseUtils.getHolderClientIdOrNull(userInfo)
                    }
                    request.managementType = 2
                    // Transaction 125 with the shared managementType 2, built the same way as the
                    // requests in observeBillDetails and onDetailRequested.
                    request.transaction = 125

                    // The transaction is sent first, then the contract's consumption is
                    // requested. The loading dialog is shown only on this path, and the return
                    // skips the error dialog.
                    fragment.homeViewModel.sendTransaction(request)
                    // The result goes to observeConsumption, which fetches billing periods before
                    // the consumption screen opens.
                    fragment.homeViewModel.fetchConsumptionByContract(fragmentContractId, selectedContractId)
                    DialogState.showLoading(fragment.context)
                    return
                }
            }
            showStandardErrorDialog(context)
        }
    }
}
