/*
 * Builds the app's modal screens and bottom sheets and tracks at most one of them in a shared
 * static slot. These include error, warning and information screens, address, account, bill and
 * period pickers, an update prompt and a date explanation. Each public entry point posts work to
 * the main looper and returns at once. The posted Runnable later runs on the main thread: it calls
 * dismissCurrent to close and forget the previous dialog, inflates a layout, wires click handlers,
 * stores the new dialog with setDialog and shows it. Most click handlers close whatever getDialog
 * returns at click time, and a dialog closed any other way than dismissCurrent stays in the slot
 * until the next call.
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
import es.quavivik.movilidadEOL.home.ui.invoices.HouseListAdapter
import es.quavivik.movilidadEOL.home.ui.invoices.payment.PspCallback
import es.quavivik.movilidadEOL.listeners.PeriodSelectionListener
import es.quavivik.movilidadEOL.utils.SessionManager
import es.quavivik.movilidadEOL.utils.text.setStatusBarColor

/**
 * Holds no instance state: every member lives in the companion, so callers use
 * DialogState.showError(...) and the like without creating an instance.
 */
class DialogState {

    /**
     * Static state shared by every call; the Runnables below read and write it only from the main
     * thread, since each one is posted to the main looper.
     */
    companion object {
        /**
         * The single tracked dialog. Each Runnable clears it through dismissCurrent and then
         * replaces it through setDialog, so only one dialog built here is referenced at a time. It
         * can still point at a dialog the user already closed with Back or a direct dismiss.
         */
        private var currentDialog: Dialog? = null
        /**
         * Only read and written through setCurrentText and getCurrentText; nothing else in this
         * class touches it.
         */
        private var currentText: String? = null
        /**
         * Only read and written through setCurrentInmueble and getCurrentInmueble; nothing else in
         * this class touches it.
         */
        private var currentInmueble: Inmueble? = null

        /**
         * Builds a full-screen, non-cancelable screen with a fixed title, subtitle and four fixed
         * advantage rows in a RecyclerView. Both the close icon and the save button dismiss this
         * dialog object directly, not through the shared slot.
         */
        private class AdvantagesDialogRunnable(
            private val context: Context?,
            private val message: String
        ) : Runnable {
            @SuppressLint("InflateParams", "SetTextI18n")
            override fun run() {
                // Closes and forgets the previous dialog first, so this one replaces it instead of
                // stacking on top of it.
                dismissCurrent()
                val view = LayoutInflater.from(context).inflate(R.layout.advantages_dialog, null)

                // A null context throws NullPointerException at context!!, before anything is
                // stored or shown.
                val dialog = Dialog(context!!, R.style.FullScreenBlueDialogStyle).apply {
                    setContentView(view)
                    // With Back and outside taps both disabled, the close icon and the save button
                    // are the only ways out of this screen.
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }

                val tvTitle: TextView = view.findViewById(R.id.tvAdvantagesTitle)
                val tvSubtitle: TextView = view.findViewById(R.id.tvAdvantagesSubtitle)
                val rvAdvantages: RecyclerView = view.findViewById(R.id.rvAdvantages)
                val ivClose: ImageView = view.findViewById(R.id.ivClose)
                val btSave: Button = view.findViewById(R.id.btSaveAndContinue)

                tvTitle.text = "¡Ahorra con el bono social eléctrico!"
                tvSubtitle.text = "Disfruta de descuentos en la parte fija de la luz siendo beneficiario del bono social para toda tu familia"

                // setHasFixedSize tells the RecyclerView that item changes don't alter its own
                // size, so it can skip re-measuring the whole list.
                rvAdvantages.setHasFixedSize(true)
                rvAdvantages.layoutManager = LinearLayoutManager(context)
                val advantagesList = listOf(
                    Advantage(
                        id = "1",
                        topText = "Ahorra en tu factura eléctrica",
                        bottomBoldText = "hasta un 60% de descuento",
                        bottomText = "the fixed part of your electricity bill as a beneficiary of the social bonus"
                    ),
                    Advantage(
                        id = "2",
                        topText = "Plazos de pago flexible",
                        bottomBoldText = "hasta un 60% de descuento",
                        bottomText = "gracias al plan de pagos individualizado"
                    ),
                    Advantage(
                        id = "3",
                        topText = "Reducir tu factura",
                        bottomBoldText = "hasta un 40% en el consumo",
                        bottomText = "eléctrico en la factura con el “justo a tiempo” y el ahorro energético"
                    ),
                    Advantage(
                        id = "4",
                        topText = "Acceso gratuito al",
                        bottomBoldText = "Asesor Energético",
                        bottomText = "el conocimiento y las herramientas que te faciliten un futuro energético sostenible. Obtén Asesoría Energética de nuestros expertos para ahorra en tu factura eléctrica"
                    )
                )

                // AdvantagesAdapter receives the four items in the order listed, with ids "1" to
                // "4".
                rvAdvantages.adapter = AdvantagesAdapter(context, advantagesList)
                ivClose.setOnClickListener { dialog.dismiss() }
                btSave.setOnClickListener {
                    dialog.dismiss()
                }

                // Stored before the lifecycle check below, so even when show is skipped this
                // dialog becomes the current one and the next dismissCurrent forgets it.
                setDialog(dialog)
                val hostActivity = context as? Activity
                // Showing a dialog window on a finishing or destroyed activity fails, so show is
                // skipped in those cases. A context that is not an Activity also skips it, leaving
                // the dialog stored but never visible.
                if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                    getDialog()?.show()
                }
            }
        }

