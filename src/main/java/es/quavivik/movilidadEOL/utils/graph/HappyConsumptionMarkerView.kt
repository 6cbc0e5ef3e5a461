/*
 * Shows a marker above a highlighted chart bar with that entry's consumption in kWh. The init
 * block styles the content text once. On each highlight, refreshContent recolours the text, tints
 * the bubble and arrow backgrounds white, writes the formatted value and then calls the base
 * class. getOffset places the marker centred above the point.
 */
package es.quavivik.movilidadEOL.utils.graph

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.ResourceIds
import es.quavivik.movilidadEOL.data.models.consumption.NEOLChartBars
import es.quavivik.movilidadEOL.utils.SnackbarUtils

import java.util.Locale

class HappyConsumptionMarkerView(context: Context) : MarkerView(context, R.layout.bar_chart_marker_view_simple) {


    init {
        // Cargar la fuente desde la ruta de los recursos
        // Obtener el objeto de fuente usando ResourcesCompat
        val typeface = ResourcesCompat.getFont(context, R.font.univers_ltstd_bold)

        // Establecer la fuente personalizada a tu TextView
        findViewById<TextView>(ResourceIds.tvContent).setTextColor(Color.WHITE)
        // The size is in sp, the TextView default. The white text colour set above is replaced by
        // blue on every refresh.
        findViewById<TextView>(ResourceIds.tvContent).setTextSize(14f)
        findViewById<TextView>(ResourceIds.tvContent).setTypeface(typeface)
    }

    override fun getOffset(): MPPointF {
        // Shifts the view left by half its width and up by its full height plus 16dp. For a 200×80
        // px view that is (-100, -80 px minus 16dp).
        return MPPointF(
            (-(this.width / 2)).toFloat(),
            (-this.height).toFloat() - SnackbarUtils.dpToPx(context, 16f)
        )
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        e?.let {

            findViewById<TextView>(ResourceIds.tvContent).setTextColor(Color.parseColor("#0554f9"))

            // Cambiar el color de fondo del marcador
            findViewById<TextView>(ResourceIds.tvContent).background?.let {
                it.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            }
            findViewById<View>(ResourceIds.vArrow).background?.let {
                it.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            }

            // Personalizar el contenido del marcador según tus necesidades
            val entry: NEOLChartBars = e?.data as NEOLChartBars

            // Formats to two decimals, then swaps a dot for a comma, so 3.456 becomes "3,46 kWh".
            // When consum is null the text is left unchanged.
            entry?.consum?.toFloat()?.let { findViewById<TextView>(ResourceIds.tvContent).text = (String.format(
                Locale.getDefault(),
                "%.2f", it).replace('.', ',')) + " kWh" }
        }

        // Runs after the text is set, so the base class sizes the view around the new content.
        super.refreshContent(e, highlight)
    }


}
