/*
 * Click handler for one house row. It keeps the bound house and its adapter, and on click asks the
 * adapter for its current listener. The house is passed only when that listener is non-null.
 */
package es.quavivik.movilidadEOL.home.ui.invoices;

import android.view.View;

import es.quavivik.movilidadEOL.data.models.login.NEOLHouse;

final class HouseClickListener implements View.OnClickListener {
    final NEOLHouse $house;
    final HouseListAdapter $adapter;

    HouseClickListener(NEOLHouse house, HouseListAdapter adapter, String holderClientId, HouseListAdapter.HouseViewHolder holder) {
        this.$house = house;
        this.$adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, not when this handler is created.
        HouseListAdapter.OnHouseClickListener listener = this.$adapter.getListener();
        if (listener != null) {
            listener.onHouseClick(this.$house);
        }
    }
}
