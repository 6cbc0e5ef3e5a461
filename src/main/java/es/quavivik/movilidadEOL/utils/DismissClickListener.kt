/*
 * Click listener that dismisses whichever dialog DialogState currently holds, if any.
 */
package es.quavivik.movilidadEOL.utils

import android.view.View

val DismissClickListener = View.OnClickListener {
    DialogState.instance.dialog?.dismiss()
}
