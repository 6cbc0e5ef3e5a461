/*
 * Keeps a gradient's stroke colour in step with the aggregated consumption seek bar and shows the
 * day for the new position. On each progress change it renders the bar's background layer to a
 * bitmap and samples the colour under the thumb. It then sets a 4 dp stroke from that colour, or
 * from one of two fixed colours at the ends, and passes the progress to HomeFragment.bindDayList.
 */
package es.quavivik.movilidadEOL.home.ui.inithome

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.graphics.drawable.toBitmap
import es.quavivik.movilidadEOL.ResourceIds
import es.quavivik.movilidadEOL.data.models.home.NEOLDayList
import es.quavivik.movilidadEOL.utils.SnackbarUtils
import kotlin.math.roundToInt

/**
 * Colours the stroke of gradient with the bar background colour under the thumb, and shows the
 * day at the new progress.
 */
class AggregatedSeekBarListener(private val context: Context,
                        private val gradient: Drawable?,
                        private val gradientStroke: IntArray,
                        private val dayList: List<NEOLDayList>, private val homeFragment: HomeFragment
) :
    SeekBar.OnSeekBarChangeListener {

    /**
     * The seek bar is fetched from the fragment's view on each call, so that view must exist or
     * requireView throws.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val seekBar = homeFragment.requireView().findViewById<AppCompatSeekBar>(ResourceIds.sbAggregatedConsumption)
        val thumb = seekBar.thumb
        val bounds = thumb.bounds
        val bgBitmap: Bitmap

        // Calculamos las dimensiones solo si no están disponibles
        if (homeFragment.requireView().findViewById<AppCompatSeekBar>(ResourceIds.sbAggregatedConsumption).width == 0 || bounds.height() == 0) {
            // Before layout the bar width or thumb height is 0, so the bitmap is sized from the
            // enclosing layout's width less 32 dp, by 18 dp; if 32 dp converts to 96 px, a 1080 px
            // layout gives 984.
            val width = (
                    homeFragment.requireView().findViewById<RelativeLayout>(ResourceIds.rlAggregateConsumptionGeneral).width.toFloat() - SnackbarUtils.dpToPx(
                        context,
                        32f
                    )
                    ).roundToInt()
            val height = SnackbarUtils.dpToPx(
                context,
                18f
            ).roundToInt()
            bgBitmap =
                (homeFragment.requireView().findViewById<AppCompatSeekBar>(ResourceIds.sbAggregatedConsumption).progressDrawable as LayerDrawable)
                    .findDrawableByLayerId(android.R.id.background).toBitmap(width, height)
        } else {
            // Once laid out, the bitmap matches the bar width and thumb height, so thumb
            // coordinates fall on it directly.
            bgBitmap =
                (homeFragment.requireView().findViewById<AppCompatSeekBar>(ResourceIds.sbAggregatedConsumption).progressDrawable as LayerDrawable)
                    .findDrawableByLayerId(android.R.id.background)
                    .toBitmap(
                        homeFragment.requireView().findViewById<AppCompatSeekBar>(ResourceIds.sbAggregatedConsumption).width,
                        bounds.height()
                    )
        }


        // At the far left the first pixel is used; otherwise the point is the thumb's left edge at
        // its vertical middle, e.g. left 300, top 0, bottom 40 samples (300, 20).
        var pixel = bgBitmap.getPixel(0, 0)

        if (bounds.left > 0) {
            pixel = bgBitmap.getPixel(bounds.left, (bounds.top + bounds.bottom) / 2)
        }
        // Extraemos los componentes de color RGB
        val red = Color.red(pixel)
        val green = Color.green(pixel)
        val blue = Color.blue(pixel)

        // Creamos el color completamente opaco
        val customColor = Color.rgb(red, green, blue)




        // Each branch casts gradient, so it must be a non-null GradientDrawable, and
        // gradientStroke needs two colours: the first at the left end, the second at maximum
        // progress.
        if (bounds.left == 0) {
            (gradient as GradientDrawable).setStroke(SnackbarUtils.dpToPx(context, 4f).roundToInt(),
                gradientStroke[0]
            )
        } else if (progress == homeFragment.requireView().findViewById<AppCompatSeekBar>(ResourceIds.sbAggregatedConsumption).max) {
            (gradient as GradientDrawable).setStroke(
                SnackbarUtils.dpToPx(context, 4f).roundToInt(),
                gradientStroke[1]
            )
        } else {
            (gradient as GradientDrawable).setStroke(
                SnackbarUtils.dpToPx(context, 4f).roundToInt(),
                customColor
            )
        }

        homeFragment.bindDayList(dayList, progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
