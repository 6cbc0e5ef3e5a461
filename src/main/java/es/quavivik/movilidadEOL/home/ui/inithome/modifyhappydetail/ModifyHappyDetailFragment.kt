/*
 * Shows a detail screen for a recommendation held by the host activity: a bar chart by weekday or
 * by hour, a days/hours toggle and two styled result texts. onViewCreated reads the recommendation
 * and user role from the activity, picks the starting mode from happyType, draws the chart with
 * drawChart, and fills the texts through showResultText (when maxConsum matches a weekday initial)
 * or showAverageText (when it matches an hour label). The two click listeners switch selectedMode
 * and redraw the chart. selectedMode is shared state that drawChart and its axis formatter read,
 * so it must be set before each draw. BillUtils lists of weekday initials, weekday names and hour
 * labels turn the maxConsum and complement strings into bar indices and display text.
 */
package es.quavivik.movilidadEOL.home.ui.inithome.modifyhappydetail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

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

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.ResourceIds
import es.quavivik.movilidadEOL.analytics.InvoiceAnalytics
import es.quavivik.movilidadEOL.binding.DetailHappyInvoiceBinding
import es.quavivik.movilidadEOL.data.models.consumption.NEOLChartBars
import es.quavivik.movilidadEOL.data.models.home.NEOLHomeHappyRecommendationResponse
import es.quavivik.movilidadEOL.utils.SnackbarUtils
import es.quavivik.movilidadEOL.utils.SystemUtils
import es.quavivik.movilidadEOL.utils.catalogue.ProductCatalog
import es.quavivik.movilidadEOL.utils.billing.BillUtils
import es.quavivik.movilidadEOL.utils.format.ECTypefaceSpan
import es.quavivik.movilidadEOL.utils.graph.HappyConsumptionMarkerView
import es.quavivik.movilidadEOL.utils.graph.CustomXAxisRenderer
import es.quavivik.movilidadEOL.utils.graph.ECBarChart
import es.quavivik.movilidadEOL.utils.graph.RoundedBarChartRenderer

/**
 * Hosted by ModifiyHappyDetailActivity, which it casts its activity to. It reports closing to a
 * HappyDetailView host.
 */
class ModifyHappyDetailFragment : Fragment() {

    /**
     * Set in onAttach only when the host context implements HappyDetailView. While it is null, the
     * close controls do nothing.
     */
    private var listener: HappyDetailView? = null
    /**
     * daysMode and hoursMode are the two values selectedMode takes. They only need to differ from
     * each other.
     */
    private val daysMode = 1
    private val hoursMode = 2
    /**
     * Copied from the host activity in onViewCreated. Every later draw and text reads this copy.
     */
    private var recommendation: NEOLHomeHappyRecommendationResponse? = null
    private var profileType = ""
    lateinit var binding: DetailHappyInvoiceBinding
    /**
     * Starts in day mode, so if onViewCreated takes the day branch but dayChartBars is null, the
     * mode stays days without a chart being drawn.
     */
    private var selectedMode = daysMode
    /**
     * Inserted between a resource text and " % " in the won messages. The bold span ends at that
     * "% ".
     */
    private var percentText = ""

