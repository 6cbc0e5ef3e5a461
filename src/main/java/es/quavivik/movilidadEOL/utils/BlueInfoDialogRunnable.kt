/*
 * Builds and shows a full-screen blue information dialog whose message can have one substring set
 * in bold and slightly larger. run asks DialogState to close its current dialog, inflates the
 * layout, and fills in the title and message. It then wires the close icon and fills the button
 * row with either one accept button or one button per DialogButton. The new dialog is stored in
 * DialogState before it is shown, so the shared dismiss listeners in this package act on it.
 */
package es.quavivik.movilidadEOL.utils

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.utils.format.ECTypefaceSpan

/**
 * Runnable for showing blue dialogs to information requests
 *
 * @param String title: big dialog text
 * @param String subtitle: part of the message shown in bold
 * @param String message: body for information
 * @param View.OnClickListener listener: onClick on close
 * @param List<DialogButton> buttons: all custom buttons to add. An accept button is added if this param is empty
 */
internal class BlueInfoDialogRunnable(
    private val context: Context?,
    private val title: String?,
    private val subtitle: String?,
    private val message: SpannableString,
    private val listener: View.OnClickListener?,
    private val buttons: List<DialogButton>
) : Runnable {

    override fun run() {
        // The SDK level chooses between setTextAppearance(int), available from API 23, and the
        // deprecated (Context, int) form for older devices.
        val sdk = Build.VERSION.SDK_INT
        val dialogs = DialogState.instance
        // Runs before the DialogState reference is replaced at the end of run, while the previous
        // dialog can still be reached through it.
        dialogs.dismissCurrent()

        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.information_screen_blue, null)

        // Back presses and outside touches are ignored, so the user has to use the close icon or a
        // button to leave the dialog.
        val dialog = Dialog(context, R.style.FullScreenBlueDialogStyle)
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
        // When a subtitle is given, its first occurrence inside message is styled. For example,
        // with message "Pay now" and subtitle "now", the range is 4..7.
        if (subtitle != null) {
            val bodyBoldSpannable = SpannableStringBuilder(message).apply {
                // Without a context, or when getFont yields null, no span is added and the message
                // is shown as plain text.
                val font = context?.let { ResourcesCompat.getFont(it, R.font.univers_ltstd_bold) }
                if (font != null) {
                    // Both spans cover the same range, from the start index to start plus subtitle
                    // length; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the
                    // style.
                    setSpan(ECTypefaceSpan("", font), message.indexOf(subtitle), message.indexOf(subtitle) + subtitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(RelativeSizeSpan(1.05f), message.indexOf(subtitle), message.indexOf(subtitle) + subtitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // The SPANNABLE buffer type keeps the spans attached to the displayed text.
            tvErrorSubtitle.setText(bodyBoldSpannable, TextView.BufferType.SPANNABLE)
        } else {
            tvErrorSubtitle.setText(message, TextView.BufferType.SPANNABLE)
        }
        // A caller listener replaces the default entirely; without one, the close icon only
        // dismisses the current dialog.
        ivClose.setOnClickListener(listener ?: BlueDismissClickListener)
        // An empty list gets a single accept button that dismisses the dialog; otherwise only the
        // caller's buttons are added, in list order.
        if (buttons.isEmpty()) {
            val okButton = Button(context)
            okButton.text = context?.resources?.getString(R.string.ACCEPT)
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
            okButton.setOnClickListener(BlueAcceptClickListener)
            llButtons.addView(okButton)
        } else {
            // One LayoutParams instance is shared by every custom button: full width, wrapped
            // height, and vertical margins from margin5dp.
            var params = LinearLayout.LayoutParams(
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
                // The caller's listener is attached directly and receives the clicked view;
                // nothing here dismisses the dialog on these clicks.
                customButton.setOnClickListener(button.listener)
                customButton.layoutParams = params
                llButtons.addView(customButton)
            }
        }
        // Stored before show so that dismiss calls made through DialogState reach this dialog.
        dialogs.dialog = dialog
        dialogs.dialog?.show()
    }
}
