/*
 * Lists houses, each row showing the alias, a formatted address and a nested ContractAdapter of
 * its non-inactive, non-MDS contracts. The mode flags and the shared checkedStates map are handed
 * to every nested adapter. Toggles come back through onContractChecked and go on to the
 * ContractToggleListener. setActivateMode switches the mode, forgets flipped switches and rebinds
 * all rows.
 */
package es.quavivik.movilidadEOL.home.ui.management.fd

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.ResourceIds
import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.utils.FormatUtils

class HouseAdapter(
    private val context: Context,
    private var houses: List<NEOLHouse>,
    private val callback: ContractToggleListener
) : RecyclerView.Adapter<HouseAdapter.HouseViewHolder>(),
    ContractAdapter.OnContractCheckedListener {

    /**
     * Both flags start false; after any setActivateMode call exactly one is true.
     */
    private var activateChecked = false
    private var deactivateChecked = false
    /** Switches the user flipped, by contract number; kept across rebinds, cleared by a mode change. */
    private val checkedStates = mutableMapOf<String?, Boolean>()

    interface ContractToggleListener {
        fun onContractToggle(contract: NEOLContract, activate: Boolean)
    }

    /**
     * The cast requires an ArrayList, which onBindViewHolder supplies; filterTo builds a new list,
     * and if nothing remains the nested list is hidden.
     */
    private fun setupContracts(contracts: List<NEOLContract>?, viewHolder: HouseViewHolder) {
        // MDS contracts are not listed
        val currentContracts = (contracts as ArrayList<NEOLContract>).filterTo(ArrayList()) { !it.isMdsContract }
        if (currentContracts.isNotEmpty()) {
            viewHolder.view.findViewById<RecyclerView>(ResourceIds.rvContractFDItem).visibility = View.VISIBLE
            viewHolder.view.findViewById<RecyclerView>(ResourceIds.rvContractFDItem).setHasFixedSize(true)
            viewHolder.view.findViewById<RecyclerView>(ResourceIds.rvContractFDItem).layoutManager =
                LinearLayoutManager(context)
            // A new nested adapter is created on every bind, so its mode flags are those current
            // at bind time.
            viewHolder.view.findViewById<RecyclerView>(ResourceIds.rvContractFDItem).adapter =
                ContractAdapter(
                    context,
                    currentContracts,
                    activateChecked,
                    deactivateChecked,
                    this,
                    checkedStates
                )
        } else {
            viewHolder.view.findViewById<RecyclerView>(ResourceIds.rvContractFDItem).visibility = View.GONE
        }
    }

    inner class HouseViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var house: NEOLHouse? = null
    }

    /**
     * Only forwards to the callback; the adapter itself keeps no per-contract state here.
     */
    override fun onContractChecked(contractChange: NEOLContract, activate: Boolean) {
        callback.onContractToggle(contractChange, activate)
    }

    override fun onBindViewHolder(holder: HouseViewHolder, position: Int) {
        holder.house = houses[position]
        holder.house?.let {
            holder.view.findViewById<TextView>(ResourceIds.tvTitle).text = it.alias ?: ""
            holder.view.findViewById<TextView>(ResourceIds.tvSubtitle).text =
                it.address?.let { address -> FormatUtils.formatStreetAddress(address) + "." } ?: ""
            // A null contract list hides the nested list here. A non-null list whose contracts are
            // all inactive or without a state reaches setupContracts empty and is hidden there.
            if (holder.house?.contracts != null) {
                val activeContracts = ArrayList<NEOLContract>()
                holder.house?.contracts?.let { contracts ->
                    for (contract in contracts) {
                        if (contract.state != null && !contract.state.equals(
                                "Inactive", ignoreCase = true
                            )
                        ) {
                            activeContracts.add(contract)
                        }
                    }
                }
                setupContracts(activeContracts, holder)
            } else {
                holder.view.findViewById<RecyclerView>(ResourceIds.rvContractFDItem).visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HouseViewHolder {
        return LayoutInflater.from(context).inflate(R.layout.lay_activate_fd_house, parent,
            false
        ).let { HouseViewHolder(it) }
    }

    override fun getItemCount(): Int = houses.size

    /**
     * false selects deactivate mode. notifyDataSetChanged rebinds every row so each nested adapter
     * is rebuilt with the new flags and the cleared map.
     */
    fun setActivateMode(activateChecked: Boolean) {
        if (activateChecked) {
            this.activateChecked = true
            deactivateChecked = false
        } else {
            this.deactivateChecked = true
            this.activateChecked = false
        }
        checkedStates.clear()
        notifyDataSetChanged()
    }
}
