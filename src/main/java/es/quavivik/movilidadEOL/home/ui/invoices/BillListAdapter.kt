/*
 * Shows bills as rows of a RecyclerView, filling each row with its pay status, amount, emission
 * date, optional logo and action icon, and passes row taps to an optional listener.
 * onCreateViewHolder inflates the row layout. onBindViewHolder stores the bill on the holder and
 * first resets the status and cost styles to pink. applyTextStyles then switches paid or paying
 * bills to the black and grey styles. Download mode swaps the chevron for a download icon and,
 * when a logo URL is given, loads the logo with Glide.
 */
package es.quavivik.movilidadEOL.home.ui.invoices

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.ResourceIds
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill
import es.quavivik.movilidadEOL.utils.DateUtils
import es.quavivik.movilidadEOL.utils.FormatUtils

import java.util.Locale

class BillListAdapter(private val context: Context, private val bills: List<NEOLBill>, private val downloadMode: Boolean, private val logoUrl: String?, val billListener: BillSelectionListener?) : RecyclerView.Adapter<BillListAdapter.InvoiceViewHolder>() {
    class InvoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Reassigned on every bind, so a recycled holder always refers to the bill at its current
         * position.
         */
        var bill: NEOLBill? = null
    }

    interface BillSelectionListener {
        fun onBillClick(bill: NEOLBill)
    }

    /**
     * Expects three slash-separated parts with a numeric month, e.g. "05/03/2023" becomes "05 "
     * plus the first three lowercased letters of DateUtils' name for month 3, plus " 2023". Fewer
     * parts, a non-numeric month or a month name shorter than three letters throws.
     */
    private fun formatEmissionDate(date: String): String {
        val dateElements = date.split("/")
        var formattedDate = dateElements[0] + " "
        formattedDate += DateUtils.INSTANCE.getMonthName(dateElements[1].toInt(), context).lowercase(Locale.getDefault()).substring(0,3) + " "+dateElements[2]

        return formattedDate
    }

    /**
     * The one-argument setTextAppearance needs API 23, and the SDK check inside guards it, so the
     * lint warning is suppressed.
     */
    @SuppressLint("NewApi")
    private fun applyTextStyles(view: View)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.findViewById<TextView>(ResourceIds.cost).setTextAppearance(R.style.blackCostText)
            view.findViewById<TextView>(ResourceIds.costMoney).setTextAppearance(R.style.blackCostText)
            view.findViewById<TextView>(ResourceIds.status).setTextAppearance(R.style.greyStatusText)
        } else {
            view.findViewById<TextView>(ResourceIds.cost).setTextAppearance(context, R.style.blackCostText)
            view.findViewById<TextView>(ResourceIds.costMoney).setTextAppearance(context, R.style.blackCostText)
            view.findViewById<TextView>(ResourceIds.status).setTextAppearance(context, R.style.greyStatusText)
        }
    }

    override fun onBindViewHolder(holder: InvoiceViewHolder, position: Int) {
        holder.bill = bills[position]

        // The divider is hidden only on rows whose bill equals the last bill, which by equality
        // includes duplicates of it.
        holder.itemView.findViewById<View>(ResourceIds.viewLine).visibility = if (holder.bill == bills[itemCount-1]) View.GONE else View.VISIBLE

        // Tracks whether a logo request was issued; the logo is shown only in download mode with a
        // non-null URL.
        var loaded = false
        if (downloadMode && logoUrl != null)
        {
            holder.itemView.findViewById<View>(ResourceIds.imgLogo).visibility = View.VISIBLE
            loaded = Glide.with(context).load(logoUrl).fitCenter().into(holder.itemView.findViewById<AppCompatImageView>(ResourceIds.imgLogo)) != null
        }

        // Runs on every bind, so a recycled row that showed a logo hides it again when no logo
        // applies.
        if (!loaded) holder.itemView.findViewById<ImageView>(ResourceIds.imgLogo).visibility = View.GONE

        holder.itemView.findViewById<AppCompatImageView>(ResourceIds.actionIcon).setImageResource(if (downloadMode) R.drawable.ic_download_bold else R.drawable.ic_chevron_right)

        holder.bill?.let { bill ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Pink is set first on every bind so a recycled row never keeps the black or grey
                // styles of a previously paid bill.
                holder.itemView.findViewById<TextView>(ResourceIds.status).setTextAppearance(R.style.pinkStatusText)
                holder.itemView.findViewById<TextView>(ResourceIds.costMoney).setTextAppearance(R.style.pinkCostText)
                holder.itemView.findViewById<TextView>(ResourceIds.cost).setTextAppearance(R.style.pinkCostText)
            } else {
                holder.itemView.findViewById<TextView>(ResourceIds.status).setTextAppearance(context, R.style.pinkStatusText)
                holder.itemView.findViewById<TextView>(ResourceIds.costMoney).setTextAppearance(context, R.style.pinkCostText)
                holder.itemView.findViewById<TextView>(ResourceIds.cost).setTextAppearance(context, R.style.pinkCostText)
            }

            // Cleared before the lookup so a null statePay or an unlisted code leaves the text
            // empty instead of the previous row's status.
            holder.itemView.findViewById<TextView>(ResourceIds.status).text = ""
            bill.statePay?.let{ payStatus ->

                // Paid and paying bills get the default text styles, the rest keep the pink ones
                val sMarker = bill.payMark?.let { it.equals("s", true) } ?: false
                // The "s" mark, case-insensitive, takes priority: payMark "S" with statePay "3"
                // gets the default styles and the paying text, not the pending one.
                if (sMarker || payStatus == "1" || payStatus == "4") applyTextStyles(holder.itemView)
                val text = if (sMarker || payStatus == "4") context.resources.getString(R.string.PAYING_INVOICE_STATE)
                else when (payStatus) {
                    "1" -> context.resources.getString(R.string.INVOICE_DESCRIPTION_PAID)
                    "2" -> context.resources.getString(R.string.ANNULLED_INVOICE_STATE)
                    "3" -> context.resources.getString(R.string.INVOICE_DESCRIPTION_PENDING_PAY)
                    "5" -> context.resources.getString(R.string.PAY_ADVERTISEMENT_STATE)
                    "7","8","9","10" -> context.resources.getString(R.string.UNPAY_ADVERTISEMENT_STATE)
                    "11" -> context.resources.getString(R.string.CONTRACT_TERMINATE_STATE)
                    "12","13","14" -> "Aviso de baja"
                    "15" -> "Baja en trámite"
                    "16" -> "Deuda reclamada"
                    "18" -> context.resources.getString(R.string.CUT_ADVERTISEMENT)
                    "19" -> "Corte en trámite"
                    "20" -> context.resources.getString(R.string.CUTTING_STATE)
                    else -> null
                }

                // Unlisted codes leave the status text empty.
                text?.let { holder.itemView.findViewById<TextView>(ResourceIds.status).text = it }
            }

            bill.amount?.let {
                // Parsed to Float and printed back, so "12.50" shows as "12.5" before dots become
                // commas; a non-numeric amount throws.
                val bAmount = it.toFloat()
                holder.itemView.findViewById<TextView>(ResourceIds.cost).text = FormatUtils.dotsToCommas(bAmount.toString())
                holder.itemView.findViewById<TextView>(ResourceIds.costMoney).text = "€"
            }

            bill.emissionDate?.let {
                holder.itemView.findViewById<TextView>(ResourceIds.dateText).text = formatEmissionDate(it)
            }

            // The listener captures this bind's bill; with no listener, taps do nothing.
            holder.itemView.setOnClickListener {
                billListener?.onBillClick(bill)
            }
        }
    }

    override fun getItemCount() = bills.size

    /**
     * Inflated with attachToRoot false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = InvoiceViewHolder(LayoutInflater.from(context).inflate(R.layout.invoice_list_item, parent, false))
}
