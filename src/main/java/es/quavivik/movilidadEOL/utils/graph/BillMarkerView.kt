/*
 * Shows a popup over a tapped bar of a bill chart. It reads the NEOLBill attached to the chart
 * entry, writes its amount in euros, and tints the bubble and its arrow by payment status.
 * getOffset puts the popup centred horizontally above the touched point.
 */
package es.quavivik.movilidadEOL.utils.graph

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill
import es.quavivik.movilidadEOL.utils.SnackbarUtils
import java.util.Locale

/**
 * These extension properties call findViewById on every access, so each read searches the inflated
 * marker layout again.
 */
private val android.view.View.tvContent get() = findViewById<android.widget.TextView>(R.id.tvContent)
private val android.view.View.vArrow get() = findViewById<android.view.View>(R.id.vArrow)

@SuppressLint("ViewConstructor")
class BillMarkerView(context: Context) : MarkerView(context, R.layout.bar_chart_marker_view_simple) {

    init {
        tvContent.setTextColor(Color.WHITE)
        tvContent.setTextSize(14f)
        tvContent.typeface = ResourcesCompat.getFont(context, R.font.univers_ltstd_bold)
    }

    // The popup is shifted left by half its width and up by its height plus 16dp. For example, a
    // 100px-wide view moves 50px left, so it sits centred above the point with a gap below it.
    override fun getOffset(): MPPointF {
        return MPPointF(
            (-(width / 2)).toFloat(),
            (-height - SnackbarUtils.dpToPx(context, 16f)).toFloat()
        )
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {

        // Entries shown with this marker must carry a NEOLBill as their data. An amount of 12.5 is
        // formatted as "12,50 €".
        e?.let {
            (e.data as NEOLBill).amount?.toFloat()?.let { amount ->
                tvContent.text = String.format(Locale.getDefault(), "%.2f €", amount)
                    .replace('.', ',')
            }

            // Resaltamos las facturas pendientes de pago o con aviso de corte
            if ((e.data as NEOLBill).isPendingToPay || (e.data as NEOLBill).isCutAdvice) {
                // SRC_ATOP tints only the drawable's opaque pixels, so the bubble keeps its shape.
                // The marker view is reused between highlights, so both branches must set a colour
                // to overwrite the previous tint.
                tvContent.background?.setColorFilter(Color.parseColor("#ff0f64"),PorterDuff.Mode.SRC_ATOP)
                vArrow.background?.setColorFilter(Color.parseColor("#ff0f64"),PorterDuff.Mode.SRC_ATOP)
            } else {
                tvContent.background?.setColorFilter(Color.parseColor("#323232"),PorterDuff.Mode.SRC_ATOP)
                vArrow.background?.setColorFilter(Color.parseColor("#323232"),PorterDuff.Mode.SRC_ATOP)
            }
        }

        // The parent call runs after the text changes so the resized content is measured and laid
        // out.
        super.refreshContent(e, highlight)
    }
}
