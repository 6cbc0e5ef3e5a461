/*
 * Draws MPAndroidChart bar charts with rounded corners, plus two marked shadow columns and a
 * labelled strip under the highlighted bar. drawDataSet first walks the visible entries and builds
 * a left and a right shadow rectangle for each one. Only at previousSelectedIndex and
 * lastSelectedIndex does it paint them: a filled rounded shadow with text below it, and a dashed
 * outline with two words above it. It then fills the standard bar buffer and draws every bar as a
 * rounded rectangle. drawHighlighted repaints each highlighted bar in white and, for entries of
 * the first data set, draws a coloured strip holding that entry's label.
 */
package es.quavivik.movilidadEOL.utils.graph

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.utils.catalogue.ProductCatalog
import es.quavivik.movilidadEOL.utils.SnackbarUtils
import kotlin.math.ceil

/**
 * radius is the pixel corner radius for both normal and highlighted bars. indexEndPosition is
 * compared with ProductCatalog.instance.legendIndex to decide whether a shadow spans one entry or
 * two. A value of -1 in lastSelectedIndex or previousSelectedIndex disables that shadow, and
 * labels is indexed by entry position in the first data set.
 */
class RoundedBarChartRenderer(private val context : Context,
                              chart: BarDataProvider,
                              animator: ChartAnimator,
                              viewPortHandler: ViewPortHandler,
                              private val radius : Float,
                              private val indexEndPosition : Int,
                              private val lastSelectedIndex : Int,
                              private val previousSelectedIndex : Int,
                              private val labels : List<String>
) : BarChartRenderer(chart, animator, viewPortHandler) {

    /**
     * These rectangles are reused for every entry and frame rather than allocated in the loop, so
     * any side not rewritten in an iteration keeps its earlier value.
     */
    private var mLeftShadowRect = RectF()
    private var mRightShadowRect = RectF()

    override fun drawDataSet(canvas: Canvas?, dataSet: IBarDataSet?, index: Int){
        if (canvas == null || dataSet == null) return

        val trans = mChart.getTransformer(dataSet.axisDependency)

        val phaseX: Float = mAnimator.phaseX
        val phaseY: Float = mAnimator.phaseY
        if (mChart.isDrawBarShadowEnabled) {
            mShadowPaint.color = dataSet.barShadowColor
            val barData = mChart.barData
            val barWidth = barData.barWidth
            // Half width of the shadow, which spans five bar widths
            val barWidthHalf = barWidth * 5.0f / 2.0f
            var x: Float
            // Limits the entries to the animated fraction: with 7 entries and phaseX 0.5,
            // ceil(3.5) gives 4, so only the first four get shadows, and the cap stops rounding
            // past entryCount.
            val count = ceil((dataSet.entryCount * phaseX).toDouble()).toInt().coerceAtMost(dataSet.entryCount)
            for (i in 0 until count) {
                val e = dataSet.getEntryForIndex(i)
                x = e.x
                mLeftShadowRect.left = x - barWidthHalf
                mRightShadowRect.left = x - barWidthHalf

                // In this branch a shadow covers only its own entry, five bar widths centred on x.
                // Otherwise its right edge reaches the next entry: with barWidth 0.2, x = 3 and a
                // next x of 4, left is 2.5 and right is 4.5.
                if(indexEndPosition == ProductCatalog.instance.legendIndex || i == count - 1) {
                    mLeftShadowRect.right = x + barWidthHalf
                    mRightShadowRect.right = x + barWidthHalf
                }
                else{
                    if(previousSelectedIndex != -1) {
                        // When the selected index is the last entry, entry 0 gets a single-width
                        // shadow instead of reaching to entry 1, which pairs with the wrap-around
                        // case in the drawing checks below. When the index is -1, the right edge
                        // is left untouched.
                        if (i != 0 || previousSelectedIndex != dataSet.entryCount - 1) {
                            mLeftShadowRect.right = dataSet.getEntryForIndex(i + 1).x + barWidthHalf
                        } else {
                            mLeftShadowRect.right = x + barWidthHalf
                        }
                    }
                    if(lastSelectedIndex != -1) {
                        if (i != 0 || lastSelectedIndex != dataSet.entryCount - 1) {
                            mRightShadowRect.right = dataSet.getEntryForIndex(i + 1).x + barWidthHalf
                        } else {
                            mRightShadowRect.right = x + barWidthHalf
                        }
                    }
                }
                // Converts both rectangles from chart values to screen pixels in place, so the
                // bounds checks and drawing below work in pixels.
                trans.rectValueToPixel(mLeftShadowRect)
                trans.rectValueToPixel(mRightShadowRect)
                // Shadows that end left of the viewport are skipped. The first shadow that starts
                // past the right edge ends the loop, so later entries are not examined.
                if (!mViewPortHandler.isInBoundsLeft(mLeftShadowRect.right)) continue
                if (!mViewPortHandler.isInBoundsLeft(mRightShadowRect.right)) continue
                if (!mViewPortHandler.isInBoundsRight(mLeftShadowRect.left)) break
                if (!mViewPortHandler.isInBoundsRight(mRightShadowRect.left)) break

                // Besides the exact index, entry 0 also matches when the selection is the last
                // entry and the two-entry span mode is active.
                if (i == previousSelectedIndex || (i == 0 && previousSelectedIndex == dataSet.entryCount - 1 && indexEndPosition != ProductCatalog.instance.legendIndex)) {
                    val chartContext = (mChart as ECBarChart).context
                    val ellipsePaint = Paint()
                    ellipsePaint.color = Color.WHITE
                    ellipsePaint.textSize = SnackbarUtils.spToPx(chartContext, 12f)
                    ellipsePaint.apply {
                        typeface = ResourcesCompat.getFont(chartContext, R.font.univers_ltstd_bold)
                        textAlign = Paint.Align.CENTER
                    }
                    mLeftShadowRect.apply {
                        // The top sits below the content top by the text size plus two 12 dp gaps.
                        // The bottom reaches below the plot past the x-axis labels by label
                        // height, axis offset and 20 sp, and the text is then drawn textSize + 6
                        // dp under that bottom.
                        top = mViewPortHandler.contentTop() - mViewPortHandler.offsetTop() + (ellipsePaint.textSize + SnackbarUtils.dpToPx(chartContext, 12f)*2)
                        bottom = mViewPortHandler.contentBottom() + ((mChart as ECBarChart).xAxis.mLabelHeight + (mChart as ECBarChart).xAxis.yOffset) + SnackbarUtils.spToPx(chartContext, 20f)
                    }
                    canvas.drawRoundRect(mLeftShadowRect, SnackbarUtils.dpToPx(chartContext, 6f), SnackbarUtils.dpToPx(chartContext, 6f), mShadowPaint)
                    canvas.drawText("Happy",(mLeftShadowRect.left + mLeftShadowRect.right)/2,mLeftShadowRect.bottom + ellipsePaint.textSize+SnackbarUtils.dpToPx(chartContext, 6f),ellipsePaint)
                }

                // Unlike the filled shadow above, this check also requires lastSelectedIndex to be
                // set before the wrap-around case for entry 0 applies.
                if (lastSelectedIndex != -1 && (i == lastSelectedIndex || (i == 0 && lastSelectedIndex == dataSet.entryCount - 1 && indexEndPosition != ProductCatalog.instance.legendIndex))) {
                    val chartContext = (mChart as ECBarChart).context
                    val pointsLine = Paint()
                    pointsLine.color = Color.WHITE
                    pointsLine.strokeWidth = SnackbarUtils.dpToPx(chartContext, 0.6f)
                    pointsLine.style = Paint.Style.STROKE
                    // The pattern alternates 10 px dashes with 10 px gaps at zero phase.
                    pointsLine.pathEffect = DashPathEffect(floatArrayOf(10f, 10f, 10f, 10f), 0f)

                    val pointsPaint = Paint()
                    pointsPaint.color = Color.WHITE
                    pointsPaint.textSize = SnackbarUtils.spToPx(chartContext, 12f)
                    pointsPaint.apply {
                        typeface = ResourcesCompat.getFont(chartContext, R.font.univers_ltstd_bold)
                        textAlign = Paint.Align.CENTER
                    }
                    mRightShadowRect.apply {

                        top = mViewPortHandler.contentTop() - mViewPortHandler.offsetTop() + (pointsPaint.textSize + SnackbarUtils.dpToPx(chartContext, 12f)*2)
                        bottom = mViewPortHandler.contentBottom() + ((mChart as ECBarChart).xAxis.mLabelHeight + (mChart as ECBarChart).xAxis.yOffset) + SnackbarUtils.spToPx(chartContext, 20f)
                    }
                    canvas.drawRoundRect(mRightShadowRect, SnackbarUtils.dpToPx(chartContext, 6f), SnackbarUtils.dpToPx(chartContext, 6f), pointsLine)
                    // The string resource is split on single spaces. Its first word is drawn one
                    // text line higher than the second, both above the dashed rectangle's top by
                    // 14 dp.
                    val largePoints = context.resources.getString(R.string.HIGHTEST_CONSUMPTION).split(" ")

                    canvas.drawText(largePoints[0],(mRightShadowRect.left + mRightShadowRect.right)/2, (mRightShadowRect.top - pointsPaint.textSize - SnackbarUtils.dpToPx(chartContext, 14f)),pointsPaint)
                    canvas.drawText(largePoints[1],(mRightShadowRect.left + mRightShadowRect.right)/2, (mRightShadowRect.top - SnackbarUtils.dpToPx(chartContext, 14f)),pointsPaint)
                }
            }
        }

        // The buffer takes the animation phases, axis inversion and bar width, and feed writes
        // four floats per bar (left, top, right, bottom) in value space before they are converted
        // to pixels.
        val buffer = mBarBuffers[index]
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(index)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)
        buffer.feed(dataSet)
        trans.pointValuesToPixel(buffer.buffer)

        val isSingleColor = dataSet.colors.size == 1

        if (isSingleColor) {
            mRenderPaint.color = dataSet.color
        }
        var j = 0
        // Walks the buffer four floats at a time. Bars whose right edge is left of the viewport
        // are skipped, and the first bar starting beyond the right edge stops drawing.
        while (j < buffer.size()) {

            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                j += 4
                continue
            }
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) break

            if (!isSingleColor) {
                // Set the color for the currently drawn value. If the index
                // is out of bounds, reuse colors.
                mRenderPaint.color = dataSet.getColor(j / 4)
            } else {
                mRenderPaint.color = dataSet.getColor(0)
            }

            // A new rectangle is built per bar from the buffer's pixel coordinates.
            val r = RectF(buffer.buffer[j], buffer.buffer[j+1], buffer.buffer[j+2], buffer.buffer[j+3])

            canvas.drawRoundRect(r, radius, radius, mRenderPaint)
            j += 4
        }
    }

    override fun drawHighlighted(c: Canvas?, indices: Array<Highlight>?) {

        val barData = mChart.barData

        // A null highlight array draws nothing, even though barData has already been read.
        if (indices == null) return

        for (high in indices) {
            val set: IBarDataSet? = barData.getDataSetByIndex(high.dataSetIndex)
            if (set == null || !set.isHighlightEnabled) continue

            val e : BarEntry? = set.getEntryForXValue(high.x, high.y)
            if (!isInBoundsX(e, set)) continue

            val trans = mChart.getTransformer(set.axisDependency)

            // Stacked highlights span either the whole bar, from the positive sum down to the
            // negated negative sum, or one stack segment's range. An unstacked bar spans from its
            // value to zero.
            val isStack : Boolean = high.stackIndex >= 0 && e!!.isStacked

            val y1: Float
            val y2: Float

            if (isStack) {
                if (mChart.isHighlightFullBarEnabled) {
                    y1 = e!!.positiveSum
                    y2 = -e.negativeSum
                } else {
                    val range = e!!.ranges[high.stackIndex]
                    y1 = range.from
                    y2 = range.to
                }
            } else {
                y1 = e!!.y
                y2 = 0f
            }

            // Fills mBarRect in pixels with half a bar width on each side of the entry's x.
            prepareBarHighlight(e!!.x, y1, y2, barData.barWidth / 2f, trans)

            // Records the highlight's draw position from the pixel rectangle.
            setHighlightDrawPos(high, mBarRect)

            mRenderPaint.color = Color.WHITE

            // The rectangle is copied, so the white bar is drawn from a snapshot of mBarRect.
            c?.drawRoundRect(RectF(mBarRect), radius, radius, mRenderPaint)
            // The entry's position is looked up only in the first data set. Entries from other
            // sets get no label strip, and labels must hold an item at that position.
            val index = if(barData.dataSets[0].contains(e)) barData.dataSets[0].getEntryIndex(e) else -1

            if(index != -1) {
                val highRectangle = Paint()
                highRectangle.apply {
                    color = Color.WHITE
                    textSize = SnackbarUtils.dpToPx(context, 15f)
                    typeface = ResourcesCompat.getFont(context, R.font.univers_ltstd_bold)
                    textAlign = Paint.Align.CENTER
                }
                // The bar width is scaled straight into a pixel margin: a width of 0.1 widens the
                // strip by 20 px on each side.
                val margin = barData.barWidth * 400 / 2

                val highRectangleShape = RectF().apply {
                    left = mBarRect.left - margin
                    right = mBarRect.right + margin
                    // The strip runs from 4 dp under the content bottom down past the axis offset
                    // by one text size plus 6 dp.
                    bottom = mViewPortHandler.contentBottom() + (mChart as ECBarChart).xAxis.yOffset + highRectangle.textSize + SnackbarUtils.dpToPx(context, 6f)
                    top = mViewPortHandler.contentBottom() + SnackbarUtils.dpToPx(context, 4f)
                }
                val highRectanglePaint = Paint().apply {
                    color = ContextCompat.getColor(context, R.color.blueFacebook)
                }
                c?.drawRect(highRectangleShape, highRectanglePaint)
                // The text baseline sits 11 dp above the strip's bottom, since the strip adds 6 dp
                // and the baseline subtracts 5 dp from the same base, centred horizontally on the
                // strip.
                c?.drawText(labels[index], (highRectangleShape.left + highRectangleShape.right) / 2,mViewPortHandler.contentBottom() + (mChart as ECBarChart).xAxis.yOffset + highRectangle.textSize - SnackbarUtils.dpToPx(context, 5f),highRectangle)
            }
        }
    }
}
