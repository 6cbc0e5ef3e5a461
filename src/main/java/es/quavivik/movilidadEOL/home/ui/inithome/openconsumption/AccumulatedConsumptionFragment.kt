/*
 * Shows a scrollable bar chart of accumulated consumption for one billing period, either one bar
 * per day or one bar per hour for a chosen day. Data comes from the hosting
 * OpenConsumptionActivity when the view is created, or from ConsumptionViewModel LiveData after
 * the user picks another period. Both paths end in populateDetails, which stores the day labels,
 * updates the legend and calls drawChart. drawChart sets up an MPAndroidChart bar chart with a
 * renderer, an axis formatter, a marker and entries built by fillDayEntries or fillHourEntries.
 * The fields consumptionDetails, dayLabels, selectedMode, selectedDate and isCurrentPeriod carry
 * state between toggle clicks, picker callbacks and observers.
 */
package es.quavivik.movilidadEOL.home.ui.inithome.openconsumption

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.github.mikephil.charting.components.MarkerView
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
import com.github.mikephil.charting.model.GradientColor
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.ResourceIds
import es.quavivik.movilidadEOL.analytics.HomeAnalytics
import es.quavivik.movilidadEOL.binding.AccumulatedConsumptionScreenBinding
import es.quavivik.movilidadEOL.data.models.consumption.NEOLBarFragments
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumption
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsRequest
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsResponse
import es.quavivik.movilidadEOL.data.models.consumption.NEOLFragmentHours
import es.quavivik.movilidadEOL.data.models.consumption.NEOLProduct
import es.quavivik.movilidadEOL.data.models.home.NEOLBillingPeriod
import es.quavivik.movilidadEOL.data.models.home.NEOLBillingPeriodsResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.listeners.PeriodSelectionListener
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.FormatUtils
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.SnackbarUtils
import es.quavivik.movilidadEOL.utils.billing.BillUtils
import es.quavivik.movilidadEOL.utils.catalogue.ProductCatalog
import es.quavivik.movilidadEOL.utils.graph.ConsumptionMarkerView
import es.quavivik.movilidadEOL.utils.graph.GradientBarRenderer
import es.quavivik.movilidadEOL.utils.graph.GradientBarRenderer2
import es.quavivik.movilidadEOL.utils.graph.WrappedXAxisRenderer
import es.quavivik.movilidadEOL.utils.graph.ECBarChart
import es.quavivik.movilidadEOL.utils.text.capitalizeWords
import es.quavivik.movilidadEOL.utils.text.setStatusBarColor
import es.quavivik.movilidadEOL.utils.text.showStandardErrorDialog

/**
 * Passed as the listener to both pickers that DialogState shows: the billing-period picker from
 * the calendar icon and the day picker from the day chooser row. Picker selections come back
 * through the two overrides below.
 */
