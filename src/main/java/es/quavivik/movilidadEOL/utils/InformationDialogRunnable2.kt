/*
 * Builds and shows a full-screen information dialog that cannot be cancelled, with a title, a
 * subtitle, a close icon and a column of buttons, and is run as a Runnable. run() first dismisses
 * the dialog held in DialogState, then inflates the layout and wires the close icon and buttons.
 * Last, it stores the new dialog in DialogState and shows it, so listeners that read DialogState
 * at click time reach this dialog.
 */
package es.quavivik.movilidadEOL.utils

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.dialog.DialogButton

internal class InformationDialogRunnable2(private val context: Context?, private val title: String,
                                 private val subtitle: String,
                                 private val listener: View.OnClickListener?,
                                 private val buttons: List<DialogButton>) : Runnable {

  override fun run() {
    val currentVersion = Build.VERSION.SDK_INT
    // Dismisses any earlier dialog before the new one takes its place in DialogState.
    DialogState.dismissCurrent()
    val inflater = LayoutInflater.from(context)
    val layout = inflater.inflate(R.layout.information_screen_pink, null)
    val dialog = Dialog(context, R.style.FullScreenPinkDialogStyle)
    dialog.setContentView(layout)
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    val llButtons = layout.findViewById<LinearLayout>(R.id.llButtons)
    val ivClose = layout.findViewById<View>(R.id.ivClose)
    val tvTitle = layout.findViewById<TextView>(R.id.tvTitle)
    val tvSubtitle = layout.findViewById<TextView>(R.id.tvErrorSubtitle)
    // With a null context the background colour is left as the layout defines it.
    if (context != null) {
      layout.setBackgroundColor(ContextCompat.getColor(context, R.color.pinkEndesa))
    }
    tvTitle.text = title
    tvSubtitle.text = subtitle
    // When a listener is given, the close icon calls it with the icon view and then dismisses the
    // dialog held in DialogState; otherwise DismissDialogClickListener handles the click.
    ivClose.setOnClickListener(if (listener != null) object : View.OnClickListener {
      override fun onClick(view: View) {
        listener.onClick(ivClose)
        val dlg = DialogState.dialog
        dlg?.dismiss()
      }
    } else DismissDialogClickListener)
    // An empty button list still yields one button with the white background and pink text style;
    // no text is assigned to it here.
    if (buttons.isEmpty()) {
      val btn = Button(context)
      btn.isAllCaps = false
      btn.background = if (context != null) ContextCompat.getDrawable(context, R.drawable.white_button_background) else null
      // API 23 added the setTextAppearance overload without a context; older versions need the
      // overload that takes one.
      if (currentVersion >= 23) {
        btn.setTextAppearance(R.style.pinkButtonLoginText)
      } else {
        btn.setTextAppearance(context, R.style.pinkButtonLoginText)
      }
      btn.setOnClickListener(DefaultButtonClickListener)
      llButtons.addView(btn)
    }else {
      // All buttons share one LayoutParams: full width, with equal top and bottom margins of
      // margin5dp; without a context no margins are set.
      val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
      val margin = context?.resources?.getDimensionPixelSize(R.dimen.margin5dp)
      if(margin != null)
        params.setMargins(0, margin, 0, margin)

      for (dialogButton in buttons) {
        val btn = Button(context)
        btn.text = dialogButton.text
        btn.isAllCaps = false
        btn.background = if (context != null) ContextCompat.getDrawable(context, dialogButton.buttonBackground) else null
        if (currentVersion >= 23) {
          btn.setTextAppearance(dialogButton.textStyle)
        } else {
          btn.setTextAppearance(context, dialogButton.textStyle)
        }
        // Each button gets its own listener, which carries its DialogButton and the button view.
        btn.setOnClickListener(ActionButtonClickListener(dialogButton, btn))
        btn.layoutParams = params
        llButtons.addView(btn)
      }
    }
    // The dialog is stored in the shared slot before it is shown, so later dismiss calls from the
    // listeners find it.
    val state = DialogState.Dialogs
    state.dialog = dialog
    state.dialog?.show()
  }
}
