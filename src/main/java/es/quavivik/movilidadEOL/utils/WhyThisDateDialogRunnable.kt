/*
 * Shows a full-screen dialog that cannot be cancelled and that explains a bill's date range: the
 * last reading, start and close dates, each after a localized label. run() dismisses the dialog
 * held in DialogState and returns early without a context. It then fills the texts, adds buttons
 * and records an analytics screen event. Last, it stores the new dialog in DialogState and shows
 * it. Every button added to llButtons dismisses the stored dialog on click; the DialogButton
 * entries supply only text and background.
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
import es.quavivik.movilidadEOL.analytics.HomeAnalytics
import es.quavivik.movilidadEOL.domain.bills.BillDateRange
import es.quavivik.movilidadEOL.dialog.DialogButton

internal class WhyThisDateDialogRunnable(private val context: Context?, private val billDateRange: BillDateRange, private val buttons: List<DialogButton>) : Runnable {

  override fun run() {
    val currentVersion = Build.VERSION.SDK_INT
    DialogState.dismissCurrent()
    // When context is null, this returns after the previous dialog has been dismissed, so nothing
    // replaces it; below this line context is non-null.
    val inflater = LayoutInflater.from(context ?: return)
    val layout = inflater.inflate(R.layout.why_this_date_screen, null) as RelativeLayout
    val dialog = Dialog(context, R.style.FullScreenBlueDialogStyle)
    dialog.setContentView(layout)
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    val llButtons = layout.findViewById<LinearLayout>(R.id.llButtons)
    val ivClose = layout.findViewById<View>(R.id.ivClose)
    val tvSubtitle = layout.findViewById<TextView>(R.id.tvSubtitle)
    val tvStartDate = layout.findViewById<TextView>(R.id.tvStartDate)
    val tvCloseDate = layout.findViewById<TextView>(R.id.tvCloseDate)
    context?.let {
      // Each line is the resource label, a space, and the string form of the matching
      // BillDateRange value appended.
      tvSubtitle.text = context.resources.getString(R.string.LAST_READING) + " " + billDateRange.lastReadingDate
      tvStartDate.text = context.resources.getString(R.string.START_DATE) + " " + billDateRange.startDate
      tvCloseDate.text = context.resources.getString(R.string.CLOSE_BILLS) + " " + billDateRange.finishDate
    }
    ivClose.setOnClickListener(CloseDialogClickListener)
    // With no buttons, a single fallback button with a fixed label is added, and
    // LaterDialogClickListener dismisses the dialog when it is clicked.
    if (buttons.isEmpty()) {
      val btn = Button(context)
      btn.text = "texto botón 1"
      btn.isAllCaps = false
      btn.background = if (context != null) ContextCompat.getDrawable(context, R.drawable.white_button_background) else null
      // Build.VERSION_CODES.M is API 23, the first version with the setTextAppearance overload
      // that takes no context.
      if (currentVersion >= Build.VERSION_CODES.M) {
        btn.setTextAppearance(R.style.pinkButtonLoginText)
      } else {
        btn.setTextAppearance(context, R.style.pinkButtonLoginText)
      }
      btn.setOnClickListener(LaterDialogClickListener)
      llButtons.addView(btn)
    } else {
      // All supplied buttons share one LayoutParams: full width, with top and bottom margins of
      // margin5dp when a context exists.
      val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
      val margin = context?.resources?.getDimensionPixelSize(R.dimen.margin5dp)
      if (margin != null)
        params.setMargins(0, margin, 0, margin)
      for (dialogButton in buttons) {
        val btn = Button(context)
        btn.text = dialogButton.text
        btn.isAllCaps = false
        btn.background = if (context != null) ContextCompat.getDrawable(context, dialogButton.buttonBackground) else null
        if (currentVersion >= Build.VERSION_CODES.M) {
          // Every supplied button uses blueButtonText, whatever its DialogButton textStyle holds.
          btn.setTextAppearance(R.style.blueButtonText)
        } else {
          btn.setTextAppearance(context, R.style.blueButtonText)
        }
        btn.layoutParams = params
        llButtons.addView(btn)
        // The same listener serves every button and only dismisses the dialog stored in
        // DialogState.
        btn.setOnClickListener(ButtonDismissClickListener)
      }
    }
    context?.let {
      // The analytics screen event is recorded before the dialog is shown.
      HomeAnalytics.INSTANCE.trackWhyThisDateScreen(context)
    }
    // Stored before show, so the button listeners, which read DialogState.dialog at click time,
    // dismiss this dialog.
    val state = DialogState.Dialogs
    state.dialog = dialog
    state.dialog?.show()
  }
}
