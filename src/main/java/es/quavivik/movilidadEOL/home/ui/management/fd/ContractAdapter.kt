package es.quavivik.movilidadEOL.home.ui.management.fd

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.login.NEOLContract

/**
 * Lists contracts with a digital billing switch each. The switch starts from the contract's
 * digital invoice flag, or on / off for all rows when one of the mode flags is set, unless the
 * user flipped that switch.
 */
class ContractAdapter(
    private val context: Context,
    private val contracts: List<NEOLContract>,
    private val activateChecked: Boolean,
    private val deactivateChecked: Boolean,
    private val listener: OnContractCheckedListener?,
    /** What the user last set each switch to, by contract number; it wins over the flags. */
    private val checkedStates: MutableMap<String?, Boolean> = mutableMapOf()
) : RecyclerView.Adapter<ContractAdapter.ContractViewHolder>() {

    interface OnContractCheckedListener {
        fun onContractChecked(contractChange: NEOLContract, activate: Boolean)
    }

    inner class ContractViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContractViewHolder =
        ContractViewHolder(LayoutInflater.from(context).inflate(R.layout.activate_fd_item, parent, false))

    override fun onBindViewHolder(holder: ContractViewHolder, position: Int) {
        val contract = contracts[position]
        holder.view.findViewById<TextView>(R.id.tvFdHouseLabel).text =
            listOfNotNull(contract.productName, contract.contractNumber).joinToString(" ")
        val switch = holder.view.findViewById<SwitchCompat>(R.id.swActivateFd)
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = checkedStates[contract.contractNumber] ?: when {
            activateChecked -> true
            deactivateChecked -> false
            else -> contract.digitalInvoice
        }
        switch.setOnCheckedChangeListener { _, isChecked ->
            checkedStates[contract.contractNumber] = isChecked
            listener?.onContractChecked(contract, isChecked)
        }
    }

    override fun getItemCount(): Int = contracts.size
}
