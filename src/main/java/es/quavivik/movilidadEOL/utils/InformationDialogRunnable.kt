/*
 * Shows a full-screen pink dialog whose title MessageFormatter builds from the text list and whose
 * description depends on the list size. With no DialogButtons it adds one accept button that
 * dismisses DialogState's dialog; otherwise it adds one full-width button per DialogButton. run()
 * calls DialogState.dismissCurrent first, tracks the pending cut advice, and then registers and
 * shows the new dialog.
 */
package es.quavivik.movilidadEOL.utils

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.helpers.common.ContextHelper
import formatting.MessageFormatter

class InformationDialogRunnable(
    val context: Context?,
    val text: List<String>,
    val buttons: List<DialogButton>
) : Runnable {
    override fun run() {
        // Read once and used for every setTextAppearance branch below; M is API 23, the level from
        // which the overload without a Context exists.
        val sdk = android.os.Build.VERSION.SDK_INT
        DialogState.dismissCurrent()
        val inflater = LayoutInflater.from(context)
        val adviceLayout = inflater.inflate(R.layout.information_screen_pink, null) as RelativeLayout
        val dialogAlerta = Dialog(context, R.style.FullScreenPinkDialogStyle)
        dialogAlerta.setContentView(adviceLayout)
        dialogAlerta.setCancelable(false)
        dialogAlerta.setCanceledOnTouchOutside(false)

        val buttonContainer: LinearLayout =
            adviceLayout.findViewById<LinearLayout>(R.id.llButtons)
        val exitBt: View = adviceLayout.findViewById(R.id.ivClose)

        val titleView = adviceLayout.findViewById<TextView>(R.id.tvTitle)
        val descView = adviceLayout.findViewById<TextView>(R.id.tvErrorSubtitle)
        // MessageFormatter turns the whole text list into the title; without a context the title
        // is null.
        val title = context?.let { MessageFormatter.formatList(it, text) }
        titleView.text = title
        // Exactly one item selects CUT_DESCRIPTION_ONE; zero or several items select
        // CUT_DESCRIPTION, so sizes 0 and 3 both get the latter.
        val desc =
            if (text.size == 1) {
                context?.resources?.getString(R.string.CUT_DESCRIPTION_ONE)
            } else {
                context?.resources?.getString(R.string.CUT_DESCRIPTION)
            }
        descView.text = desc
        exitBt.setOnClickListener(CloseDialogListener)
        if (buttons.isEmpty()) {
            val button = Button(context)
            button.text = context?.resources?.getString(R.string.ACCEPT)
            button.isAllCaps = false
            button.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.white_button_background) }
            if (sdk >= Build.VERSION_CODES.M) {
                button.setTextAppearance(R.style.pinkButtonLoginText)
            } else {
                button.setTextAppearance(
                    context,
                    R.style.pinkButtonLoginText
                )
            }
            button.setOnClickListener(CloseDialogButtonListener)
            buttonContainer.addView(button)
        } else {
            // One params object is shared by every button: full width, wrapped height, and
            // margin5dp above and below; with no context, no margins are set.
            val buttonParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // getDimensionPixelSize converts to whole pixels, so a 5dp value at density 2.0 gives
            // 10 px on each side.
            val margin = context?.resources?.getDimensionPixelSize(R.dimen.margin5dp)
            if (margin != null) {
                buttonParams.setMargins(0, margin, 0, margin)
            }
            buttons.forEach {
                val button = Button(context)
                button.text = it.text
                button.isAllCaps = false
                button.background =
                    context?.let { ctx -> ContextCompat.getDrawable(ctx, it.buttonBackground) }

                if (sdk >= Build.VERSION_CODES.M) {
                    button.setTextAppearance(it.textStyle)
                } else {
                    button.setTextAppearance(context, it.textStyle)
                }
                button.layoutParams = buttonParams
                buttonContainer.addView(button)
                // Each click is forwarded to that DialogButton's listener, with the Button created
                // here as the view.
                button.setOnClickListener(DialogButtonClickListener(it, button))
            }
        }
        // Tracking runs on every show that has a context, before the dialog is registered and
        // shown.
        context?.let { ContextHelper.trackPendingCutAdvice(it) }
        DialogState.setDialog(dialogAlerta)
        DialogState.getDialog()?.show()
    }
}
