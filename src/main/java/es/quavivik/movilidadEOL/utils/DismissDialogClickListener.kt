/*
 * Click listener that dismisses DialogState's current dialog, if one exists.
 */
package es.quavivik.movilidadEOL.utils

import android.view.View

object DismissDialogClickListener : View.OnClickListener {
    override fun onClick(p0: View?) {
        DialogState.getDialog()?.dismiss()
    }

}
