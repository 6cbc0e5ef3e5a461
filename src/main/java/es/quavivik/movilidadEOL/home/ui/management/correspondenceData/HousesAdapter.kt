/*
 * Renders one row per house in the response, each holding its own nested RecyclerView of
 * CorrespondenceAdapter rows. This adapter registers itself as the listener of every nested
 * adapter. A tap on any contract therefore reaches onContractSelected here with its house and is
 * passed straight on to the HouseSelectionListener.
 */
package es.quavivik.movilidadEOL.home.ui.management.correspondenceData

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLAddressContractResponse
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceContract
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceHouse

/**
 * Lists every house of the response with its contracts; a tapped contract is reported with its
 * house.
 */
class HousesAdapter(
    private val context: Context,
    response: NEOLAddressContractResponse,
    private val listener: HouseSelectionListener?
) : RecyclerView.Adapter<HousesAdapter.HouseViewHolder>(), CorrespondenceAdapter.Listener {

    interface HouseSelectionListener {
        fun onContractSelected(contractSelected: NEOLCorrespondenceContract, house: NEOLCorrespondenceHouse?)
    }

    /**
     * A response without houses gives an empty list, so no rows are shown.
     */
    private val houses: List<NEOLCorrespondenceHouse> = response.houses ?: emptyList()

    inner class HouseViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HouseViewHolder =
        HouseViewHolder(LayoutInflater.from(context).inflate(R.layout.correspondence_house_item, parent, false))

    override fun onBindViewHolder(holder: HouseViewHolder, position: Int) {
        val house = houses[position]
        holder.view.findViewById<TextView>(R.id.tvTitle).text = house.alias
        holder.view.findViewById<TextView>(R.id.tvSubtitle).text = house.completeAddress
        val rvContracts = holder.view.findViewById<RecyclerView>(R.id.rvContracts)
        // A new layout manager and nested adapter are set on every bind, so a recycled row never
        // keeps the previous house's contracts.
        rvContracts.layoutManager = LinearLayoutManager(context)
        // Passing the house ties each tap to this row's house; missing contracts give an empty
        // inner list.
        rvContracts.adapter = CorrespondenceAdapter(context, house.contracts ?: emptyList(), house, this)
    }

    override fun onContractSelected(contractSelected: NEOLCorrespondenceContract, house: NEOLCorrespondenceHouse?) {
        // Nothing happens when no listener was given.
        listener?.onContractSelected(contractSelected, house)
    }

    override fun getItemCount(): Int = houses.size
}
