package es.quavivik.movilidadEOL.home.ui.inithome

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.perf.metrics.Trace

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.ResourceIds
import es.quavivik.movilidadEOL.analytics.HomeAnalytics
import es.quavivik.movilidadEOL.analytics2.TraceHelper
import es.quavivik.movilidadEOL.binding.HomeScreenBinding
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertsRequest
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLBillingPeriodsResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.home.ui.inithome.cardlayout.ContractPageChangeListener
import es.quavivik.movilidadEOL.home.ui.inithome.cardlayout.ContractPagerAdapter
import es.quavivik.movilidadEOL.home.ui.invoices.HouseListAdapter
import es.quavivik.movilidadEOL.utils.BusinessLineUtils
import es.quavivik.movilidadEOL.utils.ConnectivityCheck
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.format.ECTypefaceSpan

/**
 * Home screen. It shows the selected house, its contracts and the cards for the chosen contract,
 * and handles house clicks, contract page changes and contract detail requests.
 */
class HomeFragment : Fragment(), HouseListAdapter.OnHouseClickListener,
    ContractPageChangeListener.OnContractPageListener, ContractPagerAdapter.OnContractDetailListener {

    private var _binding: HomeScreenBinding? = null
    private lateinit var homeViewModel: InitHomeViewModel

    private var dataCallback: HomeNavigator? = null

    private var house: NEOLHouse? = null
    private var clientId: String? = null
    private var emptyString: String = ""

    // Contracts
    private var contract: NEOLContract? = null
    /**
     * This list is cleared and refilled in place by loadContracts, never replaced.
     */
    private val contracts = ArrayList<NEOLContract>()
    private var adapter: ContractPageChangeListener? = null
    /**
     * Consumption
     */
    private var consumptionDetails: NEOLConsumptionDetailsResponse? = null
    /**
     * Bills
     */
    private var bills: ArrayList<NEOLBill>? = null

    private var consumptionListener: ContractPagerAdapter? = null

    private var hasSpecificProduct = false

    private var contractsShimmer: ShimmerFrameLayout? = null
    private var billsShimmer: ShimmerFrameLayout? = null

    private var performanceTrace: Trace? = null

    private fun observeViewModel() {
        // A null response is ignored here, and the dialog stays open until a later emission.
        // Consumption opens only when both consumptionDetails and house are set. The dialog is
        // dismissed even when nothing opens.
        homeViewModel.billingPeriods.observe(viewLifecycleOwner, Observer<NEOLBillingPeriodsResponse> { response ->
            if (response != null) {
                DialogState.instance.dismissDialog()
                consumptionDetails?.let {
                    if (house != null) {
                        dataCallback?.openConsumption(it, response, contract?.contractId)
                    }
                }
            }
        })

        // Every billing-periods failure below follows the same path. It tracks the error,
        // dismisses the dialog and still opens consumption, but with null billing periods.
        homeViewModel.billingPeriodsAuthError.observe(viewLifecycleOwner, Observer<NEOLBaseResponse> {

            HomeAnalytics.instance.trackErrorContractDetail(context)
            DialogState.instance.dismissDialog()
            consumptionDetails?.let {
                if (house != null) {
                    dataCallback?.openConsumption(it, null, contract?.contractId)
                }
            }
        })

        homeViewModel.billingPeriodsBadRequest.observe(viewLifecycleOwner, Observer<NEOLBaseResponse> {

            HomeAnalytics.instance.trackErrorContractDetail(context)
            DialogState.instance.dismissDialog()
            consumptionDetails?.let {
                if (house != null) {
                    dataCallback?.openConsumption(it, null, contract?.contractId)
                }
            }
        })

        homeViewModel.billingPeriodsConnectionError.observe(viewLifecycleOwner, Observer<NEOLBaseResponse> {

            HomeAnalytics.instance.trackErrorContractDetail(context)
            DialogState.instance.dismissDialog()
            consumptionDetails?.let {
                if (house != null) {
                    dataCallback?.openConsumption(it, null, contract?.contractId)
                }
            }
        })

        homeViewModel.billingPeriodsError.observe(viewLifecycleOwner, Observer<NEOLBaseResponse> {

            HomeAnalytics.instance.trackErrorContractDetail(context)
            DialogState.instance.dismissDialog()
            consumptionDetails?.let {
                if (house != null) {
                    dataCallback?.openConsumption(it, null, contract?.contractId)
                }
            }
        })

    }

    /**
     * Resolves the selected house, fills the header, requests alerts, then loads contracts. If
     * activity is null, house keeps its previous value and contracts are loaded for it.
     */
    private fun bindHouse() {
        // ACTIVITY
        activity?.run {
            val neolHouseUtils = NeolHouseUtils.instance

            this@HomeFragment.house = neolHouseUtils.resolveSelectedHouse()

            this@HomeFragment.house?.also {
                emptyString = neolHouseUtils.getClientRolForHouse(it)
            }

            requireView().findViewById<TextView>(ResourceIds.tvHouseAlias).text = neolHouseUtils.getHouseDisplayName(house)

            // This local shadows the clientId field. It is compared against house?.idClient only
            // to pick the header icon.
            val clientId = neolHouseUtils.getHolderClientIdOrEmpty()

            // The bold home icon shows only when the house belongs to the holder client. Any other
            // house, or no house, gets the authorized icon.
            requireView().findViewById<AppCompatImageView>(ResourceIds.ivHouseIcon).setImageResource(
                if (clientId == house?.idClient)
                    R.drawable.ic_home_bold
                else
                    R.drawable.ic_autorizado_bold)

            val resourceId = neolHouseUtils.getHolderClientIdOrFirst()
            // One alerts request goes out per holder house, all sharing the same resourceId. No
            // request goes out when the id is blank or there is no user info.
            if (resourceId.isNotBlank()) {
                ConnectivityCheck.getUserInfo()?.also {
                    neolHouseUtils.getHolderHouses(it)?.forEach { house ->
                        val neolAlertsRequest = NEOLAlertsRequest(resourceId, house.alias)
                        homeViewModel.fetchAlerts(neolAlertsRequest)
                    }
                }
            }
        }

        house?.also {
            loadContracts(it)
        }
    }

    private fun refreshViews() {

        updateWelcomeMessage()
        setupContractSelector()
    }

    private fun updateContractViews(clientId: String, contractNumber: String, commercialLine: String, subsector: String) {
        // A new trace replaces performanceTrace on every call. No trace starts while detached from
        // a context.
        context?.let {
            val helper = TraceHelper()
            performanceTrace = helper.startInitTrace(it)
        }

        // A null isMdsContract counts as non-MDS. For non-MDS contracts with a null
        // codEmpresaTitular, the offer card's visibility is left unchanged.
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

        if (!hasSpecificProduct) {
            requireView().findViewById<View>(ResourceIds.vSpecificProductSeparator).visibility = View.GONE

            // commercialLine "0000" switches the home to the MDS contracts layout. Any other value
            // uses the consumption and invoice layers.
            if (commercialLine != "0000") {
                requireView().findViewById<RelativeLayout>(ResourceIds.rlMDSContractsContent).visibility = View.GONE

                // Consumption
                val isHappy = contract?.isHappy ?: false
                val isTemposiempre = BusinessLineUtils.ProductCatalog.instance.isTemposiempre(subsector)

                // The flag passed to handleStatus is true for Happy or Temposiempre contracts.
                handleStatus(commercialLine, (isHappy || isTemposiempre))

                // Only line "01" can show aggregated consumption, and only when the contract has
                // telemetry. The fetch and the layer visibility use the same check.
                if (commercialLine == "01") {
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
                requireView().findViewById<RelativeLayout>(ResourceIds.rlAggregateConsumptionLayer).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(ResourceIds.rlLastInvoiceLayer).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(ResourceIds.rlInvoiceComparationLayer).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(ResourceIds.rlMDSContractsContent).visibility = View.VISIBLE
                handleStatus(commercialLine)
            }
        } else {
            requireView().findViewById<RelativeLayout>(ResourceIds.rlAggregateConsumptionLayer).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(ResourceIds.rlInvoiceComparationLayer).visibility = View.GONE

            // Consumption
            setSpecificProductTitle(resources.getString(R.string.NO_CONTRACTS_HIRE_QUESTION))
            requireView().findViewById<RelativeLayout>(ResourceIds.rlSpecificProductLayer).visibility = View.VISIBLE
            requireView().findViewById<View>(ResourceIds.rlSpecificProductSkeleton).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(ResourceIds.rlSpecificProductError).visibility = View.GONE


            // Everything inside this block, including the content and separator visibility, is
            // skipped without a context. handleStatus below still runs.
            context?.let {
                val typeface = ResourcesCompat.getFont(it, R.font.univers_ltstd_bold)
                val text = (resources.getString(R.string.CANCELLED_CONTRACT_MISS_YOU) + " "
                        + resources.getString(R.string.CANCELLED_CONTRACT_COME_BACK))

                val spannableString = SpannableStringBuilder(text)

                typeface?.let {

                    // The text starts with the MISS_YOU string, so indexOf returns 0 and the span
                    // ends at that string's length. For example, a 10-character first string
                    // styles 0..10, and the space and COME_BACK part stay plain.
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

                setSpecificProductPrompt(
                    spannableString,
                    ContextCompat.getColor(it, R.color.homeLightBlue),
                    null,
                    null
                )
                requireView().findViewById<RelativeLayout>(ResourceIds.rlSpecificProductContent).visibility = View.VISIBLE
                requireView().findViewById<View>(ResourceIds.vSpecificProductSeparator).visibility = View.VISIBLE

                // Only the "0000" check decides here whether the last-invoice layer or the MDS
                // content is shown.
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

        // This runs in every branch, including the specific-product one. MDS subscription info is
        // fetched only when mdsSuscriptionId is non-null.
        if(commercialLine != "0000")
            homeViewModel.fetchInvoiceComparison(clientId, contractNumber)
        else
            contract?.mdsSuscriptionId?.run {
                homeViewModel.fetchMdsSubscriptionInfo(clientId, contractNumber, this)

            }
    }

    /**
     * Nothing changes when idClient is null, and the previous contracts stay. When the contracts
     * are null, the selector is not refreshed.
     */
    private fun loadContracts(house: NEOLHouse) {


        house.idClient?.let { subClientId ->
            clientId = subClientId

            house.contracts?.also {
                if (it.isNotEmpty()) {
                    contracts.clear()
                    val rawData = it

                    // Contracts are ordered by status, with ties broken by businessLine. The first
                    // one after sorting becomes the selected contract.
                    val data = rawData.sortedWith(
                        compareBy<NEOLContract>(
                            { contract -> contract.status },
                            { contract -> contract.businessLine }
                        )
                    )
                    contracts.addAll(data)

                    selectContract(subClientId, data.getOrNull(0))
                } else {
                    // An empty contract list still clears the list and refreshes the selector, but
                    // no contract is selected.
                    contracts.clear()
                }

                setupContractSelector()
            }
        }
    }

}
