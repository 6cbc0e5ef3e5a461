/*
 * Click listener that dismisses DialogState's current dialog when one is held.
 */
package es.quavivik.movilidadEOL.utils

import android.view.View

object DismissPaymentDialogListener : View.OnClickListener {
    override fun onClick(p0: View?) {
        DialogState.getDialog()?.dismiss()
    }
}
