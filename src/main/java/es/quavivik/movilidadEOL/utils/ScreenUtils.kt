package es.quavivik.movilidadEOL.utils

import android.content.Context
import android.util.TypedValue

/** Converts dp to pixels on the device's screen; the result is not rounded. */
object ScreenUtils {

    fun dpToPx(context: Context?, dp: Float): Float {
        val metrics = context?.resources?.displayMetrics ?: return dp
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
    }
}

typealias DimensionUtils = ScreenUtils
