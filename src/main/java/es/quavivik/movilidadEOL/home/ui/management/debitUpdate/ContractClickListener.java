/*
 * Handles taps on a contract row: each bound row gets its own instance holding that row's
 * contract. On click it looks up the adapter's current ContractListener and, if one is set, passes
 * it that contract.
 */
package es.quavivik.movilidadEOL.home.ui.management.debitUpdate;

import android.view.View;

import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateContracts;

final class ContractClickListener implements View.OnClickListener {
    final DebitUpdateContracts contracts;
    final ContractAdapter adapter;

    ContractClickListener(DebitUpdateContracts contracts, ContractAdapter contractAdapter, ContractAdapter.ContractViewHolder contractViewHolder, int position) {
        this.contracts = contracts;
        this.adapter = contractAdapter;
    }

    @Override
    public final void onClick(View view) {
        ContractAdapter.ContractListener listener = this.adapter.getListener();
        if (listener != null) {
            listener.onContractClick(this.contracts);
        }
    }
}
