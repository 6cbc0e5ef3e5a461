/*
 * Shows a non-cancelable pink information dialog with a plain title and subtitle, a close icon and
 * a row of buttons. run asks DialogState to close its current dialog, then inflates and fills the
 * layout. The new dialog is stored in DialogState and shown. The default close action resets the
 * status bar colour before dismissing; a caller's listener replaces that action entirely.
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
import es.quavivik.movilidadEOL.utils.text.setStatusBarColor

/**
 * Runnable for showing the pink information dialog
 *
 * @param String title: dialog title
 * @param String subtitle: dialog subtitle
 * @param View.OnClickListener listener: onClick event on close
 * @param List<DialogButton> buttons: all custom buttons to add. An accept button is added if this param is empty
 */
internal class PinkInfoDialogRunnable(
    private val context: Context?,
    private val title: String?,
    private val subtitle: String?,
    private val listener: View.OnClickListener?,
    private val buttons: List<DialogButton>
) : Runnable {

    override fun run() {
        val sdk = Build.VERSION.SDK_INT
        val dialogs = DialogState.instance
        // Runs before the DialogState reference is replaced at the end of run, while the previous
        // dialog can still be reached through it.
        dialogs.dismissCurrent()

        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.information_screen_pink, null)

        // Back presses and outside touches are ignored, so the user has to use the close icon or a
        // button to leave the dialog.
        val dialog = Dialog(context, R.style.DialogError)
        dialog.apply {
            setContentView(dialogView)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        val tvTitle = dialogView.findViewById<TextView>(R.id.tvTitle)
        val tvErrorSubtitle = dialogView.findViewById<TextView>(R.id.tvErrorSubtitle)
        val llButtons = dialogView.findViewById<LinearLayout>(R.id.llButtons)
        val ivClose = dialogView.findViewById<View>(R.id.ivClose)
        tvTitle.text = title
        tvErrorSubtitle.text = subtitle
        // A caller's listener is used as is, so it neither resets the status bar nor dismisses the
        // dialog unless it does so itself. The default calls setStatusBarColor with white and
        // false, then dismisses the current dialog.
        ivClose.setOnClickListener(listener ?: object : View.OnClickListener {
            override fun onClick(view: View?) {
                context?.setStatusBarColor(R.color.white, false)
                DialogState.instance.dialog?.dismiss()
            }
        })
        // An empty list gets a single accept button wired to DismissClickListener; otherwise only
        // the caller's buttons are added, in list order.
        if (buttons.isEmpty()) {
            val okButton = Button(context)
            okButton.text = context?.getString(R.string.ACCEPT)
            okButton.isAllCaps = false
            okButton.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.white_button_background) }
            if (sdk >= Build.VERSION_CODES.M) {
                okButton.setTextAppearance(R.style.pinkButtonLoginText)
            } else {
                @Suppress("DEPRECATION")
                okButton.setTextAppearance(context, R.style.pinkButtonLoginText)
            }
            okButton.setOnClickListener(DismissClickListener)
            llButtons.addView(okButton)
        } else {
            // One LayoutParams instance is shared by every custom button: full width, wrapped
            // height, and vertical margins from margin5dp.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // With a null context, the buttons get no margins.
            val margin = context?.resources?.getDimensionPixelSize(R.dimen.margin5dp)
            if (margin != null) params.setMargins(0, margin, 0, margin)
            for (button in buttons) {
                val customButton = Button(context)
                customButton.text = button.text
                customButton.isAllCaps = false
                customButton.background =
                    context?.let { ContextCompat.getDrawable(it, button.buttonBackground) }
                if (sdk >= Build.VERSION_CODES.M) {
                    customButton.setTextAppearance(button.textStyle)
                } else {
                    @Suppress("DEPRECATION")
                    customButton.setTextAppearance(context, button.textStyle)
                }
                // ActionButtonClickListener hands this Button to the DialogButton's listener; the
                // dialog stays open unless that listener closes it.
                customButton.setOnClickListener(ActionButtonClickListener(button, customButton))
                customButton.layoutParams = params
                llButtons.addView(customButton)
            }
        }
        // Stored before show so that DismissClickListener and later dismissCurrent calls reach
        // this dialog.
        dialogs.dialog = dialog
        dialogs.dialog?.show()
    }
}