class AccumulatedConsumptionFragment : Fragment(),
    PeriodSelectionListener {

    /**
     * Only its root is used; every view is looked up through requireView().findViewById with
     * ResourceIds, so those lookups need the view to exist.
     */
    private lateinit var binding: AccumulatedConsumptionScreenBinding
    /**
     * Set only when the attaching context implements OpenConsumptionView. Otherwise it stays null
     * and the close icon does nothing.
     */
    private var listener: OpenConsumptionView? = null

    /**
     * Dates of the consumptions that have a non-null date, in list order, set by populateDetails.
     * They label the day picker and map a picker index back to a day in drawChart. Null until the
     * first populateDetails.
     */
    private var dayLabels: List<String>? = null
    /**
     * Taken from the activity in onViewCreated; null hides the calendar icon, so the user cannot
     * change period.
     */
    private var billingPeriods: NEOLBillingPeriodsResponse? = null
    /**
     * Last period picked by the user. updateDateLabel reads its invoiced range for past periods,
     * so while it is null a past-period label stays empty.
     */
    private var selectedPeriod: NEOLBillingPeriod? = null

    /**
     * Contract of the current period. It is sent to fetchConsumption, with an empty string when
     * null.
     */
    private var contractId: String? = null

    /**
     * Starts true, so the data handed over by the activity is treated as the current period. It
     * picks which fetch onBillingPeriodSelected uses, which label updateDateLabel builds, and it
     * is passed to the legend code and the pickers.
     */
    private var isCurrentPeriod = true
    /**
     * Latest response shown. It is replaced by each observer and read by the toggle handlers, the
     * day picker callback and updateDateLabel.
     */
    private var consumptionDetails: NEOLConsumptionDetailsResponse? = null
    /**
     * Created in onViewCreated. Any observer, fetch or formatting call before that throws because
     * the property is lateinit.
     */
    private lateinit var accumulatedViewModel: ConsumptionViewModel

    /**
     * Either daysMode or hoursMode. Each toggle handler does nothing when its mode is already
     * selected, and each observer resets it to daysMode because populateDetails always draws days.
     */
    private var selectedMode: Int = daysMode
    /**
     * Date of the last bar tapped in days mode. onHoursClick looks it up in dayLabels to pick the
     * day whose hours are drawn. onDaysClick resets it to empty, and an empty or unknown date
     * falls back to the last day.
     */
    private var selectedDate: String? = ""


    /**
     * The current period is reloaded with fetchConsumption, and its answer reaches
     * observeLoadState through consumptionLiveData. A past period is requested with
     * fetchConsumptionDetails, and its answer reaches observeConsumptionDetails through
     * detailsLiveData. The loading dialog shown here is dismissed by those observers.
     */
    override fun onBillingPeriodSelected(periodSelect: NEOLBillingPeriod, index: Int) {
        isCurrentPeriod = false
        selectedPeriod = periodSelect
        // A period whose isCurrentPeriod flag is null stays treated as a past period because of
        // the reset just above.
        periodSelect.isCurrentPeriod?.let { isCurrentPeriod = it }


        // When there is no activity, no selected house or no client id, nothing is fetched and no
        // loading dialog appears, but selectedPeriod and isCurrentPeriod have already changed.
        if (activity != null) {
            val neolHouse: NEOLHouse =
                NeolHouseUtils.resolveSelectedHouse() ?: return
            val idClientSelected = neolHouse.idClient ?: return

            if (isCurrentPeriod) {
                accumulatedViewModel.fetchConsumption(idClientSelected, contractId ?: "")
            } else {
                // Field order must match the NEOLConsumptionDetailsRequest constructor.
                // billSequence is sent as text, and a null invoiced range sends null dates.
                val request = NEOLConsumptionDetailsRequest(
                    idClientSelected,
                    periodSelect.contractNumber,
                    periodSelect.billSequence.toString(),
                    periodSelect.invoicedPeriod?.from,
                    periodSelect.invoicedPeriod?.to,
                    periodSelect.codCompany
                )
                accumulatedViewModel.fetchConsumptionDetails(request)
            }
            // Shown after the fetch starts. It relies on the observers' dismissCurrent calls to go
            // away.
            DialogState.showLoading(context)
        }
    }

    /**
     * Redraws the hourly chart for the day at index. drawChart reads index as a position in
     * dayLabels, which is the order the day picker was given. It returns quietly when the
     * response, product, legend codes or consumption list is missing. The legend is still
     * refreshed when only the list is missing.
     */
    override fun onItemSelected(selectedValue: String, index: Int) {
        val model = consumptionDetails ?: return
        val productInfo = model.product ?: return
        val legendCodes = productInfo.legends ?: return
        val productType = ProductCatalog.instance.mapLegendCodesToType(legendCodes)
        // A null complement gives a null contract type. For product type 5, updateLegend then
        // keeps whatever texts the legend rows already show.
        val contractationType = productInfo.complement?.toInt()
        updateLegend(productType, isCurrentPeriod, contractationType)

        val consumptions = model.consumption ?: return
        drawChart(consumptions, hoursMode, productType, contractationType, index)
    }

    /**
     * The listener is taken from the context at attach time, so it points to the hosting activity
     * when that activity implements OpenConsumptionView.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OpenConsumptionView) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AccumulatedConsumptionScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * removeObservers runs before super, while accumulatedViewModel is still reachable from this
     * fragment.
     */
    override fun onDestroyView() {
        removeObservers()
        super.onDestroyView()
    }

    /**
     * Runs on every resume, so coming back to this screen tracks it again.
     */
    override fun onResume() {
        super.onResume()
        HomeAnalytics.instance.trackAccumulatedConsumptionScreen(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model lives as long as the fragment. It has to be
        // created before observeAllData and before any picker can trigger a fetch.
        accumulatedViewModel = ViewModelProviders
            .of(this)
            .get<ConsumptionViewModel>(ConsumptionViewModel::class.java)

        if (activity != null) setStatusBarColor(requireActivity(), R.color.white, false)

        // The observers use viewLifecycleOwner, which exists only after onCreateView, so
        // registration belongs here and not in onCreate.
        observeAllData()

        requireView().findViewById<AppCompatImageView>(ResourceIds.ivClose).setOnClickListener { listener?.close() }

        // The screen starts in days mode, so the row for choosing a day starts hidden.
        // onHoursClick shows it.
        val dayModeView = requireView().findViewById<RelativeLayout>(ResourceIds.rlChooseDay)
        dayModeView.visibility = View.GONE

        val daysText = requireView().findViewById<TextView>(ResourceIds.tvDays)
        daysText.text = resources.getString(R.string.DAYS).capitalize()

        val daysToggle = requireView().findViewById<RelativeLayout>(ResourceIds.rlDays)
        daysToggle.setOnClickListener(onDaysClick)

        val hoursToggle = requireView().findViewById<RelativeLayout>(ResourceIds.rlHours)
        hoursToggle.setOnClickListener(onHoursClick)

        // This is the same rlChooseDay row hidden above. A tap opens the day picker only once
        // dayLabels exist. Labels are formatted for display but keep the order of dayLabels, so
        // the picked index still matches.
        val dayPickerLayout = requireView().findViewById<RelativeLayout>(ResourceIds.rlChooseDay)
        dayPickerLayout.setOnClickListener {
            context?.let { ctx ->
                dayLabels?.let { labels ->
                    val formattedLabels =
                        labels.map { FormatUtils.formatDayMonthYearSafe(it).capitalizeWords() }
                    val title =
                        resources.getString(R.string.SELECT_A_DAY)
                    // Passing null as the period list marks this as the day picker. The chosen
                    // index comes back to this fragment as listener.
                    DialogState
                        .showPeriodPicker(ctx, title, formattedLabels, null, this, isCurrentPeriod)
                }
            }
        }

        // The host must be an OpenConsumptionActivity. Any other host makes these casts throw
        // ClassCastException.
        billingPeriods = (activity as OpenConsumptionActivity).billingPeriods
        consumptionDetails = (activity as OpenConsumptionActivity).consumptionDetails
        contractId = (activity as OpenConsumptionActivity).contractId

        // Without billing periods there is nothing to pick, so the calendar icon is hidden instead
        // of wired.
        if (billingPeriods != null) {
            setupCalendarButton()
        } else {
            hideCalendarIcon()
        }
        // Runs after consumptionDetails is read from the activity, because the label is built from
        // that list.
        updateDateLabel()

        // Initial draw in days mode with isCurrentPeriod still true. With no handed-over details
        // the chart stays empty until a fetch answers.
        consumptionDetails?.let {
            populateDetails(it, isCurrentPeriod)
        }
    }

    /**
     * Switches the UI to days mode: hides the day chooser, moves the indicator, restyles both
     * labels and redraws the daily chart from index 0. selectedMode becomes daysMode even when
     * there is no data to draw.
     */
    private val onDaysClick = View.OnClickListener {
        if (selectedMode != daysMode) {
            val hoursGone = requireView().findViewById<RelativeLayout>(ResourceIds.rlChooseDay)
            hoursGone.visibility = View.GONE
            val daysIndicator = requireView().findViewById<View>(ResourceIds.viewDays)
            daysIndicator.visibility = View.VISIBLE
            val hoursIndicator = requireView().findViewById<View>(ResourceIds.viewHours)
            hoursIndicator.visibility = View.GONE
            // API 23 and newer use the setTextAppearance(int) overload. Older versions need the
            // overload that takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val textStyleToSet = R.style.blackSelectedConsumption
                val daysTextView = requireView().findViewById<TextView>(ResourceIds.tvDays)
                daysTextView.setTextAppearance(textStyleToSet)
                val textStyleToNotSet = R.style.greyDeselectedConsumption
                val hoursTextView = requireView().findViewById<TextView>(ResourceIds.tvHours)
                hoursTextView.setTextAppearance(textStyleToNotSet)
            } else {
                val textStyleToSet = R.style.blackSelectedConsumption
                val daysTextView = requireView().findViewById<TextView>(ResourceIds.tvDays)
                daysTextView.setTextAppearance(requireContext(), textStyleToSet)
                val textStyleToNotSet =
                    R.style.greyDeselectedConsumption
                val hoursTextView = requireView().findViewById<TextView>(ResourceIds.tvHours)
                hoursTextView.setTextAppearance(
                    requireContext(),
                    textStyleToNotSet
                )
            }
            val model = consumptionDetails
            model?.let {
                val productInfo = it.product ?: return@let

                val legendCodes = productInfo.legends ?: return@let
                val productType = ProductCatalog.instance.mapLegendCodesToType(legendCodes)

                val contractationType = productInfo.complement?.toInt()
                // Unlike populateDetails and onItemSelected, the legend is updated here only when
                // the contract type is non-null.
                contractationType?.let { type -> updateLegend(productType, isCurrentPeriod, type) }

                updateDateLabel()

                val consumptions = it.consumption ?: return@let
                // Clearing the tapped date makes the next switch to hours show the last day unless
                // a daily bar is tapped first.
                selectedDate = ""
                // Clears the current highlight before the data set is replaced.
                requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionDetailsChart).highlightValues(null)
                // Index 0 only sets the tvDayChoose text and dayIndex. The daily axis and entries
                // do not depend on it.
                drawChart(consumptions, daysMode , productType, contractationType, 0)
            }
            selectedMode = daysMode
        }
    }

    /**
     * Switches the UI to hours mode and draws the hours of one day. That day is the last tapped
     * daily bar if its date is in dayLabels, otherwise the last day in dayLabels.
     */
    private val onHoursClick = View.OnClickListener {
        if (selectedMode != hoursMode) {
            val hoursVisible = requireView().findViewById<RelativeLayout>(ResourceIds.rlChooseDay)
            hoursVisible.visibility = View.VISIBLE
            val daysIndicator = requireView().findViewById<View>(ResourceIds.viewDays)
            daysIndicator.visibility = View.GONE
            val hoursIndicator = requireView().findViewById<View>(ResourceIds.viewHours)
            hoursIndicator.visibility = View.VISIBLE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val textStyleToSet = R.style.blackSelectedConsumption
                val textHoursToSet = requireView().findViewById<TextView>(ResourceIds.tvHours)

                textHoursToSet.setTextAppearance(textStyleToSet)
                val textStyleToNotSet = R.style.greyDeselectedConsumption
                val textDaysToNotSet = requireView().findViewById<TextView>(ResourceIds.tvDays)
                textDaysToNotSet.setTextAppearance(textStyleToNotSet)
            } else {
                val textStyleToSet =
                    R.style.blackSelectedConsumption
                val textHoursToSet = requireView().findViewById<TextView>(ResourceIds.tvHours)
                textHoursToSet.setTextAppearance(
                    requireContext(),
                    textStyleToSet
                )
                val textStyleToNotSet =
                    R.style.greyDeselectedConsumption
                val textDaysToNotSet = requireView().findViewById<TextView>(ResourceIds.tvDays)
                textDaysToNotSet.setTextAppearance(
                    requireContext(),
                    textStyleToNotSet
                )
            }

            val model = consumptionDetails
            model?.let {
                val inf: NEOLProduct = it.product ?: return@let
                val legendCodes = inf.legends ?: return@let
                val productType = ProductCatalog.instance.mapLegendCodesToType(legendCodes)
                val contractationType = inf.complement?.toInt()
                // Same as in onDaysClick: a null contract type leaves the legend as it was.
                contractationType?.let { type -> updateLegend(productType, isCurrentPeriod, type) }

                updateDateLabel()

                // Without dayLabels the drawing stops here, but selectedMode still becomes
                // hoursMode below.
                val labels = dayLabels ?: return@let
                val date = selectedDate
                // Example: dayLabels [d1, d2, d3] and selectedDate d2 give index 1. An empty
                // selectedDate, or one not in the list, gives index 2, the last day.
                val index = if (!date.isNullOrEmpty()) {
                    val i = labels.indexOf(date)
                    if (i >= 0) i else labels.size - 1
                } else {
                    labels.size - 1
                }
                val consumptions = it.consumption ?: return@let

                requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionDetailsChart).highlightValues(null)
                drawChart(consumptions, hoursMode, productType, contractationType, index)
            }
            selectedMode = hoursMode
        }
    }

    /**
     * Highest day by dayConsum as Float, with null counted as 0. Returns null for an empty list,
     * and on a tie returns the first day with the maximum.
     */
    private fun findPeakDay(list: List<NEOLConsumption>): NEOLConsumption? {
        return list.maxByOrNull { c -> c.dayConsum?.toFloat() ?: 0.0f }
    }

    /**
     * Same rule as findPeakDay, applied to hourConsum of the hourly fragments.
     */
    private fun findPeakHour(list: List<NEOLFragmentHours>): NEOLFragmentHours? {
        return list.maxByOrNull { c -> c.hourConsum?.toFloat() ?: 0.0f }
    }

    private fun hideCalendarIcon() {
        requireView().findViewById<AppCompatImageView>(ResourceIds.ivCalendar).visibility = View.GONE
    }

    /**
     * Redraws the whole chart for one mode. It sets the average text and the day label, configures
     * the chart and x axis, picks colors by product type, builds entries and scrolls to the end of
     * the data. mode is daysMode or hoursMode. type is the product type from ProductCatalog. index
     * is a position in dayLabels and only matters for the day label and, in hours mode, for which
     * day's hours are shown.
     */
    private fun drawChart(
        c: List<NEOLConsumption>,
        mode: Int,
        type: Int,
        contractationType: Int?,
        index: Int = 0
    ) {
        // index must be inside dayLabels when dayLabels is set, or this lookup throws.
        dayLabels?.let { labels ->
            val selectedLabel = labels[index]
            requireView().findViewById<TextView>(ResourceIds.tvDayChoose).text =
                FormatUtils.formatDayMonthYearSafe(selectedLabel)
        }
        // dayLabels skips consumptions with a null date, so a label position can differ from a
        // position in c. Example: dates [d1, null, d3] give dayLabels [d1, d3]. Index 1 maps to
        // d3, which is found at position 2 of c. With no label, or no match, the index is used as
        // it is.
        val dayIndex = dayLabels?.getOrNull(index)
            ?.let { d -> c.indexOfFirst { it.date == d } }?.takeIf { it >= 0 } ?: index

        // Average daily consumption
        val avg = c.mapNotNull { it.dayConsum }.average()
        // The average covers all days with a dayConsum, even in hours mode. Example: 2.0, 3.5 and
        // a null average to 2.75 and show as "2.75". An empty list averages to NaN. String.format
        // uses the default locale, so the decimal separator follows the device.
        requireView().findViewById<TextView>(ResourceIds.tvConsumptionNumber).text = String.format("%.2f", avg)
        requireView().findViewById<TextView>(ResourceIds.tvConsumptionMeasure).text = "kWh"

        val chart = requireView().findViewById<ECBarChart>(ResourceIds.bcConsumptionDetailsChart)
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(false)
        chart.description.isEnabled = false
        chart.setScaleEnabled(false)
        chart.setDrawGridBackground(false)
        chart.axisRight.isEnabled = false
        chart.legend.isEnabled = false
        // The same list instance is handed to the renderer built below and filled in by the axis
        // formatter, which writes each label at its x index. Its size is reset to 24 in hours mode
        // or to the number of days.
        var labels: MutableList<String> = MutableList(c.size) { "" }

        val xAxis = chart.xAxis
        val ctxService = getContext()
        // Without a context the renderer, selection listener, marker, offsets and typeface are
        // left as before. Axis styling and data are still applied.
        if (ctxService != null) {
            // In hours mode GradientBarRenderer is used for every product type. In days mode type
            // 1 uses GradientBarRenderer and every other type uses GradientBarRenderer2.
            val myRenderer = if (mode == hoursMode) {
                labels = MutableList(24) { "" }
                GradientBarRenderer(
                    ctxService,
                    chart,
                    chart.animator,
                    chart.viewPortHandler,
                    50f, type,
                    labels
                )
            } else {
                labels = MutableList(c.size) { "" }
                val b = when (type) {
                    1 -> {
                        GradientBarRenderer(
                            ctxService,
                            chart,
                            chart.animator,
                            chart.viewPortHandler,
                            50f,
                            type,
                            labels
                        )
                    }
                    2, 3, 4 -> {
                        GradientBarRenderer2(
                            ctxService,
                            chart,
                            chart.animator,
                            chart.viewPortHandler,
                            50f,
                            labels
                        )
                    }
                    else -> {
                        GradientBarRenderer2(
                            ctxService,
                            chart,
                            chart.animator,
                            chart.viewPortHandler,
                            50f,
                            labels
                        )
                    }
                }
                b
            }

            // Replaced on every draw, so it always sees the current mode. Only daily taps are
            // remembered, through the NEOLConsumption that fillDayEntries attaches as entry data.
            // Hourly taps change nothing.
            chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    if (mode == daysMode) {
                        val sel = e?.data as? NEOLConsumption
                        selectedDate = sel?.date
                    }
                }

                override fun onNothingSelected() {
                    // Do nothing
                }
            })

            chart.renderer = myRenderer

            chart.setXAxisRenderer(
                WrappedXAxisRenderer(
                    ctxService,
                    chart.viewPortHandler,
                    chart.xAxis,
                    chart.getTransformer(YAxis.AxisDependency.LEFT)
                )
            )

            // The marker is bound to this chart before it is set so it can draw over it.
            val mv: MarkerView = ConsumptionMarkerView(ctxService)
            mv.chartView = chart
            chart.marker = mv

            // Top offset in dp by product type, with unknown types using 90. The bottom offset is
            // a fixed 55 dp.
            val topDp = when (type) {
                1 -> 33f
                2 -> 67.5f
                3, 4 -> 90f
                5 -> 67.5f
                else -> 90f
            }
            // Offsets are passed as pixels in left, top, right, bottom order, each converted from
            // dp with SnackbarUtils.dpToPx.
            chart.setViewPortOffsets(
                SnackbarUtils.dpToPx(
                    ctxService,
                    0f
                ), SnackbarUtils.dpToPx(
                    ctxService,
                    topDp
                ), SnackbarUtils.dpToPx(
                    ctxService,
                    0f
                ), SnackbarUtils.dpToPx(
                    ctxService,
                    55f
                )
            )

            // One x unit of empty space before the first bar and after the last, so the end bars
            // are not cut off at the edges.
            xAxis.spaceMax = 1.0f
            xAxis.spaceMin = 1.0f
            xAxis.yOffset = SnackbarUtils.dpToPx(ctxService, 6f)

            xAxis.typeface = ResourcesCompat.getFont(ctxService, R.font.univers_ltstd)
        }
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = Color.parseColor("#9b9b9b")
        xAxis.setDrawGridLines(false)
        xAxis.axisLineColor = Color.parseColor("#9b9b9b")
        xAxis.textSize = 14f
        xAxis.setAvoidFirstLastClipping(false)
        // Granularity keeps axis labels on whole x values, which the formatter turns into indices.
        xAxis.isGranularityEnabled = true
        // Builds each x label from the axis value and records it in labels. It captures mode, c,
        // dayIndex and labels from this call, so a later drawChart installs a new formatter.
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return when (mode) {
                    hoursMode -> {
                        val index2 = value.toInt()
                        // In hours mode, dayIndex is the day captured when drawChart was called, not
                        // the axis value. Every hour label is blank when that day has no
                        // fragments.
                        if (c[dayIndex].barFragments == null) {
                            ""
                        } else if (value < 0 || index2 >= 24) {
                            ""
                        } else {
                            // Hours are shown one-based. Value 0 becomes "1h" and value 23 becomes
                            // "24h".
                            val hFormattedAxis: String = (value + 1).toInt().toString() + "h"
                            labels[index2] = hFormattedAxis
                            hFormattedAxis
                        }
                    }
                    else -> {
                        // The axis value is used directly as an index into c. In days mode, x
                        // positions come from fillDayEntries, which keeps each consumption's
                        // position in c.
                        val idx = value.toInt()
                        // Values outside c, such as the extra space from spaceMin and spaceMax,
                        // get no label.
                        if (idx < 0 || idx >= c.size) {
                            ""
                        } else {
                            // A day without a date gets an empty label.
                            val dateDay = c[idx].date ?: return ""
                            // A label gets the month as well as the weekday when this date differs
                            // from a neighbour from its fourth character on. The first day checks
                            // the next one, the last day checks the previous one, and a middle day
                            // checks both. Example: dates A, B, C with endings s, s, t give A
                            // weekday only, B weekday and month (its next differs), C weekday and
                            // month. A single day always shows the month.
                            val temp: String = when (c.size > 1) {
                                true -> {
                                    when (idx == 0) {
                                        true -> {
                                            // Reading idx + 1 is in range here because the list
                                            // has more than one entry and idx is 0.
                                            val nextDate = c[idx + 1].date ?: return ""
                                            when (dateDay.substring(3) != nextDate.substring(3)) {
                                                true -> {
                                                    FormatUtils.formatWeekdayMonth(dateDay)
                                                }
                                                false -> {
                                                    FormatUtils.formatWeekday(dateDay)
                                                }
                                            }
                                        }
                                        false -> {
                                            when (idx == c.size - 1) {
                                                true -> {
                                                    val prevDate = c[idx - 1].date ?: return ""
                                                    when (dateDay.substring(3) != prevDate.substring(3)) {
                                                        true -> {
                                                            FormatUtils.formatWeekdayMonth(dateDay)
                                                        }
                                                        false -> {
                                                            FormatUtils.formatWeekday(dateDay)
                                                        }
                                                    }
                                                }
                                                false -> {
                                                    val prevDate = c[idx - 1].date  ?: return ""
                                                    val nextDate = c[idx + 1].date  ?: return ""
                                                    when (dateDay.substring(3) != prevDate.substring(3)) {
                                                        true -> {
                                                            FormatUtils.formatWeekdayMonth(dateDay)
                                                        }
                                                        false -> {
                                                            when (dateDay.substring(3) != nextDate.substring(
                                                                3
                                                            )) {
                                                                true -> {
                                                                    FormatUtils.formatWeekdayMonth(
                                                                        dateDay
                                                                    )
                                                                }
                                                                false -> {
                                                                    FormatUtils.formatWeekday(
                                                                        dateDay
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                else -> {
                                    FormatUtils.formatWeekdayMonth(dateDay)
                                }
                            }
                            // Stored at the same x index so the shared labels list matches what
                            // the axis shows.
                            labels[idx] = temp
                            temp
                        }
                    }
                }
            }
        }

        // The left axis draws only dashed horizontal grid lines, with no labels and no axis line,
        // and always starts at 0.
        val leftAxis = chart.axisLeft
        leftAxis.isEnabled = true
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(true)
        leftAxis.gridColor = Color.parseColor("#9b9b9b")
        leftAxis.enableGridDashedLine(10f, 15f, 0f)
        leftAxis.gridLineWidth = 0.6f
        leftAxis.setDrawLabels(false)
        xAxis.setDrawAxisLine(true)
        xAxis.axisLineWidth = 0.75f
        leftAxis.axisMinimum = 0f
        // One quarter of the peak value, used as the left-axis step. Example: a peak day of 10 kWh
        // gives a granularity of 2.5 with 4 evenly spaced labels.
        var discreteVal: Float? = null

        val values = ArrayList<BarEntry>()

        // Four gradient pairs. The product type picks how many are used and in which order.
        val startColor1 = Color.parseColor("#ff0f64")
        val endColor1 = Color.parseColor("#ed1294")
        val startColor2 = Color.parseColor("#fdc1d6")
        val endColor2 = Color.parseColor("#fddfea")
        val startColor3 = Color.parseColor("#f47cc7")
        val endColor3 = Color.parseColor("#ff9fc3")
        val startColor4 = Color.parseColor("#d00b98")
        val endColor4 = Color.parseColor("#e50d81")

        val gradientColors = ArrayList<GradientColor>()

        // Types 1, 2, 3 and 4, and 5 get one, two, three and two gradients, the same count as the
        // legend rows updateLegend shows for each type. Other types get none.
        when (type) {
            1 -> {
                gradientColors.add(GradientColor(startColor1, endColor1))
            }
            2 -> {
                gradientColors.add(GradientColor(startColor1, endColor1))
                gradientColors.add(GradientColor(startColor2, endColor2))
            }
            3 -> {
                gradientColors.add(GradientColor(startColor4, endColor4))
                gradientColors.add(GradientColor(startColor3, endColor3))
                gradientColors.add(GradientColor(startColor2, endColor2))
            }
            4 -> {
                gradientColors.add(GradientColor(startColor4, endColor4))
                gradientColors.add(GradientColor(startColor3, endColor3))
                gradientColors.add(GradientColor(startColor2, endColor2))
            }
            5 -> {
                gradientColors.add(GradientColor(startColor1, endColor1))
                gradientColors.add(GradientColor(startColor2, endColor2))
            }
        }

        // Hours mode merges the hourly fragments of every bar fragment of day dayIndex, drops null
        // hours and sorts them by hour. dayIndex must be a valid position in c. A day without
        // fragments produces no bars.
        if (mode == hoursMode) {
            val hours = ArrayList<NEOLFragmentHours>()
            val tempFragmentHours = c[dayIndex].barFragments

            if (tempFragmentHours != null) {
                val allHoursList = ArrayList<NEOLFragmentHours>()
                for (barFragments in tempFragmentHours) {
                    val hourlyFragmentList = barFragments.fragmentHours
                    if (hourlyFragmentList != null) {
                        allHoursList.addAll(hourlyFragmentList.filterNotNull())
                    }
                }
                // Sorting puts hours in time order across fragments. x is then the position in
                // this sorted list, not the hour value itself.
                hours.addAll(allHoursList.sortedBy { it.hour })
            }
            fillHourEntries(hours, values)

            findPeakHour(hours)?.let {
                // The peak hour sets the left-axis step, as in days mode.
                discreteVal = it.hourConsum?.let { consum -> consum.toFloat() / 4 }
            }

        } else {
            fillDayEntries(c, values)

            findPeakDay(c)?.let {
                discreteVal = it.dayConsum?.let { consum -> consum.toFloat() / 4 }
            }
        }

        // With no peak, an empty list or a null consumption, the axis keeps its previous
        // granularity and label count.
        discreteVal?.let {
            leftAxis.granularity = it
            leftAxis.setLabelCount(4, true)
        }

        // A single data set holds every bar. Its label is never visible because the chart legend
        // is disabled.
        val set1 = BarDataSet(values, "Invoices")
        set1.setDrawIcons(false)
        set1.setDrawValues(false)
        set1.gradientColors = gradientColors
        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(set1)
        val data = BarData(dataSets)
        data.setValueTextSize(14f)
        if (ctxService != null) data.setValueTypeface(
            ResourcesCompat.getFont(
                ctxService,
                R.font.univers_ltstd_bold
            )
        )
        // Bar width in x units, so each bar fills an eighth of its slot.
        data.barWidth = 0.125f

        // set data
        chart.data = data
        chart.postInvalidate()

        chart.setHighlightFullBarEnabled(true)
        // Set after the data so the chart can apply it. At most 5 x units are visible and the rest
        // scrolls horizontally.
        chart.setVisibleXRange(0f, 5f)
        // Scrolls so the left edge sits 4 units before the entry count, showing the latest bars.
        // Example: 30 entries put the left edge at x = 26.
        chart.moveViewTo(
            (chart.data.entryCount - 4).toFloat(),
            0f,
            YAxis.AxisDependency.LEFT
        )
        // The x animation lasts 0 ms and bars grow upward over 500 ms.
        chart.animateXY(0, 500)
        chart.dragDecelerationFrictionCoef = 0.8f
    }

    /**
     * Handles past-period responses. It stores the response, dismisses loading and redraws in days
     * mode, then resets the toggle to days and refreshes the date label. These toggle styles are
     * the invoice styles, not the ones the click handlers use.
     */
    private fun observeConsumptionDetails() {
        accumulatedViewModel.detailsLiveData.observe(
            viewLifecycleOwner
        ) { model: NEOLConsumptionDetailsResponse? ->
            if (model != null) {
                consumptionDetails =
                    model
                DialogState.dismissCurrent()
                populateDetails(model, isCurrentPeriod)
                // Set after populateDetails, which always draws days, so the toggle state matches
                // the chart.
                selectedMode = daysMode

                val dayModeView = requireView().findViewById<RelativeLayout>(ResourceIds.rlChooseDay)
                dayModeView.visibility = View.GONE
                val daysIndicator = requireView().findViewById<View>(ResourceIds.viewDays)
                daysIndicator.visibility = View.VISIBLE
                val hoursIndicator = requireView().findViewById<View>(ResourceIds.viewHours)
                hoursIndicator.visibility = View.GONE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val blackStyle = R.style.blackAttributesInvoice
                    val textToSet = requireView().findViewById<TextView>(ResourceIds.tvDays)
                    textToSet.setTextAppearance(blackStyle)
                    val greyStyle =
                        R.style.greyDeselectedInvoiceText
                    val textToUnSet = requireView().findViewById<TextView>(ResourceIds.tvHours)
                    textToUnSet.setTextAppearance(greyStyle)
                } else {
                    val blackStyle = R.style.blackAttributesInvoice
                    val textToSet = requireView().findViewById<TextView>(ResourceIds.tvDays)
                    textToSet.setTextAppearance(requireContext(), blackStyle)
                    val greyStyle =
                        R.style.greyDeselectedInvoiceText
                    val textToUnSet = requireView().findViewById<TextView>(ResourceIds.tvHours)
                    textToUnSet.setTextAppearance(
                        requireContext(),
                        greyStyle
                    )
                }
                // Runs after consumptionDetails is replaced so the label describes the new data.
                updateDateLabel()
            }
        }
        accumulatedViewModel.detailsErrorLiveData.observe(
            viewLifecycleOwner
        ) {
            // A details error shows the standard error dialog when the fragment still has a
            // context.
            context?.let { showStandardErrorDialog(it) }
        }
    }

    /**
     * Handles current-period responses and the four error LiveData. Each error dismisses the
     * loading dialog and then shows the standard error dialog.
     */
    private fun observeLoadState() {
        accumulatedViewModel.consumptionLiveData.observe(
            viewLifecycleOwner
        ) { model: NEOLConsumptionDetailsResponse? ->
            if (model != null) {
                // Stored first because updateDateLabel below reads the list from this field.
                consumptionDetails = model
                selectedMode = daysMode

                val dayModeView = requireView().findViewById<RelativeLayout>(ResourceIds.rlChooseDay)
                dayModeView.visibility = View.GONE

                val daysIndicator = requireView().findViewById<View>(ResourceIds.viewDays)
                daysIndicator.visibility = View.VISIBLE
                val hoursIndicator = requireView().findViewById<View>(ResourceIds.viewHours)
                hoursIndicator.visibility = View.GONE

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val blackStyle = R.style.blackAttributesInvoice
                    val textToSet = requireView().findViewById<TextView>(ResourceIds.tvDays)
                    textToSet.setTextAppearance(blackStyle)
                    val greyStyle =
                        R.style.greyDeselectedInvoiceText
                    val textToUnSet = requireView().findViewById<TextView>(ResourceIds.tvHours)
                    textToUnSet.setTextAppearance(greyStyle)
                } else {
                    val blackStyle = R.style.blackAttributesInvoice
                    val textToSet = requireView().findViewById<TextView>(ResourceIds.tvDays)
                    textToSet.setTextAppearance(requireContext(), blackStyle)
                    val greyStyle =
                        R.style.greyDeselectedInvoiceText
                    val textToUnSet = requireView().findViewById<TextView>(ResourceIds.tvHours)
                    textToUnSet.setTextAppearance(
                        requireContext(),
                        greyStyle
                    )
                }
                updateDateLabel()
                // Dismiss loading spinner before populating
                DialogState
                    .dismissCurrent()

                // Draws the daily chart last, after the label and toggle are already updated.
                populateDetails(model, isCurrentPeriod)
            }
        }
        accumulatedViewModel.errorLiveData.observe(
            viewLifecycleOwner
        ) {
            DialogState
                .dismissCurrent()
            context?.let { showStandardErrorDialog(it) }
        }
        accumulatedViewModel.badRequestLiveData.observe(
            viewLifecycleOwner
        ) {
            DialogState
                .dismissCurrent()
            context?.let { showStandardErrorDialog(it) }
        }
        accumulatedViewModel.authErrorLiveData.observe(
            viewLifecycleOwner
        ) {
            DialogState
                .dismissCurrent()
            context?.let { showStandardErrorDialog(it) }
        }
        accumulatedViewModel.connectionErrorLiveData.observe(
            viewLifecycleOwner
        ) {
            DialogState
                .dismissCurrent()
            context?.let { showStandardErrorDialog(it) }
        }
    }

    /**
     * Both observers must be registered before any period pick triggers a fetch. It is called once
     * per view in onViewCreated.
     */
    private fun observeAllData() {
        observeConsumptionDetails()
        observeLoadState()
    }

    /**
     * Adds one stacked entry per consumption that has a non-empty barFragments list; consumptions
     * without fragments are skipped. x is the position in the list, so skipped days leave a gap.
     * For example, days A, B (no fragments), C become x = 0, 2 for A and C.
     * Fragments with a null fragmentConsum are left out of the stack, so a bar can have fewer
     * segments than its fragments. The consumption is attached as entry data for the marker and
     * for selection.
     */
    private fun fillDayEntries(
        listResult: List<NEOLConsumption>,
        values: ArrayList<BarEntry>
    ) {
        var i = 0
        val iter: Iterator<NEOLConsumption> = listResult.iterator()
        while (iter.hasNext()) {
            val invoice: NEOLConsumption? = iter.next()
            val fragments = invoice?.barFragments

            if (!fragments.isNullOrEmpty()) {
                val entries: MutableList<Float> = java.util.ArrayList()
                for (bar in fragments) {
                    bar.fragmentConsum?.let {
                        entries.add(it.toFloat())
                    }
                }
                // The stacked BarEntry constructor takes a FloatArray, so the collected segment
                // values are copied into one of the same size.
                val noiseEntries = FloatArray(entries.size)
                val noiseIterator: Iterator<Float> = entries.iterator()
                var k = 0
                while (noiseIterator.hasNext()) {
                    val nextValue: Float? = noiseIterator.next()
                    noiseEntries[k] = nextValue ?: 0.0f
                    k += 1
                }
                // adding the details to the desired array list
                values.add(BarEntry(i.toFloat(), noiseEntries, invoice))
            }
            i += 1
        }
    }

    /**
     * Hours whose hourConsum is null are skipped but keep their x slot, so later hours stay in
     * place. For example, hours 0, 1 and 3 with hour 2 null are placed at x = 0, 1, 3. The hour
     * object is attached as entry data.
     */
    private fun fillHourEntries(
        hours: List<NEOLFragmentHours>,
        values: ArrayList<BarEntry>
    ) {
        // An empty list adds no entries, so the chart is drawn with no bars.
        if (hours.isNotEmpty()) {
            var i = 0
            val iter: Iterator<NEOLFragmentHours> = hours.iterator()
            while (iter.hasNext()) {
                val invoice: NEOLFragmentHours? = iter.next()
                // adding the details to the desired array list
                invoice?.hourConsum?.let {
                    // A single-value bar, unlike the stacked daily bars.
                    values.add(BarEntry(i.toFloat(), it.toFloat(), invoice))
                }
                i += 1
            }
        }
    }

    /**
     * Clears, for each LiveData listed, the observers whose owner is this fragment instance.
     */
    private fun removeObservers() {
        accumulatedViewModel.consumptionLiveData.removeObservers(this)
        accumulatedViewModel.errorLiveData.removeObservers(this)
        accumulatedViewModel.badRequestLiveData.removeObservers(this)
        accumulatedViewModel.authErrorLiveData.removeObservers(this)
        accumulatedViewModel.connectionErrorLiveData.removeObservers(this)
        accumulatedViewModel.detailsLiveData.removeObservers(this)
        accumulatedViewModel.detailsLiveData.removeObservers(this)
    }

    /**
     * Refreshes everything from a response: day labels, legend and a daily chart at index 0.
     * dayLabels is set even when the product or legend codes are missing, in which case nothing
     * else happens. For product type 5 it reverses each day's bar fragments in place on the
     * response itself. Calling it twice on the same response therefore restores the original
     * order.
     */
    private fun populateDetails(c: NEOLConsumptionDetailsResponse, isCurrentPeriod: Boolean) {

        dayLabels = c.consumption?.mapNotNull { it.date }

        val productInf: NEOLProduct = c.product ?: return
        val legendCodes = productInf.legends ?: return
        val productType = ProductCatalog.instance.mapLegendCodesToType(legendCodes)
        val contractationType = productInf.complement?.toInt()

        // The legend is updated before the consumption list is checked, so it shows even when
        // there is no list to draw.
        updateLegend(productType, isCurrentPeriod, contractationType)

        val consumptions = c.consumption ?: return
        // Example for type 5: fragments [a, b] become [b, a], and both the stacked segments and
        // the hourly merge see the reversed order.
        if (productType == 5) {
            for (invoice in consumptions) {
                val originalFragments = invoice.barFragments
                if (!originalFragments.isNullOrEmpty()) {
                    val reversedFragments = ArrayList<NEOLBarFragments>()

                    for (i in originalFragments.size - 1 downTo 0) {
                        reversedFragments.add(originalFragments[i])
                    }
                    invoice.barFragments = reversedFragments
                }
            }
        }

        // index is left at its default of 0, so the day label shows the first entry of dayLabels.
        drawChart(
            consumptions,
            daysMode,
            productType,
            contractationType
        )
    }

    /**
     * Makes the legend visible and sets its rows by product type. Type 1 shows one row, types 2
     * and 5 show two, and types 3 and 4 show three. Each icon is tinted with SRC_IN and each text
     * comes from BillUtils. Any other type leaves the rows as they were. With no context nothing
     * changes.
     */
    private fun updateLegend(idProductInf: Int, isCurrentPeriod: Boolean, contractation: Int?) {
        val ctx = context ?: return

        val legendAvailableVisibility = requireView().findViewById<LinearLayout>(ResourceIds.rlLegend)
        legendAvailableVisibility.visibility = View.VISIBLE
        val secondConcept = requireView().findViewById<RelativeLayout>(ResourceIds.rlSecondConcept)
        val thirdConcept = requireView().findViewById<RelativeLayout>(ResourceIds.rlThirdConcept)
        when (idProductInf) {
            1 -> {
                secondConcept.visibility = View.GONE
                thirdConcept.visibility = View.GONE

                requireView().findViewById<AppCompatImageView>(ResourceIds.ivFirstConcept).setColorFilter(
                    ContextCompat.getColor(ctx, R.color.pinkEndNormal), PorterDuff.Mode.SRC_IN
                )
                requireView().findViewById<TextView>(ResourceIds.tvFirstConcept).setText(BillUtils.INSTANCE.getLegend(0))
            }
            2 -> {
                secondConcept.visibility = View.VISIBLE
                thirdConcept.visibility = View.GONE

                requireView().findViewById<AppCompatImageView>(ResourceIds.ivFirstConcept).setColorFilter(
                    ContextCompat.getColor(ctx, R.color.pinkEndNormal), PorterDuff.Mode.SRC_IN
                )
                requireView().findViewById<AppCompatImageView>(ResourceIds.ivSecondConcept).setColorFilter(
                    ContextCompat.getColor(ctx, R.color.pinkEndHappy), PorterDuff.Mode.SRC_IN
                )

                requireView().findViewById<TextView>(ResourceIds.tvFirstConcept).setText(BillUtils.INSTANCE.getLegend(1))
                requireView().findViewById<TextView>(ResourceIds.tvSecondConcept).setText(BillUtils.INSTANCE.getLegend(2))
            }
            // Types 3 and 4 share row visibility and colors. They differ only in legend indices, 5
            // to 7 versus 8 to 10.
            3 -> {
                secondConcept.visibility = View.VISIBLE


                requireView().findViewById<AppCompatImageView>(ResourceIds.ivFirstConcept).setColorFilter(
                    ContextCompat.getColor(ctx, R.color.pinkEndExpensive), PorterDuff.Mode.SRC_IN
                )
                requireView().findViewById<AppCompatImageView>(ResourceIds.ivSecondConcept).setColorFilter(
                    ContextCompat.getColor(ctx, R.color.pinkEndMedium), PorterDuff.Mode.SRC_IN
                )

                thirdConcept.visibility = View.VISIBLE
                requireView().findViewById<AppCompatImageView>(ResourceIds.ivThirdConcept).setColorFilter(
                    ContextCompat.getColor(ctx, R.color.pinkEndHappy), PorterDuff.Mode.SRC_IN
                )

                requireView().findViewById<TextView>(ResourceIds.tvFirstConcept).setText(BillUtils.INSTANCE.getLegend(5))
                requireView().findViewById<TextView>(ResourceIds.tvSecondConcept).setText(BillUtils.INSTANCE.getLegend(6))
                requireView().findViewById<TextView>(ResourceIds.tvThirdConcept).setText(BillUtils.INSTANCE.getLegend(7))
            }
            4 -> {
                secondConcept.visibility = View.VISIBLE

                requireView().findViewById<AppCompatImageView>(ResourceIds.ivFirstConcept).setColorFilter(
                    ContextCompat.getColor(ctx, R.color.pinkEndExpensive), PorterDuff.Mode.SRC_IN
                )
                requireView().findViewById<AppCompatImageView>(ResourceIds.ivSecondConcept).setColorFilter(
                    ContextCompat.getColor(ctx, R.color.pinkEndMedium), PorterDuff.Mode.SRC_IN
                )

                thirdConcept.visibility = View.VISIBLE
                requireView().findViewById<AppCompatImageView>(ResourceIds.ivThirdConcept).setColorFilter(
                    ContextCompat.getColor(ctx, R.color.pinkEndHappy), PorterDuff.Mode.SRC_IN
                )

                requireView().findViewById<TextView>(ResourceIds.tvFirstConcept).setText(BillUtils.INSTANCE.getLegend(8))
                requireView().findViewById<TextView>(ResourceIds.tvSecondConcept).setText(BillUtils.INSTANCE.getLegend(9))
                requireView().findViewById<TextView>(ResourceIds.tvThirdConcept).setText(BillUtils.INSTANCE.getLegend(10))
            }
            // Type 5 uses the same two colors as type 2 in the opposite order.
            5 -> {
                secondConcept.visibility = View.VISIBLE
                thirdConcept.visibility = View.GONE

                requireView().findViewById<AppCompatImageView>(ResourceIds.ivFirstConcept).setColorFilter(
                    ContextCompat.getColor(ctx, R.color.pinkEndHappy), PorterDuff.Mode.SRC_IN
                )
                requireView().findViewById<AppCompatImageView>(ResourceIds.ivSecondConcept).setColorFilter(
                    ContextCompat.getColor(ctx, R.color.pinkEndNormal), PorterDuff.Mode.SRC_IN
                )
                // A null contract type leaves the type 5 legend texts unchanged. A value equal to
                // ProductCatalog.legendIndex selects the happy-day texts.
                when (contractation) {
                    null -> {}
                    ProductCatalog.instance.legendIndex -> {
                        requireView().findViewById<TextView>(ResourceIds.tvFirstConcept)
                            .setText(BillUtils.INSTANCE.getHappyDayLegend(3))
                        requireView().findViewById<TextView>(ResourceIds.tvSecondConcept)
                            .setText(BillUtils.INSTANCE.getHappyDayLegend(4))
                    }
                    else -> {
                        requireView().findViewById<TextView>(ResourceIds.tvFirstConcept)
                            .setText(BillUtils.INSTANCE.getLegend(3))
                        requireView().findViewById<TextView>(ResourceIds.tvSecondConcept)
                            .setText(BillUtils.INSTANCE.getLegend(4))
                    }
                }
            }
        }
    }

    /**
     * Shows the calendar icon. A tap sorts the periods through the view model, formats them as
     * labels and opens the period picker with the sorted list and this fragment as listener. When
     * periodList is null, or sortPeriods returns null, the tap does nothing.
     */
    private fun setupCalendarButton() {
        val calendarButtonVisible = requireView().findViewById<AppCompatImageView>(ResourceIds.ivCalendar)
        calendarButtonVisible.visibility = View.VISIBLE
        calendarButtonVisible.setOnClickListener { context?.let { ctx ->
            billingPeriods?.periodList?.let { periods ->
                val formattedPeriods = accumulatedViewModel.sortPeriods(periods)
                formattedPeriods?.let {
                    val title = resources.getString(R.string.SELECT_A_PERIOD)
                    val labels = accumulatedViewModel.formatPeriods(it)
                    it.let { periodList ->
                        DialogState
                            .showPeriodPicker(ctx, title, labels, periodList, this, isCurrentPeriod)
                    }
                }
            }
        } }
    }

    /**
     * Builds the header text. The current period shows first date, last date, an approximate
     * marker and the day count. A past period shows the invoiced range of selectedPeriod. Any
     * missing date leaves the text empty. When the list is present it must be non-empty, because
     * its first element is read.
     */
    private fun updateDateLabel() {
        val ctx = context
        var targetText: String = ""
        if (ctx != null) {
            if (isCurrentPeriod) {
                val consumptions = consumptionDetails?.consumption
                consumptions?.let { listResult ->
                    val firstDate = listResult[0].date ?: return@let
                    val lastDate = listResult[listResult.size - 1].date ?: return@let

                    // The day count is the list size, including entries without a date. For
                    // example 12 consumptions show 12.
                    targetText = StringBuilder() //Initializing StringBuilder
                        .append("") //Passing one default String
                        .append(accumulatedViewModel.formatDateMonth(firstDate, ctx))
                        .append(" - ")
                        .append(accumulatedViewModel.formatDateFull(lastDate, ctx))
                        .append(" ${resources.getString(R.string.APROX)}")
                        .append(" - ")
                        .append(resources.getString(R.string.ACCUMULATED_CONSUMPTION_DAYS))
                        .append(" ")
                        .append(listResult.size.toString())
                        .append(" ")
                        .append(resources.getString(R.string.DAYS))
                        .toString()
                }
            } else {
                val consumptions = consumptionDetails?.consumption
                consumptions?.let { listResult ->
                    val firstDate = listResult[0].date ?: return@let
                    // Here the first and last dates only act as null checks. The text itself uses
                    // the period's invoiced range.
                    val lastDate = listResult[listResult.size -1].date ?: return@let

                    val period = selectedPeriod ?: return@let
                    val from = period.invoicedPeriod?.from ?: return@let
                    val to = period.invoicedPeriod?.to ?: return@let

                    targetText = StringBuilder() //Initializing StringBuilder
                        .append("") //Passing one default String
                        .append(accumulatedViewModel.formatDateMonth(from, ctx))
                        .append(" - ")
                        .append(accumulatedViewModel.formatDateFull(to, ctx))
                        .toString()
                }
            }
        }
        // Always written, so a label from earlier data is replaced, with an empty text when
        // nothing could be built.
        requireView().findViewById<TextView>(ResourceIds.tvDate).text = targetText
    }

    /**
     * The two mode values are only compared with each other and with selectedMode.
     */
    companion object {
        private val daysMode = 1
        private val hoursMode = 2
    }
}
