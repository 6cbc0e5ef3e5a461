/*
 * Handles a tap on an address row by making that row's property the adapter's selection, passing
 * it to the adapter's listener if one is set, and redrawing all rows so only that row shows
 * checked.
 */
package es.quavivik.movilidadEOL.utils;

import android.view.View;

import es.quavivik.movilidadEOL.data.models.catastro.Inmueble;

final class ItemClickListener implements View.OnClickListener {
    final Inmueble inmueble;
    final AddressAdapter adapter;

    /**
     * Holder and position are accepted but not stored; the property captured at bind time is what
     * gets selected.
     */
    ItemClickListener(Inmueble inmueble, AddressAdapter addressAdapter, AddressAdapter.ViewHolder viewHolder, int position) {
        this.inmueble = inmueble;
        this.adapter = addressAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddressAdapter.setSelected(this.adapter, this.inmueble);
        Inmueble selected = AddressAdapter.getSelected(this.adapter);
        // Only null when the bound property was null, and bind attaches this listener only for
        // non-null ones.
        if (selected != null) {
            AddressAdapter.OnAddressSelectedListener listener = this.adapter.getListener();
            if (listener != null) {
                listener.onAddressSelected(selected);
            }
            this.adapter.notifyDataSetChanged();
        }
    }
}
