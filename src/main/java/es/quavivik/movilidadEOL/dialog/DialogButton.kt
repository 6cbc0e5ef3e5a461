package es.quavivik.movilidadEOL.dialog

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

/**
 * One button of a dialog built by DialogState: its text, text style, background and the listener
 * that receives the created Button when it is tapped.
 */
class DialogButton(
    val text: String,
    @StyleRes val textStyle: Int,
    @DrawableRes val buttonBackground: Int,
    val listener: View.OnClickListener,
    val disabled: Boolean
) {
    /** The listener comes last so the screens can pass it as a trailing lambda. */
    constructor(
        text: String,
        @StyleRes textStyle: Int,
        @DrawableRes buttonBackground: Int,
        listener: View.OnClickListener
    ) : this(text, textStyle, buttonBackground, listener, false)
}
