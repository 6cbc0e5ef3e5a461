/*
 * Click listener that dismisses whichever dialog DialogState currently holds, if any.
 */
package es.quavivik.movilidadEOL.utils

import android.view.View

val ConfirmDismissClickListener = View.OnClickListener {
    DialogState.instance.dialog?.dismiss()
}
