/*
 * Handles clicks on the accept button that InvoicesViewModel.showErrorDialog builds: each click
 * calls DialogState.dismissCurrent, then SystemUtils.setStatusBarAppearance with white and false.
 */
package es.quavivik.movilidadEOL.home.ui.invoices

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.SystemUtils

internal class ErrorClickListener(
    val activity: FragmentActivity,
    val context: Context
) : View.OnClickListener {
    override fun onClick(v: View?) {
        DialogState.dismissCurrent()
        SystemUtils.setStatusBarAppearance(activity,context,R.color.white,false)
    }
}
