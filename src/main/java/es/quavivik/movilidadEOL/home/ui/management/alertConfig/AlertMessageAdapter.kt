/*
 * Binds a fixed list of strings to a RecyclerView, one row per message, using the
 * register_document_item layout and its tvDocumentItem text view.
 */
package es.quavivik.movilidadEOL.home.ui.management.alertConfig

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R

/**
 * Shows the additional information messages of an alert type, one row each.
 */
class AlertMessageAdapter(private val context: Context, private val messages: List<String>) :
    RecyclerView.Adapter<AlertMessageAdapter.MessageViewHolder>() {

    inner class MessageViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Inflates with the adapter's own context rather than the parent's. attachToRoot is false
     * because RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder =
        MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.register_document_item, parent, false))

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.view.findViewById<TextView>(R.id.tvDocumentItem).text = messages[position]
    }

    /**
     * An empty list shows no rows.
     */
    override fun getItemCount(): Int = messages.size
}
