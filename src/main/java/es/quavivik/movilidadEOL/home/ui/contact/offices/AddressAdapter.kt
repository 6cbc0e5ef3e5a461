package es.quavivik.movilidadEOL.home.ui.contact.offices

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.data.models.offices.NEOLOffice
import java.util.Locale

/**
 * The offices list under the map: name and address of each office. filter(text) keeps the offices
 * whose name or address holds the text (case-insensitive); a tap hands the office to onSelected.
 */
class AddressAdapter(
    private val context: Context,
    private val onSelected: (NEOLOffice) -> Unit
) : RecyclerView.Adapter<AddressAdapter.ViewHolder>() {

    private var all: List<NEOLOffice> = emptyList()
    var shown: List<NEOLOffice> = emptyList()
        private set
    private var query = ""

    fun setOffices(offices: List<NEOLOffice>) {
        all = offices
        filter(query)
    }

    fun filter(text: String) {
        query = text.trim().lowercase(Locale.getDefault())
        shown = if (query.isEmpty()) all else all.filter {
            (it.name ?: "").lowercase(Locale.getDefault()).contains(query) ||
                addressOf(it).lowercase(Locale.getDefault()).contains(query)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val office = shown[position]
        holder.view.findViewById<TextView>(android.R.id.text1).text = office.name
        holder.view.findViewById<TextView>(android.R.id.text2).text = addressOf(office)
        holder.view.setOnClickListener { onSelected(office) }
    }

    override fun getItemCount(): Int = shown.size

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /** "Street type street number, post code": the parts the office has, in that order. */
        fun addressOf(office: NEOLOffice): String {
            val address = office.physicalAddress ?: return ""
            val street = listOfNotNull(address.streetType, address.street, address.number).joinToString(" ")
            return listOf(street, address.postCode ?: "").filter { it.isNotEmpty() }.joinToString(", ")
        }
    }
}
