/*
 * Builds and shows Material snackbars inside a given CoordinatorLayout, and offers dp and sp to
 * pixel conversions that the chart classes also use. showSnackbar hides the stock message and puts
 * an inflated custom layout in its place. The background, icon and text of that layout come from
 * optional resource ids or hex strings, and each hex value is applied after its resource
 * counterpart, so the hex value wins. showSaveSuccessSnackbar keeps the stock text and adds a
 * check icon on a green background. Both methods do nothing when the layout is null, and both make
 * it visible before showing.
 */
package es.quavivik.movilidadEOL.utils

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar

import es.quavivik.movilidadEOL.R

object SnackbarUtils {
    /**
     * Multiplies by the screen density, so 16dp on a density of 2.0 gives 32px.
     */
    fun dpToPx(context: Context, dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    /**
     * scaledDensity includes the user's font scale, so 14sp at a scaledDensity of 3.0 gives 42px.
     */
    fun spToPx(context: Context, sp: Float): Float {
        return sp * context.resources.displayMetrics.scaledDensity
    }

    /**
     * Color arguments come in pairs: an Int color resource id and a hex string such as "#RRGGBB".
     * When spannableText is given, it replaces text, because it is set last. The callback is
     * attached before show, so it sees every show and dismiss event.
     */
    fun showSnackbar(
        context: Context?,
        coordinatorLayout: CoordinatorLayout?,
        text: String? = null,
        spannableText: SpannableStringBuilder? = null,
        icono: Int? = null,
        backgoundColor: Int? = null,
        textColor: Int? = null,
        iconColor: Int? = null,
        backgoundColorHex: String? = null,
        textColorHex: String? = null,
        iconColorHex: String? = null,
        callback: Snackbar.Callback? = null
    ) {
        if (coordinatorLayout != null) {
            // The container is made visible first, so the snackbar that attaches to it can be
            // seen.
            coordinatorLayout.visibility = View.VISIBLE

            // The message is left empty because the inflated layout supplies the visible text.
            val snackbar = Snackbar.make(coordinatorLayout, "", Snackbar.LENGTH_LONG)
            if (callback != null) {
                snackbar.addCallback(callback)
            }

            val snackbarLayout: Snackbar.SnackbarLayout = snackbar.view as Snackbar.SnackbarLayout

            // The default text is hidden; a custom layout is shown instead
            val solid = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
            solid.setVisibility(View.INVISIBLE)

            // With a null context no custom view is added, so the bar shows with its default
            // background and with the hidden stock text.
            context?.let {
                val snackView = LayoutInflater.from(context).inflate(R.layout.lay_snackbar, null)

                val rlBackground = snackView.findViewById<View>(R.id.rlSnackBarBackground) as RelativeLayout
                val imgSnackbarIcon = snackView.findViewById<View>(R.id.imgSnackBarIcon) as ImageView
                val txtSnackbarMessage = snackView.findViewById<View>(R.id.tvSnackBarMessage) as TextView

                // The default green is used only when no background resource id is passed.
                val colorToApply =
                    backgoundColor ?: R.color.informationBackgroundGreen
                // Both the outer snackbar view and the inner layout get the same color, so the
                // snackbar's own padding area matches the custom content.
                snackbarLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        colorToApply
                    )
                )
                rlBackground.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        colorToApply
                    )
                )
                // This is applied after the resource color, so it overrides it. Color.parseColor
                // throws IllegalArgumentException on a malformed string.
                backgoundColorHex?.let {
                    snackbarLayout.setBackgroundColor(Color.parseColor(it))
                    rlBackground.setBackgroundColor(Color.parseColor(it))
                }

                icono?.let {
                    imgSnackbarIcon.setImageResource(it)
                }
                iconColor?.let {
                    // SRC_IN replaces the icon's color with the given one but keeps its alpha, so
                    // the shape of the icon is preserved.
                    imgSnackbarIcon.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            it
                        ), PorterDuff.Mode.SRC_IN
                    );
                }
                iconColorHex?.let { imgSnackbarIcon.setColorFilter(Color.parseColor(it), PorterDuff.Mode.SRC_IN) }

                text?.let {
                    txtSnackbarMessage.text = it
                }
                textColor?.let {
                    txtSnackbarMessage.setTextColor(
                        ContextCompat.getColor(
                            context,
                            it
                        )
                    )
                }
                textColorHex?.let { txtSnackbarMessage.setTextColor(Color.parseColor(it)) }
                // This is set after the plain text, so the spannable content wins when both are
                // passed.
                spannableText?.let {
                    txtSnackbarMessage.setText(spannableText, TextView.BufferType.SPANNABLE)
                }

                // Index 0 puts the custom view before the snackbar's existing children.
                snackbarLayout.addView(snackView, 0)
            }

            snackbar.show()
        }
    }

    /**
     * Unlike showSnackbar, this needs a non-null context, because it reads the message string and
     * the color.
     */
    fun showSaveSuccessSnackbar(context: Context, coordinatorLayout: CoordinatorLayout?) {
        if (coordinatorLayout != null) {
            coordinatorLayout.visibility = View.VISIBLE
            val snackbar = Snackbar.make(
                coordinatorLayout,
                context.resources.getString(R.string.SAVE_CHANGES_OK_MESSAGE),
                Snackbar.LENGTH_LONG
            )
            val snackbarLayout = snackbar.view
            snackbarLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.informationBackgroundGreen))
            val solid = snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
            // The check icon goes to the left of the stock text. Zeros mean no drawable on the
            // other three sides.
            solid.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_controls_check_circled_small,0,0,0)
            // The padding between icon and text is given in raw pixels, not dp.
            solid.setCompoundDrawablePadding(10)
            snackbar.show()
        }
    }

}
