/*
 * Handles a tap on a contract that has a number by storing it as the fragment's selection, then
 * redrawing the contracts and requesting that contract's bills.
 */
package es.quavivik.movilidadEOL.home.ui.invoices

import android.view.View

import es.quavivik.movilidadEOL.data.models.login.NEOLContract

class ContractClickListener(private val contract: NEOLContract, private val fragment: InvoicesInitFragment) : View.OnClickListener {
    override fun onClick(view: View?) {

        // Contracts without a number are ignored; selection fields are set before rendering and
        // requesting.
        contract.contractNumber?.let {
            fragment.selectedContractNumber = it
            fragment.selectedContract = contract
            fragment.renderContracts()
            fragment.requestBills()
        }

    }
}
