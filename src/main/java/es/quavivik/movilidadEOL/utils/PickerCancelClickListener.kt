/*
 * Click listener that closes the current dialog through DialogState.dismissCurrent rather than
 * calling dismiss on it directly.
 */
package es.quavivik.movilidadEOL.utils

import android.view.View

val PickerCancelClickListener = View.OnClickListener {
    DialogState.instance.dismissCurrent()
}
