/*
 * Listener for the accept button of the fallback error dialog, used for codes that match no known
 * case and do not contain REG-013. A click closes the dialog and restores a white status bar.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.stepone

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.StatusBarUtils

internal class ErrorActionSixListener(
    private val activity: FragmentActivity,
    context: Context,
    title: String?,
    description: String?,
    private val buttons: List<DialogButton>,
    response: NEOLBaseResponse,
    private val observer: ResponseObserver
) : View.OnClickListener {
    /**
     * Closes whichever dialog DialogState marks as current, not a specific dialog instance, then
     * recolours the status bar.
     */
    override fun onClick(button: View) {
        DialogState.instance.dismissCurrent()
        StatusBarUtils.setStatusBarColor(activity, R.color.white, false)
    }
}
