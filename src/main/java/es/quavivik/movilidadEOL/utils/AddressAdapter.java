/*
 * Shows the properties of an InmuebleResponse as RecyclerView rows and keeps one selected property
 * for the whole list. Each row is a SelectionComponent showing the formatted address, plus a radio
 * button. onBindViewHolder fills each row, attaches an ItemClickListener to the row and an
 * ItemTouchListener to its radio button. Both listeners write the selection through the static
 * setSelected accessor, notify the optional OnAddressSelectedListener, then call
 * notifyDataSetChanged so every row rebinds with only the matching radio button checked. The
 * property list is read from the response on each count and bind rather than cached.
 */
package es.quavivik.movilidadEOL.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.components.SelectionComponent;
import es.quavivik.movilidadEOL.data.models.catastro.Inmueble;
import es.quavivik.movilidadEOL.data.models.catastro.InmuebleResponse;

import java.util.List;
import java.util.Objects;

public final class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

    /**
     * The single selection shared by all rows, null until the first click or touch, so no radio
     * button starts checked; rows compare against it with Objects.equals, so Inmueble's own
     * equality decides which one is checked.
     */
    private Inmueble selected;
    @NonNull
    private final Context context;
    @NonNull
    private InmuebleResponse response;
    @Nullable
    private final OnAddressSelectedListener listener;

    /**
     * Selection starts empty; with a null listener a selection still redraws the list but notifies
     * no one.
     */
    public AddressAdapter(@NonNull Context context, @NonNull InmuebleResponse response, @NonNull String selectedAddress, @Nullable OnAddressSelectedListener listener) {
        this.context = context;
        this.response = response;
        this.listener = listener;
    }

    // Accessors used by the item click and touch listeners
    public static final Inmueble getSelected(AddressAdapter adapter) {
        return adapter.selected;
    }

    /**
     * Writes the selection without redrawing; callers must call notifyDataSetChanged afterwards
     * for the radio buttons to follow.
     */
    public static final void setSelected(AddressAdapter adapter, Inmueble selected) {
        adapter.selected = selected;
    }

    @Override
    public int getItemCount() {
        List<Inmueble> inmuebles = response.getInmuebles();
        // A null list from the response counts as zero rows instead of failing.
        return inmuebles == null ? 0 : inmuebles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        List<Inmueble> inmuebles = response.getInmuebles();
        if (inmuebles != null) {
            // The item is stored on the holder and read back, so a null entry leaves the recycled
            // row's earlier text and listeners in place.
            holder.setItem(inmuebles.get(position));
            Inmueble inmueble = holder.getItem();
            if (inmueble != null) {
                // Text, colour and style are set on every bind because a recycled row may carry
                // settings from any earlier position.
                String fullAddress = FormatUtils.INSTANCE.formatPropertyAddress(inmueble);
                ((SelectionComponent) holder.getView().findViewById(ResourceIds.smpvAddressSelector)).setTextTile(fullAddress);
                ((SelectionComponent) holder.getView().findViewById(ResourceIds.smpvAddressSelector)).setTextTitleColor(Color.WHITE);
                ((SelectionComponent) holder.getView().findViewById(ResourceIds.smpvAddressSelector)).setTitleStyle(R.style.textDirectionWhite);
                ((RadioButton) holder.getView().findViewById(ResourceIds.rbtAddressSelector)).setChecked(Objects.equals(selected, holder.getItem()));
                // Listeners are replaced on each bind so a recycled view always selects the
                // property now shown in it.
                holder.getView().setOnClickListener(new ItemClickListener(inmueble, this, holder, position));
                holder.getView().findViewById(ResourceIds.rbtAddressSelector).setOnTouchListener(new ItemTouchListener(inmueble, this, holder, position));
            }
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing the
        // parent still resolves its layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.address_selection_item, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Holds the row view and the property last bound to it; item is null before the first bind.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final View view;
        private Inmueble item;

        public ViewHolder(@NonNull View view) {
            super(view);

            this.view = view;
        }

        @NonNull
        public final View getView() {
            return view;
        }

        public final Inmueble getItem() {
            return item;
        }

        public final void setItem(Inmueble item) {
            this.item = item;
        }
    }

    /**
     * Called after the adapter's selection is set and before the list redraws.
     */
    public interface OnAddressSelectedListener {
        void onAddressSelected(@NonNull Inmueble address);
    }

    @Nullable
    public final OnAddressSelectedListener getListener() {
        return listener;
    }
}
