/*
 * Listener for the accept button that ResponseObserver adds when an error code contains REG-013; a
 * click closes the current dialog and restores a white status bar.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.stepone

import android.view.View
import androidx.fragment.app.FragmentActivity
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.StatusBarUtils

internal class ErrorActionEightListener(
    private val activity: FragmentActivity
) : View.OnClickListener {
    override fun onClick(button: View) {
        DialogState.instance.dismissCurrent()
        StatusBarUtils.setStatusBarColor(activity, R.color.white, false)
    }
}
