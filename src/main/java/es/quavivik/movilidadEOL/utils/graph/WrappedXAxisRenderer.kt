/*
 * Renders MPAndroidChart x-axis labels on up to two lines, using a specific font. Each label is
 * split at spaces: the first word is drawn at the normal position and the second word below it.
 * Any further words are not drawn.
 */
package es.quavivik.movilidadEOL.utils.graph

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.utils.SnackbarUtils

class WrappedXAxisRenderer(private val context: Context, viewPortHandler: ViewPortHandler, xAxis: XAxis, trans: Transformer) :
XAxisRenderer(viewPortHandler, xAxis, trans) {

  // Draws the label's second word on a line below the first
  override fun drawLabel(c: Canvas, formattedLabel: String, x: Float, y: Float, anchor: MPPointF, angleDegrees: Float) {
    if (formattedLabel.isNotEmpty()) {
      // Splits on single spaces and drops trailing empty pieces, so "Mon 12" becomes ["Mon",
      // "12"].
      val line = formattedLabel.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
      // The font is resolved on every label draw. A null result leaves the paint with the default
      // typeface.
      val typeface: Typeface? = ResourcesCompat.getFont(context, R.font.univers_ltstd_light)
      mAxisLabelPaint.setTypeface(typeface)
      Utils.drawXAxisValue(c, line[0], x, y, mAxisLabelPaint, anchor, angleDegrees)
      // The second line sits one text size plus 4dp lower. For example, a 30px text size at
      // density 2.0 puts it 38px below the first line.
      if (line.size > 1) Utils.drawXAxisValue(
          c,
          line[1],
          x,
          y + mAxisLabelPaint.textSize + SnackbarUtils.dpToPx(context, 4f),
          mAxisLabelPaint,
          anchor,
          angleDegrees
      )
    }
  }
}
