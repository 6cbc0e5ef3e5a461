/*
 * The list passed at construction is the whole data set; the adapter never alters it, so the count
 * and rows stay fixed. Each row uses the platform's two-line layout, with name on top and
 * description below.
 */
package es.quavivik.movilidadEOL.home.ui.contactUs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.data.models.contactUs.NEOLContactAreas

/**
 * Lists the contact areas the server sends (name and description); a tap hands the area to the
 * listener set with setOnItemClickListener.
 */
class ContactAreasAdapter(private val areas: List<NEOLContactAreas>, private val context: Context) :
    RecyclerView.Adapter<ContactAreasAdapter.ViewHolder>() {

    /**
     * Null until setOnItemClickListener is called; taps before then do nothing.
     */
    private var onItemClick: ((NEOLContactAreas) -> Unit)? = null

    fun setOnItemClickListener(listener: (NEOLContactAreas) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val area = areas[position]
        holder.view.findViewById<TextView>(android.R.id.text1).text = area.nombre
        holder.view.findViewById<TextView>(android.R.id.text2).text = area.descripcion
        // The click reads onItemClick at tap time, so a listener set after binding also serves
        // rows already on screen.
        holder.view.setOnClickListener { onItemClick?.invoke(area) }
    }

    override fun getItemCount(): Int = areas.size

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
