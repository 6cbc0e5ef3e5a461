package es.quavivik.movilidadEOL.utils.graph

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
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
import com.github.mikephil.charting.utils.ViewPortHandler

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.utils.SnackbarUtils

class RoundedBarRenderer(
    private val context: Context,
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val cornerRadius: Float,
    private val labelDates: List<String>
) : BarChartRenderer(chart, animator, viewPortHandler) {

    private var primaryIndex = 0
    private val secondaryIndex = 1

    override fun drawDataSet(c: Canvas?, dataSet: IBarDataSet?, index: Int) {
        if (c == null || dataSet == null) return

        val trans = mChart.getTransformer(dataSet.axisDependency)
        val phaseY = mAnimator.phaseY
        val phaseX = mAnimator.phaseX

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
        while (j < buffer.size()) {
            // Each bar takes four floats in the buffer (left, top, right, bottom), so j+2 is the
            // right edge. A bar whose right edge is left of the viewport is skipped.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                j += 4
                continue
            }
            // Bars are fed in x order, so once a left edge is past the right bound, every later
            // bar is off screen too.
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) break

            if (!isSingleColor) {
                // j / 4 is the entry index, so each bar takes its own colour from the list.
                mRenderPaint.color = dataSet.getColor(j / 4)
            }

            // Only datasets at index 0 and 1 get a gradient. The shader stays on the shared paint
            // until a later gradient replaces it.
            if (index == primaryIndex) {
                val gradientColor = dataSet.gradientColor
                if (gradientColor != null) {
                    // The gradient is vertical at the bar's left x and runs from the bottom (j+3)
                    // to the top (j+1). Each bar gets its own shader so the gradient fits that
                    // bar's height.
                    val gradient = android.graphics.LinearGradient(
                        buffer.buffer[j], buffer.buffer[j + 3], // Comenzar desde el borde inferior
                        buffer.buffer[j], buffer.buffer[j + 1], // Terminar en el borde superior
                        gradientColor.startColor,
                        gradientColor.endColor,
                        Shader.TileMode.MIRROR
                    )
                    mRenderPaint.shader = gradient
                }
            } else if (index == secondaryIndex) {
                val gradientColor2 = dataSet.gradientColor
                if (gradientColor2 != null) {
                    val gradient = android.graphics.LinearGradient(
                        buffer.buffer[j], buffer.buffer[j + 3], // Comenzar desde el borde inferior
                        buffer.buffer[j], buffer.buffer[j + 1], // Terminar en el borde superior
                        gradientColor2.startColor,
                        gradientColor2.endColor,
                        Shader.TileMode.MIRROR
                    )
                    mRenderPaint.shader = gradient
                }
            }

            val rect = RectF(
                buffer.buffer[j],
                buffer.buffer[j + 1],
                buffer.buffer[j + 2],
                buffer.buffer[j + 3]
            )

            c.drawRoundRect(rect, cornerRadius, cornerRadius, mRenderPaint)
            j += 4
        }
    }

    override fun drawHighlighted(c: Canvas?, indices: Array<out Highlight>?) {
        val barData = mChart.barData

        if (indices == null) return
        for (high in indices) {
            val set = barData.getDataSetByIndex(high.dataSetIndex)

            if (set == null || !set.isHighlightEnabled) continue

            val e = set.getEntryForXValue(high.x, high.y)
            if (!isInBoundsX(e, set)) continue

            val trans = mChart.getTransformer(set.axisDependency)
            // Stack ranges are used only when a stack was picked and the entry really is stacked.
            val stacked = high.stackIndex >= 0 && e.isStacked

            val y1: Float
            val y2: Float

            if (stacked) {
                if (mChart.isHighlightFullBarEnabled) {
                    y1 = e.positiveSum
                    // negativeSum is positive, so it is negated to reach below zero.
                    y2 = -e.negativeSum
                } else {
                    val range: Range = e.ranges[high.stackIndex]
                    y1 = range.from
                    y2 = range.to
                }
            } else {
                y1 = e.y
                y2 = 0f
            }

            val x = e.x

            prepareBarHighlight(x, y1, y2, barData.barWidth / 2f, trans)
            // mBarRect, filled by prepareBarHighlight, records where the highlight is drawn.
            setHighlightDrawPos(high, mBarRect)


            val backgroundRect = RectF()
            val contentRect = RectF()

            // Color de fondo del resaltado
            val backgroundPaint = Paint().apply {
                color = Color.parseColor("#bff4f7ff") // Blanco con 75% de opacidad
            }

            var entryIndex = -1
            // Si la entrada no está en ningún conjunto se usa el índice principal
            var index: Int = primaryIndex

            // This reads dataSets[1] whenever dataset 0 lacks the entry, so the bar data must hold
            // at least two datasets.
            if (barData.dataSets[0].contains(e)) {
                entryIndex = barData.dataSets[0].getEntryIndex(e)
                index = primaryIndex
            } else if (barData.dataSets[1].contains(e)) {
                entryIndex = barData.dataSets[1].getEntryIndex(e)
                index = secondaryIndex
            }

            // Aumentar el grosor del rectángulo hacia ambos lados
            val increaseWidth = barData.barWidth * 7f / 2f

            // Configurar el tamaño del rectángulo de fondo
            if (index == primaryIndex) {
                // Ajustar las coordenadas para ensanchar el rectángulo hacia ambos lados
                backgroundRect.left = e.x + barData.barWidth - increaseWidth
                // The full width is 7 × barWidth, shifted one barWidth right for the primary set
                // and left for the secondary. Example: barWidth 0.2 at x=5 gives 4.5 to 5.9 for
                // the primary bar.
                backgroundRect.right = e.x + barData.barWidth + increaseWidth
            } else if (index == secondaryIndex) {
                // Ajustar las coordenadas para ensanchar el rectángulo hacia ambos lados
                backgroundRect.left = e.x - barData.barWidth - increaseWidth
                backgroundRect.right = e.x - barData.barWidth + increaseWidth
            }

            // Convertir las coordenadas horizontales a píxeles
            trans.rectValueToPixel(backgroundRect)

            // Only left and right go through rectValueToPixel. Top and bottom are then set
            // straight in pixels, so this order must hold.
            backgroundRect.top = mViewPortHandler.contentTop() - mViewPortHandler.offsetTop()
            // The background reaches below the content area to cover three x-axis label rows plus
            // a 4 dp gap each. The cast requires the chart to be an ECBarChart.
            backgroundRect.bottom =
                mViewPortHandler.contentBottom() + ((mChart as ECBarChart).xAxis.mLabelHeight + SnackbarUtils.dpToPx(context, 4f)) * 3 + (mChart as ECBarChart).xAxis.yOffset

            // Dibujar el rectángulo de fondo con bordes redondeados
            c?.drawRoundRect(backgroundRect, SnackbarUtils.dpToPx(context, 6f), SnackbarUtils.dpToPx(context, 6f), backgroundPaint)

            // Dibuja el texto en negrita alineado al centro del rectángulo superior
            if (entryIndex != -1) {
                val dateTextPaint = Paint().apply {
                    color = Color.BLACK
                    textSize = SnackbarUtils.dpToPx(context, 15f)
                    typeface = ResourcesCompat.getFont(context, R.font.univers_ltstd_bold)
                    textAlign = Paint.Align.CENTER
                }

                // Dibujar el rectángulo de contenido
                // Ajustamos el tamaño del rectángulo inferior para que sea más pequeño que la barra de fondo
                contentRect.left = backgroundRect.left
                contentRect.right = backgroundRect.right
                // The panel sits 6 dp above the background bottom. Its top is 56 dp up with a 15
                // dp text size, so it is 50 dp tall.
                contentRect.bottom = backgroundRect.bottom - SnackbarUtils.dpToPx(context, 6f)

                // Ajustar la altura y posición del rectángulo inferior
                contentRect.top = backgroundRect.bottom - ((dateTextPaint.textSize + SnackbarUtils.dpToPx(context, 6f)) * 2f + SnackbarUtils.dpToPx(context, 14f))

                // Configurar color de fondo del rectángulo inferior en blanco sólido
                val contentPaint = Paint().apply {
                    color = Color.WHITE
                }

                // Opaque white goes down first so the translucent overlay shows the same tint no
                // matter what bars lie behind it.
                c?.drawRect(contentRect, contentPaint)

                // Recalcular el mismo rectángulo inferior para la capa de color
                contentRect.left = backgroundRect.left
                contentRect.right = backgroundRect.right
                contentRect.bottom = backgroundRect.bottom - SnackbarUtils.dpToPx(context, 6f)

                // Ajustar la altura y posición del rectángulo inferior
                contentRect.top = backgroundRect.bottom - ((dateTextPaint.textSize + SnackbarUtils.dpToPx(context, 6f)) * 2f + SnackbarUtils.dpToPx(context, 14f))

                // Configurar color de fondo del rectángulo inferior
                val overlayPaint = Paint().apply {
                    color = Color.parseColor("#bff4f7ff") // Mismo color que el rectángulo superior
                }

                // Dibujar el rectángulo inferior
                c?.drawRect(contentRect, overlayPaint)

                // labelDates needs an item for every entry index. Each
                // label must hold at least one word, or parts[0] throws.
                val actualText = labelDates[entryIndex]
                val parts = actualText.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                // Dibujar el primer texto debajo de la barra superior
                c?.drawText(
                    parts[0],
                    (backgroundRect.left + backgroundRect.right) / 2f,
                    backgroundRect.bottom - (dateTextPaint.textSize + SnackbarUtils.dpToPx(context, 6f)) - SnackbarUtils.dpToPx(context, 14f), // Ajustar la posición Y para colocarlo debajo de la barra
                    dateTextPaint
                )
                // With a 15 dp text size, the first line's baseline is 35 dp above the background
                // bottom and the second is 15 dp above it.
                if (parts.size > 1) {
                    // Dibujar el segundo texto debajo del primero
                    c?.drawText(
                        parts[1],
                        (backgroundRect.left + backgroundRect.right) / 2f,
                        backgroundRect.bottom + dateTextPaint.textSize - SnackbarUtils.dpToPx(context, 15f) * 2f, // Ajustar la posición Y para colocarlo debajo del primero
                        dateTextPaint
                    )
                }
            }
        }
    }
}
