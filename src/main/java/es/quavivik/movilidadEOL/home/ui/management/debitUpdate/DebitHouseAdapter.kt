package es.quavivik.movilidadEOL.home.ui.management.debitUpdate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.utils.FormatUtils

/**
 * Represents the adapter used to List the active address and contract data.
 */
class DebitHouseAdapter(
    private val context: Context,
    private var houses: List<NEOLHouse>,
    private var selectedContract: String?,
    private var contractListener: ContractSelectionListener?
) : RecyclerView.Adapter<DebitHouseAdapter.HouseViewHolder>(), DebitContractAdapter.OnContractCheckedListener {

    /**
     * bindContracts
     *
     * this method bind contracts.
     *
     * @param father the father of the Contract data.
     * @param vh the HouseViewHolder for binding the data.
     * */
    private fun bindContracts(father: NEOLHouse, vh: HouseViewHolder) {
        // Each bind sets up the nested list again: visible, fixed size and a new vertical
        // LinearLayoutManager.
        val rv = vh.view.findViewById<RecyclerView>(R.id.rvContracts)
        rv.visibility = View.VISIBLE
        vh.view.findViewById<RecyclerView>(R.id.rvContracts)
            .setHasFixedSize(true)
        vh.view.findViewById<RecyclerView>(R.id.rvContracts)
            .layoutManager = LinearLayoutManager(context)

        // A new contract adapter is built on every bind with the current selectedContract. This
        // adapter is passed as its listener, so checks go through onContractChecked below.
        val adapter = DebitContractAdapter(
            context,
            father,
            selectedContract,
            ContextCompat.getColor(context, R.color.pinkEndesa),
            ContextCompat.getColor(context, R.color.greyLine),
            this
        )

        vh.view.findViewById<RecyclerView>(R.id.rvContracts).adapter = adapter
    }

    /**
     * Interface that handles callbacks
     *
     * onContractChecked
     *
     * this method passes the checked state of a contract on to the listener.
     *
     * @param contractChange the contract data
     * @param checked the Check
     */
    override fun onContractChecked(contractChange: NEOLContract, checked: Boolean) {
        // Contracts without a number are not passed to contractListener.
        contractChange.contractNumber?.let { contractListener?.onContractChecked(it, checked) }
    }

    interface ContractSelectionListener{
        fun onContractChecked(contractNumber: String, checked: Boolean)
    }

    /**
     * onBindViewHolder
     *
     * method that bind the Address data.
     *
     * @param holder the HouseViewHolder
     * @param position the position of the data.
     */
    override fun onBindViewHolder(holder: HouseViewHolder, position: Int) {
        holder.house = houses[position]
        holder.house?.let {
            val contractsFilteredList = ArrayList<NEOLContract>()
            // When a house has no contract list at all, nothing in the row is bound.
            it.contracts?.let { contracts ->
                contracts.forEach { contract ->
                    if(contract.state != null && contract.state.equals("Active", ignoreCase = true)){
                        contractsFilteredList.add(contract)
                    }
                }
                // This replaces the house's contracts with only the active ones, so the house
                // object in houses keeps the filtered list. A later bind filters it again and gets
                // the same result.
                houses[position].contracts = contractsFilteredList
                // When a house has no active contract, the method clears the title and subtitle,
                // hides the contract list and returns before they are set from the house.
                if((houses[position].contracts as ArrayList<NEOLContract>).size == 0){
                    holder.view.findViewById<TextView>(R.id.tvTitle).text = ""
                    holder.view.findViewById<TextView>(R.id.tvSubtitle).text = ""
                    holder.view.findViewById<RecyclerView>(R.id.rvContracts).visibility = View.GONE
                    return
                }
                holder.view.findViewById<TextView>(R.id.tvTitle).text = it.alias ?: ""
                holder.view.findViewById<TextView>(R.id.tvSubtitle).text = it.address?.let { address -> FormatUtils.formatStreetAddress(address) } ?: ""
                bindContracts(houses[position], holder)
            }
        }
    }

    /**
     * inner class that handles the UI data decalarion.
     * */
    inner class HouseViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var house: NEOLHouse? = null
    }

    override fun getItemCount(): Int {
        return houses.size
    }

    /**
     * onCreateViewHolder
     *
     * This method handles the subItem
     *
     * @return the HouseViewHolder of the inflated item
     * */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HouseViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.debit_house_item, parent, false)
        return HouseViewHolder(view)
    }
}
