package es.quavivik.movilidadEOL.utils

import android.view.View
import android.widget.Button
import es.quavivik.movilidadEOL.dialog.DialogButton

internal class ActionButtonClickListener(private val dialogButton: DialogButton, private val button: Button) : View.OnClickListener {
  override fun onClick(view: View?) {
    // Passes the built Button, not the clicked view, to the DialogButton's listener.
    dialogButton.listener.onClick(button)
  }

}
