/*
 * Shows a bottom sheet with a wheel picker over labels and reports the chosen position to a
 * PeriodSelectionListener. When periods is null or empty, the label is reported through
 * onItemSelected; otherwise the billing period at the same index goes through
 * onBillingPeriodSelected. Like the other runnables here, it replaces the dialog held in
 * DialogState and dismisses it again on accept or cancel.
 */
package es.quavivik.movilidadEOL.utils

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.home.NEOLBillingPeriod
import es.quavivik.movilidadEOL.listeners.PeriodSelectionListener

/**
 * Runnable for showing picker to select a period
 *
 * @param String title: picker title
 * @param List<String> labels: labels to display on each picker item
 * @param List<NEOLBillingPeriod> periods: period item list
 * @param PeriodSelectionListener listener: on period selected
 */
class PickerDialogRunnable(
    private val context: Context,
    private val title: String?,
    private val labels: List<String>,
    private val periods: List<NEOLBillingPeriod>?,
    private val listener: PeriodSelectionListener
) : Runnable {

    override fun run() {
        val dialogs = DialogState.instance
        dialogs.dismissCurrent()
        val dialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)

        val picker = LayoutInflater.from(context).inflate(R.layout.lay_picker, null)
        dialog.setContentView(picker)
        val numberPicker = picker.findViewById<NumberPicker>(R.id.picker)
        val tvTitle = picker.findViewById<TextView>(R.id.tvTitle)
        val btnCancel = picker.findViewById<AppCompatImageButton>(R.id.btnClosePicker)
        val btnAccept = picker.findViewById<Button>(R.id.btnAcceptPicker)

        if (title != null)
            tvTitle.text = title

        // The picker's values run from 0 to labels.size - 1, so a value is also an index into
        // labels and periods. For example, three labels give the values 0, 1 and 2.
        numberPicker.minValue = 0
        numberPicker.maxValue = labels.size-1
        numberPicker.displayedValues = labels.toTypedArray()
        // Blocking descendant focus keeps the inner text field from being edited, so the value
        // changes only by scrolling; without wrap-around, the wheel stops at the first and last
        // labels.
        numberPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        numberPicker.wrapSelectorWheel = false


        btnCancel.setOnClickListener(PickerCancelClickListener)

        btnAccept.setOnClickListener {
            // periods is indexed by the picker value, so it needs at least as many entries as
            // labels whenever it is not empty.
            if (periods.isNullOrEmpty()) {
                listener.onItemSelected(labels[numberPicker.value], numberPicker.value)
            } else {
                listener.onBillingPeriodSelected(periods[numberPicker.value], numberPicker.value)
            }
            // The listener is called before the sheet is dismissed.
            DialogState.instance.dismissCurrent()
        }

        // Stored before show so that the cancel and accept handlers, which go through DialogState,
        // close this sheet.
        dialogs.dialog = dialog
        dialogs.dialog?.show()
    }
}