    /**
     * Inflates the binding and returns its root. binding is lateinit, so reading it before this
     * runs throws UninitializedPropertyAccessException.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DetailHappyInvoiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Needs the view from onCreateView, because every lookup goes through requireView(). It also
     * needs the activity to be a ModifiyHappyDetailActivity, or the casts below throw
     * ClassCastException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProviders.of(this).get(ModifyHappyDetailViewModel::class.java)
        if (activity != null && context != null)
            // Status bar styling is skipped when the fragment has no activity or context.
            SystemUtils.setStatusBarAppearance(activity!!, context!!,R.color.blueFacebook, true)

        // Both values are read once here. Later changes on the activity are not seen unless the
        // view is created again.
        recommendation = (activity as ModifiyHappyDetailActivity).happyRecommendation
        profileType = (activity as ModifiyHappyDetailActivity).userRole
        requireView().findViewById<TextView>(ResourceIds.tvHeaderTitle).text = resources.getString(R.string.ACTUAL_INVOICE)

        // The subtitle row and legend are hidden, and the days/hours toggle is shown, whichever
        // mode is picked below.
        requireView().findViewById<RelativeLayout>(ResourceIds.rlSubtitle).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(ResourceIds.rlDaysOrHours).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(ResourceIds.llLegend).visibility = View.GONE

        // capitalize() only upper-cases the first character of the resource text.
        requireView().findViewById<TextView>(ResourceIds.tvDays).text = resources.getString(R.string.DAYS).capitalize()

        requireView().findViewById<TextView>(ResourceIds.tvDays).setOnClickListener(daysClickListener)
        requireView().findViewById<TextView>(ResourceIds.tvHours).setOnClickListener(hoursClickListener)

        // The button and the image both end the screen through the same listener call.
        requireView().findViewById<Button>(ResourceIds.btClose).setOnClickListener {
            listener?.close()
        }

        requireView().findViewById<AppCompatImageView>(ResourceIds.ivClose).setOnClickListener{
            listener?.close()
        }

        //If the signedUser ist not the profile owner, this button is not needed to show
        if (profileType.isBlank() || !profileType.equals("titular",ignoreCase = true)){
            // The comparison ignores case, so "Titular" also keeps the button. A blank role hides
            // it.
            requireView().findViewById<Button>(ResourceIds.btModify).visibility = View.GONE
        }

        // With no recommendation or no happyType, nothing is drawn and the description texts keep
        // their layout defaults.
        if (recommendation != null && recommendation!!.happyType != null) {
            // Only a happyType equal to ProductCatalog.legendIndex opens in day mode. Every
            // other type opens in hour mode.
            if (recommendation!!.happyType!!.toInt() == ProductCatalog.instance.legendIndex) {
                // In this branch a null dayChartBars skips the whole block: the toggle visuals are
                // not updated and no chart is drawn.
                val barByDay = recommendation!!.dayChartBars
                if (barByDay != null) {
                    selectedMode = daysMode
                    requireView().findViewById<View>(ResourceIds.viewDays).visibility = View.VISIBLE
                    requireView().findViewById<View>(ResourceIds.viewHours).visibility = View.GONE
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requireView().findViewById<TextView>(ResourceIds.tvDays).setTextAppearance(R.style.whiteSelectedConsumptionHappy)
                        requireView().findViewById<TextView>(ResourceIds.tvHours).setTextAppearance(R.style.whiteDeselectedConsumptionHapy)
                    } else {
                        requireView().findViewById<TextView>(ResourceIds.tvDays).setTextAppearance(context, R.style.whiteSelectedConsumptionHappy)
                        requireView().findViewById<TextView>(ResourceIds.tvHours).setTextAppearance(context, R.style.whiteDeselectedConsumptionHapy)
                    }
                    drawChart(barByDay)
                }
            } else {
                // Unlike the day branch, the hour mode and toggle visuals are set even when
                // hourChartBars turns out to be null.
                selectedMode = hoursMode
                requireView().findViewById<View>(ResourceIds.viewDays).visibility = View.GONE
                requireView().findViewById<View>(ResourceIds.viewHours).visibility = View.VISIBLE

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requireView().findViewById<TextView>(ResourceIds.tvHours)
                        .setTextAppearance(R.style.whiteSelectedConsumptionHappy)
                    requireView().findViewById<TextView>(ResourceIds.tvDays)
                        .setTextAppearance(R.style.whiteDeselectedConsumptionHapy)
                } else {
                    requireView().findViewById<TextView>(ResourceIds.tvHours)
                        .setTextAppearance(context, R.style.whiteSelectedConsumptionHappy)
                    requireView().findViewById<TextView>(ResourceIds.tvDays)
                        .setTextAppearance(context, R.style.whiteDeselectedConsumptionHapy)
                }
                val barByHour = recommendation!!.hourChartBars
                if (barByHour != null) {
                    drawChart(barByHour)
                }
            }
            val description = recommendation?.maxConsum
            val average = recommendation?.complement

            // The texts need both maxConsum and complement. Without either, only the chart is
            // shown.
            if (description != null && average != null) {
                if (selectedMode == daysMode) {
                    // The weekday initials, getWeekdays() and getWeekdayInitials() are
                    // indexed in parallel, so an index found in one picks the matching entry in
                    // the others. The order of these lists must stay aligned.
                    val maxIndex = BillUtils.INSTANCE.getSpanishWeekdayInitials().indexOf(description)
                    val averageIndex = BillUtils.INSTANCE.getSpanishWeekdayInitials().indexOf(average)
                    // A recommendation without matches ends here, leaving both description texts
                    // unset.
                    val matches = recommendation?.matches ?: return
                    // In day mode, a maxConsum that is not a weekday initial is looked up as an
                    // hour label. If it is neither, showAverageText gets -1 and shows empty times.
                    if (maxIndex == -1){
                        showAverageText(matches, BillUtils.INSTANCE.getHourLabels().indexOf(description))
                        return
                    }
                    // If maxConsum equals the third weekday initial, maxIndex is 2 and the third
                    // entry of getWeekdays() is shown.
                    showResultText(matches, BillUtils.INSTANCE.getWeekdays()[maxIndex])
                } else {
                    // Hour mode does the reverse lookup. An hour label picks showAverageText, and
                    // only otherwise is maxConsum tried as a weekday.
                    val maxIndex = BillUtils.INSTANCE.getHourLabels().indexOf(description)
                    val averageIndex = BillUtils.INSTANCE.getHourLabels().indexOf(average)
                    val matches = recommendation?.matches ?: return
                    if (maxIndex != -1) {
                        showAverageText(matches, maxIndex)
                        return
                    }
                    val dayIndex = BillUtils.INSTANCE.getSpanishWeekdayInitials().indexOf(description)
                    // A value that matches neither list gives an empty day name to showResultText.
                    showResultText(matches, if (dayIndex == -1) "" else BillUtils.INSTANCE.getWeekdays()[dayIndex])
                }
            }
        }
    }

    /**
     * Acts only when switching from hours. A tap while already in day mode does nothing. It
     * redraws the chart from dayChartBars but leaves the description texts as onViewCreated set
     * them.
     */
    private val daysClickListener = View.OnClickListener {
        if (selectedMode != daysMode) {
            // Set before drawChart because drawChart and its label formatter read selectedMode.
            selectedMode = daysMode
            requireView().findViewById<View>(ResourceIds.viewDays).visibility = View.VISIBLE
            requireView().findViewById<View>(ResourceIds.viewHours).visibility = View.GONE

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requireView().findViewById<TextView>(ResourceIds.tvDays)
                    .setTextAppearance(R.style.whiteSelectedConsumptionHappy)
                requireView().findViewById<TextView>(ResourceIds.tvHours)
                    .setTextAppearance(R.style.whiteDeselectedConsumptionHapy)
            } else {
                requireView().findViewById<TextView>(ResourceIds.tvDays)
                    .setTextAppearance(context, R.style.whiteSelectedConsumptionHappy)
                requireView().findViewById<TextView>(ResourceIds.tvHours)
                    .setTextAppearance(context, R.style.whiteDeselectedConsumptionHapy)
            }
            val barByDay = recommendation?.dayChartBars
            if (barByDay != null) {
                drawChart(barByDay)
            }
        }
    }

    /**
     * Mirror of daysClickListener for hour mode. It repeats nothing when hours are already
     * selected, and it does not rewrite the texts.
     */
    private val hoursClickListener = View.OnClickListener {
        if (selectedMode != hoursMode) {
            // Must precede drawChart so that the highlight indices and labels are computed for
            // hours.
            selectedMode = hoursMode
            requireView().findViewById<View>(ResourceIds.viewDays).visibility = View.GONE
            requireView().findViewById<View>(ResourceIds.viewHours).visibility = View.VISIBLE

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requireView().findViewById<TextView>(ResourceIds.tvHours)
                    .setTextAppearance(R.style.whiteSelectedConsumptionHappy)
                requireView().findViewById<TextView>(ResourceIds.tvDays)
                    .setTextAppearance(R.style.whiteDeselectedConsumptionHapy)
            } else {
                requireView().findViewById<TextView>(ResourceIds.tvHours)
                    .setTextAppearance(context, R.style.whiteSelectedConsumptionHappy)
                requireView().findViewById<TextView>(ResourceIds.tvDays)
                    .setTextAppearance(context, R.style.whiteDeselectedConsumptionHapy)
            }
            val barByHour = recommendation?.hourChartBars
            if (barByHour != null) {
                drawChart(barByHour)
            }
        }
    }

    /**
     * Rebuilds the whole chart setup each call: renderers, marker, axes and a single data set. It
     * must run after selectedMode is set. The highlighted bar index, the complement index and the
     * label list all come from the recommendation and the current mode.
     */
    private fun drawChart(data: List<NEOLChartBars>) {
        val barList = data
        // Bars whose consum is null count as 0 here. An empty list gives null, which leaves
        // separation null.
        val barItem = barList.maxByOrNull { it.consum?.toFloat() ?: 0F }
        var separation: Float ?= null
        if (barItem != null && barItem.consum != null) {
            // A quarter of the largest value. For example, a largest consum of 8 gives a
            // separation of 2.
            separation = (barItem.consum?.toFloat() ?: 0F) / 4
        }

        requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart).setDrawBarShadow(true)
        requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart).setDrawValueAboveBar(false)
        requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart).setDrawGridBackground(true)
        requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart).setGridBackgroundColor(Color.parseColor("#004efe"))
        requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart).description.isEnabled = false
        requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart).setScaleEnabled(false)
        requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart).axisRight.isEnabled = false
        requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart).legend.isEnabled = false

        // Defaults used when there is no happyType: tariff 1, and -1 for both indices so that no
        // bar is marked.
        var tariff = 1
        var selectedItem = -1
        var average = -1
        var resultsDays: MutableList<String> = mutableListOf()
        if (recommendation != null && recommendation!!.happyType != null) {
            tariff = recommendation!!.happyType!!.toInt()
            val description = recommendation!!.maxConsum
            val likestDay = recommendation!!.complement

            // Without both strings, resultsDays stays empty, so the formatter below records no
            // labels.
            if (description != null && likestDay != null) {
                if (selectedMode == daysMode) {
                    // One empty slot per category, to be filled with the shown labels by the
                    // x-axis formatter.
                    resultsDays = Array(BillUtils.INSTANCE.getSpanishWeekdayInitials().size) { "" }.toMutableList()
                    selectedItem = BillUtils.INSTANCE.getSpanishWeekdayInitials().indexOf(description)
                    // In day mode, complement is looked up among the weekday initials, like
                    // maxConsum.
                    average = BillUtils.INSTANCE.getSpanishWeekdayInitials().indexOf(likestDay)
                } else {
                    resultsDays = Array(BillUtils.INSTANCE.getHourLabels().size) { "" }.toMutableList()
                    // A value that is a day of the week marks no hour
                    selectedItem = if (!BillUtils.INSTANCE.getSpanishWeekdayInitials().contains(description)) BillUtils.INSTANCE.getHourLabels().indexOf(description) else -1
                    // A complement that is not an hour label gives -1 here.
                    average = BillUtils.INSTANCE.getHourLabels().indexOf(likestDay)
                }
            }
        }

        val xAxis: XAxis = requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart).xAxis
        xAxis.let {
            // Without a context, the custom renderers, marker, offsets, spacing and axis font are
            // not applied in this call.
            context?.let { ctx ->
                val transformer = requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart)
                //CUSTOM RENDERER
                val colors = RoundedBarChartRenderer(ctx, transformer,
                    requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart).animator,
                    requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart).viewPortHandler, 50F, tariff, selectedItem, average, resultsDays)
                // Replaced on every draw, so the renderer always carries the current tariff,
                // indices and label list.
                requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart).renderer = colors

                // The x-axis renderer is built with the left-axis transformer. That matches the
                // right axis being disabled above.
                requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart).setXAxisRenderer(
                    CustomXAxisRenderer(ctx,
                    requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart).viewPortHandler,
                    requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart).xAxis, requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart).getTransformer(
                        YAxis.AxisDependency.LEFT)
                )
                )

                // A fresh marker is created and attached on each draw.
                val mv = HappyConsumptionMarkerView(ctx)
                mv.setChartView(requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart)) // For bounds control
                requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart).marker = mv // Set the marker to the chart

                // No side offsets. The top and bottom margins are converted from dp to pixels so
                // that they scale with screen density.
                requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart).setViewPortOffsets(0F,SnackbarUtils.dpToPx(ctx, 100F).toFloat(),0F,SnackbarUtils.dpToPx(ctx, 75F).toFloat())
                // One x-unit of extra space at each end keeps the first and last bars off the
                // chart edges.
                xAxis.spaceMax = 1F
                xAxis.spaceMin = 1F
                xAxis.yOffset = SnackbarUtils.dpToPx(ctx, 6F).toFloat()
                xAxis.typeface = ResourcesCompat.getFont(ctx, R.font.univers_ltstd)
            }
        }
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = Color.WHITE
        xAxis.axisLineWidth = 1f
        xAxis.setDrawGridLines(false)
        xAxis.axisLineColor = Color.WHITE
        xAxis.textSize = 14f
        xAxis.setAvoidFirstLastClipping(false)
        // With granularity enabled at its default step of 1, labels fall only on whole x values,
        // which are the bar indices.
        xAxis.isGranularityEnabled = true
        xAxis.setDrawAxisLine(true)
        // value is truncated to an index. Day mode shows getWeekdayInitials() labels, and hour mode
        // shows the hour label followed by "h".
        xAxis.valueFormatter= object : ValueFormatter() {
            // Called by the chart for each label position. It reads selectedMode when called, not
            // when the formatter was built.
            override fun getFormattedValue(value: Float): String {
                val label: String
                // Truncated, so 2.0 gives index 2. Out-of-range values, such as those from the
                // extra axis space, give an empty label.
                val i = value.toInt()
                label = if (selectedMode == daysMode) {
                    if (i >= BillUtils.INSTANCE.getSpanishWeekdayInitials().size || i < 0) {
                        return ""
                    } else {
                        BillUtils.INSTANCE.getWeekdayInitials()[i]
                    }
                } else {
                    if (i >= BillUtils.INSTANCE.getHourLabels().size || i < 0) {
                        return ""
                    } else {
                        BillUtils.INSTANCE.getHourLabels()[i] + "h"
                    }
                }
                // Writes the label into the resultsDays list that was given to the renderer. The
                // size check keeps an empty list untouched.
                if (i < resultsDays.size) resultsDays.set(i, label)
                return label
            }
        }

        val leftAxis: YAxis = requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart).axisLeft
        leftAxis.isEnabled = true
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawGridLinesBehindData(true)
        leftAxis.gridColor = Color.parseColor("#99ffffff")
        leftAxis.enableGridDashedLine(10f, 15f, 0f)
        leftAxis.gridLineWidth = 0.75F
        leftAxis.setDrawLabels(false)
        // A floor of 0 keeps bars growing from zero whatever the data holds.
        leftAxis.axisMinimum = 0f
        // Only when a largest value exists: the grid step becomes a quarter of it, with 4 labels
        // forced.
        if (separation != null) {
            leftAxis.granularity = separation
            leftAxis.setLabelCount(4, true)
        }
        // A single colour in the list paints every bar alike. Marking is left to the renderer's
        // indices.
        val s = Color.parseColor("#99ffffff")
        val colors = ArrayList<Int>()
        colors.add(s)

        val values = ArrayList<BarEntry>()
        // The x value is the bar's position in the list, and the NEOLChartBars is kept as entry
        // data. Bars with a null consum are skipped but keep their slot, so [5, null, 3] gives
        // entries at x 0 and 2.
        barList.forEachIndexed { index, bar ->
            bar.consum?.toFloat()?.let { Float: Float ->
            values.add(BarEntry(index.toFloat(), Float, bar)) }
        }

        val set1: BarDataSet
        set1 = BarDataSet(values, "Happy detail")
        set1.setDrawIcons(false)
        set1.setDrawValues(false)
        set1.colors = colors
        set1.barShadowColor = Color.parseColor("#4cffffff")
        val dataSets = ArrayList<IBarDataSet?>()
        dataSets.add(set1)
        val dataC = BarData(dataSets)
        dataC.setValueTextSize(14f)
        context?.let { dataC.setValueTypeface(ResourcesCompat.getFont(it, R.font.univers_ltstd_bold)) }
        // Width in x-axis units, so each bar takes under a fifth of its slot.
        dataC.barWidth = 0.18f
        requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart)?.data = dataC
        requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart)?.postInvalidate()
        // At most 7 x-units are visible at once. Longer series scroll.
        requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart).setVisibleXRange(0f, 7f)
        // Moves the left edge to entryCount minus 6, so 24 entries start the view at 18 and show
        // the last bars. The !! is met because data was set just above.
        requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart)?.moveViewTo((requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart)?.data?.entryCount!!.toFloat() - 6), 0.toFloat(),
            YAxis.AxisDependency.LEFT)
        // X animates in 0 ms and Y in 500 ms, so bars only grow upward.
        requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart)?.animateXY(0, 500)

        // A new listener is set on every draw.
        requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionHappyDetailsChart).setOnChartValueSelectedListener(ChartSelectionListener())
    }

    /**
     * Both callbacks are empty. Taps still highlight bars through the chart's own handling, but
     * this screen reacts to nothing.
     */
    class ChartSelectionListener : OnChartValueSelectedListener {
        override fun onNothingSelected() {
        }

        override fun onValueSelected(e: Entry?, h: Highlight?) {
        }
    }

    /**
     * Fills the subtitle and the two description texts for a result named by a day. isWon picks
     * between the well-done texts and the ouch texts. Nothing is written without a context. When
     * the bold font cannot be loaded, only the 1.05 size span is applied.
     */
    private fun showResultText(isWon: Boolean, day: String) {
        if (context != null) {
            val typeface= context?.let {ResourcesCompat.getFont(it, R.font.univers_ltstd_bold) }

            if (isWon) {
                requireView().findViewById<TextView>(ResourceIds.tvSubtitle).text = resources.getString(R.string.WELL_DONE)
                // Ends with "% " so that the span below can stop at it, covering
                // HAPPY_HOUR_DESCRIPTION_TWO and percentText but not the percent sign.
                val happyHourDescription = "${resources.getString(R.string.HAPPY_HOUR_DESCRIPTION_TWO)} $percentText % "
                val description = "${resources.getString(R.string.HAPPY_DAY_DESCRIPTION_ONE)} $happyHourDescription ${resources.getString(R.string.HAPPY_HOUR_DESCRIPTION_THREE)}"
                val spannableString = SpannableString(description)
                if (typeface != null)
                    spannableString.setSpan(ECTypefaceSpan("", typeface), description.indexOf(resources.getString(R.string.HAPPY_HOUR_DESCRIPTION_TWO)), description.indexOf("% "),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                spannableString.setSpan(RelativeSizeSpan(1.05F), description.indexOf(resources.getString(R.string.HAPPY_HOUR_DESCRIPTION_TWO)), description.indexOf("% "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                requireView().findViewById<TextView>(ResourceIds.tvDescription).setText(spannableString, TextView.BufferType.SPANNABLE)

                // The day name is bolded and enlarged at its first occurrence, so a day text that
                // also appears inside the leading resource text marks that earlier spot.
                val bestDay = "${resources.getString(R.string.HAPPY_HOUR_DESCRIPTION_AVERAGE_ONE)} $day ${resources.getString(R.string.HAPPY_HOUR_DESCRIPTION_AVERAGE_TWO)}"
                val spannable = SpannableString(bestDay)
                if (typeface != null)
                    spannable.setSpan(
                        ECTypefaceSpan("", typeface), bestDay.indexOf(day), bestDay.indexOf(day) + day.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                spannable.setSpan(RelativeSizeSpan(1.05F), bestDay.indexOf(day), bestDay.indexOf(day) + day.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                requireView().findViewById<TextView>(ResourceIds.tvAverageDescription).setText(spannable, TextView.BufferType.SPANNABLE)
            } else {
                // The losing message emphasises HAPPY_IN_THIS_TIME_TWO, found by its first
                // position in the description.
                requireView().findViewById<TextView>(ResourceIds.tvSubtitle).text = resources.getString(R.string.OUCH)
                val happyHour = "${resources.getString(R.string.HAPPY_IN_THIS_TIME_TWO)}"
                val description = "${resources.getString(R.string.HAPPY_IN_THIS_TIME_ONE)} $happyHour ${resources.getString(R.string.WITH_YOUR_HAPPY_DAYS_TARIFF)}"
                val spannableString = SpannableString(description)
                if (typeface != null)
                    spannableString.setSpan(ECTypefaceSpan("", typeface), description.indexOf(happyHour), description.indexOf(happyHour) + happyHour.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                spannableString.setSpan(
                    RelativeSizeSpan(1.05F), description.indexOf(happyHour), description.indexOf(happyHour) + happyHour.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                requireView().findViewById<TextView>(ResourceIds.tvDescription).setText(spannableString, TextView.BufferType.SPANNABLE)

                // Same day emphasis as the won case, plus a closing day-specific sentence.
                val bestDay = "${resources.getString(R.string.HAPPY_HOUR_DESCRIPTION_AVERAGE_ONE)} $day ${resources.getString(
                    R.string.HAPPY_HOUR_DESCRIPTION_AVERAGE_TWO
                )} ${resources.getString(R.string.HAPPY_IN_THIS_TIME_DESCRIPTION_DAY)}"
                val spannable = SpannableString(bestDay)
                if (typeface != null)
                    spannable.setSpan(ECTypefaceSpan("", typeface), bestDay.indexOf(day), bestDay.indexOf(day) + day.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(
                    RelativeSizeSpan(1.05F), bestDay.indexOf(day), bestDay.indexOf(day) + day.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                requireView().findViewById<TextView>(ResourceIds.tvAverageDescription).setText(spannable, TextView.BufferType.SPANNABLE)
            }
        }
    }

    /**
     * Like showResultText, but for a time slot starting at hour label index determinate. The slot
     * runs from that label to the one two steps later. With -1, both times stay empty, and the
     * texts still show their resource parts.
     */
    private fun showAverageText(isWon: Boolean, determinate: Int) {
        var best = ""
        var secBest = ""
        if (determinate != -1) {
            best = BillUtils.INSTANCE.getHourLabels()[determinate] + "h"
            // The end of the time slot is two hours later, wrapping around the list
            if (determinate < (BillUtils.INSTANCE.getHourLabels().size - 2)){
                secBest = "${BillUtils.INSTANCE.getHourLabels()[determinate + 2]}h"
            } else {
                if (determinate == (BillUtils.INSTANCE.getHourLabels().size - 2)) {
                    secBest = "${BillUtils.INSTANCE.getHourLabels()[0]}h"
                } else {
                    secBest = "${BillUtils.INSTANCE.getHourLabels()[1]}h"
                }
            }
        }
        if (context != null) {
            val typeface = context?.let { ResourcesCompat.getFont(it, R.font.univers_ltstd_bold) }
            if (isWon) {
                requireView().findViewById<TextView>(ResourceIds.tvSubtitle).text = resources.getString(R.string.WELL_DONE)
                val happyHour = "${resources.getString(R.string.HAPPY_HOUR_DESCRIPTION_TWO)} $percentText % "
                // Uses the hour variant of the opening text, where showResultText uses the day
                // variant. The span again runs from HAPPY_HOUR_DESCRIPTION_TWO to the first "% ".
                val description = "${resources.getString(R.string.HAPPY_HOUR_DESCRIPTION_ONE)} $happyHour ${resources.getString(R.string.HAPPY_HOUR_DESCRIPTION_THREE)}"
                val spannableStringDsc = SpannableString(description)
                if (typeface != null)
                    spannableStringDsc.setSpan(
                        ECTypefaceSpan("", typeface),
                        description.indexOf(resources.getString(R.string.HAPPY_HOUR_DESCRIPTION_TWO)),
                        description.indexOf("% "),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                spannableStringDsc.setSpan(
                    RelativeSizeSpan(1.05F),
                    description.indexOf(resources.getString(R.string.HAPPY_HOUR_DESCRIPTION_TWO)),
                    description.indexOf("% "),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                requireView().findViewById<TextView>(ResourceIds.tvDescription).setText(spannableStringDsc, TextView.BufferType.SPANNABLE)

                // The leading space is part of bestTime, which is appended to the first text
                // without a separator. The whole time range, space included, gets the bold spans.
                val bestTime = " $best ${resources.getString(R.string.HAPPY_IN_THIS_TIME_AVERAGE_TWO)} $secBest"
                val average = "${resources.getString(R.string.HAPPY_IN_THIS_TIME_AVERAGE_ONE)}$bestTime"
                val spannableStringDscTime = SpannableStringBuilder(average)

                if (typeface != null)
                    spannableStringDscTime.setSpan(ECTypefaceSpan("", typeface), average.indexOf(bestTime), average.indexOf(bestTime) + bestTime.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Both the font span and a plain bold style are applied here, instead of the size
                // span used elsewhere.
                spannableStringDscTime.setSpan(StyleSpan(Typeface.BOLD), average.indexOf(bestTime), average.indexOf(bestTime) + bestTime.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                requireView().findViewById<TextView>(ResourceIds.tvAverageDescription).setText(spannableStringDscTime, TextView.BufferType.SPANNABLE)
            } else {
                requireView().findViewById<TextView>(ResourceIds.tvSubtitle).text = resources.getString(R.string.OUCH)
                val happyHour = "${resources.getString(R.string.HAPPY_IN_THIS_TIME_TWO)}"
                val description = "${resources.getString(R.string.HAPPY_IN_THIS_TIME_ONE)} $happyHour ${resources.getString(R.string.HAPPY_IN_THIS_TIME_THREE)}"
                val spannableString = SpannableStringBuilder(description)
                if (typeface != null)
                    spannableString.setSpan(ECTypefaceSpan("", typeface), description.indexOf(happyHour), description.indexOf(happyHour) + happyHour.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(RelativeSizeSpan(1.05F), description.indexOf(happyHour), description.indexOf(happyHour) + happyHour.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                requireView().findViewById<TextView>(ResourceIds.tvDescription).setText(spannableString, TextView.BufferType.SPANNABLE)

                val bestTime = " $best ${resources.getString(R.string.HAPPY_IN_THIS_TIME_AVERAGE_TWO)} $secBest"
                // The losing variant adds a closing sentence after the time range. The range is
                // still found by the first occurrence of bestTime.
                val average = "${resources.getString(R.string.HAPPY_IN_THIS_TIME_AVERAGE_ONE)}$bestTime ${resources.getString(R.string.HAPPY_IN_THIS_TIME_DESCRIPTION)}"
                val spannableStringTime = SpannableStringBuilder(average)

                if (typeface != null)
                    spannableStringTime.setSpan(ECTypefaceSpan("", typeface), average.indexOf(bestTime), average.indexOf(bestTime) + bestTime.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringTime.setSpan(StyleSpan(Typeface.BOLD), average.indexOf(bestTime), average.indexOf(bestTime) + bestTime.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                requireView().findViewById<TextView>(ResourceIds.tvAverageDescription).setText(spannableStringTime, TextView.BufferType.SPANNABLE)
            }
        }
    }

    /**
     * listener stays null unless the attaching context implements HappyDetailView. Nothing clears
     * it when the fragment detaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HappyDetailView) {
            listener = context
        }
    }

    /**
     * Tracked on every resume, including returns to this screen, not only on the first display.
     */
    override fun onResume() {
        super.onResume()
        InvoiceAnalytics.INSTANCE.trackHappyRecommendation(context)
    }
}
