package es.quavivik.movilidadEOL.home.ui.inithome

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.facebook.shimmer.ShimmerFrameLayout
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.home.NEOLAggregatedConsumptionResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLBillsComparation
import es.quavivik.movilidadEOL.data.models.home.NEOLDayList
import es.quavivik.movilidadEOL.data.models.home.NEOLLastBill
import es.quavivik.movilidadEOL.data.models.home.NEOLMdsSuscriptionInfoResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.home.ui.invoices.HouseListAdapter
import es.quavivik.movilidadEOL.home.ui.inithome.cardlayout.ContractPageChangeListener
import es.quavivik.movilidadEOL.home.ui.inithome.cardlayout.ContractPagerAdapter
import es.quavivik.movilidadEOL.utils.DateUtils
import es.quavivik.movilidadEOL.utils.FormatUtils
import es.quavivik.movilidadEOL.utils.ScreenUtils
import es.quavivik.movilidadEOL.utils.billing.BillUtils
import es.quavivik.movilidadEOL.utils.catalogue.BusinessLineUtils
import es.quavivik.movilidadEOL.utils.format.ECTypefaceSpan
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Home screen fragment. It also acts as the listener for the house list, the contract pager's page
 * changes and its detail actions.
 */
class HomeFragment : Fragment(), HouseListAdapter.OnHouseListener, ContractPageChangeListener.OnContractPageListener, ContractPagerAdapter.OnContractDetailListener {

    private var aggregateConsumptionShimmer: ShimmerFrameLayout? = null
    private var homeViewModel: InitHomeViewModel? = null
    private var contract: NEOLContract? = null
    private var lastBill: NEOLLastBill? = null
    /**
     * Set elsewhere; the flags below decide which loading and message states are shown.
     */
    private var billsLoaded: Boolean = false
    private var consumptionLoaded: Boolean = false
    private var hasSpecificProduct: Boolean = false

