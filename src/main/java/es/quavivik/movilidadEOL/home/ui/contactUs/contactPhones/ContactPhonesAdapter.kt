/*
 * Each item pairs a view type with an area. getItemViewType returns the pair's first value,
 * onCreateViewHolder picks the one-line layout for 0 and the two-line layout for anything else,
 * and onBindViewHolder checks the same value again to decide what to fill.
 */
package es.quavivik.movilidadEOL.home.ui.contactUs.contactPhones

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.data.models.contactUs.NEOLContactAreas

/**
 * Lists the contact phones as ContactAreaGrouper pairs them: view type 0 is a section header
 * (its name), 1 a phone (name and number) that hands its area to the click listener.
 */
class ContactPhonesAdapter(private val items: List<kotlin.Pair<Int, NEOLContactAreas>>, private val context: Context) :
    RecyclerView.Adapter<ContactPhonesAdapter.ViewHolder>() {

    private var onItemClick: ((NEOLContactAreas) -> Unit)? = null

    fun setOnItemClickListener(listener: (NEOLContactAreas) -> Unit) {
        onItemClick = listener
    }

    override fun getItemViewType(position: Int): Int = items[position].first

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any type other than 0 gets the two-line layout, so a value such as 2 is treated as a
        // phone row.
        val layout = if (viewType == 0) android.R.layout.simple_list_item_1 else android.R.layout.simple_list_item_2
        return ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val area = items[position].second
        holder.view.findViewById<TextView>(android.R.id.text1).text = area.nombre
        if (items[position].first == 0) {
            // Headers have no second line and forward no taps; the listener is cleared rather than
            // left from an earlier bind.
            holder.view.setOnClickListener(null)
        } else {
            holder.view.findViewById<TextView>(android.R.id.text2).text = area.contacto
            holder.view.setOnClickListener { onItemClick?.invoke(area) }
        }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
