/*
 * Shows a list of ManagementButton options as tinted buttons in a RecyclerView and forwards taps
 * to an optional listener as the button's buttonId. Each bound row stores its option on the
 * holder, uses the option's icon as the button background with a blue tint, and uses buttonId as
 * the label. updateOptions replaces the whole list in place and redraws every row.
 */
package es.quavivik.movilidadEOL.home.ui.management

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.domain.menu.ManagementButton

/**
 * These extensions call findViewById on every access, so each use in onBindViewHolder repeats the
 * lookup.
 */
private val View.button get() = findViewById<View>(R.id.button)
private val View.tvTextButton get() = findViewById<android.widget.TextView>(R.id.tvTextButton)

class ManagementButtonAdapter(private val listOptions: List<ManagementButton>, private val context: Context, val listener: OnButtonClickListener?):
    RecyclerView.Adapter<ManagementButtonAdapter.ManagementButtonViewHolder>() {

    /**
     * ManagementButton click listener
     */
    interface OnButtonClickListener {
        fun onButtonClick(buttonId: String)
    }

    inner class ManagementButtonViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        var option: ManagementButton? = null
    }

    /**
     * Method that binds each view with its representative ManagementButton
     * @param holder current holder
     * @param position position in the adapter
     */
    override fun onBindViewHolder(holder: ManagementButtonViewHolder, position: Int) {

        holder.option = listOptions.get(position)

        holder.option?.let {
            holder.view.button.background = it.icon
            // SRC_ATOP paints the color only over the drawable's opaque pixels, so the icon keeps
            // its shape but takes a single color.
            holder.view.button.background.setColorFilter(ContextCompat.getColor(context, R.color.blueFacebook), PorterDuff.Mode.SRC_ATOP)

            holder.view.tvTextButton.text = it.buttonId

            // The lambda captures the option bound at this moment, so a recycled row reports the
            // id of its latest option.
            holder.view.button.setOnClickListener { _ ->
                listener?.onButtonClick(it.buttonId)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagementButtonViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.management_button_item,
            parent, false)
        return ManagementButtonViewHolder(view)
    }

    /**
     * Returns the number of items to display
     */
    override fun getItemCount(): Int {
        return listOptions.size
    }

    /**
     * Loads all the options in the adapter
     */
    fun updateOptions(newOptions: MutableList<ManagementButton>) {
        (listOptions as ArrayList<ManagementButton>).clear()
        // Clearing first and then adding leaves the list equal to newOptions. notifyDataSetChanged
        // rebinds every row because no item-level changes are computed.
        listOptions.addAll(newOptions)
        notifyDataSetChanged()
    }
}
