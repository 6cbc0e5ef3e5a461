/*
 * Shows an MPAndroidChart popup marker with the consumption of the highlighted chart entry.
 * refreshContent branches on the type of the entry's data. For a NEOLConsumption, the title shows
 * the day total and, when there are at least two bar fragments, the subtitle lists each fragment's
 * kWh on its own line. For a NEOLFragmentHours, only the hour's kWh goes in the title and the
 * subtitle is hidden. getOffset centers the marker horizontally over the touch point and raises it
 * 16dp above its own height.
 */
package es.quavivik.movilidadEOL.utils.graph

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumption
import es.quavivik.movilidadEOL.data.models.consumption.NEOLFragmentHours
import es.quavivik.movilidadEOL.utils.SnackbarUtils
import es.quavivik.movilidadEOL.utils.billing.BillUtils
import es.quavivik.movilidadEOL.utils.catalogue.ProductCatalog

class ConsumptionMarkerView(context: Context) :
    MarkerView(context, R.layout.bar_chart_marker_view_complete) {

    /**
     * For example, a 200x100px marker at density 2.0 gives an offset of (-100, -132).
     */
    override fun getOffset(): MPPointF {
        return MPPointF(
            (-(width / 2)).toFloat(),
            (-height
                    - SnackbarUtils.dpToPx(context, 16f))
        )
    }

    @SuppressLint("DefaultLocale")
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // For a null entry, or data of another type, the views keep whatever the previous
        // highlight wrote.
        e?.let {
            if (it.data is NEOLConsumption) {
                val txtTotal = findViewById<TextView>(R.id.tvContentSubtitle)
                // The subtitle is made visible again because a previous hour entry or
                // single-fragment day may have set it to GONE.
                txtTotal.visibility = View.VISIBLE

                val neolConsumption = it.data as NEOLConsumption
                // The title is only rewritten when dayConsum is non-null. Otherwise it keeps its
                // earlier text.
                val labelValue = neolConsumption.dayConsum?.toFloat()
                labelValue?.let {
                    val txtConsum = findViewById<TextView>(R.id.tvContentTitle)
                    txtConsum.text = context.resources.getString(R.string.TOTAL_LABEL) + " " + labelValue + " kWh"
                }


                val barFragments = neolConsumption.barFragments
                // This condition amounts to size >= 2. With zero or one fragment, the breakdown is
                // hidden instead.
                if (barFragments != null && barFragments.size > 0 && barFragments.size != 1) {
                    val fragmentList = barFragments.map { fragment -> fragment.fragmentType }.toList()
                    // The rate type is derived from the list of fragment type codes, and it
                    // decides the listing order below.
                    val rateType = ProductCatalog.instance.mapLegendCodesToType(fragmentList)

                    var labelDesc = ""
                    // Rate type 5 lists the fragments in reverse order
                    if (rateType == 5) {
                        // Walks from the last fragment to the first, adding a newline after every
                        // entry except index 0. Fragments with null consumption are skipped.
                        for (i in barFragments.size - 1 downTo 0) {
                            val fragmentValue = barFragments[i].fragmentConsum?.toFloat()
                            fragmentValue?.let {
                                labelDesc = labelDesc + BillUtils.INSTANCE.getShortLegend(barFragments[i].fragmentType) + " " + fragmentValue + " kWh"
                                if (i > 0) labelDesc += "\n"
                            }
                        }
                    } else {
                        // Each line reads "<short legend> <value> kWh". With two valid fragments
                        // this gives two lines joined by a single newline.
                        for (i in barFragments.indices) {
                            val fragmentValue = barFragments[i].fragmentConsum?.toFloat()
                            fragmentValue?.let {
                                labelDesc = labelDesc + BillUtils.INSTANCE.getShortLegend(barFragments[i].fragmentType) + " " + fragmentValue + " kWh"
                                if (i < barFragments.size - 1) labelDesc += "\n"
                            }
                        }
                    }

                    val txtDesc = findViewById<TextView>(R.id.tvContentSubtitle)
                    txtDesc.text = labelDesc
                } else {
                    val txtDesc = findViewById<TextView>(R.id.tvContentSubtitle)
                    txtDesc.visibility = View.GONE
                }
            } else if (it.data is NEOLFragmentHours) {
                // Hourly entries have no fragment breakdown, so only the title is used.
                val txtDesc = findViewById<TextView>(R.id.tvContentSubtitle)
                txtDesc.visibility = View.GONE

                val fragmentHourConsumption = it.data as NEOLFragmentHours
                val labelValue = fragmentHourConsumption.hourConsum?.toFloat()
                labelValue?.let {
                    val txtConsum = findViewById<TextView>(R.id.tvContentTitle)
                    // Unlike the daily case, this value gets no total label prefix.
                    txtConsum.text = labelValue.toString() + " kWh"
                }
            }
        }

        // MarkerView's implementation re-measures and lays out the marker, so the new text gets
        // the right size.
        super.refreshContent(e, highlight)

    }
}
