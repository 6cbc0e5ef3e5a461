/*
 * Dialog button listener that, on every click, dismisses the dialog DialogState holds as current
 * and then sets the activity's status bar colour back to white.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.stepone

import android.view.View
import androidx.fragment.app.FragmentActivity
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.StatusBarUtils

internal class ActivityDialogClickListener(
    private val activity: FragmentActivity,
    fragment: RegisterStepOneFragment
) : View.OnClickListener {
    override fun onClick(button: View) {
        DialogState.instance.dismissCurrent()
        StatusBarUtils.setStatusBarColor(activity, R.color.white, false)
    }
}
