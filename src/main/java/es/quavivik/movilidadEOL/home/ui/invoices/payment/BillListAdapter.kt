/*
 * Renders bills as RecyclerView rows. Each row shows the contract type with an optional note, the
 * emission date, the amount and a payment-status label, plus an alert icon for cut-advice bills
 * and an optional selection checkbox. The adapter keeps its own set of checked bills, so recycled
 * rows redraw the right checkbox state. When rows are selectable, each bind and each toggle
 * forwards the row's checked state to the external BillSelectionListener. A bill whose number
 * equals preselectedBillNumber is checked automatically, but only on the first bind that meets it,
 * tracked by a flag shared across all binds.
 */
package es.quavivik.movilidadEOL.home.ui.invoices.payment

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill
import es.quavivik.movilidadEOL.utils.DateUtils
import es.quavivik.movilidadEOL.utils.FormatUtils
import java.util.Locale

/**
 * bills is the row data in display order. billNotes maps a bill number to extra text appended to
 * its condition line, and may be null to show no notes. With selectable false the checkbox is
 * hidden and no toggle handler is attached.
 */
class BillListAdapter(private var bills: List<NEOLBill> = ArrayList(),
                      private var billNotes: HashMap<String, String>? = HashMap(),
                      private val context: Context, private val selectable: Boolean,
                      var listener: BillSelectionListener? = null,
                      private val preselectedBillNumber: String? = null): RecyclerView.Adapter<BillListAdapter.BillViewHolder>() {
    /**
     * Receives a bill's checked state both from binding and from user toggles, so it can be called
     * repeatedly with the same bill and value and must tolerate duplicates.
     */
    interface BillSelectionListener{
        fun setBillSelected(bill: NEOLBill, selected: Boolean)
    }

    /**
     * Becomes true once the preselected bill has been checked, so later binds of that row show the
     * user's own choice instead of forcing it back on.
     */
    private var preselectedDone = false

    /**
     * Holds the checkbox state across view recycling; membership follows NEOLBill's equals and
     * hashCode.
     */
    private val selectedBills = HashSet<NEOLBill>()

    override fun getItemCount(): Int = bills.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillViewHolder =
        BillViewHolder(LayoutInflater.from(context).inflate(R.layout.pending_pay_list, parent, false))

    // Convierte "día/mes/año" en "día mes año" con el nombre del mes abreviado a tres letras
    private fun formatEmissionDate(emissionDate: String): String {
        // Expects at least three slash-separated parts with a numeric month; fewer parts or a
        // non-numeric month makes this throw.
        val date = emissionDate.split("/")
        return date[0] + " " + DateUtils.INSTANCE.getMonthName(date[1].toInt(), context).lowercase(Locale.getDefault()).substring(0, 3) + " " + date[2]
    }

    override fun onBindViewHolder(holder: BillViewHolder, position: Int) {
        // Stored on the holder so the row's bill can be read back; the rest of binding works only
        // on the non-null value.
        holder.bill = bills[position]
        holder.bill?.let { bill ->
            var state: String = context.resources.getString(R.string.MAINTENANCE_CONTRACT_STATE)
            var billNotesString = ""
            // Light takes precedence over gas when both flags are set; with neither flag, the
            // maintenance label stays.
            if (bill.isLightContract) state = context.resources.getString(R.string.LIGHT)
            else if (bill.isGasContract) state = context.resources.getString(R.string.GAS)

            // The note is appended only when the bill number and the notes map are both present
            // and the map holds a non-null value for that number, so label L with note N gives "L
            // N".
            bill.billNumber?.let { bN -> billNotes?.let { bNotes ->
                    if (bNotes.containsKey(bN)) {
                        val annotationText = bNotes[bN]
                        if (annotationText != null) billNotesString = " $annotationText"
                    }
                }
            }
            holder.view.findViewById<TextView>(R.id.tvInvCondition)
                .text = (state + billNotesString)

            bill.emissionDate?.let {
                holder.view.findViewById<TextView>(R.id.tvSubtitle)
                    .text = formatEmissionDate(it)
            }

            bill.amount?.let {
                holder.view.findViewById<TextView>(R.id.cost).text =
                    FormatUtils.dotsToCommas(it.toFloat().toString())
                holder.view.findViewById<TextView>(R.id.costMoney).text = "€"
            }

            // Cut-advice bills get the alert icon at the start of the status text, tinted with an
            // app color through SRC_ATOP so only its opaque pixels take the color.
            if (bill.isCutAdvice) {
                val d = ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_alert
                )
                d?.setBounds(
                    0, 0,
                    40, 40
                )

                holder.view.findViewById<TextView>(R.id.status)
                    .setCompoundDrawablesWithIntrinsicBounds(d, null, null, null)
                holder.view.findViewById<TextView>(R.id.status).compoundDrawablePadding =
                    10
                val drawable =
                    holder.view.findViewById<TextView>(R.id.status)
                        .compoundDrawables[0]
                drawable.colorFilter =
                    PorterDuffColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.pinkEndesa
                        ), PorterDuff.Mode.SRC_ATOP
                    )
            } else {
                // Clearing the icon is needed because rows are recycled; without it, a bill
                // without a cut advice could inherit the alert icon from an earlier bind.
                holder.view.findViewById<TextView>(R.id.status)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            // The resource-only setTextAppearance exists from API 23; older devices use the
            // overload that takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.view.findViewById<TextView>(R.id.status)
                    .setTextAppearance(R.style.pinkStatusText)
                holder.view.findViewById<TextView>(R.id.costMoney)
                    .setTextAppearance(R.style.pinkCostText)
                holder.view.findViewById<TextView>(R.id.cost)
                    .setTextAppearance(R.style.pinkCostText)
            } else {
                holder.view.findViewById<TextView>(R.id.status)
                    .setTextAppearance(context,R.style.pinkStatusText)
                holder.view.findViewById<TextView>(R.id.costMoney)
                    .setTextAppearance(context,R.style.pinkCostText)
                holder.view.findViewById<TextView>(R.id.cost)
                    .setTextAppearance(context,R.style.pinkCostText)
            }

            // Reset first so a recycled row never shows the previous bill's status when this bill
            // has no code.
            holder.view.findViewById<TextView>(R.id.status).text = ""
            bill.statePay?.let { statePay ->
                var sPay: String? = null
                // Codes not listed here leave the status text empty.
                when (statePay) {
                    "1" -> sPay =
                        context.resources.getString(R.string.INVOICE_DESCRIPTION_PAID)
                    "2" -> sPay =
                        context.resources.getString(R.string.ANNULLED_INVOICE_STATE)
                    "3" -> sPay =
                        context.resources.getString(R.string.INVOICE_DESCRIPTION_PENDING_PAY)
                    "4" -> sPay =
                        context.resources.getString(R.string.PAYING_INVOICE_STATE)
                    "5" -> sPay =
                        context.resources.getString(R.string.PAY_ADVERTISEMENT_STATE)
                    "7", "8", "9", "10" -> sPay =
                        context.resources.getString(R.string.UNPAY_ADVERTISEMENT_STATE)
                    "11" -> sPay =
                        context.resources.getString(R.string.CONTRACT_TERMINATE_STATE)
                    "12", "13", "14" -> sPay = "Aviso de baja"
                    "15" -> sPay = "Baja en trámite"
                    "16" -> sPay = "Deuda reclamada"
                    "18" -> sPay =
                        context.resources.getString(R.string.CUT_ADVERTISEMENT)
                    "19" -> sPay = "Corte en trámite"
                    "20" -> sPay =
                        context.resources.getString(R.string.CUTTING_STATE)
                }
                if (sPay != null) holder.view.findViewById<TextView>(R.id.status).text = sPay
            }

            // Detach the old listener before setting isChecked; otherwise the handler for the bill
            // this view showed before would fire and mark or unmark that other bill.
            holder.view.findViewById<CheckBox>(R.id.cbPaySelection).setOnCheckedChangeListener(null)
            holder.view.findViewById<CheckBox>(R.id.cbPaySelection).isChecked = selectedBills.contains(bill)

            // La factura preseleccionada solo se marca la primera vez que se muestra
            if (preselectedBillNumber != null && holder.bill?.billNumber == preselectedBillNumber
                && !preselectedDone) {
                // This runs while no handler is attached, so the adapter set is updated by hand;
                // the external listener learns of it through the bind report below.
                val checkbox = holder.view.findViewById<CheckBox>(R.id.cbPaySelection)
                checkbox.isChecked = true
                selectedBills.add(bill)
                preselectedDone = true
            }

            if (selectable) {
                holder.view.findViewById<CheckBox>(R.id.cbPaySelection).visibility = View.VISIBLE
                // The state is reported on every bind, not only on change, so the listener sees
                // the same bill many times as the list scrolls; the ViewModel's setBillSelected
                // skips duplicates.
                if (holder.view.findViewById<CheckBox>(R.id.cbPaySelection).isChecked) {
                    listener?.setBillSelected(bill, true)
                } else {
                    listener?.setBillSelected(bill, false)
                }
                holder.view.findViewById<CheckBox>(R.id.cbPaySelection).setOnCheckedChangeListener(
                    BillCheckedChangeListener(bill, this, holder)
                )
            } else {
                // Hidden rows keep the null handler set above, so nothing is reported for them.
                holder.view.findViewById<CheckBox>(R.id.cbPaySelection).visibility = View.GONE
            }
        }
    }

    /**
     * Per-row toggle handler holding the bill it was created for; a new one is attached on each
     * selectable bind.
     */
    private class BillCheckedChangeListener(private val bill: NEOLBill,
                                            private val adapter: BillListAdapter,
                                            holder: BillViewHolder
    ) :
        CompoundButton.OnCheckedChangeListener {
        /**
         * Every toggle is passed straight on, and with no listener the change is not reported.
         */
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Updating the adapter set first keeps later rebinds consistent with the user's
            // choice, even when no external listener exists.
            if (isChecked) adapter.selectedBills.add(bill) else adapter.selectedBills.remove(bill)
            if (adapter.listener != null) {
                adapter.listener?.setBillSelected(bill, isChecked)
            }
        }
    }

    /**
     * bill stays null until onBindViewHolder sets it.
     */
    inner class BillViewHolder(val view: View): RecyclerView.ViewHolder(view){
        var bill: NEOLBill? = null
    }
}
