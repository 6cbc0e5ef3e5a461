package es.quavivik.movilidadEOL.utils.graph

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart

/**
 * The bar chart view of the home, consumption and invoice screens. The renderers in this package
 * draw into it and read its x axis (label height and offset) through it.
 */
class ECBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BarChart(context, attrs, defStyle)
