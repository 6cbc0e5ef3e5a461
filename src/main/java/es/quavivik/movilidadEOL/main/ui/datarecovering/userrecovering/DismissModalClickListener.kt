/*
 * Click listener that dismisses DialogState's current dialog; its shared instance backs the error
 * modal's accept button.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering

import android.view.View
import es.quavivik.movilidadEOL.utils.DialogState

internal class DismissModalClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        DialogState.dismissCurrent()
    }

    companion object {
        val instance = DismissModalClickListener()
    }
}
