/*
 * Click listener; dismisses whatever dialog DialogState currently holds, if any.
 */
package es.quavivik.movilidadEOL.utils

import android.view.View

object DismissDialogListener : View.OnClickListener {
    override fun onClick(v: View?) {
        DialogState.getDialog()?.dismiss()
    }
}
