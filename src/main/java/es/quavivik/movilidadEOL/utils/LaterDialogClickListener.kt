/*
 * Click handler that dismisses the dialog held in DialogState; it also accepts a null view.
 */
package es.quavivik.movilidadEOL.utils

import android.view.View

internal object LaterDialogClickListener : View.OnClickListener{

    override fun onClick(view: View?) {
        DialogState.dialog?.dismiss()
    }

}
