/*
 * Turns drawable resources into Google Maps marker icons and builds color-to-transparent gradient
 * drawables. Icons are optionally tinted, drawn onto an ARGB bitmap at the drawable's intrinsic
 * size and wrapped as a BitmapDescriptor.
 */
package es.quavivik.movilidadEOL.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import es.quavivik.movilidadEOL.R

object MarkerIconFactory {

    /**
     * Exposes the singleton as a static field for Java callers.
     */
    @JvmField val instance = this
    fun createMarkerIcon(context: Context, @DrawableRes iconRes: Int, @ColorRes tintColorRes: Int? = null): BitmapDescriptor {
        // Mutating keeps the tint from changing other drawables loaded from the same resource; a
        // missing resource falls back to the default map marker.
        val drawable = ContextCompat.getDrawable(context, iconRes)?.mutate()
        return drawable?.let {
            tintColorRes?.let { colorRes ->
                it.setTint(ContextCompat.getColor(context, colorRes))
            }
            // Without bounds the drawable draws into an empty rectangle and the bitmap stays
            // blank.
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            val bitmap = Bitmap.createBitmap(it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            it.draw(canvas)
            BitmapDescriptorFactory.fromBitmap(bitmap)
        } ?: BitmapDescriptorFactory.defaultMarker()
    }

    fun createGradientDrawable(context: Context, @ColorRes colorRes: Int): Drawable {
        // The cast throws if the resource is missing or not a GradientDrawable.
        val gradientDrawable = ContextCompat.getDrawable(context, R.drawable.gradient_vertical)?.mutate() as GradientDrawable
        val gradientColors = intArrayOf(
            ContextCompat.getColor(context, colorRes),
            ContextCompat.getColor(context, R.color.transparent)
        )
        gradientDrawable.colors = gradientColors
        return gradientDrawable
    }
}
