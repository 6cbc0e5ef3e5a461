/*
 * Shows a non-cancelable login error dialog with a plain title and subtitle, a close icon and a
 * row of buttons. As with the other dialog runnables here, run first asks DialogState to close its
 * current dialog. It then inflates and fills the layout, and finally stores the new dialog in
 * DialogState and shows it. Unlike the pink and blue variants, a caller's close listener is
 * wrapped so the dialog is still dismissed after it runs.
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

internal class LoginErrorDialogRunnable(
    private val context: Context?,
    private val title: String?,
    private val subtitle: String?,
    private val listener: View.OnClickListener?,
    private val buttons: List<DialogButton>
) : Runnable {

    /**
     * Creates views and a Dialog from context each time it runs, so every run yields a fresh
     * dialog.
     */
    override fun run() {
        val sdk = Build.VERSION.SDK_INT
        val dialogs = DialogState.instance
        // Runs before the DialogState reference is replaced at the end of run, while the previous
        // dialog can still be reached through it.
        dialogs.dismissCurrent()

        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.login_error_dialog, null)

        // Back presses and outside touches are ignored, so only the close icon and the buttons
        // close it from the UI.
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
        // With a caller listener, that listener runs first with the close icon as its view, and
        // then the current dialog is dismissed. Without one, LoginCloseClickListener is attached.
        ivClose.setOnClickListener(
            if (listener != null) {
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        listener.onClick(ivClose)
                        DialogState.instance.dialog?.dismiss()
                    }
                }
            } else {
                LoginCloseClickListener
            }
        )

        // An empty list gets a single default button wired to DismissClickListener2; otherwise
        // only the caller's buttons are added, in list order.
        if (buttons.isEmpty()) {
            val okButton = Button(context)
            okButton.text = "texto botón 1"
            okButton.isAllCaps = false
            // The background stays null when there is no context.
            okButton.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.white_button_background) }
            if (sdk >= Build.VERSION_CODES.M) {
                okButton.setTextAppearance(R.style.pinkButtonLoginText)
            } else {
                @Suppress("DEPRECATION")
                okButton.setTextAppearance(context, R.style.pinkButtonLoginText)
            }
            okButton.setOnClickListener(DismissClickListener2)
            llButtons.addView(okButton)
        } else {
            // One LayoutParams instance is shared by every custom button: full width, wrapped
            // height, and vertical margins from margin5dp when a context exists.
            var params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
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
                // Each click goes through ButtonClickListener, which receives both the
                // DialogButton and the Button created for it.
                customButton.setOnClickListener(ButtonClickListener(button, customButton))
                customButton.layoutParams = params

                llButtons.addView(customButton)
            }
        }

        // Stored before show so that dismiss calls made through DialogState reach this dialog.
        dialogs.dialog = dialog
        dialogs.dialog?.show()
    }
}
