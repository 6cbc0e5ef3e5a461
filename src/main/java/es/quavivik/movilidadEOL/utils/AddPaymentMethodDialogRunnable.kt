/*
 * Builds a full-screen card-entry dialog from lay_add_payment_method and reports the user's choice
 * to a PspCallback. run() first calls DialogState.dismissCurrent and wires the close icon, save
 * and cancel buttons. Only then does it register the dialog with DialogState and show what
 * DialogState holds, so the close listeners, which dismiss through DialogState, reach it.
 */
package es.quavivik.movilidadEOL.utils

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.home.ui.invoices.payment.PspCallback

class AddPaymentMethodDialogRunnable(
    private val context: Context,
    private val listener: View.OnClickListener?,
    private val callback: PspCallback
) : Runnable {
    override fun run() {
        DialogState.dismissCurrent()
        val inflater = LayoutInflater.from(context)
        val adviceLayout = inflater.inflate(R.layout.lay_add_payment_method, null)
        val dialogAlerta = Dialog(context, R.style.FullScreenBlueDialogStyle)
        dialogAlerta.setContentView(adviceLayout)
        // Neither back presses nor outside touches close it, which leaves the close icon as the
        // control that dismisses it.
        dialogAlerta.setCancelable(false)
        dialogAlerta.setCanceledOnTouchOutside(false)

        val etName: EditTextWithError = adviceLayout.findViewById(R.id.etCardName)

        val btSave = adviceLayout.findViewById<Button>(R.id.btSaveCard)
        val btCancel = adviceLayout.findViewById<Button>(R.id.btBetterNo)

        val ivClose = adviceLayout.findViewById<AppCompatImageView>(R.id.ivClose)
        // A caller listener is invoked with ivClose rather than the clicked view, and then
        // DialogState's dialog is dismissed; with no listener, DismissPaymentDialogListener just
        // dismisses.
        ivClose.setOnClickListener(listener?.let {
            object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    it.onClick(ivClose)
                    DialogState.getDialog()?.dismiss()
                }
            }
        } ?: DismissPaymentDialogListener)
        // The loader replaces any open dialog before the callback runs, so any dialog the
        // callback opens comes after the loader.
        btSave.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                DialogState.showLoading(context)
                // Save sends true and etName's text; neither button dismisses this dialog itself.
                callback.onCallPsp(true, etName.getText())
            }
        })
        btCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                DialogState.showLoading(context)
                callback.onCallPsp(false)
            }
        })

        DialogState.setDialog(dialogAlerta)
        DialogState.getDialog()?.show()
    }
}
