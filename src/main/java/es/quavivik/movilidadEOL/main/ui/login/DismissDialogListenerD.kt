/*
 * Click listener that closes the dialog DialogState currently holds; the companion keeps one
 * reusable instance for callers.
 */
package es.quavivik.movilidadEOL.main.ui.login

import android.view.View
import es.quavivik.movilidadEOL.utils.DialogState

internal class DismissDialogListenerD : View.OnClickListener {
    override fun onClick(v: View) {
        DialogState.instance.dismissCurrent()
    }

    companion object {
        val instance = DismissDialogListenerD()
    }
}
