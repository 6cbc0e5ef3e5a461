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
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.utils.SnackbarUtils

/**
 * Bar chart renderer that paints each bar with a vertical gradient and rounded corners. On
 * highlight it draws a white box under the bar holding that entry's label, split on spaces into up
 * to two lines.
 */
class GradientBarRenderer2(
    context: Context,
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val cornerRadius: Float,
    private val labels: List<String>
) : BarChartRenderer(chart, animator, viewPortHandler) {

    private val context = context

    override fun drawDataSet(canvas: Canvas?, dataSet: IBarDataSet?, index: Int) {
        if (canvas == null || dataSet == null) return

        val trans = mChart.getTransformer(dataSet.axisDependency)

        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(dataSet.barBorderWidth)

        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY

        // Inicializar los buffers para el dataset actual
        val buffer = mBarBuffers[index]
        // The buffer must be set up before feed, and fed before pointValuesToPixel converts its
        // values to pixels in place. The animator phases make the bars grow during the animation.
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(index)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)
        buffer.feed(dataSet)
        trans.pointValuesToPixel(buffer.buffer)

        // Dibujar barras
        val isSingleColor = dataSet.colors.size == 1
        if (isSingleColor) mRenderPaint.color = dataSet.color

        // j walks the buffer in blocks of gradientColors.size bars, with 4 floats per bar.
        val gradientCount = dataSet.gradientColors?.size ?: 1
        var j = 0
        while (j < buffer.size()) {

            // Each bar in a block takes the gradient color with the same index k, last bar first.
            // With 3 colors and j=0, k=2,1,0 gives i=8,4,0.
            for (k in (0 until gradientCount).reversed()) {
                // i is the bar's left edge, i+1 its top, i+2 its right and i+3 its bottom, all in
                // pixels.
                val i = k * 4 + j
                // Se omiten las barras fuera del área visible
                if (i + 3 >= buffer.buffer.size || !mViewPortHandler.isInBoundsLeft(buffer.buffer[i + 2])) {
                    continue
                }
                if (!mViewPortHandler.isInBoundsRight(buffer.buffer[i])) {
                    // This only skips the current bar; the other bars of the block are still
                    // checked.
                    continue
                }
                if (dataSet.gradientColors != null) {
                    // The gradient is vertical: x stays fixed, the end color sits at the bar's
                    // bottom and the start color at its top. MIRROR reflects it beyond those
                    // points.
                    mRenderPaint.shader = LinearGradient(
                        buffer.buffer[i],
                        buffer.buffer[i + 3],
                        buffer.buffer[i],
                        buffer.buffer[i + 1],
                        dataSet.getGradientColor(k).endColor,
                        dataSet.getGradientColor(k).startColor,
                        Shader.TileMode.MIRROR
                    )
                }

                val rect = RectF(
                    buffer.buffer[i],
                    buffer.buffer[i + 1],
                    buffer.buffer[i + 2],
                    buffer.buffer[i + 3]
                )

                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, mRenderPaint)
            }

            // Skips the whole block, e.g. 3 colors advance j by 12 floats.
            j += gradientCount * 4
        }
    }

    override fun drawHighlighted(canvas: Canvas?, indices: Array<out Highlight>?) {
        val barData = mChart.barData

        if (indices == null) return

        for (high in indices) {
            val set = barData.getDataSetByIndex(high.dataSetIndex)

            if (set == null || !set.isHighlightEnabled) continue

            // calculate the correct x-position
            val e = set.getEntryForXValue(high.x, high.y)

            // Entries outside the visible x range are not highlighted.
            if (!isInBoundsX(e, set)) continue

            val trans = mChart.getTransformer(set.axisDependency)

            val stacked = high.stackIndex >= 0 && e.isStacked

            var y1: Float
            val y2: Float

            if (stacked) {
                // A full-bar highlight spans the whole stack. Otherwise only the selected
                // segment's range is used.
                if (mChart.isHighlightFullBarEnabled) {
                    y1 = e.positiveSum
                    y2 = -e.negativeSum
                } else {
                    val range = e.ranges[high.stackIndex]
                    y1 = range.from
                    y2 = range.to
                }
            } else {
                y1 = e.y
                y2 = 0f
            }

            var x1 = e.x

            // Fills mBarRect with the bar's pixel rectangle, half the bar width on each side of x.
            prepareBarHighlight(x1, y1, y2, barData.barWidth / 2f, trans)

            setHighlightDrawPos(high, mBarRect)

            // Índice de la entrada en el primer conjunto de datos del gráfico
            val dataSet = barData.getDataSets()[0]
            // The label index is looked up in the first data set only, so entries of other sets
            // get no label box.
            var entryIndex = -1

            if (dataSet.contains(e)) {
                entryIndex = dataSet.getEntryIndex(e)
            }

            if (entryIndex != -1) {
                val paint = Paint().apply {
                    color = Color.BLACK
                    textSize = SnackbarUtils.dpToPx(context, 15f) // Convierte 15dp a unidades de píxeles
                    // Cargar la fuente desde la ruta de los recursos
                    // Obtener el objeto de fuente usando ResourcesCompat
                    val typefaceOriginal = ResourcesCompat.getFont(context, R.font.univers_ltstd_bold)
                    // Establecer la fuente personalizada a tu objeto Paint
                    typeface = typefaceOriginal
                    textAlign = Paint.Align.CENTER // Alinea el texto centrado horizontalmente

                }

                val factor = 1000f / 2

                val marker = RectF().apply {
                    // barWidth is scaled by factor to widen the box on each side; a width of 0.4
                    // adds 200 px per side.
                    left = mBarRect.left - (barData.barWidth * factor) // Ancho de la barra
                    right = mBarRect.right + (barData.barWidth * factor) // Ancho de la barra
                    val labelHeightPx = paint.textSize + SnackbarUtils.dpToPx(context, 4f)
                    bottom = mBarRect.bottom + (labelHeightPx * 2f) + SnackbarUtils.dpToPx(context, 18f)
                    // The box starts 2dp below the bar and reaches two label lines plus 18dp below
                    // its bottom.
                    top = mBarRect.bottom + SnackbarUtils.dpToPx(context, 2f)
                }

                // Dibujar el marcador en la parte inferior de la barra
                val rectPaint = Paint().apply {
                    color = Color.WHITE
                }

                // The lookup and casts below throw unless labels has an item at the entry's x and the
                // chart is an ECBarChart.
                canvas?.drawRect(marker, rectPaint)

                // The label is read at the entry's x, where the axis formatter wrote it.
                val label = labels[e.x.toInt()]

                // Divide la cadena en partes usando el espacio como separador
                val parts = label.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray() // Usa ' ' como el carácter para dividir la cadena

                // Accede a las partes por índice
                if (parts.isNotEmpty()) {
                    // Dibujar la primera parte en la primera línea con dos líneas de espacio
                    val startY =
                        mViewPortHandler.contentBottom() + ((mChart as ECBarChart).xAxis.mLabelHeight + SnackbarUtils.dpToPx(
                            context,
                            4f
                        )) * 3 + (mChart as ECBarChart).xAxis.yOffset
                    // Both lines are centered on the box. Their y comes from the content bottom
                    // and the x-axis label height, not from the box edges.
                    canvas?.drawText(
                        parts[0],
                        (marker.left + marker.right) / 2,
                        startY - (paint.textSize + SnackbarUtils.dpToPx(context, 4f)) - SnackbarUtils.dpToPx(context, 14f),
                        paint
                    )

                    // Only the first two words are drawn; further words are dropped.
                    if (parts.size > 1){
                        canvas?.drawText(
                            parts[1],
                            (marker.left + marker.right) / 2,
                            startY + (paint.textSize) - SnackbarUtils.dpToPx(context, 15f) * 2,
                            paint
                        )
                    }
                }
            }
        }
    }
}
