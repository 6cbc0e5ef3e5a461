package es.quavivik.movilidadEOL.utils

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.catastro.Inmueble
import es.quavivik.movilidadEOL.data.models.catastro.InmuebleResponse
import es.quavivik.movilidadEOL.dialog.DialogButton

/**
 * Holds the one dialog this screen code tracks at a time; every runnable below replaces the stored
 * dialog, and the listeners close whatever dialog is stored when they fire.
 */
class DialogState {

    companion object {
        /**
         * Shared across all callers; set just before show() so the static listeners and runnables
         * can dismiss it.
         */
        var dialog: Dialog? = null
        /**
         * Filled by the address list when the user picks an item; cleared each time a new address
         * dialog is shown.
         */
        var currentInmueble: Inmueble? = null
        var currentText: String? = null

        /**
         * Does nothing when no dialog is stored or the stored one is already hidden.
         */
        fun dismissCurrent() {
            if (dialog == null || !dialog!!.isShowing) {
                return
            }
            dialog?.dismiss()
        }

        /**
         * Closes whichever dialog is stored when clicked, not necessarily the one that owns the
         * clicked view.
         */
        object CloseAccountDialogClickListener : View.OnClickListener {
            override fun onClick(p0: View?) {
                DialogState.dialog?.dismiss()
            }
        }

        object DismissAccountDialogClickListener : View.OnClickListener {
            override fun onClick(p0: View?) {
                DialogState.dialog?.dismiss()
            }
        }

        // ****************   Diálogo seleccion dirección  ********************
        internal class AddressSelectionRunnable(
            private val context: Context?,
            private val title: String,
            private val subtitle: String,
            private val listener: View.OnClickListener?,
            private val response: InmuebleResponse?,
            private val selectedAddress: String?,
            private val buttons: List<DialogButton>) : Runnable {

            /**
             * Builds and shows the view, so it must run on a thread with a Looper; the no-argument
             * Handler below binds to that thread.
             */
            override fun run() {
                val currentApiVersion = Build.VERSION.SDK_INT
                // Hides the previously stored dialog before it is replaced, so it does not stay on
                // screen untracked.
                DialogState.dismissCurrent()
                val inflater = LayoutInflater.from(context)
                val dialogView = inflater.inflate(R.layout.profile_addresss_selection, null)
                val dialog = Dialog(context, R.style.FullScreenBlueDialogStyle)
                dialog.setContentView(dialogView)
                // Back and outside touches are ignored; only the close icon or a button closes the
                // dialog.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)

                val llButtons = dialogView.findViewById<LinearLayout>(R.id.llButtons)
                val ivClose = dialogView.findViewById<View>(R.id.ivClose)
                val rvAddresses = dialogView.findViewById<RecyclerView>(R.id.rvAddressSelection)
                val tvTitle = dialogView.findViewById<TextView>(R.id.tvTitle)
                val tvSubtitle = dialogView.findViewById<TextView>(R.id.tvSubtitle)

                tvTitle.text = title
                tvSubtitle.text = subtitle

                // With a caller listener, that listener runs first and the dismiss follows 500 ms
                // later. Without one, the icon dismisses at once.
                ivClose.setOnClickListener(if (listener != null)
                    object :View.OnClickListener{
                        override fun onClick(p0: View?) {
                            listener.onClick(ivClose)
                            val handler = Handler()
                            // The delayed runnable reads DialogState.dialog when it fires, so it
                            // closes whichever dialog is stored after 500 ms.
                            handler.postDelayed(DismissDialogRunnable, 500)
                        }
                    }
                else
                    DismissDialogClickListener)

                // The list gets an adapter only when both response and context are non-null;
                // otherwise it stays empty.
                response?.also {
                    context?.also {
                        rvAddresses.setHasFixedSize(true)
                        rvAddresses.layoutManager = LinearLayoutManager(context)
                        rvAddresses.adapter = AddressAdapter(context, response, selectedAddress, InmuebleSelectionListener())
                    }
                }

                // With no buttons given, one placeholder button is added that only closes the
                // dialog.
                if (buttons.isEmpty()) {
                    val button = Button(context)
                    button.text = "texto botón 1"
                    button.isAllCaps = false
                    button.background = context?.let { ContextCompat.getDrawable(it, R.drawable.white_button_background) }

                    // setTextAppearance(int) exists only from API 23; older versions need the
                    // Context overload.
                    if (currentApiVersion >= 23)
                        button.setTextAppearance(R.style.pinkButtonLoginText)
                    else
                        button.setTextAppearance(context, R.style.pinkButtonLoginText)

                    button.setOnClickListener(CloseDialogClickListener)
                    llButtons.addView(button)
                } else {
                    // One params object is shared by every button; if context is null, no margins
                    // are set.
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                    val vMargin = context?.resources?.getDimensionPixelSize(R.dimen.margin5dp)
                    if (vMargin != null) {
                        params.setMargins(0, vMargin, 0, vMargin)
                    }
                    for (dialogButton in buttons) {

                        val button = Button(context)
                        button.text = dialogButton.text
                        button.isAllCaps = false
                        button.background = context?.let { ContextCompat.getDrawable(it, dialogButton.buttonBackground) }

                        if (currentApiVersion >= 23)
                            button.setTextAppearance(dialogButton.textStyle)
                        else
                            button.setTextAppearance(context, dialogButton.textStyle)

                        // The caller's listener receives the created Button, not the view passed
                        // to onClick.
                        button.setOnClickListener(ButtonOptionClickListener(dialogButton, button))

                        button.layoutParams = params
                        llButtons.addView(button)
                    }
                }
                // Cleared before showing so a pick from an earlier dialog is not read as this
                // one's selection.
                DialogState.currentInmueble = null
                // Stored before show() so any listener that fires afterwards can find and dismiss
                // this dialog.
                DialogState.dialog = dialog
                DialogState.dialog?.show()
            }

            object DismissDialogRunnable : Runnable {
                override fun run() {
                    DialogState.dialog?.dismiss()
                }
            }


            private class InmuebleSelectionListener : AddressAdapter.OnAddressSelectedListener {
                override fun onAddressSelected(inmuebleItem: Inmueble) {
                    DialogState.currentInmueble = inmuebleItem
                }
            }

            object DismissDialogClickListener : View.OnClickListener {
                override fun onClick(p0: View?) {
                    DialogState.dialog?.dismiss()
                }
            }

            private  class ButtonOptionClickListener(private val dialogButton: DialogButton, private val button: Button) : View.OnClickListener {
                override fun onClick(p0: View?) {
                    dialogButton.listener.onClick(button)
                }
            }

            object CloseDialogClickListener : View.OnClickListener {
                override fun onClick(p0: View?) {
                    DialogState.dialog?.dismiss()
                }
            }
        }

        // ****************   Diálogo seleccion cuenta  ********************
        internal class AccountSelectionRunnable(private val context: Context?,
                                                       private val listener: View.OnClickListener?,
                                                       private val accounts: MutableList<GetAllAccountResponse.Account>?,
                                                       private val buttons: List<DialogButton>) : Runnable {

            /**
             * Same flow as the address dialog but resets currentText instead of currentInmueble.
             */
            override fun run() {
                val currentApiVersion = Build.VERSION.SDK_INT
                DialogState.dismissCurrent()
                // Passed to AccountSelectedCallback before any button exists; the same list
                // instance is filled later, so the callback sees every button added below.
                val disabledButtons: ArrayList<Button> = ArrayList()
                val inflater = LayoutInflater.from(context)
                val dialogView = inflater.inflate(R.layout.profile_account_selection, null)
                val dialog = Dialog(context, R.style.FullScreenBlueDialogStyle)
                dialog.setContentView(dialogView)
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)

                val llButtons = dialogView.findViewById<LinearLayout>(R.id.llButtons)
                val ivClose = dialogView.findViewById<View>(R.id.ivClose)
                val rvAccounts = dialogView.findViewById<RecyclerView>(R.id.rvAccountsSelector)

                ivClose.setOnClickListener(if (listener != null)
                    object :View.OnClickListener{
                        override fun onClick(p0: View?) {
                            listener.onClick(ivClose)

                            val handler = Handler()
                            handler.postDelayed(DismissDialogRunnable, 500)
                        }
                    }
                    else
                    CloseDialogClickListener)

                accounts?.also {
                    context?.also {
                        rvAccounts.setHasFixedSize(true)
                        rvAccounts.layoutManager = LinearLayoutManager(context)
                        // Inside also, this still refers to the runnable, so the runnable itself
                        // is handed to the callback.
                        rvAccounts.adapter = AccountSelectionAdapter(context, accounts, null,
                            ContextCompat.getColor(context, R.color.white),
                            ContextCompat.getColor(context, R.color.white),
                            AccountSelectedCallback(accounts, this, rvAccounts, disabledButtons))
                    }
                }

                if (buttons.isEmpty()) {
                    val button = Button(context)
                    button.text = "texto botón 1"
                    button.isAllCaps = false
                    button.background = context?.let { ContextCompat.getDrawable(it, R.drawable.white_button_background) }

                    if (currentApiVersion >= 23)
                        button.setTextAppearance(R.style.pinkButtonLoginText)
                    else
                        button.setTextAppearance(context, R.style.pinkButtonLoginText)

                    button.setOnClickListener(ConfirmDismissClickListener)
                    llButtons.addView(button)
                    // A fresh Button is enabled unless something disables it, so this adds only
                    // buttons already disabled here.
                    if (!button.isEnabled)
                        disabledButtons.add(button)
                } else {
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                    val vMargin = context?.resources?.getDimensionPixelSize(R.dimen.margin5dp)
                    if (vMargin != null) {
                        params.setMargins(0, vMargin, 0, vMargin)
                    }
                    for (dialogButton in buttons) {

                        val button = Button(context)
                        button.text = dialogButton.text
                        button.isAllCaps = false
                        button.background = context?.let { ContextCompat.getDrawable(it, dialogButton.buttonBackground) }

                        if (currentApiVersion >= 23)
                            button.setTextAppearance(dialogButton.textStyle)
                        else
                            button.setTextAppearance(context, dialogButton.textStyle)

                        button.setOnClickListener(OptionButtonClickListener(dialogButton, button))

                        button.layoutParams = params
                        llButtons.addView(button)
                        if (!button.isEnabled)
                            disabledButtons.add(button)
                    }
                }
                DialogState.currentText = null
                DialogState.dialog = dialog
                DialogState.dialog?.show()
            }

            object ConfirmDismissClickListener : View.OnClickListener {
                override fun onClick(p0: View?) {
                    DialogState.dialog?.dismiss()
                }
            }

            private class OptionButtonClickListener(private val dialogButton: DialogButton, private val button: Button) : View.OnClickListener {
                override fun onClick(p0: View?) {
                    dialogButton.listener.onClick(button)
                }
            }

            object CloseDialogClickListener : View.OnClickListener {
                override fun onClick(p0: View?) {
                    DialogState.dialog?.dismiss()
                }
            }

            private object DismissDialogRunnable : Runnable {
                override fun run() {
                    DialogState.dialog?.dismiss()
                }
            }
        }
    }

}
