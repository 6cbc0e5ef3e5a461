/*
 * Shows a full-screen update prompt with update, later and close controls, and reports the user's
 * choice through the optional DialogCallback. After dismissing the dialog held in DialogState,
 * run() inflates the layout, makes the three controls visible, wires their listeners, and stores
 * the dialog in DialogState before showing it. Only the update button leaves the dialog open.
 * Later, close and back each call onDismissed and then dismiss the stored dialog.
 */
package es.quavivik.movilidadEOL.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import es.quavivik.movilidadEOL.R

internal class UpdateDialogRunnable(private val context: Context, private val callback: DialogState.Dialogs.DialogCallback?, private val updateUrl: String) : Runnable {

  override fun run() {
    val dialogState = DialogState.Dialogs
    dialogState.dismissCurrent()
    val inflater = LayoutInflater.from(context)
    val layout = inflater.inflate(R.layout.activity_update, null) as RelativeLayout
    val dialog = Dialog(context, R.style.FullScreenWhiteDialogStyle)
    dialog.setContentView(layout)
    val ivClose = layout.findViewById<AppCompatImageView>(R.id.ivClose)
    ivClose.visibility = View.VISIBLE
    val btLater = layout.findViewById<Button>(R.id.btLater)
    btLater.visibility = View.VISIBLE
    val btUpdate = layout.findViewById<Button>(R.id.btUpdate)
    btUpdate.visibility = View.VISIBLE
    // Passes updateUrl to the callback; the dialog itself is not dismissed here.
    btUpdate.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        callback?.onSelected(updateUrl)
      }
    })
    btLater.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        callback?.onDismissed()
        DialogState.dialog?.dismiss()
      }
    })
    ivClose.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        callback?.onDismissed()
        DialogState.dialog?.dismiss()
      }
    })
    // Returning true consumes every key event delivered to the dialog, so only back has an effect
    // and other keys do nothing.
    dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
      override fun onKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          callback?.onDismissed()
          DialogState.dialog?.dismiss()
        }
        return true
      }
    })
    // Stored before show, so the listeners above, which read DialogState.dialog at click time,
    // dismiss this dialog.
    dialogState.dialog = dialog
    dialogState.dialog?.show()
  }

}
