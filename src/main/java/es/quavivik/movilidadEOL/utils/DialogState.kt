/*
 * Builds and shows the app's modal dialogs from one shared companion object. Each show method
 * posts work to the main looper; that work dismisses whatever dialog is current, inflates a layout
 * into a Dialog or BottomSheetDialog, wires the close icon and buttons, stores the new dialog in
 * the shared dialog field and then shows it. Only one dialog reference is kept, so a new show
 * replaces the previous dialog, and the static listeners and runnables close whatever dialog is
 * stored when they fire. The address picker leaves the chosen row in currentInmueble, and the
 * account picker resets currentText. Many methods near the end only forward to these few builders
 * under other names.
 */
package es.quavivik.movilidadEOL.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill
import es.quavivik.movilidadEOL.data.models.catastro.Inmueble
import es.quavivik.movilidadEOL.data.models.catastro.InmuebleResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLBillingPeriod
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.domain.bills.BillDateRange
import es.quavivik.movilidadEOL.home.ui.invoices.BillListAdapter
import es.quavivik.movilidadEOL.home.ui.invoices.HouseListAdapter
import es.quavivik.movilidadEOL.home.ui.invoices.payment.PspCallback
import es.quavivik.movilidadEOL.listeners.PeriodSelectionListener
import es.quavivik.movilidadEOL.utils.SessionManager
import es.quavivik.movilidadEOL.utils.text.setStatusBarColor

/**
 * Holds no instance state; all behaviour and all shared state live in the companion below, so they
 * are process-wide.
 */
class DialogState {

    /**
     * The companion is named, so from Java its members sit under DialogState.Dialogs; the aliases
     * below give the same object under other names.
     */
    companion object Dialogs {
        /** The ways the screens reach this object: DialogState.instance, .INSTANCE, .Companion, getInstance(). */
        @JvmField val instance = this
        @JvmField val INSTANCE = this
        @JvmField val Companion = this
        /**
         * Returns the same object as the three fields above.
         */
        fun getInstance(): Dialogs = this

        /**
         * Shared across all callers; set just before show() so the static listeners and runnables
         * can dismiss it. Close listeners call getDialog() at click time, so they act on whichever
         * dialog is current when clicked.
         */
        var dialog: Dialog? = null
            /**
             * The getter and setter get JVM names other than getDialog and setDialog, because the
             * companion declares functions with exactly those signatures further down and the two
             * pairs would otherwise clash on the JVM.
             */
            @JvmName("dialogValue") get
            @JvmName("dialogValue") set
        /**
         * Written by the address list's selection listener each time a row is tapped, so the last
         * tapped row wins; reset to null whenever the address picker opens, so a read before any
         * tap returns null.
         */
        var currentInmueble: Inmueble? = null
            /**
             * Renamed for the same reason as dialog: getCurrentInmueble and setCurrentInmueble are
             * declared by hand below.
             */
            @JvmName("currentInmuebleValue") get
            @JvmName("currentInmuebleValue") set
        /**
         * Reset to null each time the account picker opens; the shown code otherwise changes it
         * only through setCurrentText.
         */
        var currentText: String? = null
            /**
             * Renamed so the generated accessors do not clash with the hand-written getCurrentText
             * and setCurrentText.
             */
            @JvmName("currentTextValue") get
            @JvmName("currentTextValue") set

        /**
         * Holds no reference to a dialog; it dismisses whatever is stored in the shared field at
         * click time, or does nothing when the field is null.
         */
        object CloseAccountDialogClickListener : View.OnClickListener {
            override fun onClick(p0: View?) {
                DialogState.dialog?.dismiss()
            }
        }

        /**
         * Same behaviour as the listener above: it dismisses whichever dialog is current when
         * clicked.
         */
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
            private val selectedAddress: String,
            private val buttons: List<DialogButton>) : Runnable {

            /**
             * Builds the full-screen address picker: title and subtitle, a list of addresses from
             * the response, a close icon and a column of buttons, then stores and shows it. The
             * current dialog is dismissed before the context check, so a null context still closes
             * whatever was on screen and then returns without showing anything.
             */
            override fun run() {
                // Read once to pick the setTextAppearance overload below; the form without a
                // context exists only from API 23 (M), and older devices need the deprecated form
                // that takes one.
                val currentApiVersion = Build.VERSION.SDK_INT
                // Clears the shared field and removes the old dialog from the screen before the
                // new one is stored, so at most one of these dialogs is tracked at a time.
                DialogState.dismissCurrent()
                val inflater = LayoutInflater.from(context ?: return)
                val dialogView = inflater.inflate(R.layout.profile_addresss_selection, null)
                // The context is known to be non-null past the elvis return above, so it is passed
                // straight to the Dialog.
                val dialog = Dialog(context, R.style.FullScreenBlueDialogStyle)
                dialog.setContentView(dialogView)
                // Back presses and outside taps do not close this picker; only the close icon or a
                // button callback can remove it.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)

                val llButtons = dialogView.findViewById<LinearLayout>(R.id.llButtons)
                val ivClose = dialogView.findViewById<View>(R.id.ivClose)
                val rvAddresses = dialogView.findViewById<RecyclerView>(R.id.rvAddressSelection)
                val tvTitle = dialogView.findViewById<TextView>(R.id.tvTitle)
                val tvSubtitle = dialogView.findViewById<TextView>(R.id.tvSubtitle)

                tvTitle.text = title
                tvSubtitle.text = subtitle

                // With a caller listener, the close icon runs that listener first and posts the
                // dismissal 500 ms later; without one it dismisses at once. The delayed runnable
                // dismisses the dialog stored when it fires, which need not be this one if another
                // show ran in between.
                ivClose.setOnClickListener(if (listener != null)
                    object :View.OnClickListener{
                        override fun onClick(p0: View?) {
                            listener.onClick(ivClose)
                            // Handler() binds to the looper of the current thread; clicks arrive
                            // on the main thread, so the delayed dismissal also runs there.
                            val handler = Handler()
                            handler.postDelayed(DismissDialogRunnable, 500)
                        }
                    }
                else
                    DismissDialogClickListener)

                // The list is set up only when a response was given; with a null response the
                // RecyclerView stays empty while title, subtitle and buttons still appear.
                response?.also {
                    context?.also {
                        rvAddresses.setHasFixedSize(true)
                        rvAddresses.layoutManager = LinearLayoutManager(context)
                        // selectedAddress comes from showInmuebleDialog's province argument; each
                        // row tap goes through InmuebleSelectionListener into the shared
                        // currentInmueble.
                        rvAddresses.adapter = AddressAdapter(context, response, selectedAddress, InmuebleSelectionListener())
                    }
                }

                // An empty list gets one default button with fixed text, white background and no
                // margins that only dismisses; otherwise there is one button per DialogButton, in
                // list order, styled from that entry.
                if (buttons.isEmpty()) {
                    val button = Button(context)
                    button.text = "texto botón 1"
                    button.isAllCaps = false
                    button.background = context?.let { ContextCompat.getDrawable(it, R.drawable.white_button_background) }

                    if (currentApiVersion >= Build.VERSION_CODES.M)
                        button.setTextAppearance(R.style.pinkButtonLoginText)
                    else
                        button.setTextAppearance(context, R.style.pinkButtonLoginText)

                    button.setOnClickListener(CloseDialogClickListener)
                    llButtons.addView(button)
                } else {
                    // One params object is shared by all buttons: full width, content height, and
                    // the same top and bottom margin.
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                    // The margin is applied only when the dimension resolves to a value, so a
                    // failed lookup leaves buttons without vertical spacing.
                    val vMargin = context?.resources?.getDimensionPixelSize(R.dimen.margin5dp)
                    if (vMargin != null) {
                        params.setMargins(0, vMargin, 0, vMargin)
                    }
                    for (dialogButton in buttons) {

                        val button = Button(context)
                        button.text = dialogButton.text
                        button.isAllCaps = false
                        button.background = context?.let { ContextCompat.getDrawable(it, dialogButton.buttonBackground) }

                        if (currentApiVersion >= Build.VERSION_CODES.M)
                            button.setTextAppearance(dialogButton.textStyle)
                        else
                            button.setTextAppearance(context, dialogButton.textStyle)

                        // Hands the click to the caller's listener with this Button as the view;
                        // nothing here dismisses the dialog, so the listener must close it if
                        // needed.
                        button.setOnClickListener(ButtonOptionClickListener(dialogButton, button))

                        button.layoutParams = params
                        llButtons.addView(button)
                    }
                }
                // Clears any choice left by an earlier picker before this one opens, so a read of
                // currentInmueble reflects only taps in this dialog.
                DialogState.currentInmueble = null
                // Stored before show() so the static listeners and the delayed runnable find this
                // dialog through the shared field.
                DialogState.dialog = dialog
                DialogState.dialog?.show()
            }

            /**
             * Posted with a 500 ms delay by the close icon when a caller listener is present; it
             * dismisses whatever is stored at that moment.
             */
            object DismissDialogRunnable : Runnable {
                override fun run() {
                    DialogState.dialog?.dismiss()
                }
            }


            /**
             * Every selection overwrites currentInmueble; nothing here clears it when a row is
             * deselected.
             */
            private class InmuebleSelectionListener : AddressAdapter.OnAddressSelectedListener {
                override fun onAddressSelected(inmuebleItem: Inmueble) {
                    DialogState.currentInmueble = inmuebleItem
                }
            }

            /**
             * Used for the close icon when no caller listener was given; it dismisses at once
             * instead of after a delay.
             */
            object DismissDialogClickListener : View.OnClickListener {
                override fun onClick(p0: View?) {
                    DialogState.dialog?.dismiss()
                }
            }

            /**
             * Keeps the created Button so the caller's listener receives that Button, not the view
             * passed to onClick.
             */
            private  class ButtonOptionClickListener(private val dialogButton: DialogButton, private val button: Button) : View.OnClickListener {
                override fun onClick(p0: View?) {
                    dialogButton.listener.onClick(button)
                }
            }

            /**
             * Attached to the default button that appears when the caller passes no buttons.
             */
            object CloseDialogClickListener : View.OnClickListener {
                override fun onClick(p0: View?) {
                    DialogState.dialog?.dismiss()
                }
            }
        }

