package es.quavivik.movilidadEOL.home.ui.invoices.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.components.SelectionComponent
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLCreditCardToPay

/**
 * The saved cards to pay with, one row each; the last row is the blank card that stands for a new
 * one, titled so. A tapped row becomes the selected position, framed, which the card screen reads
 * on continue.
 */
class PaymentCardAdapter(private val context: Context, private val cards: List<NEOLCreditCardToPay>) :
    RecyclerView.Adapter<PaymentCardAdapter.CardViewHolder>() {

    var selectedPosition = 0

    class CardViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardViewHolder(LayoutInflater.from(context).inflate(R.layout.card_item, parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = cards[position]
        val selection = holder.view.findViewById<SelectionComponent>(R.id.scCard)
        selection.setTextTile(if (position == cards.lastIndex) context.getString(R.string.CARD_NEW) else card.alias ?: "")
        selection.setTextSubtitle(card.codigoOfuscadoTarjeta)
        holder.view.isSelected = position == selectedPosition
        holder.view.setBackgroundResource(if (holder.view.isSelected) R.drawable.backgroud_white_border_selected else 0)
        holder.view.setOnClickListener {
            selectedPosition = holder.adapterPosition
            notifyDataSetChanged()
        }
    }
}
