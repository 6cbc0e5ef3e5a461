/*
 * Click handler for a dialog button: any click closes the dialog DialogState currently shows, then
 * calls StatusBarUtils to set the activity's status bar colour to white.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.stepone

import android.view.View
import androidx.fragment.app.FragmentActivity
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.StatusBarUtils

internal class ActivityDialogAltClickListener(
    private val activity: FragmentActivity,
    fragment: RegisterStepOneFragment
) : View.OnClickListener {
    override fun onClick(button: View) {
        DialogState.instance.dismissCurrent()
        StatusBarUtils.setStatusBarColor(activity, R.color.white, false)
    }
}
