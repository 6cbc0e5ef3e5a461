/*
 * Binds a flat list of correspondence contracts into rows, each showing the contract number and
 * formatted address, and forwards taps through Listener. The house given at construction is passed
 * back unchanged with every tap; HousesAdapter uses this to build one nested list per house.
 */
package es.quavivik.movilidadEOL.home.ui.management.correspondenceData

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceContract
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceHouse
import es.quavivik.movilidadEOL.utils.FormatUtils

/**
 * Lists the contracts of a house with their correspondence address; a tap reports the contract
 * (and the house it was listed under, when given).
 */
class CorrespondenceAdapter(
    private val context: Context,
    private val contracts: List<NEOLCorrespondenceContract>,
    private val house: NEOLCorrespondenceHouse? = null,
    private val listener: Listener?
) : RecyclerView.Adapter<CorrespondenceAdapter.ContractViewHolder>() {

    interface Listener {
        fun onContractSelected(contractSelected: NEOLCorrespondenceContract, house: NEOLCorrespondenceHouse?)
    }

    inner class ContractViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContractViewHolder =
        ContractViewHolder(LayoutInflater.from(context).inflate(R.layout.contract_debit_list_item, parent, false))

    override fun onBindViewHolder(holder: ContractViewHolder, position: Int) {
        val contract = contracts[position]
        /**
         * A contract without an address gives null here and is left out of the text below.
         */
        val address = contract.address?.let { FormatUtils.formatFullAddress(it) }
        holder.view.findViewById<TextView>(R.id.tvInvCondition).text =
            listOfNotNull(contract.contractNumber, address).joinToString(" - ")
        /**
         * The click listener is replaced on every bind, so a recycled row reports its current
         * contract.
         */
        holder.view.setOnClickListener { listener?.onContractSelected(contract, house) }
    }

    override fun getItemCount(): Int = contracts.size
}