        /**
         * Shows a bottom sheet listing the user's houses. The rows are built by HouseListBuilder
         * from the session's contract-holder client id and the full house list, and house,
         * activity and listener are passed on to HouseListAdapter.
         */
        private class ShowHousesRunnable(
            private val context: Context,
            private val housesMenu: List<NEOLHouse>,
            private val house: NEOLHouse?,
            private val activity: androidx.fragment.app.c_2,
            private val listener: HouseListAdapter.OnHouseClickListener
        ) : Runnable {
            @SuppressLint("SetTextI18n", "InflateParams")
            override fun run() {
                // Closes the previous dialog before the sheet is built, so only this sheet remains
                // tracked.
                dismissCurrent()

                val bottomDialog = BottomSheetDialog(context)
                val view = LayoutInflater.from(context).inflate(R.layout.houses_menu, null)
                bottomDialog.setContentView(view)

                val rvHouses: RecyclerView = view.findViewById(R.id.rvHouses)
                // The view is looked up as AppCompatImageView and held as its supertype ImageView;
                // a view of another type with this id would fail the cast.
                val ivClose: ImageView = view.findViewById<AppCompatImageView>(R.id.ivClose)

                // Walks SessionManager.userInfo down to its client list. Any null link along the
                // way leaves holderClientId as the empty string.
                val userInfo = SessionManager.userInfo
                val contactPerson = userInfo?.contactPerson
                val clients = contactPerson?.clients
                var holderClientId = ""

                if (clients != null) {
                    // Every client is checked, and the last one whose rol equals "Titular de
                    // contrato" wins. For example, clients [A: titular, B: another role, C:
                    // titular] yield C's idClient, and no match keeps "".
                    for (clientInfo in clients) {
                        if (clientInfo.rol == "Titular de contrato") {
                            holderClientId = clientInfo.idClient.toString()
                        }
                    }
                }

                rvHouses.setHasFixedSize(true)
                rvHouses.layoutManager = LinearLayoutManager(context)

                // The holder id is passed even when it is empty, so HouseListBuilder gets ""
                // whenever no contract holder was found.
                val items = HouseListBuilder.buildHouseItems(holderClientId, housesMenu, context)
                rvHouses.adapter = HouseListAdapter(items, house, activity, context, listener)

                // Dismisses through the shared slot, which holds this sheet unless another dialog
                // was set after it.
                ivClose.setOnClickListener { getDialog()?.dismiss() }

                // Stored before the lifecycle check, so a sheet that is not shown still becomes
                // the current dialog.
                setDialog(bottomDialog)

                // Only shown while the hosting activity is still alive
                val hostActivity = context as? Activity
                if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                    getDialog()?.show()
                }
            }
        }

        /**
         * Bottom sheet with yes and no options that reports the choice through DialogCallback. The
         * yes option hands url back to the caller.
         */
        private class UpdateDialogRunnable(
            private val context: Context?,
            private val callback: DialogCallback?,
            private val url: String
        ) : Runnable {

            @SuppressLint("InflateParams")
            override fun run() {
                dismissCurrent()

                // A null context throws NullPointerException at context!!; the previous dialog has
                // already been dismissed by then.
                val bottomDialog = BottomSheetDialog(context!!)
                val view = LayoutInflater.from(context).inflate(R.layout.update_dialog, null)
                bottomDialog.setContentView(view)

                val tvYes: TextView = view.findViewById(R.id.tvYes)
                val tvNot: TextView = view.findViewById(R.id.tvNot)

                // Dismisses first and then calls the callback, so a callback that synchronously
                // stores a new dialog is not closed by this click. A null callback makes both
                // options just dismiss.
                tvYes.setOnClickListener {
                    getDialog()?.dismiss()
                    callback?.onSelected(url)
                }
                tvNot.setOnClickListener {
                    getDialog()?.dismiss()
                    callback?.onDismissed()
                }

                // Stored before the lifecycle check, as in the other sheets, so a skipped show
                // still leaves this sheet as the current dialog.
                setDialog(bottomDialog)

                val hostActivity = context as? Activity
                if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                    getDialog()?.show()
                }
            }
        }

        /**
         * Full-screen, non-cancelable information screen with a title, a message and a button row.
         * dialogButtons selects the buttons: null adds none, an empty list adds one fixed dismiss
         * button, and a non-empty list adds one button per DialogButton in order.
         */
        private class InfoDialogRunnable(
            private val context: Context?,
            private val title: String?,
            private val message: String,
            private val listener: View.OnClickListener?,
            private val dialogButtons: List<DialogButton>?
            ) : Runnable {
            @SuppressLint("SetTextI18n", "InflateParams")
            override fun run() {
                dismissCurrent()

                val layoutView = LayoutInflater.from(context).inflate(R.layout.information_screen_blue, null)
                // Back and outside taps are disabled, so the close icon and the buttons are the
                // only ways to leave this screen.
                val dialog = Dialog(context!!, R.style.FullScreenBlueDialogStyle).apply {
                    setContentView(layoutView)
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }

                val tvErrorTitle = layoutView.findViewById<TextView>(R.id.tvTitle)
                val tvErrorSubtitle = layoutView.findViewById<TextView>(R.id.tvErrorSubtitle)
                val llButtons = layoutView.findViewById<LinearLayout>(R.id.llButtons)
                val ivClose = layoutView.findViewById<View>(R.id.ivClose)
                // A null title sets no text, so the title view stays empty.
                tvErrorTitle.text = title
                tvErrorSubtitle.text = message



                // With a listener, the caller's handler runs first with the close icon as its
                // view. The status bar is then set to white and the dialog in the slot closes.
                // Without a listener, only the last two steps run.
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


                // A null list adds no button at all, so the close icon is then the only way out of
                // this non-cancelable screen.
                if (dialogButtons != null) {
                    if (dialogButtons.isEmpty()) {
                        // The fixed button only dismisses the current dialog; its label, white
                        // background and pinkButtonLoginText style are set here rather than by the
                        // caller.
                        val okButton = Button(context).apply {
                            text =  "texto botón 1"
                            isAllCaps = false
                            background = context?.let {
                                ContextCompat.getDrawable(it, R.drawable.white_button_background)
                             }
                            // setTextAppearance(int) exists only from API 23 (M); older devices
                            // need the deprecated overload that also takes a Context.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                setTextAppearance(R.style.pinkButtonLoginText)
                            } else {
                                setTextAppearance(context, R.style.pinkButtonLoginText)
                            }
                            setOnClickListener { getDialog()?.dismiss() }
                        }
                        llButtons.addView(okButton)
                    } else {
                        // One LayoutParams object is shared by every caller button. Each button
                        // gets full width, wraps its height, and has top and bottom margins of
                        // margin5dp converted to pixels.
                        val params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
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
                                // Each button forwards to its DialogButton listener with the
                                // button itself as the view. Nothing here dismisses the dialog, so
                                // a listener that should close it has to do so itself.
                                setOnClickListener { dialogButton.listener.onClick(this) }
                                layoutParams = params
                            }
                            llButtons.addView(button)
                        }
                    }
                }

                // Unlike the advantages, houses and update dialogs, this one is shown without
                // checking the host activity's lifecycle.
                setDialog(dialog)

                getDialog()?.show()
            }
        }

        /**
         * Follows the same button rules as InfoDialogRunnable but uses the information_generic
         * layout on a pink window background. dialogButtons is non-nullable here, so there is no
         * case without buttons. The dialog keeps Dialog's default cancelable setting, and closing
         * it with Back leaves it in the slot.
         */
        private class InformationDialogRunnable2(
            private val context: Context?,
            private val title: String,
            private val message: String,
            private val listener: View.OnClickListener?,
            private val dialogButtons: List<DialogButton>
        ) : Runnable {
            @SuppressLint("SetTextI18n", "InflateParams")
            override fun run() {
                dismissCurrent()

                val layoutView = LayoutInflater.from(context).inflate(R.layout.information_generic, null)
                val dialog = Dialog(context!!, R.style.FullScreenBlueDialogStyle).apply {
                    setContentView(layoutView)
                    window?.setBackgroundDrawableResource(R.drawable.pink_dialog_background)

                    // These lookups go through the Dialog's findViewById, which searches the
                    // content view set just above, so setContentView has to run first.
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


                    // An empty list yields the one fixed dismiss button. A non-empty list yields
                    // the caller's buttons only.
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
                                setOnClickListener { dialogButton.listener.onClick(this) }
                                layoutParams = params
                            }
                            llButtons.addView(button)
                        }
                    }
                }

                // Shown without an activity lifecycle check, like InfoDialogRunnable.
                setDialog(dialog)

                getDialog()?.show()
            }
        }

        /**
         * Bottom sheet with an add-payment row and a dismiss icon; the add row hands control to
         * PspCallback.
         */
        private class AddPaymentMethodDialogRunnable(
            private val context: Context?,
            private val listener: View.OnClickListener?,
            private val callback: PspCallback
        ): Runnable {
            @SuppressLint("InflateParams")
            override fun run() {
                dismissCurrent()
                val layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_payment_methods, null)
                // A null context throws NullPointerException at context!! after the previous
                // dialog is already gone.
                val dialog = BottomSheetDialog(context!!).apply {
                    setContentView(layoutView)

                    // BottomSheetDialog.findViewById returns a nullable view, so a missing id just
                    // leaves that control without a handler instead of throwing.
                    val llAddPayment = findViewById<LinearLayout>(R.id.llAddPayment)
                    val ivDismiss = findViewById<View>(R.id.ivDismiss)

                    // callback.addPaymentMethod runs before the dismissal, so during the callback
                    // this sheet is still the one in the slot.
                    llAddPayment?.setOnClickListener {
                        callback.addPaymentMethod()
                        getDialog()?.dismiss()
                    }

                    ivDismiss?.setOnClickListener {
                        getDialog()?.dismiss()
                    }
                }
                setDialog(dialog)
                getDialog()?.show()
            }
        }

        /**
         * Full-screen list of bank accounts on the addresses_menu layout, with a fixed title and
         * subtitle and one row per account.
         */
        private class AccountSelectionRunnable(
            private val context: Context?,
            private val listener: View.OnClickListener?,
            private val accounts: List<NEOLAccount>?,
            private val dialogButtons: List<DialogButton>
        ) : Runnable {
            @SuppressLint("SetTextI18n", "InflateParams")
            override fun run() {
                dismissCurrent()
                // Inflar el layout de la vista
                val layoutView = LayoutInflater.from(context).inflate(R.layout.addresses_menu, null)

                // A null or empty account list returns after dismissCurrent has already run, so
                // the caller ends up with no dialog at all and the inflated view is discarded.
                if(accounts.isNullOrEmpty()) return

                // Window background comes from blue_dialog_background; the dialog keeps Dialog's
                // default cancelable setting, so Back closes it and leaves it in the slot.
                val dialog = Dialog(context!!, R.style.FullScreenBlueDialogStyle).apply {
                    setContentView(layoutView)
                    window?.setBackgroundDrawableResource(R.drawable.blue_dialog_background)

                    // Obtener las referencias de las vistas
                    val llTitle: LinearLayout = findViewById(R.id.llTitle)
                    val tvTitle: TextView = findViewById(R.id.tvTitle)
                    val tvSubtitle: TextView = findViewById(R.id.tvSubtitle)
                    val rvAllAddresses: RecyclerView = findViewById(R.id.rvAllAddresses)
                    val ivClose: ImageView = findViewById(R.id.ivClose)

                    // A null listener leaves the close icon with no handler. Closing then has to
                    // come from Back or from code outside this screen.
                    ivClose.setOnClickListener(listener)

                    llTitle.visibility = View.VISIBLE
                    tvTitle.text = "Cuentas"
                    tvSubtitle.text = "Selecciona una cuenta para tus contratos"

                    rvAllAddresses.visibility = View.VISIBLE
                    rvAllAddresses.setHasFixedSize(true)
                    rvAllAddresses.layoutManager = LinearLayoutManager(context)
                    // AccountsAdapter hides rows whose bankAccount is null or empty, so the
                    // visible rows can be fewer than accounts.size.
                    rvAllAddresses.adapter = AccountsAdapter(accounts, context)
                }

                // Guardar el diálogo actual en el objeto DialogState
                setDialog(dialog)
                // Mostrar el diálogo
                getDialog()?.show()
            }
        }

        /**
         * Full-screen list of the Inmueble entries in response, with an optional title and
         * subtitle. Depending on areAddressesInSameProvince, the entries also go into either the
         * same-province list or the different-province list.
         */
        private class AddressSelectionRunnable(
            private val context: Context?,
            private val title: String,
            private val subtitle: String,
            private val listener: View.OnClickListener?,
            private val response: InmuebleResponse?,
            private val province: String,
            private val dialogButtons: List<DialogButton>
        ) : Runnable {
            @SuppressLint("SetTextI18n", "InflateParams")
            override fun run() {
                dismissCurrent()
                // Inflar el layout de la vista
                val layoutView = LayoutInflater.from(context).inflate(R.layout.addresses_menu, null)

                // A null response returns after dismissCurrent has already run, so nothing is
                // shown and the previous dialog is gone.
                if(response == null) return

                val dialog = Dialog(context!!, R.style.FullScreenBlueDialogStyle).apply {
                    setContentView(layoutView)
                    window?.setBackgroundDrawableResource(R.drawable.blue_dialog_background)

                    // Obtener las referencias de las vistas
                    val llTitle: LinearLayout = findViewById(R.id.llTitle)
                    val tvTitle: TextView = findViewById(R.id.tvTitle)
                    val tvSubtitle: TextView = findViewById(R.id.tvSubtitle)
                    val rvSameProvinceAddresses: RecyclerView = findViewById(R.id.rvSameProvinceAddresses)
                    val rvDifferentProvinceAddresses: RecyclerView = findViewById(R.id.rvDifferentProvinceAddresses)
                    val rvAllAddresses: RecyclerView = findViewById(R.id.rvAllAddresses)
                    val ivClose: ImageView = findViewById(R.id.ivClose)

                    ivClose.setOnClickListener(listener)

                    // The title row is hidden and both texts are cleared first, then filled only
                    // when non-empty. For example, title "Casa" with an empty subtitle shows the
                    // title row and a blank subtitle. An empty title keeps the row hidden.
                    llTitle.visibility = View.GONE
                    tvTitle.text = ""
                    tvSubtitle.text = ""

                    if (subtitle.isNullOrEmpty().not())
                        tvSubtitle.text = subtitle

                    if (title.isNullOrEmpty().not()) {
                        llTitle.visibility = View.VISIBLE
                        tvTitle.text = title
                    }

                    // Verifica si las direcciones están en la misma provincia a través de una función de extensión
                    if (response.areAddressesInSameProvince(province)) {
                        // Muestra la RecyclerView para direcciones en la misma provincia
                        rvSameProvinceAddresses.visibility = View.VISIBLE
                        rvSameProvinceAddresses.setHasFixedSize(true)
                        rvSameProvinceAddresses.layoutManager = LinearLayoutManager(context)
                        // Whichever branch runs, rvAllAddresses below is also made visible with an
                        // adapter over the same inmuebles and province.
                        rvSameProvinceAddresses.adapter = InmuebleAdapter(response.inmuebles, province, context)
                    } else {
                        // Muestra las RecyclerView para direcciones en diferentes provincias
                        rvDifferentProvinceAddresses.visibility = View.VISIBLE
                        rvDifferentProvinceAddresses.setHasFixedSize(true)
                        rvDifferentProvinceAddresses.layoutManager = LinearLayoutManager(context)
                        rvDifferentProvinceAddresses.adapter = InmuebleAdapter(response.inmuebles, province, context)
                    }

                    rvAllAddresses.visibility = View.VISIBLE
                    rvAllAddresses.setHasFixedSize(true)
                    rvAllAddresses.layoutManager = LinearLayoutManager(context)
                    // Every adapter here gets the same province string, which each row shows as
                    // the first part of its city line whatever municipio the row has.
                    rvAllAddresses.adapter = InmuebleAdapter(response.inmuebles, province, context)
                }

                // Guardar el diálogo actual en el objeto DialogState
                setDialog(dialog)
                // Mostrar el diálogo
                getDialog()?.show()
            }
        }

        /**
         * Shows a wheel of period labels and reports the chosen NEOLBillingPeriod to the listener.
         * The wheel index into textsShown is reused as the index into periods.
         */
        private class PickerDialogRunnable(
            private val context: Context?,
            private val title: String?,
            private val textsShown: List<String>,
            private val periods: List<NEOLBillingPeriod>?,
            private val listener: PeriodSelectionListener
        ) : Runnable {
            @SuppressLint("SetTextI18n", "InflateParams", "MissingInflatedId")
            override fun run() {

                dismissCurrent()

                // Inflar el layout de la vista
                val layoutView =
                    LayoutInflater.from(context).inflate(R.layout.dialog_period_picker, null)
                // Uses DialogPeriodPickerStyle rather than the full-screen style of the other
                // screens, and keeps Dialog's default cancelable setting; showPeriodPicker sets it
                // afterwards.
                val dialog = Dialog(context!!, R.style.DialogPeriodPickerStyle).apply {
                    setContentView(layoutView)

                    val btAccept = findViewById<Button>(R.id.btAccept)
                    val btClose = findViewById<ImageView>(R.id.ivClose)
                    val tvTitle = findViewById<TextView>(R.id.tvTitle)
                    tvTitle.text = title
                    // The close icon dismisses without calling the listener, so closing reports no
                    // period.
                    btClose.setOnClickListener { getDialog()?.dismiss() }

                    val numberPicker = findViewById<NumberPicker>(R.id.numberPicker)
                    // This return leaves run itself, because apply is inline. With no labels
                    // nothing is stored or shown, and the previous dialog is already dismissed.
                    if(textsShown.isNullOrEmpty()) return
                    val stringArray: Array<String> = textsShown.toTypedArray()
                    numberPicker.minValue = 0
                    // The range 0..size-1 maps wheel positions to labels. Three labels give
                    // maxValue 2, and position 1 shows the second label.
                    numberPicker.maxValue = stringArray.size - 1
                    numberPicker.displayedValues = stringArray
                    // The wheel stops at the first and last labels instead of cycling around.
                    numberPicker.wrapSelectorWheel = false

                    // With two or more labels the Accept button appears, and a period is sent only
                    // when it is pressed.
                    if(textsShown.size > 1) {
                        btAccept.visibility = View.VISIBLE

                        btAccept.setOnClickListener {
                            // Picking the second label sends periods[1]. A null periods list sends
                            // nothing, and a list shorter than textsShown throws
                            // IndexOutOfBoundsException for the missing index.
                            periods?.get(numberPicker.value)?.let { period ->
                                listener.onPeriodSelected(period)
                            }
                            // The dialog is dismissed after the listener returns, so the listener
                            // still sees it as the current dialog.
                            getDialog()?.dismiss()
                        }
                    }
                    else{
                        // With a single label there is no Accept button. That period goes to the
                        // listener at once, while the dialog is still being built, and the
                        // dialog is neither stored nor shown.
                        periods?.get(numberPicker.value)?.let { period ->
                            listener.onPeriodSelected(period)
                        }
                        return
                    }
                }
                // Reached only with two or more labels; the single-label and empty cases returned
                // earlier.
                setDialog(dialog)

                getDialog()?.show()
            }
        }

        /**
         * Full-screen, non-cancelable screen on information_screen_blue whose body is a
         * SpannableString, so spans in message keep their styling in the TextView. Caller buttons
         * replace the close icon.
         */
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

                    // getDimensionPixelSize returns pixels whatever the variable's name says. A
                    // null here makes the container fall back to WRAP_CONTENT.
                    val maxHeightInDp =
                        context?.resources?.getDimensionPixelSize(R.dimen.max_layout_height)

                    // setPadding takes raw pixels, so this is 16 px on every side whatever the
                    // screen density.
                    llButtons.setPadding(16, 16, 16, 16)

                    // The cast throws ClassCastException if llContainer's parent in the layout is
                    // not a ConstraintLayout.
                    val constraintLayoutParams =
                        llContainer.layoutParams as ConstraintLayout.LayoutParams

                    constraintLayoutParams.height =
                        maxHeightInDp ?: ConstraintLayout.LayoutParams.WRAP_CONTENT
                    llContainer.layoutParams = constraintLayoutParams

                    // A null or "" subtitle sets the title and hides the subtitle view. A subtitle
                    // such as "Hola" sets both texts and leaves the view visible.
                    if(subtitle.isNullOrEmpty()){
                        tvErrorTitle.text = title
                        tvErrorSubtitle.visibility = View.GONE
                    }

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

                    // With no caller buttons, the close icon is the only way out of this
                    // non-cancelable screen, so it is shown and wired. With buttons it is hidden,
                    // and the buttons' listeners must close the dialog themselves.
                    if (dialogButtons.isEmpty()) {
                        ivClose?.setOnClickListener{
                            getDialog()?.dismiss()
                        }
                        ivClose?.visibility = View.VISIBLE
                    } else {
                        ivClose?.visibility = View.GONE

                        // One LayoutParams object with margin5dp top and bottom margins is shared
                        // by all buttons.
                        val params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        )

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

        /**
         * Lists paid bills and unpaid non-current bills in two RecyclerViews and builds the title
         * from their counts. For unpaid bills the arrears amount is added to each total before
         * display.
         */
        private class InformationDialogRunnable(
            private val context: Context?,
            private val bills: List<NEOLBill>,
            private val dialogButtons: List<DialogButton>
        ) : Runnable {
            @SuppressLint("SetTextI18n", "InflateParams", "MissingInflatedId")
            override fun run() {
                dismissCurrent()
                // These defaults remain when no bill is paid and no unpaid bill qualifies. They
                // are written to the views again at the end, after the branches below have had a
                // chance to change them.
                var title = "Selecciona una factura"
                var subtitle = "Para ver su desglose de costes"
                // Assigned only inside the non-empty branch, before each read, first for paid
                // bills and then for unpaid ones.
                var rvBillsAdapter: BillsAdapter
                val layoutView =
                    LayoutInflater.from(context).inflate(R.layout.dialog_paid_bills, null)
                val dialog = Dialog(context!!, R.style.FullScreenBlueDialogStyle).apply {
                    setContentView(layoutView)

                    val tvTitle: TextView = findViewById(R.id.tvTitle)
                    tvTitle.text = title
                    val tvSubtitle: TextView = findViewById(R.id.tvSubtitle)
                    tvSubtitle.text = subtitle
                    val btAccept = findViewById<Button>(R.id.btAccept)
                    val ivClose = findViewById<View>(R.id.ivDismiss)

                    ivClose.visibility = View.VISIBLE
                    ivClose.setOnClickListener { getDialog()?.dismiss() }

                    val recyclerView = findViewById<RecyclerView>(R.id.rvAllAddresses)
                    recyclerView.visibility = View.GONE
                    val recyclerViewUnpaid = findViewById<RecyclerView>(R.id.rvAllAddressesUnpaid)

                    // Every bill must return a non-null isPaid(); the !! in both filters throws
                    // NullPointerException otherwise.
                    if(!bills.isNullOrEmpty()) {

                        rvBillsAdapter = BillsAdapter(bills.filter { bill -> bill.isPaid()!! }, context)

                        // Accept is hidden whenever paid bills are listed; the unpaid branch below
                        // shows it again if it runs.
                        if(rvBillsAdapter.itemCount > 0) {
                            btAccept.visibility = View.GONE
                            // Three paid bills give "Dispones de 3 facturas PAGADAS", and one
                            // gives "Dispones de 1 factura PAGADA".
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
                        // Unpaid bills for which isCurrentBill(context) is true are left out of
                        // the unpaid list and the count.
                        val billsUnpaid = bills.filter { !it.isPaid()!! && !it.isCurrentBill(context) }

                        if(billsUnpaid.isNotEmpty()){

                            // Reads the paid count before rvBillsAdapter is replaced below. With 3
                            // paid and 2 unpaid the title becomes "Dispones de 3 facturas PAGADAS
                            // y 2 facturas con IMPAGOS". With no paid and 1 unpaid it becomes "1
                            // factura con IMPAGOS".
                            title = (if(rvBillsAdapter.itemCount > 0) "$title y " else "") + "${billsUnpaid.size} " + (if (billsUnpaid.size > 1) {
                                "facturas con IMPAGOS"
                            } else {
                                "factura con IMPAGOS"
                            })

                            subtitle = "* Debes abonar tus pagos pendientes antes de consultar el desglose de las facturas."

                            recyclerViewUnpaid?.visibility = View.VISIBLE
                            recyclerViewUnpaid?.setHasFixedSize(true)
                            recyclerViewUnpaid?.layoutManager = LinearLayoutManager(context)


                            for (bill in billsUnpaid) {
                                // Adds arrears when it is positive, otherwise arrearsBalance. A
                                // total of 50 with arrears 10 becomes 60, and a total of 50 with
                                // arrears 0 and arrearsBalance 5 becomes 55. The change is made on
                                // the caller's bill objects, so showing the same objects again
                                // adds it again.
                                bill.total += if(bill.arrears > 0) bill.arrears else bill.arrearsBalance

                            }

                            rvBillsAdapter = BillsAdapter(billsUnpaid, context)
                            recyclerViewUnpaid.adapter = rvBillsAdapter
                            recyclerViewUnpaid.adapter?.notifyDataSetChanged()
                            // Accept appears only when unpaid bills are listed, and it just
                            // dismisses.
                            btAccept.visibility = View.VISIBLE
                            btAccept.setOnClickListener { getDialog()?.dismiss() }
                        }
                    }
                    // Written last so the views show whichever title and subtitle the branches
                    // above settled on.
                    tvSubtitle.text = subtitle
                    tvTitle.text = title
                }


                setDialog(dialog)
                getDialog()?.show()
            }

        }

        /**
         * Pink, full-screen, non-cancelable error screen on information_screen_x. It uses the same
         * button rules as InformationDialogRunnable2, but the fixed default button has a pink
         * background.
         */
        private class LoginErrorDialogRunnable(
            private val context: Context?,
            private val title: String?,
            private val message: String,
            private val listener: View.OnClickListener?,
            private val dialogButtons: List<DialogButton>
        ) : Runnable {
            @SuppressLint("SetTextI18n", "InflateParams")
            override fun run() {
                dismissCurrent()

                val layoutView = LayoutInflater.from(context).inflate(R.layout.information_screen_x, null)
                val dialog = Dialog(context!!, R.style.FullScreenBlueDialogStyle).apply {
                    setContentView(layoutView)
                    window?.setBackgroundDrawableResource(R.drawable.pink_dialog_background)

                    setCancelable(false)
                    setCanceledOnTouchOutside(false)

                    val tvErrorTitle = findViewById<TextView>(R.id.tvTitle)
                    val tvErrorSubtitle = findViewById<TextView>(R.id.tvErrorSubtitle)
                    val llButtons = findViewById<LinearLayout>(R.id.llButtons)
                    val ivClose = findViewById<View>(R.id.ivClose)
                    tvErrorTitle.text = title
                    tvErrorSubtitle.text = message

                    // With a listener, the status bar turns pink first, then the listener runs
                    // with the close icon and the dialog closes. Without one, the dialog only
                    // closes and the status bar is left as it was.
                    ivClose.setOnClickListener(
                            if (listener != null) {
                                object : View.OnClickListener {
                                    override fun onClick(view: View?) {
                                        context?.setStatusBarColor(R.color.pink, light = false)
                                        listener.onClick(ivClose)
                                        getDialog()?.dismiss()
                                    }
                                }
                            } else {
                                View.OnClickListener { getDialog()?.dismiss() }
                            }
                    )
                    // An empty list yields one fixed dismiss button, and a non-empty list yields
                    // the caller's buttons with shared margin params.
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
         * Same structure as LoginErrorDialogRunnable but on information_screen_alert. Here the
         * close icon sets the pink status bar whether or not a listener is given.
         */
        private class PinkInfoDialogRunnable(
            private val context: Context?,
            private val title: String?,
            private val message: String,
            private val listener: View.OnClickListener?,
            private val dialogButtons: List<DialogButton>
        ) : Runnable {
            @SuppressLint("SetTextI18n", "InflateParams")
            override fun run() {
                dismissCurrent()

                val layoutView = LayoutInflater.from(context).inflate(R.layout.information_screen_alert, null)
                val dialog = Dialog(context!!, R.style.FullScreenBlueDialogStyle).apply {
                    setContentView(layoutView)
                    window?.setBackgroundDrawableResource(R.drawable.pink_dialog_background)

                    setCancelable(false)
                    setCanceledOnTouchOutside(false)

                    val tvErrorTitle = findViewById<TextView>(R.id.tvTitle)
                    val tvErrorSubtitle = findViewById<TextView>(R.id.tvErrorSubtitle)
                    val llButtons = findViewById<LinearLayout>(R.id.llButtons)
                    val ivClose = findViewById<View>(R.id.ivClose)
                    tvErrorTitle.text = title
                    tvErrorSubtitle.text = message

                    // In both branches the status bar turns pink before anything else, and the
                    // dialog in the slot is dismissed last.
                    ivClose.setOnClickListener(
                            if (listener != null) {
                                object : View.OnClickListener {
                                    override fun onClick(view: View?) {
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
                    // An empty list yields one fixed dismiss button with pink styling, and a
                    // non-empty list yields the caller's buttons.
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
         * Bottom sheet with fixed texts about how bill dates are chosen, plus the start and end of
         * periodDates. Every button and the dismiss icon only close it.
         */
        private class WhyThisDateDialogRunnable(
            private val context: Context?,
            private val periodDates: BillDateRange,
            private val dialogButtons: List<DialogButton>
        ) : Runnable {
            @SuppressLint("SetTextI18n", "InflateParams")
            override fun run() {
                dismissCurrent()

                val layoutView =
                    LayoutInflater.from(context).inflate(R.layout.razon_fecha, null)
                // A null context throws NullPointerException at context!! after the previous
                // dialog has already been dismissed.
                val dialog = BottomSheetDialog(context!!).apply {
                    setContentView(layoutView)

                    // The !! makes a missing view fail at once with NullPointerException, while
                    // the views further down use safe calls and are skipped when absent.
                    val tvTitle: TextView = findViewById(R.id.tvTitle)!!
                    tvTitle.text = "¿Por qué esta fecha?"
                    val tvName: TextView = findViewById(R.id.tvName)!!
                    tvName.text = "Las fechas que recibirás en tus facturas corresponden a las fechas en las que se produce la lectura del contador de tu vivienda."
                    val tvInfo: TextView = findViewById(R.id.tvInfo)!!
                    tvInfo.text = "Este dato es necesario para poder emitir la factura y envíar al comercializador los consumos de tu suministro. Su periodicidad depende del tipo o campaña comercial que hayas contratado."
                    val tvAddress: TextView = findViewById(R.id.tvAddress)!!
                    tvAddress.text = "Fecha actual"
                    tvAddress.textSize = 12F
                    val tvEmail: TextView = findViewById(R.id.tvEmail)!!
                    tvEmail.text = "Para más info"
                    tvEmail.textSize = 12F
                    val ivDismiss = findViewById<View>(R.id.ivDismiss)

                    ivDismiss?.setOnClickListener { getDialog()?.dismiss() }
                    ivDismiss?.visibility = View.VISIBLE
                    ivDismiss?.setOnClickListener{
                        getDialog()?.dismiss()
                    }

                    val btAccept = findViewById<Button>(R.id.btAccept)
                    val btAccept2 = findViewById<Button>(R.id.btAccept2)

                    btAccept?.setOnClickListener {
                        getDialog()?.dismiss()
                    }

                    btAccept2?.setOnClickListener {
                        getDialog()?.dismiss()
                    }


                    // The check box must exist, since the !! throws otherwise; its text is cleared
                    // and no listener reads its state.
                    val btCheck: CheckBox? = findViewById(R.id.dontShowAgain)
                    btCheck!!.text = ""


                    val periodInfo = findViewById<TextView>(R.id.tvTitleForecast)
                    // The start and end of the range each appear as day, prettyMonth text and year
                    // joined by spaces, in two separate views.
                    periodInfo?.text = "${periodDates.startDateDay} ${periodDates.startDateMonth.prettyMonth} ${periodDates.startDateYear}"

                    var period2Info = findViewById<TextView>(R.id.tvForecast)
                    period2Info?.text = "${periodDates.endDateDay} ${periodDates.endDateMonth.prettyMonth} ${periodDates.endDateYear}"
                }

                // Shown without an activity lifecycle check, like the other screens after the
                // first three.
                setDialog(dialog)
                getDialog()?.show()
            }
        }

        /**
         * Row adapter for AddressSelectionRunnable. Every row shows one Inmueble with the same
         * province passed in from the caller.
         */
        private class InmuebleAdapter(
            private val inmuebles: List<Inmueble>?,
            private val province: String,
            private val context: Context?
        ) : RecyclerView.Adapter<InmuebleAdapter.InmuebleViewHolder>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InmuebleViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_address, parent, false)
                return InmuebleViewHolder(view)
            }

            override fun onBindViewHolder(holder: InmuebleViewHolder, position: Int) {
                // With a null list getItemCount reports zero, so binding never runs against it.
                inmuebles?.get(position)?.let {
                    holder.bind(it, province, context)
                }
            }

            override fun getItemCount(): Int {
                // A null list counts as empty rather than throwing.
                return inmuebles?.size ?: 0
            }

            class InmuebleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

                private val tvPostalAddress: TextView = view.findViewById(R.id.tvPostalAddress)
                private val tvCity: TextView = view.findViewById(R.id.tvCity)
                val itemLayout: LinearLayout = view.findViewById(R.id.itemLayout)

                @SuppressLint("SetTextI18n")
                fun bind(inmueble: Inmueble, province: String, context: Context?) {
                    // Rows with an empty direccion, province or municipio are collapsed. Both
                    // branches set visibility because a recycled holder may carry the other state.
                    // Province "Madrid" with municipio "Getafe" gives "Madrid · Getafe".
                    if(inmueble.direccion.isEmpty() || province.isEmpty() || inmueble.municipio.isEmpty()){
                        itemLayout.visibility = View.GONE
                        tvPostalAddress.visibility = View.GONE
                        tvCity.visibility = View.GONE
                    } else {
                        itemLayout.visibility = View.VISIBLE
                        tvPostalAddress.visibility = View.VISIBLE
                        tvCity.visibility = View.VISIBLE
                        tvPostalAddress.text = inmueble.direccion
                        tvCity.text = "$province · ${inmueble.municipio}"
                    }
                }
            }

        }

        /**
         * Row adapter for AccountSelectionRunnable that reuses the item_address row. The bank
         * account formatted by formatIBAN goes in the address view, and the fixed text "Cuenta
         * activa" goes in the city view.
         */
        private class AccountsAdapter(
            private val accounts: List<NEOLAccount>?,
            private val context: Context?
        ) : RecyclerView.Adapter<AccountsAdapter.AccountViewHolder>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_address, parent, false)
                return AccountViewHolder(view)
            }

            override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
                accounts?.get(position)?.let {
                    holder.bind(it, context)
                }
            }

            override fun getItemCount(): Int {
                // A null list counts as empty.
                return accounts?.size ?: 0
            }

            class AccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {

                private val tvPostalAddress: TextView = view.findViewById(R.id.tvPostalAddress)
                private val tvCity: TextView = view.findViewById(R.id.tvCity)
                private val itemLayout: LinearLayout = view.findViewById(R.id.itemLayout)

                @SuppressLint("SetTextI18n")
                fun bind(account: NEOLAccount, context: Context?) {
                    // A null or empty bankAccount hides the row and returns without touching its
                    // texts. The visible branch must restore visibility, because holders are
                    // reused for other positions.
                    if(account.bankAccount.isNullOrEmpty()){
                        itemLayout.visibility = View.GONE
                        return
                    }
                    itemLayout.visibility = View.VISIBLE
                    tvPostalAddress.text = account.bankAccount.formatIBAN()
                    tvCity.text = "Cuenta activa"
                }
            }

        }

        /**
         * Only dismisses and forgets the current dialog; it builds no view of its own.
         */
        private class ProgressDialogRunnable(
            private val context: Context?
        ) : Runnable {
            override fun run() {
                dismissCurrent()
                setDialog(null)
            }
        }

        fun clearDialogs(context: Context?) {
            // Posting to the main looper puts this clear after any show already queued from this
            // thread. A show followed by clearDialogs therefore ends with no dialog.
            val handler = Handler(Looper.getMainLooper())
            handler.post(ProgressDialogRunnable(context))
        }

        fun showUrlDialog(context: Context?, url: String, callback: DialogCallback?) {
            val handler = Handler(Looper.getMainLooper())
            // Returns before the sheet exists; the callback fires later, on the main thread, when
            // the user picks an option.
            handler.post(UpdateDialogRunnable(context, callback, url))
        }

        fun showHouses(
            activity: androidx.fragment.app.c_2,
            context: Context,
            housesMenu: List<NEOLHouse>,
            house: NEOLHouse?,
            listener: HouseListAdapter.OnHouseClickListener
        ) {
            val handler = Handler(Looper.getMainLooper())
            // Posted like the other entry points, so getDialog right after this call still returns
            // the previous dialog.
            handler.post(ShowHousesRunnable(context, housesMenu, house, activity, listener))
        }

        // Shows the popup window
        fun showInformation(
            context: Context?,
            title: String? = "Error",
            message: String = "Se ha producido un error inesperado al realizar la operación",
            dialogButtons: List<DialogButton>? = mutableListOf(),
            listener: View.OnClickListener? = null
        ) {
            // The defaults give the title "Error", a generic message and an empty button list,
            // which yields the single fixed button. Passing null for dialogButtons gives no
            // buttons at all.
            Handler(Looper.getMainLooper()).post(InfoDialogRunnable(context, title,message, listener, dialogButtons))
        }

        fun showSpannableDialog(
            context: Context?,
            title: String? = "Error",
            message: SpannableString,
            dialogButtons: List<DialogButton> = mutableListOf(),
            listener: View.OnClickListener? = null,
            subtitle: String? = null
        ) {
            // The arguments are reordered for the runnable, whose constructor takes subtitle
            // before message.
            Handler(Looper.getMainLooper()).post(BlueInfoDialogRunnable(context, title,subtitle, message, listener, dialogButtons))
        }

        fun showError(
            context: Context?,
            title: String? = "Error",
            message: String = "Se ha producido un error inesperado al realizar la operación",
            dialogButtons: List<DialogButton> = mutableListOf(),
            listener: View.OnClickListener? = null
        ) {
            // The default empty button list yields the single pink dismiss button.
            Handler(Looper.getMainLooper()).post(LoginErrorDialogRunnable(context, title, message, listener, dialogButtons))
        }

        fun showWarning(
            context: Context?,
            title: String? = "Error",
            message: String = "Se ha producido un error inesperado al realizar la operación",
            dialogButtons: List<DialogButton> = mutableListOf(),
            listener: View.OnClickListener? = null
        ) {
            // The default empty button list yields the single pink dismiss button, and the close
            // icon always sets the pink status bar.
            Handler(Looper.getMainLooper()).post(PinkInfoDialogRunnable(context, title, message, listener, dialogButtons))
        }

        fun showPeriodPicker(
            context: Context,
            title: String?,
            textsShown: List<String>,
            periods: List<NEOLBillingPeriod>?,
            listener: PeriodSelectionListener,
            cancelable: Boolean,
        ) {
            Handler(Looper.getMainLooper()).post {
                // Runs the runnable inside the posted block, so setCancelable applies right after
                // run stores the new dialog. When run returns early, the slot is null after
                // dismissCurrent, so the call does nothing; this covers the empty and single-label
                // cases.
                PickerDialogRunnable(context, title, textsShown, periods, listener).run()
                getDialog()?.setCancelable(cancelable)
            }
        }

        fun showAccounts(
            context: Context?,
            accounts: List<NEOLAccount>? = null,
            dialogButtons: List<DialogButton> = mutableListOf(),
            listener: View.OnClickListener? = null,
        ) {
            // The default null accounts makes the runnable return early, so only the previous
            // dialog's dismissal happens.
            Handler(Looper.getMainLooper()).post(AccountSelectionRunnable(context, listener, accounts, dialogButtons))
        }

        fun showInmuebleDialog(
            context: Context?,
            response: InmuebleResponse? = null,
            province: String,
            title: String,
            subtitle: String,
            dialogButtons: List<DialogButton> = mutableListOf(),
            listener: View.OnClickListener? = null,
        ) {
            // A null response shows nothing but still dismisses the previous dialog.
            Handler(Looper.getMainLooper()).post(AddressSelectionRunnable(context, title, subtitle, listener, response, province, dialogButtons))
        }

        fun showMessage(context: Context?, message: String) {
            // Shows the advantages screen, whose texts are fixed in AdvantagesDialogRunnable.
            Handler(Looper.getMainLooper()).post(AdvantagesDialogRunnable(context, message))
        }

        fun showBills(context: Context?,  dialogButtons: List<DialogButton>, bills: List<NEOLBill>) {
            // Bills are filtered and their totals adjusted later on the main thread, not during
            // this call.
            Handler(Looper.getMainLooper()).post(InformationDialogRunnable(context, bills, dialogButtons))
        }

        fun showAddPaymentMethod(context: Context?, callback: PspCallback, listener: View.OnClickListener? = null) {
            Handler(Looper.getMainLooper()).post(AddPaymentMethodDialogRunnable(context, listener, callback))
        }

        fun showCustomDialog(
            context: Context?,
            title: String,
            subtitle: String,
            dialogButtons: List<DialogButton>,
            listener: View.OnClickListener?
        ) {
            // subtitle is passed as the runnable's message, so it fills the view with id
            // tvErrorSubtitle.
            Handler(Looper.getMainLooper()).post(InformationDialogRunnable2(context, title, subtitle, listener, dialogButtons))
        }

        fun showWhyThisDate(
            context: Context?,
            dialogButtons: List<DialogButton>,
            periodDates: BillDateRange
        ) {
            // Posts the date explanation sheet; its buttons only dismiss, whatever dialogButtons
            // holds.
            Handler(Looper.getMainLooper()).post(WhyThisDateDialogRunnable(context, periodDates, dialogButtons))
        }

        // Dismisses the visible dialog, if any, and clears it
        fun dismissCurrent() {
            // The slot ends up null in every case, since the finally block clears it. Any
            // exception from isShowing or dismiss is printed and swallowed, so callers never see a
            // failure from here.
            try {
                val currentDialog = getDialog()

                // Only a showing dialog is dismissed. One already closed by Back or a direct
                // dismiss is just forgotten.
                if ((currentDialog != null) && currentDialog.isShowing) {
                    currentDialog.dismiss()
                }
                setDialog(null)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                setDialog(null)
            }
        }

        // Getters and setters
        fun getDialog(): Dialog? = currentDialog

        /**
         * Nothing is dismissed here: overwriting a showing dialog without calling dismissCurrent
         * first drops its reference while its window stays up.
         */
        fun setDialog(dialog: Dialog?) {
            currentDialog = dialog
        }

        /**
         * Plain store; no dialog reads this value.
         */
        fun setCurrentText(text: String?) {
            currentText = text
        }

        /**
         * Plain store; no dialog reads this value.
         */
        fun setCurrentInmueble(inmueble: Inmueble?) {
            currentInmueble = inmueble
        }

        fun getCurrentText(): String? = currentText

        fun getCurrentInmueble(): Inmueble? = currentInmueble

        // Callback interface for update dialog
        interface DialogCallback {
            /**
             * Receives url when the user picks the yes option of the update sheet.
             */
            fun onSelected(value: String?)
            /**
             * Called after the sheet closes when the user picks the no option. Back or an outside
             * tap does not call it.
             */
            fun onDismissed()
        }
    }
}
