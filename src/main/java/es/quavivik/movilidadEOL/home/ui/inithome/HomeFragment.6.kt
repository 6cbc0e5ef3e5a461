package es.quavivik.movilidadEOL.home.ui.inithome

import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.binding.HomeScreenBinding
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill
import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsResponse
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLBillsComparation
import es.quavivik.movilidadEOL.data.models.home.NEOLHomeHappyRecommendationResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLLastBill
import es.quavivik.movilidadEOL.data.models.home.NEOLMdsSuscriptionInfoResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.helpers.analytics.AnalyticsController
import es.quavivik.movilidadEOL.home.ui.inithome.cardlayout.ContractPageChangeListener
import es.quavivik.movilidadEOL.home.ui.inithome.cardlayout.ContractPagerAdapter
import es.quavivik.movilidadEOL.home.ui.invoices.HouseListAdapter
import es.quavivik.movilidadEOL.home.ui.management.ManagementCallback
import es.quavivik.movilidadEOL.utils.FormatUtils
import es.quavivik.movilidadEOL.utils.billing.BillUtils
import es.quavivik.movilidadEOL.utils.catalogue.BusinessLineUtils
import es.quavivik.movilidadEOL.utils.format.ECTypefaceSpan

class HomeFragment : Fragment(), HouseListAdapter.OnHouseClickListener, ContractPageChangeListener.OnContractPageListener, ContractPagerAdapter.OnContractDetailListener {

    private var binding: HomeScreenBinding? = null
    private lateinit var homeViewModel: InitHomeViewModel
    //data
    private var managementListener: ManagementCallback? = null
    private var contract: NEOLContract? = null
    private var billDetails: NEOLBillDetailsResponse? = null
    private var consumptionDetails: NEOLConsumptionDetailsResponse? = null
    private var lastBill: NEOLLastBill? = null
    private var bills: ArrayList<NEOLBill>? = null
    //shimmers
    private var aggregateConsumptionShimmer: ShimmerFrameLayout? = null
    private var lastInvoiceShimmer: ShimmerFrameLayout? = null
    private var billsShimmer: ShimmerFrameLayout? = null
    //empty string
    private var emptyString: String? = ""
    //flags
    private var consumptionLoaded: Boolean = false
    private var isSpecific: Boolean = false

