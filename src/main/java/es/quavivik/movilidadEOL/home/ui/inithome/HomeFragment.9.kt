package es.quavivik.movilidadEOL.home.ui.inithome

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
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
import com.google.firebase.perf.metrics.Trace
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.binding.HomeScreenBinding
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLBillsComparation
import es.quavivik.movilidadEOL.data.models.home.NEOLHomeHappyRecommendationResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.home.ui.inithome.cardlayout.ContractPageChangeListener
import es.quavivik.movilidadEOL.home.ui.inithome.cardlayout.ContractPagerAdapter
import es.quavivik.movilidadEOL.home.ui.invoices.HouseListAdapter
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.SnackbarUtils
import es.quavivik.movilidadEOL.utils.graph.ECBarChart
import es.quavivik.movilidadEOL.utils.graph.RoundedBarRenderer
import es.quavivik.movilidadEOL.utils.graph.WrappedXAxisRenderer
import kotlin.math.roundToInt

class HomeFragment : Fragment(), HouseListAdapter.OnHouseClickListener, ContractPageChangeListener.OnContractPageListener, ContractPagerAdapter.OnContractDetailListener {

    private var binding: HomeScreenBinding? = null
    private var homeViewModel: InitHomeViewModel? = null
    private var selectedHouse: NEOLHouse? = null
    private var utilityContractAdapter: ContractPagerAdapter? = null
    private val contracts = ArrayList<NEOLContract>()
    private var contractPageAdapter: ContractPageChangeListener? = null
    private var isBillsLoaded: Boolean = false
    private var trace: Trace? = null

    private var consumptionDetails: NEOLConsumptionDetailsResponse? = null
    private var happyRecommendation: NEOLHomeHappyRecommendationResponse? = null

    private fun setupContractSelector() {
        // The whole setup is skipped while the fragment has no context.
        context?.let { ctx ->
            requireView().findViewById<LinearLayout>(R.id.llDots).removeAllViews()
            // The dots are built from this sorted list, so dot i always matches pager page i.
            // Sorting first keeps the indicator and the cards in the same order.
            contracts.sortWith(compareBy<NEOLContract>({ it.contractState }, { it.businessLine }))

            // Check if contracts contain 'NO_CONTRACTS' key
            val neoLContractList: List<NEOLContract> = contracts.filter { it.contractNumber?.equals("NO_CONTRACTS", ignoreCase = true) ?: false }
            // Real cards are shown only when the list is non-empty and holds no NO_CONTRACTS
            // entry. Otherwise a placeholder card is appended and no dots are drawn.
            if (contracts.isNotEmpty() && neoLContractList.isEmpty()) {
                requireView().findViewById<View>(R.id.rlNoContractsLayer).visibility =  View.GONE
                requireView().findViewById<RelativeLayout>(R.id.rlContractContents).visibility =  View.VISIBLE
                for (i in 0 until contracts.size) {
                    val dotImage = AppCompatImageView(ctx)
                    dotImage.setImageResource(R.drawable.filled_dot)

                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )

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
                // This branch only runs with at least one contract, so child 0 exists. It is
                // highlighted because the pager opens on page 0.
                firstImage.setColorFilter(
                    ContextCompat.getColor(ctx, R.color.blueFacebook),
                    PorterDuff.Mode.SRC_ATOP
                )
            } else {
                val noContractsHeader = resources.getString(R.string.NO_CONTRACTS_HIRE_QUESTION)
                val noContractsDescription = resources.getString(R.string.NO_CONTRACTS_MEET_RATES)
                // The placeholder reuses contract fields for display text: parentContractId
                // carries the header and billingHouse the description.
                val contracto = NEOLContract(
                    contractNumber = "NO_CONTRACTS",
                    parentContractId = noContractsHeader,
                    billingHouse = noContractsDescription)
                contracts.add(contracto)
                showNoContracts()
            }

            val pagerAdapter = ContractPagerAdapter(ctx, contracts, this)
            utilityContractAdapter = pagerAdapter
            contractPageAdapter = ContractPageChangeListener(requireView().findViewById<ViewPager>(R.id.vpContractSelector), pagerAdapter, this)

            // Check the number of images in the container
            val imageCount = requireView().findViewById<LinearLayout>(R.id.llDots).childCount
            // With several cards, the wider right padding (60 dp against 20 dp) lets the next card
            // peek in. A single card or the placeholder gets symmetric 24 dp padding and no dots.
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
            requireView().findViewById<ViewPager>(R.id.vpContractSelector).adapter = utilityContractAdapter

            // Only a lone card gets the 5 dp elevation.
            if(utilityContractAdapter?.getCount() == 1){
                utilityContractAdapter?.getCardView(0)?.cardElevation = SnackbarUtils.dpToPx(ctx, 5f)
            }

            contractPageAdapter?.setScaleEnabled(false)
            requireView().findViewById<ViewPager>(R.id.vpContractSelector).setPageTransformer(false, contractPageAdapter)
            requireView().findViewById<ViewPager>(R.id.vpContractSelector).pageMargin = SnackbarUtils.dpToPx(ctx, 16f).roundToInt()
            // Up to three pages on each side of the current one stay attached.
            requireView().findViewById<ViewPager>(R.id.vpContractSelector).offscreenPageLimit = 3
        }
    }

