/*
 * Click handler that dismisses the dialog DialogState currently holds, if any.
 */
package es.quavivik.movilidadEOL.utils

import android.view.View

internal object ButtonDismissClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        DialogState.dialog?.dismiss()
    }
}
