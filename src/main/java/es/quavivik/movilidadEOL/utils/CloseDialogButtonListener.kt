/*
 * Click listener that dismisses the dialog DialogState currently holds, if any.
 */
package es.quavivik.movilidadEOL.utils

import android.view.View

object CloseDialogButtonListener : View.OnClickListener {
    override fun onClick(v: View?) {
        DialogState.getDialog()?.dismiss()
    }
}