    /**
     * Binds the aggregated consumption card: the comparison message, the period label, the day
     * seek bar and its colours, width and listeners.
     */
    private fun bindAggregatedConsumption(aggregatedConsumptionResponse: NEOLAggregatedConsumptionResponse) {
        requireView().findViewById<AppCompatSeekBar>(R.id.sbAggregatedConsumption).incrementProgressBy(1)

        // Everything below needs a context for colours, fonts and dp conversion, so a detached
        // fragment stops here.
        val context = context ?: return

        requireView().findViewById<Button>(R.id.btnAggregateConsumption).setOnClickListener(ContractActionListener(context, this, aggregatedConsumptionResponse))

        // Blue is the default. It stays blue when there is no product, for happy or Temposiempre
        // contracts, and for unknown result codes.
        var gradientColors = BillUtils.getBlueGradient()

        val product = contract?.product
        if (product != null) {
            if (consumptionLoaded) {
                requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionMessage).visibility = View.GONE
            } else {
                // A missing happy flag counts as not happy.
                val isHappy = contract?.isHappy ?: false
                val isTempo = BusinessLineUtils.isTemposiempre(product)
                // Happy and Temposiempre contracts hide the comparison box. Only Temposiempre gets
                // its own message, and only when both result and percentage are present.
                if (isHappy || isTempo) {
                    requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionMessage).visibility = View.GONE

                    if (isTempo) {
                        val comparation = aggregatedConsumptionResponse.resultComparation
                        if (comparation?.result != null && comparation.percentage != null) {

                            val spannableHappyRecommendation = SpannableStringBuilder("")

                            val percentage = comparation.percentage ?: ""

                            val text: String
                            val color: Int

                            // The percentage must be integer text, because toInt throws otherwise.
                            // abs drops the sign, so "-12" is shown as 12.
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

                            context?.let { ctx ->
                                ResourcesCompat.getFont(ctx, R.font.univers_ltstd_bold)?.also {
                                    // The bold, 5% larger style covers the text up to and
                                    // including the first "!". If "!" is at index 9, the span is
                                    // 0..10.
                                    spannableHappyRecommendation.setSpan(ECTypefaceSpan("", it), 0, text.indexOf("!") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    spannableHappyRecommendation.setSpan(RelativeSizeSpan(1.05f), 0, text.indexOf("!") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            }

                            showAggregatedMessage(spannableHappyRecommendation, color)
                            updateSpecificProductSection(true)
                        }
                    }
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionMessage).visibility = View.VISIBLE
                    aggregatedConsumptionResponse.resultComparation?.let { comparation ->
                        var widgetInfoText = ""

                        if (comparation.result != null && comparation.percentage != null) {
                            // Result codes: 3 gives a pink message and indicator, 2 gives blue and
                            // 1 gives green. Any other code leaves the text empty.
                            widgetInfoText = when (comparation.result?.toInt()) {
                                3 -> {
                                    gradientColors = BillUtils.getPinkGradient()

                                    widgetInfoText =
                                        "${resources.getString(R.string.BAD_YOU_CONSUM_ONE)} " +
                                                resources.getString(R.string.ALL_CONSUM_TWO) + " " +
                                                "${abs(comparation.percentage?.toInt() ?: 0)}% " + resources.getString(
                                            R.string.BAD_YOU_CONSUM_THREE
                                        )

                                    // SRC_ATOP recolours the indicator while keeping the
                                    // background's own shape and transparency.
                                    requireView().findViewById<View>(R.id.vAggregateyConsumptionIndicator).background.setColorFilter(
                                        ContextCompat.getColor(context, R.color.pinkEndesaInvoices),
                                        PorterDuff.Mode.SRC_ATOP
                                    )

                                    widgetInfoText
                                }
                                2 -> {
                                    gradientColors = BillUtils.getBlueGradient()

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
                                1 -> {
                                    gradientColors = BillUtils.getGreenGradient()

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
                            // If result or percentage is missing, the box is hidden and the text
                            // below stays empty.
                            requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionMessage).visibility = View.GONE
                        }

                        val spannableInfoText = SpannableString(widgetInfoText)

                        context?.let { ctx ->
                            ResourcesCompat.getFont(ctx, R.font.univers_ltstd_bold)?.also {
                                // Same bold prefix rule as the Temposiempre message, up to the
                                // first "!".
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

        var daysWithMeasurements = 0
        var calendarRatio = 0.0f
        var dayList = listOf<NEOLDayList>()

        val aggregatedConsumption = aggregatedConsumptionResponse.agregatedConsumption
        if (aggregatedConsumption != null) {
            var totalAggregatedConsumptionDays = 0

            val responseFromDate = aggregatedConsumption.from

            var fromDate = ""
            var toDate = ""

            if (responseFromDate != null) {
                // fromDate is filled only when "from" is present. toDate and the day count need
                // both dates.
                fromDate = FormatUtils.formatLongSpanishDate(responseFromDate, context)
                val responseToDate = aggregatedConsumption.to
                if (responseToDate != null) {
                    // The period counts both ends. For the 1st to the 30th, daysBetween gives 29,
                    // so the period is 30 days.
                    totalAggregatedConsumptionDays = DateUtils.daysBetween(responseFromDate, responseToDate) + 1
                    toDate = FormatUtils.formatLongSpanishDate(responseToDate, context)
                }
            }

            // Built even when a date is missing, in which case that part is an empty string.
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
                        daysWithMeasurements,
                        dayList,
                        calendarRatio,
                        this,
                        aggregatedConsumptionResponse
                    ).onClick(view)
                }

            // daysWithMeasurements counts all entries, and dayList keeps the sorted copy. apply
            // returns the unsorted receiver, but the block below uses only its size, which equals
            // dayList's size.
            aggregatedConsumption.dayList
                ?.also { daysWithMeasurements = it.size }
                ?.apply { dayList = sortedWith(DayComparator()) }
                ?.let { list ->
                    if (list.isNotEmpty()) {
                        // Guards against division by zero. Without a full period, the ratio stays
                        // 0.
                        if (totalAggregatedConsumptionDays > 0) {
                            // For example, 15 measured days over a 30-day period gives 0.5.
                            calendarRatio = list.size.toFloat() / totalAggregatedConsumptionDays
                        }
                        // Each seek bar step is one entry. The thumb starts on the last index of
                        // the sorted list.
                        requireView().findViewById<AppCompatSeekBar>(R.id.sbAggregatedConsumption).progress =
                            list.size - 1
                        requireView().findViewById<AppCompatSeekBar>(R.id.sbAggregatedConsumption).max =
                            list.size - 1
                        bindDayList(dayList, list.size - 1)
                    }
                }
        }

        val bar = requireView().findViewById<AppCompatSeekBar>(R.id.sbAggregatedConsumption)
        val progressLayerDrawable =
            bar.progressDrawable as LayerDrawable

        val background = progressLayerDrawable.findDrawableByLayerId(android.R.id.background)
        // The background layer's current drawable must be a GradientDrawable, or this cast throws.
        val progress = background.current as GradientDrawable
        progress.colors = gradientColors

        val thumb = requireView().findViewById<AppCompatSeekBar>(R.id.sbAggregatedConsumption).thumb as StateListDrawable
        val thumbDrawable = thumb.current as GradientDrawable

        thumbDrawable.apply {
            // gradientColors needs at least two entries. The thumb gets a 4 dp ring in the second
            // colour.
            setStroke(ScreenUtils.dpToPx(context, 4.0f).roundToInt(), gradientColors[1])
        }

        // A view that has not been laid out reports width 0. The width calculation then takes the
        // thumb-based fallback.
        val containerWidth = requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionGeneral).width
        val px32 = ScreenUtils.dpToPx(context, 32.0f)

        // The bar spans the share of the container, minus 32 dp, that has measurements. With 1000
        // px, 96 px for 32 dp and a ratio of 0.5, that is 452 px.
        val calendarWidth = (containerWidth - px32) * calendarRatio
        val bullWidth = thumbDrawable.intrinsicWidth

        val resultWidth = bar.layoutParams.apply {
            width =
                if (calendarWidth >= bullWidth) calendarWidth.roundToInt() else (bullWidth.toFloat() * daysWithMeasurements + (bullWidth / 2)).roundToInt()
        }

        requireView().findViewById<AppCompatSeekBar>(R.id.sbAggregatedConsumption).apply {
            layoutParams = resultWidth
        }

        // The listener receives the same thumb drawable and colours, so dragging keeps this
        // styling.
        requireView().findViewById<AppCompatSeekBar>(R.id.sbAggregatedConsumption).setOnSeekBarChangeListener(
            AggregatedSeekBarListener(
                context,
                thumbDrawable,
                gradientColors,
                dayList,
                this,
                aggregatedConsumptionResponse
            )
        )

    }

    /**
     * Shows the skeleton and hides both content and error until new data arrives.
     */
    private fun clearAggregatedConsumptionLoadingState() {
        requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionContent).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rlAggregateConsumptionError).visibility = View.GONE
        requireView().findViewById<View>(R.id.rlAggregateConsumptionSkeleton).visibility = View.VISIBLE
        aggregateConsumptionShimmer?.startShimmer()

        val product = contract?.product
        // The specific product placeholder appears only for Temposiempre contracts that do not yet
        // have one.
        if (product != null && BusinessLineUtils.isTemposiempre(product) && !hasSpecificProduct) {
            showSpecificProductLoading()
        }
    }

    /**
     * Each field is optional. A missing value leaves the previous text in its view.
     */
    private fun bindBillsComparation(billsComparation: NEOLBillsComparation) {
        billsComparation.month?.also {
            requireView().findViewById<TextView>(R.id.tvLastYearInvoiceMonth).text = FormatUtils.formatLastYearMonth(it)
            requireView().findViewById<TextView>(R.id.tvCurrentYearInvoiceMonth).text = FormatUtils.formatMonthYearLong(it)
        }

        billsComparation.oldAmount?.also {
            requireView().findViewById<TextView>(R.id.tvLastYearInvoiceAmount).text = FormatUtils.formatCurrencyAmount(it.toFloat().toString())
        }

        billsComparation.amount?.also {
            requireView().findViewById<TextView>(R.id.tvCurrentYearInvoiceAmount).text = FormatUtils.formatCurrencyAmount(it.toFloat().toString())
        }
    }

    companion object {
        @JvmStatic
        fun showLastBill(fragment: HomeFragment, bill: NEOLLastBill) { fragment.showLastInvoice(bill) }
        @JvmStatic
        fun showSubscriptionInfo(fragment: HomeFragment, response: NEOLMdsSuscriptionInfoResponse) { fragment.showMdsSubscriptions(response) }
        @JvmStatic
        fun refreshData(fragment: HomeFragment) { fragment.showLoadingState() }
    }

}