        // ****************   Diálogo seleccion cuenta  ********************
        internal class AccountSelectionRunnable(private val context: Context?,
                                                       private val listener: View.OnClickListener?,
                                                       private val accounts: List<NEOLAccount>?,
                                                       private val buttons: List<DialogButton>) : Runnable {

            /**
             * Builds the full-screen account picker the same way as the address picker, with an
             * account list in place of addresses. As there, the current dialog is dismissed before
             * the null-context return, so a null context only closes what was showing.
             */
            override fun run() {
                val currentApiVersion = Build.VERSION.SDK_INT
                DialogState.dismissCurrent()
                // Collects buttons found disabled right after they are added. It is handed to
                // AccountSelectedCallback before any button exists; the same ArrayList instance is
                // passed, so buttons added to it below are visible to the callback.
                val disabledButtons: ArrayList<Button> = ArrayList()
                val inflater = LayoutInflater.from(context ?: return)
                val dialogView = inflater.inflate(R.layout.profile_account_selection, null)
                val dialog = Dialog(context, R.style.FullScreenBlueDialogStyle)
                dialog.setContentView(dialogView)
                // Back presses and outside taps do not close the picker.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)

                val llButtons = dialogView.findViewById<LinearLayout>(R.id.llButtons)
                val ivClose = dialogView.findViewById<View>(R.id.ivClose)
                val rvAccounts = dialogView.findViewById<RecyclerView>(R.id.rvAccountsSelector)

                // With a caller listener the close icon runs it and then dismisses 500 ms later
                // through DismissDialogRunnable; without one it dismisses at once.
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

                // The account list is attached only when accounts is non-null; a null list leaves
                // an empty list with the buttons still shown.
                accounts?.also {
                    context?.also {
                        rvAccounts.setHasFixedSize(true)
                        rvAccounts.layoutManager = LinearLayoutManager(context)
                        // The adapter receives the accounts, a null third argument and white for
                        // both colour arguments; the callback also gets this runnable, the
                        // RecyclerView and the disabled-button list.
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

                    if (currentApiVersion >= Build.VERSION_CODES.M)
                        button.setTextAppearance(R.style.pinkButtonLoginText)
                    else
                        button.setTextAppearance(context, R.style.pinkButtonLoginText)

                    // The default button dismisses only; it carries no caller action.
                    button.setOnClickListener(ConfirmDismissClickListener)
                    llButtons.addView(button)
                    // A freshly created Button is added to the disabled list only if it reports
                    // isEnabled false at this point.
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

                        if (currentApiVersion >= Build.VERSION_CODES.M)
                            button.setTextAppearance(dialogButton.textStyle)
                        else
                            button.setTextAppearance(context, dialogButton.textStyle)

                        // The caller's listener receives the created Button; the dialog stays open
                        // unless that listener closes it.
                        button.setOnClickListener(OptionButtonClickListener(dialogButton, button))

                        button.layoutParams = params
                        llButtons.addView(button)
                        // Same check as for the default button, made once per button right after
                        // it is added to the column.
                        if (!button.isEnabled)
                            disabledButtons.add(button)
                    }
                }
                // Cleared on each opening so a value from an earlier session of this picker is not
                // read as a new choice.
                DialogState.currentText = null
                // Stored before show() so the static listeners can reach it.
                DialogState.dialog = dialog
                DialogState.dialog?.show()
            }

            /**
             * Dismisses whatever dialog is current when the default button is tapped.
             */
            object ConfirmDismissClickListener : View.OnClickListener {
                override fun onClick(p0: View?) {
                    DialogState.dialog?.dismiss()
                }
            }

            /**
             * Passes the created Button, not the clicked view, to the caller's listener.
             */
            private class OptionButtonClickListener(private val dialogButton: DialogButton, private val button: Button) : View.OnClickListener {
                override fun onClick(p0: View?) {
                    dialogButton.listener.onClick(button)
                }
            }

            /**
             * The close icon's handler when no caller listener was given.
             */
            object CloseDialogClickListener : View.OnClickListener {
                override fun onClick(p0: View?) {
                    DialogState.dialog?.dismiss()
                }
            }

            /**
             * Dismisses the stored dialog when the delay posted by the close icon ends.
             */
            private object DismissDialogRunnable : Runnable {
                override fun run() {
                    DialogState.dialog?.dismiss()
                }
            }
        }


