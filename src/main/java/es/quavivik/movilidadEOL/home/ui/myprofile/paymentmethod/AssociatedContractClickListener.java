/*
 * Click handler for one associated-contract row. It keeps the contract that was bound when it was
 * created and, on click, passes that contract to the adapter's listener, doing nothing if there is
 * none.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod;

import android.view.View;

import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAsociatedContract;

final class AssociatedContractClickListener implements View.OnClickListener {
    final NEOLAsociatedContract contract;
    final AssociatedContractAdapter adapter;

    AssociatedContractClickListener(NEOLAsociatedContract contract, AssociatedContractAdapter adapter, AssociatedContractAdapter.AssociatedContractViewHolder holder) {
        this.contract = contract;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read from the adapter at click time, not stored when the handler is
        // created.
        AssociatedContractAdapter.OnContractClickListener listener = this.adapter.getListener();
        if (listener != null) {
            listener.onContractClick(this.contract);
        }

    }
}
