/*
 * Draws each bar as a rounded rectangle and can fill it with a vertical linear gradient picked
 * from the data attached to its entry. It also replaces the highlight drawing with a white box
 * below the highlighted bar, showing up to two words of that bar's label. drawDataSet fills the
 * library's bar buffer and converts it to pixels. It then walks four floats per bar, resetting and
 * rebuilding the shared mRenderPaint shader before each rounded rect is drawn. drawHighlighted
 * takes the bar rectangle that prepareBarHighlight writes into mBarRect and places the label box
 * and text around it.
 */
package es.quavivik.movilidadEOL.utils.graph

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.highlight.Range
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumption
import es.quavivik.movilidadEOL.data.models.consumption.NEOLFragmentHours
import es.quavivik.movilidadEOL.utils.SnackbarUtils

/**
 * cornerRadius is used for both corner radii of every bar, barType selects the hour-type to colour
 * mapping in drawDataSet, and labels is indexed by an entry's x value when a highlight is drawn.
 */
class GradientBarRenderer(
    private val context: Context, chart: BarDataProvider,
    animator: ChartAnimator, viewPortHandler: ViewPortHandler,
    private val cornerRadius: Float, private val barType: Int,
    private val labels: List<String>
) : BarChartRenderer(chart, animator, viewPortHandler) {

    override fun drawDataSet(c: Canvas?, dataSet: IBarDataSet?, index: Int) {
        if (c == null || dataSet == null) return

        val trans = mChart.getTransformer(dataSet.axisDependency)
        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(dataSet.barBorderWidth)

        val phaseY = mAnimator.phaseY
        val phaseX = mAnimator.phaseX

        // The buffer holds four floats per bar: left, top, right and bottom. Phases, inversion and
        // width must be set before feed, and pointValuesToPixel then turns those values into
        // pixels in place.
        val buffer = mBarBuffers[index]
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(index)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)
        buffer.feed(dataSet)
        trans.pointValuesToPixel(buffer.buffer)

        // a single color for the whole set
        if (dataSet.colors.size == 1) {
            // With several colours the paint colour is not set here, so bars rely on the gradient
            // shader or keep whatever colour the paint already has.
            mRenderPaint.color = dataSet.color
        }

        var j = 0
        // j always advances by four, so j / 4 is the bar's entry index.
        while (j < buffer.size()) {
            // Check if we need to draw this bar
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                // This bar's right edge lies left of the viewport, so it is skipped without
                // drawing.
                j += 4
                continue
            }
            // The loop stops at the first bar whose left edge is past the right bound, so no later
            // bar is drawn.
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) break

            // Apply gradient to entry number 'j/4'
            if (dataSet.gradientColors != null) {
                // A bar that gets no gradient below is not painted with the previous bar's.
                mRenderPaint.shader = null
                // This is required because j is a multiple of 4 (look above we add 4 to j)


                val i = j / 4
                // The guard keeps getEntryForIndex from being called past the last entry when the
                // buffer holds more bars than entries.
                if (i < dataSet.entryCount) {

                    // Returns (end, start), the order the LinearGradient calls below take them in.
                    // The end colour sits at buffer[j + 3] and the start colour at buffer[j + 1].
                    fun colorsAt(index: Int): Pair<Int, Int> {
                        return dataSet.getGradientColor(index).endColor to
                                dataSet.getGradientColor(index).startColor
                    }

                    // Maps an hour type to a gradient slot for the current barType. For example,
                    // barType 3 with hourType 6 gives colorsAt(1). Any pair not listed gives 0 to
                    // 0, which are fully transparent colour ints, so that bar draws invisibly.
                    fun hourColors(hours: NEOLFragmentHours): Pair<Int, Int> {
                        val type = hours.hourType
                        return when (barType) {
                            1 -> if (type == 0) colorsAt(0) else 0 to 0
                            2 -> when (type) {
                                1 -> colorsAt(0)
                                2 -> colorsAt(1)
                                else -> 0 to 0
                            }
                            3 -> when (type) {
                                5 -> colorsAt(0)
                                6 -> colorsAt(1)
                                7 -> colorsAt(2)
                                else -> 0 to 0
                            }
                            4 -> when (type) {
                                8 -> colorsAt(0)
                                9 -> colorsAt(1)
                                10 -> colorsAt(2)
                                else -> 0 to 0
                            }
                            5 -> when (type) {
                                3 -> colorsAt(0)
                                4 -> colorsAt(1)
                                else -> 0 to 0
                            }
                            else -> 0 to 0
                        }
                    }

                    // Each fragment with a non-empty hour list overwrites the shader, so the last
                    // such fragment wins. If fragments 0 and 2 have hours, the bar uses gradient
                    // colour 2.
                    if (dataSet.getEntryForIndex(i).getData() is NEOLConsumption) {
                        val neolBarChartConsumption =
                            dataSet.getEntryForIndex(i).data as? NEOLConsumption
                        if (neolBarChartConsumption?.barFragments != null) {
                            for (k in neolBarChartConsumption.barFragments!!.indices) {
                                if (neolBarChartConsumption.barFragments!![k].fragmentHours != null && neolBarChartConsumption.barFragments!![k].fragmentHours!!.size > 0) {
                                    // Both points share the left x, so the gradient runs only
                                    // vertically between the bar's top and bottom.
                                    val linearGradient = LinearGradient(
                                        buffer.buffer[j], buffer.buffer[j + 3],
                                        buffer.buffer[j], buffer.buffer[j + 1],
                                        dataSet.getGradientColor(k).endColor,
                                        dataSet.getGradientColor(k).startColor,
                                        Shader.TileMode.MIRROR
                                    )
                                    mRenderPaint.shader = linearGradient
                                }
                            }
                        }
                    } else {

                        if (dataSet.getEntryForIndex(i).getData() is NEOLFragmentHours) {
                            val neolFragmentHours =
                                dataSet.getEntryForIndex(i).data as? NEOLFragmentHours
                            if (neolFragmentHours != null) {
                                val (end, start) = hourColors(neolFragmentHours)
                                val linearGradient = LinearGradient(
                                    buffer.buffer[j], buffer.buffer[j + 3],
                                    buffer.buffer[j], buffer.buffer[j + 1],
                                    end, start, Shader.TileMode.MIRROR
                                )
                                mRenderPaint.shader = linearGradient
                            }
                        }
                    }
                }
            }

            // Construct a rectangle from the current bar
            val bar = RectF(
                buffer.buffer[j], buffer.buffer[j + 1],
                buffer.buffer[j + 2], buffer.buffer[j + 3]
            )

            // Draw the rectangle and apply just created gradient
            c.drawRoundRect(bar, cornerRadius, cornerRadius, mRenderPaint)
            j += 4
        }
    }


    /**
     * Draws no highlight overlay of its own; it only paints a label box under the highlighted bar.
     */
    override fun drawHighlighted(c: Canvas?, indices: Array<Highlight>?) {
        val barData = mChart.barData
        if(indices != null) {

            for (high in indices) {
                val set = barData.getDataSetByIndex(high.dataSetIndex)
                if ((set == null) || (!set.isHighlightEnabled)) continue
                val entry = set.getEntryForXValue(high.x, high.y)
                if (!isInBoundsX(entry, set)) continue
                val trans = mChart.getTransformer(set.axisDependency)
                var range: Range
                val y1: Float
                val y2: Float
                // A stacked entry highlights its whole span from positiveSum to -negativeSum when
                // full-bar highlighting is on. Otherwise it highlights the range of the chosen
                // stack segment.
                if (high.stackIndex >= 0 && entry.isStacked) {
                    if (mChart.isHighlightFullBarEnabled) {
                        y1 = entry.positiveSum
                        y2 = -entry.negativeSum
                    } else {
                        range = entry.ranges[high.stackIndex]
                        y1 = range.from
                        y2 = range.to
                    }
                } else {
                    y1 = entry.y
                    y2 = 0f
                }
                val x = entry.x
                // prepareBarHighlight writes the highlighted bar's pixel rectangle into mBarRect,
                // which the label box below is measured from.
                prepareBarHighlight(x, y1, y2, barData.barWidth / 2f, trans)
                setHighlightDrawPos(high, mBarRect)

                // A label box is drawn only when the entry belongs to the first data set;
                // otherwise index stays -1.
                val set1 = barData.dataSets[0]
                val index = if (set1.contains(entry)) {
                    set1.getEntryIndex(entry).toInt()
                } else {
                    -1
                }
                if (index != -1) {

                    val paint = Paint().apply {
                        color = Color.BLACK
                        textSize = SnackbarUtils.dpToPx(context, 15f)
                        typeface = ResourcesCompat.getFont(context, R.font.univers_ltstd_bold)
                        textAlign = Paint.Align.CENTER
                    }

                    // The padding is in pixels although barWidth is in value units. For example, a
                    // barWidth of 0.8 gives 400 px on each side, far wider than the bar.
                    val padding = 1000 * barData.barWidth / 2f
                    val rect = RectF().apply {
                        left = mBarRect.left - padding
                        right = mBarRect.right + padding
                        // The box spans from 2dp below the bar's bottom to two text lines, each
                        // with 4dp of spacing, plus 18dp further down.
                        bottom = mBarRect.bottom + 2f * (paint.textSize + SnackbarUtils.dpToPx(context, 4f)) + SnackbarUtils.dpToPx(context, 18f)
                        top = mBarRect.bottom + SnackbarUtils.dpToPx(context, 2f)
                    }

                    val paint2 = Paint().apply {
                        color = Color.WHITE
                    }

                    // Painting white first hides the axis labels already drawn under this bar.
                    c?.drawRect(rect, paint2)
                    // entry.x is truncated to pick the label, so x 2.7 reads labels[2].
                    val label = labels[entry.x.toInt()]
                    // Splits on single spaces and drops trailing empty pieces. "Tramo punta" gives
                    // two lines, while a label with leading or double spaces yields empty words.
                    val lines = label.split(" ".toRegex()).dropLastWhile { it.isEmpty() }

                    if (lines.toTypedArray().size > 0) {
                        // The step is one axis label height plus 4dp, and yPos lies three steps
                        // below the content bottom plus the axis y offset.
                        val xPos = (mChart as ECBarChart).xAxis.mLabelHeight + SnackbarUtils.dpToPx(context, 4f)
                        val yPos = mViewPortHandler.contentBottom() + (xPos * 3f) + (mChart as ECBarChart).xAxis.yOffset
                        // The first word's baseline sits one text line plus 4dp, and then 14dp
                        // more, above yPos. The second word's baseline is one text size below
                        // yPos, minus 30dp.
                        val firstLineColor = yPos - (paint.textSize + SnackbarUtils.dpToPx(context, 4f)) - SnackbarUtils.dpToPx(context, 14f)
                        val secondLineColor = yPos + paint.textSize - 2f * SnackbarUtils.dpToPx(context, 15f)
                        c?.drawText(lines.toTypedArray()[0], (rect.left + rect.right) / 2f, firstLineColor, paint )
                        // Only the first two words are drawn; any further words are dropped.
                        if( lines.toTypedArray().size > 1){
                            c?.drawText( lines.toTypedArray()[1], (rect.left + rect.right) / 2f, secondLineColor, paint)
                        }
                    }

                }
            }
        }
    }
}