        private class ShowHousesRunnable(
            private val context: Context,
            private val housesMenu: List<NEOLHouse>,
            private val house: NEOLHouse?,
            private val activity: androidx.fragment.app.FragmentActivity,
            private val listener: HouseListAdapter.OnHouseClickListener
        ) : Runnable {
            /**
             * Builds a bottom sheet listing the user's houses. It finds the contract holder's
             * client id in the session, builds the list items from it and the houses, and wires
             * the close icon. The sheet is stored even when it is not shown.
             */
            @SuppressLint("SetTextI18n", "InflateParams")
            override fun run() {
                // Closes and clears any dialog that is showing so the sheet does not open on top
                // of it.
                dismissCurrent()

                val bottomDialog = BottomSheetDialog(context)
                val view = LayoutInflater.from(context).inflate(R.layout.houses_menu, null)
                bottomDialog.setContentView(view)

                val rvHouses: RecyclerView = view.findViewById(R.id.rvHouses)
                val ivClose: ImageView = view.findViewById<AppCompatImageView>(R.id.ivClose)

                // Without a session, contact person or client list the id stays an empty string
                // and is passed on as is.
                val userInfo = SessionManager.userInfo
                val contactPerson = userInfo?.contactPerson
                val clients = contactPerson?.clients
                var holderClientId = ""

                if (clients != null) {
                    for (clientInfo in clients) {
                        // Case-sensitive exact match on the role text. Every match overwrites the
                        // id, so with matching clients 7 then 9 in list order, "9" is used.
                        if (clientInfo.rol == "Titular de contrato") {
                            holderClientId = clientInfo.idClient.toString()
                        }
                    }
                }

                rvHouses.setHasFixedSize(true)
                rvHouses.layoutManager = LinearLayoutManager(context)

                // The house items are built from the holder id, the full house list and the
                // context; house, activity and listener go to the adapter unchanged.
                val items = HouseListBuilder.INSTANCE.buildHouseItems(holderClientId, housesMenu, context)
                rvHouses.adapter = HouseListAdapter(items, house, activity, context, listener)

                // Resolves the dialog at click time, so it closes whatever dialog is current then.
                ivClose.setOnClickListener { getDialog()?.dismiss() }

                // Stored before the activity check, so a sheet that is never shown is still
                // tracked; a later dismissCurrent finds it not showing and only clears the field.
                setDialog(bottomDialog)

                // Only shown while the hosting activity is still alive
                val hostActivity = context as? Activity
                if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                    getDialog()?.show()
                }
            }
        }

        private class UpdateDialogRunnable(
            private val context: Context?,
            private val callback: DialogCallback?,
            private val url: String
        ) : Runnable {

            /**
             * Bottom sheet with two choices: the first dismisses and passes the url to the
             * callback, the second dismisses and reports onDismissed. The context must be
             * non-null; the !! throws after the current dialog has already been dismissed.
             */
            @SuppressLint("InflateParams")
            override fun run() {
                dismissCurrent()

                val bottomDialog = BottomSheetDialog(context!!)
                val view = LayoutInflater.from(context).inflate(R.layout.update_dialog, null)
                bottomDialog.setContentView(view)

                val tvYes: TextView = view.findViewById(R.id.tvYes)
                val tvNot: TextView = view.findViewById(R.id.tvNot)

                // Dismissal comes before the callback, so anything the callback shows is not
                // closed by this click.
                tvYes.setOnClickListener {
                    getDialog()?.dismiss()
                    callback?.onSelected(url)
                }
                // No cancel listener is set, so when the sheet closes by another route, such as
                // back or a swipe, neither callback method runs.
                tvNot.setOnClickListener {
                    getDialog()?.dismiss()
                    callback?.onDismissed()
                }

                setDialog(bottomDialog)

                // As with the house sheet, the sheet is shown only while the context is a live
                // Activity; otherwise it stays stored but hidden.
                val hostActivity = context as? Activity
                if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                    getDialog()?.show()
                }
            }
        }

        private class InfoDialogRunnable(
            private val context: Context?,
            private val title: String?,
            private val message: String,
            private val listener: View.OnClickListener?,
            private val dialogButtons: List<DialogButton>?
            ) : Runnable {
            /**
             * Full-screen blue information dialog: title, message, a close icon and a button
             * column. dialogButtons picks the case: null gives no buttons at all, an empty list
             * gives one default button that only dismisses, and a non-empty list gives one button
             * per entry.
             */
            @SuppressLint("SetTextI18n", "InflateParams")
            override fun run() {
                // Runs before the context is checked, so even a null context, which throws at the
                // !! below, first closes whatever was showing.
                dismissCurrent()

                val layoutView = LayoutInflater.from(context).inflate(R.layout.information_screen_blue, null)
                // Not cancelable by back or outside taps; the close icon and buttons are the only
                // ways out.
                val dialog = Dialog(context!!, R.style.FullScreenBlueDialogStyle).apply {
                    setContentView(layoutView)
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }

                val tvErrorTitle = layoutView.findViewById<TextView>(R.id.tvTitle)
                val tvErrorSubtitle = layoutView.findViewById<TextView>(R.id.tvErrorSubtitle)
                val llButtons = layoutView.findViewById<LinearLayout>(R.id.llButtons)
                val ivClose = layoutView.findViewById<View>(R.id.ivClose)
                // A null title is accepted; the TextView then shows no text.
                tvErrorTitle.text = title
                tvErrorSubtitle.text = message



                // Both close variants set the status bar to white, light = false, and then
                // dismiss; with a listener, the listener runs first and receives the icon view.
                ivClose.setOnClickListener(
                    if (listener != null) {
                        object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                listener.onClick(ivClose)
                                context?.setStatusBarColor(R.color.white, light = false)
                                getDialog()?.dismiss()
                            }
                        }
                    } else {
                        object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                context?.setStatusBarColor(R.color.white, light = false)
                                getDialog()?.dismiss()
                            }
                        }

                    }

                )


                // With null there is no button code at all, so the close icon is the only way to
                // leave the dialog.
                if (dialogButtons != null) {
                    if (dialogButtons.isEmpty()) {
                        val okButton = Button(context).apply {
                            text =  "texto botón 1"
                            isAllCaps = false
                            background = context?.let {
                                ContextCompat.getDrawable(it, R.drawable.white_button_background)
                             }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                setTextAppearance(R.style.pinkButtonLoginText)
                            } else {
                                setTextAppearance(context, R.style.pinkButtonLoginText)
                            }
                            // The default button dismisses without touching the status bar, unlike
                            // the close icon.
                            setOnClickListener { getDialog()?.dismiss() }
                        }
                        llButtons.addView(okButton)
                    } else {
                        val params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // The margin resource is applied to top and bottom only, and is shared by
                        // every button through the same params object.
                        context?.resources?.getDimensionPixelSize(R.dimen.margin5dp)?.let {
                            params.setMargins(
                                0,
                                it,
                                0,
                                it
                            )
                        }

                        for (dialogButton in dialogButtons) {
                            val button = Button(context).apply {
                                text = dialogButton.text
                                isAllCaps = false
                                background = context?.let {
                                    ContextCompat.getDrawable(
                                        it,
                                        dialogButton.buttonBackground
                                    )
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    setTextAppearance(dialogButton.textStyle)
                                } else {
                                    setTextAppearance(context, dialogButton.textStyle)
                                }
                                // The caller's listener gets the Button; the dialog is left open
                                // unless that listener closes it.
                                setOnClickListener { dialogButton.listener.onClick(this) }
                                layoutParams = params
                            }
                            llButtons.addView(button)
                        }
                    }
                }

                // Stored before show() so getDialog() below and later close clicks act on this
                // dialog.
                setDialog(dialog)

                getDialog()?.show()
            }
        }

        private class GenericInformationDialogRunnable(
            private val context: Context?,
            private val title: String,
            private val message: String,
            private val listener: View.OnClickListener?,
            private val dialogButtons: List<DialogButton>
        ) : Runnable {
            /**
             * Same structure as the blue information dialog but with the generic layout and a pink
             * window background. The button list is required here, so the no-buttons case of the
             * blue version does not exist: empty gives the default button, anything else one
             * button per entry. Cancelability is left as the Dialog default.
             */
            @SuppressLint("SetTextI18n", "InflateParams")
            override fun run() {
                dismissCurrent()

                val layoutView = LayoutInflater.from(context).inflate(R.layout.information_generic, null)
                val dialog = Dialog(context!!, R.style.FullScreenBlueDialogStyle).apply {
                    setContentView(layoutView)
                    // Set on the window after setContentView, replacing whatever background the
                    // dialog style gives.
                    window?.setBackgroundDrawableResource(R.drawable.pink_dialog_background)

                    // Dialog.findViewById searches the content set just above, so these lookups
                    // must follow setContentView.
                    val tvErrorTitle = findViewById<TextView>(R.id.tvTitle)
                    val tvErrorSubtitle = findViewById<TextView>(R.id.tvErrorSubtitle)
                    val llButtons = findViewById<LinearLayout>(R.id.llButtons)
                    val ivClose = findViewById<View>(R.id.ivClose)
                    tvErrorTitle.text = title
                    tvErrorSubtitle.text = message



                    // Both variants reset the status bar to white and then dismiss; a caller
                    // listener runs before either step.
                    ivClose.setOnClickListener(
                        if (listener != null) {
                            object : View.OnClickListener {
                                override fun onClick(view: View?) {
                                    listener.onClick(ivClose)
                                    context?.setStatusBarColor(R.color.white, light = false)
                                    getDialog()?.dismiss()
                                }
                            }
                        } else {
                            object : View.OnClickListener {
                                override fun onClick(view: View?) {
                                    context?.setStatusBarColor(R.color.white, light = false)
                                    getDialog()?.dismiss()
                                }
                            }

                        }

                    )


                    // An empty list gets one white default button that only dismisses.
                    if (dialogButtons.isEmpty()) {
                        val okButton = Button(context).apply {
                            text =  "texto botón 1"
                            isAllCaps = false
                            background = context?.let {
                                ContextCompat.getDrawable(it, R.drawable.white_button_background)
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                setTextAppearance(R.style.pinkButtonLoginText)
                            } else {
                                setTextAppearance(context, R.style.pinkButtonLoginText)
                            }
                            setOnClickListener { getDialog()?.dismiss() }
                        }
                        llButtons.addView(okButton)
                    } else {
                        val params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // Top and bottom margins only, one params object reused by all buttons.
                        context?.resources?.getDimensionPixelSize(R.dimen.margin5dp)?.let {
                            params.setMargins(
                                0,
                                it,
                                0,
                                it
                            )
                        }

                        for (dialogButton in dialogButtons) {
                            val button = Button(context).apply {
                                text = dialogButton.text
                                isAllCaps = false
                                background = context?.let {
                                    ContextCompat.getDrawable(
                                        it,
                                        dialogButton.buttonBackground
                                    )
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    setTextAppearance(dialogButton.textStyle)
                                } else {
                                    setTextAppearance(context, dialogButton.textStyle)
                                }
                                // Clicks go only to the caller's listener; the dialog stays until
                                // something dismisses it.
                                setOnClickListener { dialogButton.listener.onClick(this) }
                                layoutParams = params
                            }
                            llButtons.addView(button)
                        }
                    }
                }

                setDialog(dialog)

                getDialog()?.show()
            }
        }

        private class BlueInfoDialogRunnable(
            private val context: Context?,
            private val title: String?,
            private val subtitle: String?,
            private val message: SpannableString,
            private val listener: View.OnClickListener?,
            private val dialogButtons: List<DialogButton>
        ) : Runnable {
            @SuppressLint(
                "InflateParams", "NotifyDataSetChanged", "SetJavaScriptEnabled"
            )
            /**
             * Blue full-screen dialog whose body is a SpannableString, so styled spans such as
             * links or bold parts reach the TextView. The container height is fixed from a
             * dimension, and the close icon is shown only when there are no buttons.
             */
            override fun run() {
                dismissCurrent()

                val layoutView =
                    LayoutInflater.from(context).inflate(R.layout.information_screen_blue, null)
                val dialog = Dialog(context!!, R.style.FullScreenBlueDialogStyle).apply {
                    setContentView(layoutView)
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)

                    val tvErrorTitle = findViewById<TextView>(R.id.tvTitle)
                    val tvErrorSubtitle = findViewById<TextView>(R.id.tvErrorSubtitle)
                    val llButtons = findViewById<LinearLayout>(R.id.llButtons)
                    val llContainer = findViewById<LinearLayout>(R.id.llContainer)
                    val ivClose = findViewById<ImageView>(R.id.ivClose)

                    // getDimensionPixelSize returns pixels, already rounded for the device
                    // density.
                    val maxHeightInDp =
                        context?.resources?.getDimensionPixelSize(R.dimen.max_layout_height)

                    // These four values are raw pixels, not dp, so the padding looks smaller on
                    // dense screens.
                    llButtons.setPadding(16, 16, 16, 16)

                    val constraintLayoutParams =
                        llContainer.layoutParams as ConstraintLayout.LayoutParams

                    // The container gets the fixed height from the dimension instead of wrapping
                    // its content; WRAP_CONTENT is used only when the lookup gives null.
                    constraintLayoutParams.height =
                        maxHeightInDp ?: ConstraintLayout.LayoutParams.WRAP_CONTENT
                    llContainer.layoutParams = constraintLayoutParams

                    // Null or empty subtitle hides the subtitle view and shows the title only.
                    if(subtitle.isNullOrEmpty()){
                        tvErrorTitle.text = title
                        tvErrorSubtitle.visibility = View.GONE
                    }

                    // A non-empty subtitle fills the subtitle view, which keeps its layout
                    // visibility.
                    if (subtitle?.isNotEmpty() == true) {
                        tvErrorTitle.text = title
                        tvErrorSubtitle?.text = subtitle
                    }


                    // A non-empty message overwrites any subtitle text set earlier in the same
                    // view, and makes that view visible.
                    if (message.isNotEmpty()) {
                        tvErrorSubtitle.text = message
                        tvErrorSubtitle.visibility = View.VISIBLE
                    }

                    // With no buttons the close icon is the only exit and is made visible; with
                    // buttons the icon is hidden, so the user must leave through a button whose
                    // listener closes the dialog.
                    if (dialogButtons.isEmpty()) {
                        ivClose?.setOnClickListener{
                            getDialog()?.dismiss()
                        }
                        ivClose?.visibility = View.VISIBLE
                    } else {
                        ivClose?.visibility = View.GONE

                        val params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                        // Vertical margins from the margin resource, shared by all buttons.
                        context?.resources?.getDimensionPixelSize(R.dimen.margin5dp)?.let {
                            params.setMargins(0, it, 0, it)
                        }

                        for (dialogButton in dialogButtons) {
                            val button = Button(context).apply {
                                text = dialogButton.text

                                isAllCaps = false
                                background = context?.let {
                                    ContextCompat.getDrawable(
                                        it,
                                        dialogButton.buttonBackground
                                    )
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    setTextAppearance(dialogButton.textStyle)
                                } else {
                                    setTextAppearance(context, dialogButton.textStyle)
                                }
                                // The caller's listener receives the Button; this code does not
                                // dismiss.
                                setOnClickListener { dialogButton.listener.onClick(this) }
                                layoutParams = params
                            }
                            llButtons.addView(button)
                        }
                    }

                }
                // Stored before show() so the close icon and later dismissCurrent calls reach it.
                setDialog(dialog)
                getDialog()?.show()
            }
        }

        private class BillSelectionDialogRunnable(
            private val context: Context?,
            private val bills: List<NEOLBill>,
            private val dialogButtons: List<DialogButton>
        ) : Runnable {
            /**
             * Splits the bills into a paid list and an unpaid list, excluding the current bill
             * from the unpaid one, and builds the title from both counts. For 3 paid and 2 unpaid
             * the title reads "Dispones de 3 facturas PAGADAS y 2 facturas con IMPAGOS"; for 0
             * paid and 1 unpaid it reads "1 factura con IMPAGOS". With an empty list the default
             * title and subtitle stay and both lists remain hidden.
             */
            @SuppressLint("SetTextI18n", "InflateParams", "MissingInflatedId")
            override fun run() {
                dismissCurrent()
                // Defaults kept when there are no bills; each branch below may replace them.
                var title = "Selecciona una factura"
                var subtitle = "Para ver su desglose de costes"
                var rvBillsAdapter: BillListAdapter
                val layoutView =
                    LayoutInflater.from(context).inflate(R.layout.dialog_paid_bills, null)
                val dialog = Dialog(context!!, R.style.FullScreenBlueDialogStyle).apply {
                    setContentView(layoutView)

                    val tvTitle: TextView = findViewById(R.id.tvTitle)
                    // Set here and again at the end, because the branch below changes title and
                    // subtitle after these first assignments.
                    tvTitle.text = title
                    val tvSubtitle: TextView = findViewById(R.id.tvSubtitle)
                    tvSubtitle.text = subtitle
                    val btAccept = findViewById<Button>(R.id.btAccept)
                    val ivClose = findViewById<View>(R.id.ivDismiss)

                    ivClose.visibility = View.VISIBLE
                    // The close icon is always visible and closes whatever dialog is current.
                    ivClose.setOnClickListener { getDialog()?.dismiss() }

                    val recyclerView = findViewById<RecyclerView>(R.id.rvAllAddresses)
                    // Hidden until paid bills are found, so with none this list never appears.
                    recyclerView.visibility = View.GONE
                    val recyclerViewUnpaid = findViewById<RecyclerView>(R.id.rvAllAddressesUnpaid)

                    if(!bills.isNullOrEmpty()) {

                        // isPaid() must be non-null for every bill; a null result throws at the !!
                        // while the dialog is being built.
                        rvBillsAdapter = BillListAdapter(context, bills.filter { bill -> bill.isPaid()!! }, false, null, null)

                        // When paid bills exist, Accept is hidden; the unpaid branch below can
                        // make it visible again.
                        if(rvBillsAdapter.itemCount > 0) {
                            btAccept.visibility = View.GONE
                            title =
                                "Dispones de ${rvBillsAdapter.itemCount} " + (if (rvBillsAdapter.itemCount > 1) {
                                    "facturas PAGADAS"
                                } else {
                                    "factura PAGADA"
                                })

                            subtitle = "Selecciona una factura para consultar el desglose detallado y actualizado al instante."
                            recyclerView?.visibility = View.VISIBLE
                            recyclerView?.setHasFixedSize(true)
                            recyclerView?.layoutManager = LinearLayoutManager(context)
                            recyclerView?.adapter = rvBillsAdapter
                        }

                        recyclerViewUnpaid.visibility = View.GONE
                        // Paid bills, including the current one, go to the paid list; only unpaid
                        // bills that are not current count as unpaid.
                        val billsUnpaid = bills.filter { !it.isPaid()!! && !it.isCurrentBill(context) }

                        if(billsUnpaid.isNotEmpty()){

                            // The paid count is read from the adapter before the variable is
                            // reassigned below, so it is still the paid count. For 1 paid and 2
                            // unpaid: "Dispones de 1 factura PAGADA y 2 facturas con IMPAGOS".
                            title = (if(rvBillsAdapter.itemCount > 0) "$title y " else "") + "${billsUnpaid.size} " + (if (billsUnpaid.size > 1) {
                                "facturas con IMPAGOS"
                            } else {
                                "factura con IMPAGOS"
                            })

                            // Replaces the paid-bills subtitle whenever any unpaid bill exists.
                            subtitle = "* Debes abonar tus pagos pendientes antes de consultar el desglose de las facturas."

                            recyclerViewUnpaid?.visibility = View.VISIBLE
                            recyclerViewUnpaid?.setHasFixedSize(true)
                            recyclerViewUnpaid?.layoutManager = LinearLayoutManager(context)


                            for (bill in billsUnpaid) {
                                // Adds arrears when positive, otherwise arrearsBalance: a bill
                                // with total 40, arrears 0 and arrearsBalance 12.5 shows 52.5. The
                                // change is made on the caller's own bill objects, so showing the
                                // same list again adds the amount again.
                                bill.total += if(bill.arrears > 0) bill.arrears else bill.arrearsBalance

                            }

                            // Reuses the variable for the unpaid adapter; the paid list keeps the
                            // adapter it was given earlier.
                            rvBillsAdapter = BillListAdapter(context, billsUnpaid, false, null, null)
                            recyclerViewUnpaid.adapter = rvBillsAdapter
                            recyclerViewUnpaid.adapter?.notifyDataSetChanged()
                            // Accept appears only when there are unpaid bills.
                            btAccept.visibility = View.VISIBLE
                            // The caller's first button (e.g. pay the pending invoices) acts on
                            // Accept; without one Accept only closes the dialog.
                            dialogButtons.firstOrNull()?.let { btAccept.text = it.text }
                            // If the caller gave no buttons, Accept falls back to closing the
                            // current dialog and keeps its layout text.
                            btAccept.setOnClickListener(dialogButtons.firstOrNull()?.listener ?: View.OnClickListener { getDialog()?.dismiss() })
                        }
                    }
                    // Writes the values computed above, which may differ from the first
                    // assignments.
                    tvSubtitle.text = subtitle
                    tvTitle.text = title
                }


                // Stored before show() so the close icon can dismiss it through getDialog().
                setDialog(dialog)
                getDialog()?.show()
            }

        }

        private class LoginErrorDialogRunnable(
            private val context: Context?,
            private val title: String?,
            private val message: String,
            private val listener: View.OnClickListener?,
            private val dialogButtons: List<DialogButton>
        ) : Runnable {
            /**
             * Error dialog on the information_screen_x layout with a pink window background,
             * closable only by the icon or buttons. With a caller listener the icon sets a pink
             * status bar, runs the listener and dismisses; without one it only dismisses and
             * leaves the status bar as it is.
             */
            @SuppressLint("SetTextI18n", "InflateParams")
            override fun run() {
                dismissCurrent()

                val layoutView = LayoutInflater.from(context).inflate(R.layout.information_screen_x, null)
                val dialog = Dialog(context!!, R.style.FullScreenBlueDialogStyle).apply {
                    setContentView(layoutView)
                    // Applied after setContentView, replacing the window background from the
                    // dialog style.
                    window?.setBackgroundDrawableResource(R.drawable.pink_dialog_background)

                    setCancelable(false)
                    setCanceledOnTouchOutside(false)

                    // These lookups rely on setContentView having run just above.
                    val tvErrorTitle = findViewById<TextView>(R.id.tvTitle)
                    val tvErrorSubtitle = findViewById<TextView>(R.id.tvErrorSubtitle)
                    val llButtons = findViewById<LinearLayout>(R.id.llButtons)
                    val ivClose = findViewById<View>(R.id.ivClose)
                    tvErrorTitle.text = title
                    tvErrorSubtitle.text = message

                    ivClose.setOnClickListener(
                            if (listener != null) {
                                object : View.OnClickListener {
                                    override fun onClick(view: View?) {
                                        // The status bar is changed before the listener runs, so
                                        // the listener sees the pink bar already set.
                                        context?.setStatusBarColor(R.color.pink, light = false)
                                        listener.onClick(ivClose)
                                        getDialog()?.dismiss()
                                    }
                                }
                            } else {
                                View.OnClickListener { getDialog()?.dismiss() }
                            }
                    )
                    // Empty list gives one pink default button that only dismisses; otherwise one
                    // button per DialogButton.
                    if (dialogButtons.isEmpty()) {
                        val okButton = Button(context).apply {
                            this.text =  "texto botón 1"
                            isAllCaps = false
                            background = context?.let {
                                ContextCompat.getDrawable(
                                        it,
                                        R.drawable.pink_button_background
                                )
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                setTextAppearance(R.style.pinkButtonLoginText)
                            } else {
                                setTextAppearance(context, R.style.pinkButtonLoginText)
                            }
                            setOnClickListener { getDialog()?.dismiss() }
                        }
                        llButtons.addView(okButton)
                    } else {
                        val params = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // Same top and bottom margin for every button through one shared params
                        // object.
                        context?.resources?.getDimensionPixelSize(R.dimen.margin5dp)?.let {
                            params.setMargins(
                                    0,
                                    it,
                                    0,
                                    it
                            )
                        }

                        for (dialogButton in dialogButtons) {
                            val button = Button(context).apply {
                                this.text = dialogButton.text
                                isAllCaps = false
                                background = context?.let {
                                    ContextCompat.getDrawable(
                                            it,
                                            dialogButton.buttonBackground
                                    )
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    setTextAppearance(dialogButton.textStyle)
                                } else {
                                    setTextAppearance(context, dialogButton.textStyle)
                                }
                                // The caller's listener gets the Button; closing is left to it.
                                setOnClickListener { dialogButton.listener.onClick(this) }
                                layoutParams = params
                            }
                            llButtons.addView(button)
                        }
                    }
                }
                // Guardar el diálogo actual en el objeto DialogState
                setDialog(dialog)
                // Mostrar el diálogo
                getDialog()?.show()
            }
        }

        private class PinkInfoDialogRunnable(
            private val context: Context?,
            private val title: String?,
            private val message: String,
            private val listener: View.OnClickListener?,
            private val dialogButtons: List<DialogButton>
        ) : Runnable {
            /**
             * Alert dialog on the information_screen_alert layout with a pink window background.
             * Unlike the error dialog, both close-icon variants set the pink status bar before
             * dismissing. The empty-list default button uses the pink background and only
             * dismisses.
             */
            @SuppressLint("SetTextI18n", "InflateParams")
            override fun run() {
                dismissCurrent()

                val layoutView = LayoutInflater.from(context).inflate(R.layout.information_screen_alert, null)
                val dialog = Dialog(context!!, R.style.FullScreenBlueDialogStyle).apply {
                    setContentView(layoutView)
                    window?.setBackgroundDrawableResource(R.drawable.pink_dialog_background)

                    // Back presses and outside taps do not close the alert.
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)

                    val tvErrorTitle = findViewById<TextView>(R.id.tvTitle)
                    val tvErrorSubtitle = findViewById<TextView>(R.id.tvErrorSubtitle)
                    val llButtons = findViewById<LinearLayout>(R.id.llButtons)
                    val ivClose = findViewById<View>(R.id.ivClose)
                    tvErrorTitle.text = title
                    tvErrorSubtitle.text = message

                    ivClose.setOnClickListener(
                            if (listener != null) {
                                object : View.OnClickListener {
                                    override fun onClick(view: View?) {
                                        // With a listener the order is status bar, listener, then
                                        // dismiss, so the listener can show another dialog before
                                        // this stored one is dismissed.
                                        context?.setStatusBarColor(R.color.pink, light = false)
                                        listener.onClick(ivClose)
                                        getDialog()?.dismiss()
                                    }
                                }
                            } else {
                                object : View.OnClickListener {
                                    override fun onClick(view: View?) {
                                        context?.setStatusBarColor(R.color.pink, light = false)
                                        getDialog()?.dismiss()

                                    }
                                }
                            }
                    )
                    // Empty list gives one pink default button; the dialog stays until it is
                    // tapped or the icon is used.
                    if (dialogButtons.isEmpty()) {
                        val okButton = Button(context).apply {
                            this.text = "texto boton 1"
                            isAllCaps = false
                            background = context?.let {
                                ContextCompat.getDrawable(
                                        it,
                                        R.drawable.pink_button_background
                                )
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                setTextAppearance(R.style.pinkButtonLoginText)
                            } else {
                                setTextAppearance(context, R.style.pinkButtonLoginText)
                            }
                            setOnClickListener { getDialog()?.dismiss() }
                        }
                        llButtons.addView(okButton)
                    } else {
                        val params = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // Top and bottom margins only, shared by every button.
                        context?.resources?.getDimensionPixelSize(R.dimen.margin5dp)?.let {
                            params.setMargins(
                                    0,
                                    it,
                                    0,
                                    it
                            )
                        }

                        for (dialogButton in dialogButtons) {
                            val button = Button(context).apply {
                                this.text = dialogButton.text
                                isAllCaps = false
                                background = context?.let {
                                    ContextCompat.getDrawable(
                                            it,
                                            dialogButton.buttonBackground
                                    )
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    setTextAppearance(dialogButton.textStyle)
                                } else {
                                    setTextAppearance(context, dialogButton.textStyle)
                                }
                                // The caller's listener receives the Button and does not close the
                                // dialog unless it does so itself.
                                setOnClickListener { dialogButton.listener.onClick(this) }
                                layoutParams = params
                            }
                            llButtons.addView(button)
                        }
                    }
                }
                // Guardar el diálogo actual en el objeto DialogState
                setDialog(dialog)
                // Mostrar el diálogo
                getDialog()?.show()
            }
        }

        /**
         * Shows the loader in place of the current dialog. Posted the same way as the show calls,
         * so from a single thread it runs after any show already queued and replaces that dialog.
         */
        fun showLoading(context: Context?) {
            // Bound to the main looper, so the loader is built on the UI thread even when called
            // from a background thread.
            val handler = Handler(Looper.getMainLooper())
            handler.post(ProgressDialogRunnable(context))
        }

        /**
         * Both names below only forward to showLoading.
         */
        fun show(context: Context?) = showLoading(context)
        fun showLoadingDialog(context: Context?) = showLoading(context)

        /**
         * These five names dismiss at once on the calling thread, while every show is posted; a
         * hide called right after a show from the main thread therefore runs before the posted
         * show, and the dialog from that show then appears.
         */
        fun hideLoading() = dismissCurrent()
        fun dismiss() = dismissCurrent()
        fun dismissDialog() = dismissCurrent()
        fun dismissLoadingDialog() = dismissCurrent()
        fun clear() = dismissCurrent()

        /**
         * Posts the update sheet; the context must be non-null when the post runs, or the !! in
         * the runnable throws on the main thread.
         */
        fun showUrlDialog(context: Context?, url: String, callback: DialogCallback?) {
            val handler = Handler(Looper.getMainLooper())
            handler.post(UpdateDialogRunnable(context, callback, url))
        }

        fun showHouses(
            activity: androidx.fragment.app.FragmentActivity,
            context: Context,
            housesMenu: List<NEOLHouse>,
            house: NEOLHouse?,
            listener: HouseListAdapter.OnHouseClickListener
        ) {
            // Posted to the main looper so the sheet is built on the UI thread whatever thread
            // calls this.
            val handler = Handler(Looper.getMainLooper())
            handler.post(ShowHousesRunnable(context, housesMenu, house, activity, listener))
        }

        // Shows the popup window
        @JvmOverloads
        fun showInformation(
            context: Context?,
            title: String? = "Error",
            message: String = "Se ha producido un error inesperado al realizar la operación",
            dialogButtons: List<DialogButton>? = mutableListOf(),
            listener: View.OnClickListener? = null
        ) {
            // Posted, so the dialog appears only after the main thread finishes its current work.
            Handler(Looper.getMainLooper()).post(InfoDialogRunnable(context, title,message, listener, dialogButtons))
        }

        /**
         * The SpannableString body is required; subtitle comes last, so the callers below that
         * omit it get the title-only layout unless the message fills the subtitle view.
         */
        @JvmOverloads
        fun showSpannableDialog(
            context: Context?,
            title: String? = "Error",
            message: SpannableString,
            dialogButtons: List<DialogButton> = mutableListOf(),
            listener: View.OnClickListener? = null,
            subtitle: String? = null
        ) {
            Handler(Looper.getMainLooper()).post(BlueInfoDialogRunnable(context, title,subtitle, message, listener, dialogButtons))
        }

        /**
         * Routes to the pink error layout; the defaults match showInformation, but here the button
         * list cannot be null.
         */
        @JvmOverloads
        fun showError(
            context: Context?,
            title: String? = "Error",
            message: String = "Se ha producido un error inesperado al realizar la operación",
            dialogButtons: List<DialogButton> = mutableListOf(),
            listener: View.OnClickListener? = null
        ) {
            Handler(Looper.getMainLooper()).post(LoginErrorDialogRunnable(context, title, message, listener, dialogButtons))
        }

        /**
         * Routes to the pink alert layout with the same defaults as showError.
         */
        @JvmOverloads
        fun showWarning(
            context: Context?,
            title: String? = "Error",
            message: String = "Se ha producido un error inesperado al realizar la operación",
            dialogButtons: List<DialogButton> = mutableListOf(),
            listener: View.OnClickListener? = null
        ) {
            Handler(Looper.getMainLooper()).post(PinkInfoDialogRunnable(context, title, message, listener, dialogButtons))
        }

        /**
         * Runs the picker's builder inside the posted block and then applies cancelable to
         * whatever getDialog() returns, so the flag takes effect only on the dialog the picker
         * leaves in the shared field.
         */
        fun showPeriodPicker(
            context: Context,
            title: String?,
            textsShown: List<String>,
            periods: List<NEOLBillingPeriod>?,
            listener: PeriodSelectionListener,
            cancelable: Boolean,
        ) {
            // Both steps run together on the main thread, so no other posted show can slip in
            // between building the picker and setting its flag.
            Handler(Looper.getMainLooper()).post {
                PickerDialogRunnable(context, title, textsShown, periods, listener).run()
                getDialog()?.setCancelable(cancelable)
            }
        }

        /**
         * A null accounts list gives the picker without rows; an empty button list gives the
         * default closing button.
         */
        fun showAccounts(
            context: Context?,
            accounts: List<NEOLAccount>? = null,
            dialogButtons: List<DialogButton> = mutableListOf(),
            listener: View.OnClickListener? = null,
        ) {
            Handler(Looper.getMainLooper()).post(AccountSelectionRunnable(context, listener, accounts, dialogButtons))
        }

        /**
         * province is passed as the picker's selected address, not used as a filter here.
         */
        fun showInmuebleDialog(
            context: Context?,
            response: InmuebleResponse? = null,
            province: String,
            title: String,
            subtitle: String,
            dialogButtons: List<DialogButton> = mutableListOf(),
            listener: View.OnClickListener? = null,
        ) {
            // The argument order differs from this method's parameter order; listener and response
            // are reordered for the runnable.
            Handler(Looper.getMainLooper()).post(AddressSelectionRunnable(context, title, subtitle, listener, response, province, dialogButtons))
        }

        fun showMessage(context: Context?, message: String) {
            // Posts the message dialog built by AdvantagesDialogRunnable with the given context
            // and text.
            Handler(Looper.getMainLooper()).post(AdvantagesDialogRunnable(context, message))
        }

        /**
         * The parameters are reordered for the runnable; the first DialogButton, if any, drives
         * the Accept button for unpaid bills.
         */
        fun showBills(context: Context?,  dialogButtons: List<DialogButton>, bills: List<NEOLBill>) {
            Handler(Looper.getMainLooper()).post(BillSelectionDialogRunnable(context, bills, dialogButtons))
        }

        fun showAddPaymentMethod(context: Context?, callback: PspCallback, listener: View.OnClickListener? = null) {
            // The card dialog needs a context to build its views; without one nothing is shown.
            context ?: return
            // The context is non-null past the check above, so the runnable receives a non-null
            // context.
            Handler(Looper.getMainLooper()).post(AddPaymentMethodDialogRunnable(context, listener, callback))
        }

        /**
         * subtitle is passed to the generic dialog as its message text.
         */
        fun showCustomDialog(
            context: Context?,
            title: String,
            subtitle: String,
            dialogButtons: List<DialogButton>,
            listener: View.OnClickListener?
        ) {
            Handler(Looper.getMainLooper()).post(GenericInformationDialogRunnable(context, title, subtitle, listener, dialogButtons))
        }

        fun showWhyThisDate(
            context: Context?,
            dialogButtons: List<DialogButton>,
            periodDates: BillDateRange
        ) {
            // The date range and buttons are handed to WhyThisDateDialogRunnable unchanged.
            Handler(Looper.getMainLooper()).post(WhyThisDateDialogRunnable(context, periodDates, dialogButtons))
        }

        // The same dialogs under the names the screens call them by
        @JvmOverloads
        fun showGenericError(
            context: Context?,
            title: String? = "Error",
            message: String = "Se ha producido un error inesperado al realizar la operación",
            dialogButtons: List<DialogButton> = mutableListOf(),
            listener: View.OnClickListener? = null
        ) = showError(context, title, message, dialogButtons, listener)

        /**
         * Same as showGenericError but title and message have no defaults, so callers must pass
         * both.
         */
        @JvmOverloads
        fun showErrorModal(
            context: Context?,
            title: String?,
            message: String,
            dialogButtons: List<DialogButton> = mutableListOf(),
            listener: View.OnClickListener? = null
        ) = showError(context, title, message, dialogButtons, listener)

        /**
         * Forwards to showInformation, so a null button list here also means no buttons.
         */
        @JvmOverloads
        fun showDialog(
            context: Context?,
            title: String?,
            message: String,
            dialogButtons: List<DialogButton>? = mutableListOf(),
            listener: View.OnClickListener? = null
        ) = showInformation(context, title, message, dialogButtons, listener)

        /**
         * Another name for showInformation with the same null and empty cases.
         */
        @JvmOverloads
        fun showGenericModal(
            context: Context?,
            title: String?,
            message: String,
            dialogButtons: List<DialogButton>? = mutableListOf(),
            listener: View.OnClickListener? = null
        ) = showInformation(context, title, message, dialogButtons, listener)

        /**
         * No JvmOverloads and no defaults, so every argument must be given, including the button
         * list and listener.
         */
        fun showModal(
            context: Context?,
            title: String?,
            message: String,
            dialogButtons: List<DialogButton>?,
            listener: View.OnClickListener?
        ) = showInformation(context, title, message, dialogButtons, listener)

        /**
         * Forwards to the pink alert dialog.
         */
        @JvmOverloads
        fun showAlertModal(
            context: Context?,
            title: String?,
            message: String,
            dialogButtons: List<DialogButton> = mutableListOf(),
            listener: View.OnClickListener? = null
        ) = showWarning(context, title, message, dialogButtons, listener)

        /**
         * No subtitle is forwarded, so showSpannableDialog gets null and hides the subtitle view
         * unless the message is non-empty.
         */
        @JvmOverloads
        fun showSpannableMessageDialog(
            context: Context?,
            title: String?,
            message: SpannableString,
            dialogButtons: List<DialogButton> = mutableListOf(),
            listener: View.OnClickListener? = null
        ) = showSpannableDialog(context, title, message, dialogButtons, listener)

        /**
         * The listener is not forwarded, so the payment dialog always gets null for it from here.
         */
        fun showPspError(context: Context?, callback: PspCallback) = showAddPaymentMethod(context, callback)

        /**
         * Same forwarding as showPspError, with a null listener.
         */
        fun showPaymentDialog(context: Context?, callback: PspCallback) = showAddPaymentMethod(context, callback)

        /**
         * Forwards with parameter order unchanged to showWhyThisDate.
         */
        fun showBillDateRange(context: Context?, dialogButtons: List<DialogButton>, periodDates: BillDateRange) =
            showWhyThisDate(context, dialogButtons, periodDates)

        /**
         * Forwards every argument to showHouses in the same order.
         */
        fun showHouseSelector(
            activity: androidx.fragment.app.FragmentActivity,
            context: Context,
            housesMenu: List<NEOLHouse>,
            house: NEOLHouse?,
            listener: HouseListAdapter.OnHouseClickListener
        ) = showHouses(activity, context, housesMenu, house, listener)

        // Dismisses the visible dialog, if any, and clears it
        fun dismissCurrent() {
            // dismiss() can throw if the dialog's window has already been removed, for example
            // after its activity is gone; the exception is printed and swallowed, and the field is
            // cleared either way, so callers never see the failure and the next show starts from
            // null.
            try {
                val currentDialog = getDialog()

                // A stored dialog that was never shown, as with a sheet whose activity had
                // finished, is not dismissed, only cleared.
                if ((currentDialog != null) && currentDialog.isShowing) {
                    currentDialog.dismiss()
                }
                setDialog(null)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs on both paths, so the field is null after every call even when dismiss
                // threw.
                setDialog(null)
            }
        }

        // Getters and setters
        fun getDialog(): Dialog? = dialog

        /**
         * Replaces the reference without dismissing the old dialog; the builders call
         * dismissCurrent first so no earlier dialog is left showing untracked.
         */
        fun setDialog(dialog: Dialog?) {
            this.dialog = dialog
        }

        /**
         * Written without any check; a null clears the value.
         */
        fun setCurrentText(text: String?) {
            this.currentText = text
        }

        /**
         * Overwrites whatever the address list's listener last stored.
         */
        fun setCurrentInmueble(inmueble: Inmueble?) {
            this.currentInmueble = inmueble
        }

        /**
         * Returns the stored text, null after the account picker opens until something sets it.
         */
        fun getCurrentText(): String? = currentText

        /**
         * Null from the moment the address picker opens until a row is tapped.
         */
        fun getCurrentInmueble(): Inmueble? = currentInmueble

        // Callback interface for update dialog
        interface DialogCallback {
            /**
             * Called by the update sheet's Yes choice, after dismissal, with the url given to
             * showUrlDialog.
             */
            fun onSelected(value: String?)
            /**
             * Called by the update sheet's No choice after dismissal; not called when the sheet
             * closes any other way.
             */
            fun onDismissed()
        }
    }
}