    private fun setupBillsChart(billComparations: List<NEOLBillsComparation>) {
        // Separates into different vals the values that will feed the graph if undefined into 0
        val lastBill = billComparations.maxByOrNull { it.oldAmount ?: 0f }
        val currentBill = billComparations.maxByOrNull { it.amount ?: 0f }
        val currentYearMaxValue = currentBill?.amount ?: 0f
        val lastYearMaxValue: Float = lastBill?.oldAmount ?: 0f
        val labels = billComparations.mapNotNull{ it.month }
        // Duplicate months are collapsed, keeping first-seen order, so this list can be shorter
        // than billComparations.
        val modifiedList = labels.toSet().toList()

        // Define space between data lines
        val step : Float = if(currentYearMaxValue > lastYearMaxValue){
            // The step is a quarter of the tallest bar in either year. For example, maxima of 120
            // and 80 give a step of 30. With no amounts at all the step is 0.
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
            billsChart.setXAxisRenderer(WrappedXAxisRenderer(it, billsChart.viewPortHandler, billsChart.xAxis, billsChart.getTransformer(YAxis.AxisDependency.LEFT)))
        }

        // Set bar rounding
        context?.let {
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
                // The index is checked against billComparations, but the label comes from the
                // deduplicated list. getOrElse returns an empty label when that list is shorter.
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
        // Four labels are forced at even spacing from a zero minimum.
        leftAxis.setLabelCount(4, true)

        val yVals1: ArrayList<BarEntry> = ArrayList<BarEntry>()
        val yVals2: ArrayList<BarEntry> = ArrayList<BarEntry>()

        val startColorRest = Color.parseColor("#e9e9eb")
        val startColor = Color.parseColor("#41b9e6")
        val endColor = Color.parseColor("#084dfd")
        var idx = 0f

        // Iterating toSet drops duplicates by equals. Each remaining comparation gets one x slot.
        // A missing amount leaves that set without a bar there, but idx still advances so both
        // sets stay aligned by month.
        for (billComparation in billComparations.toSet()) {
            val lastYearAmmount = billComparation.oldAmount
            // The comparation is attached as entry data so a tap on either bar can open its
            // details.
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
        // Equal start and end colours give last year's bars a flat grey.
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

        val groupSpace: Float = 0.5f
        val barSpace = 0.125f
        val barWidth: Float = 0.125f
        data.barWidth = barWidth
        data.isHighlightEnabled = true

        // Apply data to chart
        billsChart.data = data

        val barData = billsChart.barData
        if (barData != null) {
            // The group width is groupSpace + 2 × (barWidth + barSpace) = 0.5 + 2 × 0.25 = 1.0, so
            // each month takes exactly one x unit. Six months give an axis maximum of 6. These
            // three values must stay in step to keep that width.
            xAxis.axisMaximum = barData.getGroupWidth(groupSpace, barSpace) * billComparations.size
        }
        xAxis.axisMinimum = 0f
        // Grouping starts at 0 to match axisMinimum. It must run after data is set, because it
        // repositions the entries already added.
        billsChart.groupBars(0f, groupSpace, barSpace)

        // Reflesh data on chart
        billsChart.postInvalidate()
        // At most five x units, or five months, are visible at once.
        billsChart.setVisibleXRange(0f, 5f)
        // Displace initial focus
        billsChart.moveViewTo((billsChart.data.entryCount - 4).toFloat(), 0.toFloat(), YAxis.AxisDependency.LEFT)
        billsChart.animateXY(0,500)

        billsChart.dragDecelerationFrictionCoef = 0.8f
        billsChart.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // Entries without a NEOLBillsComparation payload are ignored.
                e?.data?.let {
                    (it as? NEOLBillsComparation)?.let { it1 ->  showBillDetails(it1) }
                }
            }

            override fun onNothingSelected() {
            }
        })
    }

    private fun updateWelcomeMessage() {
        val house = selectedHouse
        // The activity check guards resources and requireView, which throw when the fragment is
        // detached.
        if(house != null && activity != null) {
            // A house with a contract list is greeted by its display name. Otherwise the user's
            // contact name is used, falling back to an empty string.
            val houseName: String = if(house.contracts != null) {
                "${resources.getString(R.string.WELCOME_TO)} ${NeolHouseUtils.instance.getHouseDisplayName(house)}"
            } else {
                "${resources.getString(R.string.WELCOME_TITLE)} ${AppSession.sessionManager.connectivityCheck.getUserInfo()?.contactPerson?.name.orEmpty()}"
            }
            requireView().findViewById<TextView>(R.id.tvWelcomeMessage).text = houseName
        }
    }
}
