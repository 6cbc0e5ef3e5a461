/*
 * Draws x-axis labels split on spaces: the first two words go on one line and a third word goes on
 * a line below, all in a light font. Empty labels draw nothing.
 */
package es.quavivik.movilidadEOL.utils.graph

import android.content.Context
import android.graphics.Canvas
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.utils.SnackbarUtils

class BillXAxisRenderer(
    private val context: Context,
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun drawLabel(
        c: Canvas,
        formattedLabel: String,
        x: Float,
        y: Float,
        anchor: MPPointF,
        angleDegrees: Float
    ) {

        if (formattedLabel.isNotEmpty()) {
            // Splitting "a b c" gives ["a", "b", "c"]; trailing empty pieces are dropped. Any
            // non-empty label needs at least two words, because indexes 0 and 1 are read below.
            val visibleLabel = formattedLabel.split(" ".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()

            val txtTf = ResourcesCompat.getFont(
                context,
                R.font.univers_ltstd_light
            )
            // The font is set on the renderer's shared label paint, so it also applies to every
            // later label drawn with it.
            mAxisLabelPaint.typeface = txtTf

            Utils.drawXAxisValue(
                c,
                visibleLabel[0] + " " + visibleLabel[1],
                x,
                y,
                mAxisLabelPaint,
                anchor,
                angleDegrees
            )

            // La tercera parte de la etiqueta se dibuja en una segunda línea
            if (visibleLabel.size > 2) {
                // The second line is lowered by the text size plus 4dp; at 30px text and a 2x
                // density that is 38px. Words after the third are not drawn.
                Utils.drawXAxisValue(
                    c,
                    visibleLabel[2],
                    x,
                    y + mAxisLabelPaint.textSize + SnackbarUtils.dpToPx(context, 4f),
                    mAxisLabelPaint,
                    anchor,
                    angleDegrees
                )
            }
        }

    }
}