    private fun showHappyRecommendation(happyRecommendation: NEOLHomeHappyRecommendationResponse) {
        var text = SpannableStringBuilder("")
        var backgroundPart1: String? = null
        var color = 0
        // When matches is null, or there is no context, or the bold font does not load, text stays
        // empty and color stays 0. The prompt below is still set with these values.
        happyRecommendation.matches?.let { showHappyHours ->
            context?.let {
                ResourcesCompat.getFont(it, R.font.univers_ltstd_bold)?.let { bold ->
                    if (showHappyHours) {
                        backgroundPart1 =
                            getResources().getString(R.string.WELL_DONE) + " " + getResources().getString(
                                    R.string.HAPPY_RECOMENDATION_PART1_GOOD) + getResources().getString(
                                    R.string.HAPPY_RECOMENDATION_PART2_GOOD)
                        color = ContextCompat.getColor(it, R.color.homeLightBlue)

                        text = SpannableStringBuilder(backgroundPart1)
                        // The span is found by looking up the WELL_DONE text inside the assembled
                        // string, so only that lead phrase is bold and 1.05x larger.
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
                        // Here the emphasised lead is HAPPY_RECOMENDATION_PART1_BAD, looked up
                        // inside the joined string.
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

        val changeHappyRecommendation: View.OnClickListener = View.OnClickListener(fun(_: View) {
            AnalyticsController.trackHomeSuggestionClickedEvent(context, "ahorrar modificando tiempoHappy")
            // This reads the fragment's happyRecommendation property at click time, not the
            // parameter passed to this method.
            this@HomeFragment.happyRecommendation?.let { recommendation ->
                recommendationListener?.showHappyRecommendation(houseAlias, recommendation)
            }
        })

        setSpecificProductPrompt(text, color, getResources().getString(R.string.CHANGE_HAPPY_HOURS), changeHappyRecommendation)
    }

    private fun showBillsComparison(billsComparisons: List<NEOLBillsComparation>) {
        // Expects a non-empty list, since first() throws NoSuchElementException on an empty one.
        // The first entry after sorting with BillsOrderComparator fills the headline, and the
        // whole sorted list feeds the chart.
        val comparisonList: List<NEOLBillsComparation> = billsComparisons.sortedWith(BillsOrderComparator()).toList()
        bindBillsComparation(comparisonList.first())
        setupBillsChart(comparisonList)
    }

    private fun showLastInvoiceLoading() {
        requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceContent).setVisibility(View.GONE)
        requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceError).setVisibility(View.GONE)
        requireView().findViewById<View>(R.id.rlLastInvoiceSkeleton).setVisibility(View.VISIBLE)
        lastInvoiceShimmer?.startShimmer()
        // In specific mode the invoice comparison section keeps its current state, and only the
        // last invoice section goes into loading.
        if (!isSpecific) {
            requireView().findViewById<RelativeLayout>(R.id.rlInvoicesComparisonContent).setVisibility(View.GONE)
            requireView().findViewById<RelativeLayout>(R.id.rlInvoicesComparisonError).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.rlInvoicesComparisonSkeleton).setVisibility(View.VISIBLE)
            billsShimmer?.startShimmer()
        }
    }

    private fun showAggregateConsumption(report: Boolean) {
        aggregateConsumptionShimmer?.stopShimmer()
        requireView().findViewById<View>(R.id.rlAggregateConsumptionSkeleton).setVisibility(View.GONE)
        // When report is true the content is shown; otherwise the error panel is shown with a
        // retry button.
        if (report) {
            requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionError).setVisibility(View.GONE)
            requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionContent).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionContent).setVisibility(View.GONE)
            requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionError).setVisibility(View.VISIBLE)
            requireView().findViewById<Button>(R.id.btnError).setOnClickListener(View.OnClickListener {
                // Retry first resets the section. It then continues only if both the selected
                // contractId and the contract's own contractId are non-null.
                resetAggregateSection()
                contractId?.let { selectedContractId ->
                    contract?.contractId?.let { contractNumber ->
                        if (contract?.product != null && BusinessLineUtils.isTemposiempre(
                                        contract!!.product!!)) {
                            // Temposiempre contracts show their product section as loading before
                            // the refetch.
                            showSpecificProductLoading()
                        }

                        // The fetch runs only when hasTelemetry is exactly true; null counts as no
                        // telemetry.
                        if (contract?.hasTelemetry == true) {
                            homeViewModel.fetchAggregatedConsumption(selectedContractId, contractNumber)
                        }
                    }
                }
            })
        }
        // For Temposiempre contracts, the product section follows the same success or error
        // outcome as the aggregate section.
        if (contract != null && contract!!.product != null && BusinessLineUtils.isTemposiempre(
                        contract!!.product!!)) {
            updateSpecificProductSection(report)
        }
    }

    private fun showLastInvoice(lastInvoice: NEOLLastBill) {
        // Kept so that later handlers can reach the invoice shown last.
        lastBill = lastInvoice

        // The detail button is wired only when the business line is known. Otherwise it keeps
        // whatever listener it already had.
        contract?.businessLine?.let { businessLine ->
            BusinessLineUtils.padCodeToTwoDigits(businessLine)
            requireView().findViewById<Button>(R.id.btnDetailInvoice).setOnClickListener(
                    BillDetailsClickListener(businessLine, this, lastInvoice))
        }

        lastInvoice.amount?.let {
            requireView().findViewById<TextView>(R.id.tvLastInvoiceAmount).text = FormatUtils.formatCurrencyAmount(
                    it)
        }

        // A missing start or end date leaves that side blank around the " - " separator.
        val dateFrom = if (lastInvoice.from != null) FormatUtils.formatDayMonthShort(
                lastInvoice.from!!) else ""
        val dateTo = if (lastInvoice.to != null) FormatUtils.formatDayMonthShort(
                lastInvoice.to!!) else ""
        val dates = "$dateFrom - $dateTo"
        requireView().findViewById<TextView>(R.id.tvLastInvoicePeriod).text = dates

        // The state drives the icon, its tint, the label colour and the label text. All four are
        // skipped when the state is null or the fragment has no context.
        lastInvoice.state?.let {
            context?.let { context ->
                requireView().findViewById<AppCompatImageView>(R.id.lastInvoiceStateImage).setImageDrawable(
                        BillUtils.getStateIcon(
                                context, it))
                // SRC_ATOP recolours the icon's opaque pixels with the state colour while keeping
                // its shape.
                requireView().findViewById<AppCompatImageView>(R.id.lastInvoiceStateImage).setColorFilter(
                        BillUtils.getStateColor(
                                context, it),
                        PorterDuff.Mode.SRC_ATOP)
                requireView().findViewById<TextView>(R.id.tvLastInvoiceState).setTextColor(
                        BillUtils.getStateColor(
                                context, it))
                requireView().findViewById<TextView>(R.id.tvLastInvoiceState).text = BillUtils.getStateDescription(
                        context, it)
            }
        }

        lastInvoice.comparation?.let {
            // String.format uses the default locale, so the decimal separator may be a comma
            // instead of a dot.
            val formated = String.format("%.2f", it.toFloat())

            // The sign of the comparison picks the wording. For a negative value the minus sign is
            // stripped, so "-12.345" becomes "12.35%" under the POSITIVE text, while "8" becomes
            // "8.00%" under the NEGATIVE text.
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
            // The bold typeface and the 1.05x size cover everything from the start up to and
            // including the first "?" in the assembled text.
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


    private fun hideSpecificProductLayers() {
        // In specific mode the specific product layer stays visible; the aggregate layer is hidden
        // in every case.
        if (!isSpecific) {
            requireView().findViewById<RelativeLayout>(R.id.rlSpecificProductLayer).setVisibility(View.GONE)
        }
        requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionLayer).setVisibility(View.GONE)
    }

    private fun showMdsSubscriptions(mdsSuscriptionInfoResponse: NEOLMdsSuscriptionInfoResponse) {
        //Basic state. Hide all sections and show only possible suscriptions
        requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionLayer).setVisibility(View.GONE)
        requireView().findViewById<RelativeLayout>(R.id.rlInvoiceComparationLayer).setVisibility(View.GONE)
        requireView().findViewById<RelativeLayout>(R.id.rlLastInvoiceLayer).setVisibility(View.GONE)
        requireView().findViewById<CardView>(R.id.cardViewOffer).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.llLight).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.llGas).setVisibility(View.GONE)
        requireView().findViewById<LinearLayout>(R.id.llServices).setVisibility(View.GONE)

        mdsSuscriptionInfoResponse.mdsSuscriptionList?.let {
            it.forEach { item ->
                item.lineaNegocio?.let { businesLineCode ->
                    val businesLine = BusinessLineUtils.padCodeToTwoDigits(businesLineCode)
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
                    // Any single item with modeloMDS "S", or prodNoEnergia "OKLSU" or "OKGSU"
                    // (case ignored), is enough to show the services row.
                    if (item.modeloMDS.equals("S", ignoreCase = true) || (item.prodNoEnergia != null && !item.prodNoEnergia!!.isEmpty() && (item.prodNoEnergia.equals(
                                    "OKLSU",
                                    ignoreCase = true) || item.prodNoEnergia.equals("OKGSU",
                                    ignoreCase = true)))) {
                        requireView().findViewById<LinearLayout>(R.id.llServices).setVisibility(
                                View.VISIBLE)
                    }
                }
            }
            // The fee shown comes from the first subscription only, so this block expects a
            // non-empty list.
            it.first().cuota?.let { cuota ->
                requireView().findViewById<TextView>(R.id.tvMDSFeeAmount).text = FormatUtils.formatCurrencyAmount(
                        cuota.toDouble().toString())
            }
            val longText: String = getResources().getString(R.string.MDS_ENVIRONMENT_DESCRIPTION_COMPLETE)
            val boldPart = SpannableStringBuilder(longText)
            // Only the MDS_ENVIRONMENT_DESCRIPTION_COMPLETE_SECOND substring inside the complete
            // description is bold and enlarged.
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

            // Switches the bottom navigation to the invoices tab through the activity. Nothing
            // happens when the fragment is detached or the menu is not found.
            requireView().findViewById<Button>(R.id.btnOtherServicesSincro).setOnClickListener(View.OnClickListener {
                val bottomNavigationView = getActivity()?.findViewById<BottomNavigationView>(
                        R.id.nvMainMenu)
                bottomNavigationView?.setSelectedItemId(R.id.action_invoices)
            })
        }
    }
}
