package es.quavivik.movilidadEOL.home.ui.inithome

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.facebook.shimmer.ShimmerFrameLayout
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.base.PrivateBaseActivity
import es.quavivik.movilidadEOL.binding.HomeScreenBinding
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill
import es.quavivik.movilidadEOL.data.models.home.NEOLHomeHappyRecommendationResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLInvoiceComparationResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.home.ui.inithome.cardlayout.ContractPageChangeListener
import es.quavivik.movilidadEOL.home.ui.inithome.cardlayout.ContractPagerAdapter
import es.quavivik.movilidadEOL.home.ui.invoices.HouseListAdapter
import es.quavivik.movilidadEOL.home.ui.management.ManagementCallback
import es.quavivik.movilidadEOL.analytics.HomeAnalytics
import es.quavivik.movilidadEOL.analytics2.AnalyticsReporter
import es.quavivik.movilidadEOL.analytics2.TraceHelper
import es.quavivik.movilidadEOL.utils.format.ECTypefaceSpan
import es.quavivik.movilidadEOL.utils.SessionManager

/**
 * Home screen fragment. It receives house clicks, contract page changes and contract detail
 * requests through the listeners it implements.
 */
class HomeFragment : Fragment(),
    HouseListAdapter.OnHouseClickListener,
    ContractPageChangeListener.OnContractPageListener,
    ContractPagerAdapter.OnContractDetailListener
{
    private lateinit var mdsRecommendationView: ShimmerFrameLayout
    private lateinit var homeViewModel: InitHomeViewModel
    private lateinit var binding: HomeScreenBinding
    private val contracts = ArrayList<NEOLContract>()
    private lateinit var adapter: ContractPageChangeListener
    private var emptyString: String = ""

    // Shimmer loaders
    private lateinit var aggregateConsumptionShimmer: ShimmerFrameLayout
    private lateinit var contractsShimmer: ShimmerFrameLayout
    private lateinit var lastInvoiceShimmer: ShimmerFrameLayout
    private lateinit var billsShimmer: ShimmerFrameLayout

    private var managementListener: ManagementCallback? = null

    private var bills: ArrayList<NEOLBill>? = null

    // When true, the invoice response shows only the last bill and skips the comparison.
    private var isLastBillOnly = false

    private var house: NEOLHouse? = null

    // Observers are bound to the view lifecycle, so updates stop once the view is destroyed and
    // resume for a new view.
    private fun observeHappyRecommendation() {
        homeViewModel.getHappyRecommendation().observe(viewLifecycleOwner, object:
            Observer<NEOLHomeHappyRecommendationResponse> {
            override fun onChanged(it: NEOLHomeHappyRecommendationResponse) {
                // The first section is set to loading before the response is stored and shown. The
                // error observers below set it back to false.
                setFirstSectionLoading(true)
                storeHappyRecommendation(it)
                // Display new data
                showHappyRecommendation(it)
            }
        })

        // All four failure kinds end the same way: the shimmer stops and one recommendation error
        // is logged. The response body is not used.
        homeViewModel.getHappyRecommendationAuthError().observe(viewLifecycleOwner, object:
            Observer<NEOLBaseResponse> {
            override fun onChanged(it: NEOLBaseResponse?) {
                // Stop loading the shimmer
                setFirstSectionLoading(false)
                // Notify error
                HomeAnalytics.trackErrorHappyRecommendations(context)
            }
        })

        homeViewModel.getHappyRecommendationBadRequest().observe(viewLifecycleOwner, object:
            Observer<NEOLBaseResponse> {
            override fun onChanged(it: NEOLBaseResponse?) {
                // Stop loading the shimmer
                setFirstSectionLoading(false)
                // Notify error
                HomeAnalytics.trackErrorHappyRecommendations(context)
            }
        })

        homeViewModel.getHappyRecommendationError().observe(viewLifecycleOwner, object:
            Observer<NEOLBaseResponse> {
            override fun onChanged(it: NEOLBaseResponse?) {
                // Stop loading the shimmer
                setFirstSectionLoading(false)
                // Notify error
                HomeAnalytics.trackErrorHappyRecommendations(context)
            }
        })

        homeViewModel.getHappyRecommendationConnectionError().observe(viewLifecycleOwner, object:
            Observer<NEOLBaseResponse> {
            override fun onChanged(it: NEOLBaseResponse?) {
                // Stop loading the shimmer
                setFirstSectionLoading(false)
                // Notify error
                HomeAnalytics.trackErrorHappyRecommendations(context)
            }
        })
    }

    // Wires the invoice comparison success, failure and timeout results to the second section and
    // to the one-time home report.
    private fun observeInvoiceData() {
        // Observe successful response
        homeViewModel.getInvoiceComparison().observe(
            viewLifecycleOwner,
            object : Observer<NEOLInvoiceComparationResponse> {
                override fun onChanged(t: NEOLInvoiceComparationResponse) {
                    // The trace stop and the home report run only while bills are not yet loaded
                    // and SessionManager has not been flagged, so a result arriving on a later
                    // reload reports nothing.
                    if (!isBillsLoaded) {
                        val sessionManager = SessionManager
                        if (!sessionManager.isReported) {
                            activity?.let { activity ->
                                context?.let { context ->
                                    TraceHelper().stopTrace(
                                        context,
                                        trace,
                                        TraceHelper().traceOkId
                                    )
                                }
                                activity.let {
                                    AnalyticsReporter().reportHomeOk(it as PrivateBaseActivity)
                                }
                            }
                            // The flag is kept on SessionManager as well as on this fragment, so a
                            // new instance of this fragment also skips the report.
                            sessionManager.isReported = true
                            isReported = true
                        }
                    }
                    // For Mds contracts no invoice section is drawn. Only the report above runs.
                    if (selectedContract?.isMdsContract != true) {

                    setSecondSectionLoading(true)
                    // When only the last bill is wanted, the comparison in the response is ignored
                    // and the separator under the last invoice is hidden.
                    if (!isLastBillOnly) {
                        val comparation = t.billsComparation
                        // A null comparison leaves the invoice views untouched. An empty list is
                        // treated as a new customer.
                        comparation?.let { comparationNotNull ->
                            if (comparationNotNull.isNotEmpty()) {
                                // Set the comparison data empty indicator to false
                                setInvoiceComparisonEmpty(false)
                                // A missing last bill hides nothing, so its layer keeps whatever
                                // visibility it already had.
                                t.lastBill?.let {
                                    requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceLayer)
                                        .visibility = View.VISIBLE
                                    requireView().findViewById<View>(R.id.vLastInvoiceSeparator)
                                        .visibility = View.VISIBLE
                                    showLastBill(it)
                                }
                                requireView().findViewById<RelativeLayout>(R.id.rlInvoiceComparationLayer)
                                    .visibility = View.VISIBLE
                                showInvoiceComparison(comparationNotNull)
                                // Request the Happy recommendation for Happy contracts
                                customerId?.let { customer ->
                                    selectedContract?.contractId?.let { contractId ->
                                        if (selectedContract?.product != null) {
                                            if (selectedContract?.isHappy == true) {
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
                                // A new customer has no invoices, so the invoice layers and the
                                // product skeleton and error views are hidden before the notice
                                // and the welcome prompt are shown.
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
                                displayContractNotice(labelString)
                                requireView().findViewById<RelativeLayout>(R.id.rlSpecificProductLayer)
                                    .setVisibility(View.VISIBLE)
                                requireView().findViewById<RelativeLayout>(R.id.rlSpecificProductContent)
                                    .setVisibility(View.VISIBLE)
                                context?.let { context ->
                                    val color = ContextCompat.getColor(context, R.color.homeLightBlue)
                                    val welcome = resources.getString(R.string.WELCOME_GREETING) +
                                            " " + resources.getString(R.string.NEW_CUSTOMER_HELP)
                                    val ssbWelcome = SpannableStringBuilder(welcome)
                                    // welcome is the greeting, a space, then the help text, so the
                                    // greeting starts at index 0. With a 6-character greeting,
                                    // both spans cover 0 to 6, making it bold and 5% larger. If
                                    // the font cannot be loaded, the text is shown with no spans
                                    // at all.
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
                                    setSpecificProductPrompt(ssbWelcome, color, null)
                                }
                            }
                        }
                    } else {
                        //Only show last invoice
                        t.lastBill?.let {
                            requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceLayer)
                                .visibility = View.VISIBLE

                            showLastBill(it)

                            requireView().findViewById<View>(R.id.vLastInvoiceSeparator)
                                .visibility = View.GONE
                        }
                    }
                }
                }
            }
        )

        // Observe failed response
        homeViewModel.getInvoiceComparisonFailure().observe(
            viewLifecycleOwner,
            object : Observer<NEOLBaseResponse> {
                override fun onChanged(t: NEOLBaseResponse?) {
                    // A null failure skips the report, but the loader still stops and the
                    // comparison error is still tracked.
                    t?.let{ error ->
                        if (!isBillsLoaded) {
                            val sessionManager = SessionManager
                            if (!sessionManager.isReported) {
                                context?.let { context ->
                                    TraceHelper().stopTrace(
                                        context,
                                        trace,
                                        TraceHelper().traceKoId
                                    )
                                }
                                AnalyticsReporter().reportHomeError(activity as PrivateBaseActivity, error)
                                sessionManager.isReported = true
                                isReported = true
                            }
                        }
                    }
                    // Set the loading indicator to false
                    setSecondSectionLoading(false)
                    //Trace KO Invoice/Comparation error
                    HomeAnalytics.trackErrorComparativeInvoices(context)
                }
            }
        )

        // Observe timeout response
        homeViewModel.getInvoiceComparisonError().observe(
            viewLifecycleOwner,
            object : Observer<NEOLBaseResponse> {
                override fun onChanged(t: NEOLBaseResponse?) {
                    // As with failures, a null response skips the report, but the loader still
                    // stops and the error is still tracked.
                    t?.let {
                        if (!isBillsLoaded) {
                            val sessionManager = SessionManager
                            if (!sessionManager.isReported) {
                                context?.let { context ->
                                    TraceHelper().stopTrace(
                                        context,
                                        trace,
                                        TraceHelper().traceKoId
                                    )
                                }
                                val errorCode = it.errorCode
                                if (errorCode != null && errorCode.isNotEmpty()) {
                                    // Only the timeout code is reported to analytics and marks the
                                    // home as reported. Other codes still stop the trace with the
                                    // KO id but leave both flags unset, so a later response can
                                    // report again and stop the trace again.
                                    if (errorCode.equals("TIMEOUT")) {
                                        context?.let { context ->
                                            AnalyticsReporter().reportHomeError(
                                                activity as PrivateBaseActivity,
                                                NEOLBaseResponse(
                                                    context.getString(R.string.TIMEOUT_ERROR_ERRORCODE),
                                                    context.getString(R.string.TIMEOUT_ERROR_DESCRIPTION)
                                                )
                                            )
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
                    HomeAnalytics.trackErrorComparativeInvoices(context)
                }
            }
        )
    }

}
