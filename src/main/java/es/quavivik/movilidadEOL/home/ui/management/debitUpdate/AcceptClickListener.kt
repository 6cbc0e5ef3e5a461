package es.quavivik.movilidadEOL.home.ui.management.debitUpdate

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.SystemUtils

class AcceptClickListener(
    private val navigator: DebitUpdateNavigator?,
    private val activity: FragmentActivity,
    private val context: Context
) : View.OnClickListener {

    /**
     * The status bar is reset to white before the current dialog is dismissed. A null navigator
     * only skips closeCancelled.
     */
    override fun onClick(view: View?) {
        navigator?.closeCancelled()
        SystemUtils.setStatusBarAppearance(activity, context, R.color.white, false)
        DialogState.dismissCurrent()
    }
}
