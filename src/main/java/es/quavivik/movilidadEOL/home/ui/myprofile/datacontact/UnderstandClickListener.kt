/*
 * Action of the repeated-phone dialog's understand button. It closes the current dialog and resets
 * the status bar to white, the same steps as DismissClickListener.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.datacontact

import android.content.Context
import android.view.View

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.ShowStandardErrorHolder

internal class UnderstandClickListener(private val context: Context): View.OnClickListener {
    override fun onClick(v: View?) {
        DialogState.dismissCurrent()
        ShowStandardErrorHolder.setStatusBarColor(context, R.color.white, false)
    }
}
