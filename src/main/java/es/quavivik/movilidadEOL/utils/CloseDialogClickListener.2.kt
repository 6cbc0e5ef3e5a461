package es.quavivik.movilidadEOL.utils

import android.view.View

/**
 * Dismisses whichever dialog DialogState currently tracks, not necessarily the one clicked.
 */
internal object CloseDialogClickListener : View.OnClickListener {
  override fun onClick(view: View) {
      DialogState.dialog?.dismiss()
  }
}
