package es.quavivik.movilidadEOL.dialog

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

/**
 * One button of a dialog built by DialogState: its text, text style, background and the listener
 * that receives the created Button when it is tapped.
 */
class DialogButton @JvmOverloads constructor(
    val text: String,
    @StyleRes val textStyle: Int,
    @DrawableRes val buttonBackground: Int,
    val listener: View.OnClickListener,
    val disabled: Boolean = false
)
