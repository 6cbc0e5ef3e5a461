/*
 * Selects a row's property when a finger goes down on its radio button. It follows the same steps
 * as a row click: set the adapter's selection, notify its listener, then redraw all rows.
 */
package es.quavivik.movilidadEOL.utils;

import android.view.MotionEvent;
import android.view.View;

import es.quavivik.movilidadEOL.data.models.catastro.Inmueble;

public final class ItemTouchListener implements View.OnTouchListener {
    final Inmueble inmueble;
    final AddressAdapter adapter;

    ItemTouchListener(Inmueble inmueble, AddressAdapter addressAdapter, AddressAdapter.ViewHolder viewHolder, int position) {
        this.inmueble = inmueble;
        this.adapter = addressAdapter;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A null event gives a null action, which falls through to returning false.
        Integer action = motionEvent != null ? Integer.valueOf(motionEvent.getAction()) : null;
        // Select on ACTION_DOWN
        if (action != null && action.intValue() == MotionEvent.ACTION_DOWN) {
            AddressAdapter.setSelected(this.adapter, this.inmueble);
            Inmueble selected = AddressAdapter.getSelected(this.adapter);
            if (selected != null) {
                AddressAdapter.OnAddressSelectedListener listener = this.adapter.getListener();
                if (listener != null) {
                    listener.onAddressSelected(selected);
                }
                this.adapter.notifyDataSetChanged();
            }
            // Consuming the down event keeps it from the radio button's own handling, so its
            // checked state comes from the rebind alone. Every other action returns false and goes
            // on to the view's normal handling.
            return true;
        }
        return false;
    }
}
