package es.quavivik.movilidadEOL.home.ui.management.correspondenceData;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.components.SelectionComponent;
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractAddress;
import es.quavivik.movilidadEOL.utils.FormatUtils;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Adapter of the [RecyclerView] that shows the client addresses.
 *
 * @param context Context of the current app
 * @param addresses Client addresses from the user logged
 * @param defaultAddress Default address of the client
 * @param selectedAddress Address that has been selected from the current list, shown checked
 * @param listener Listener that manages the address selection
 */
public final class ClientAddressAdapter extends RecyclerView.Adapter<ClientAddressAdapter.CorrespondenceAdapter> {

    private final Context context;
    private List<NEOLContractAddress> addresses;
    private NEOLContractAddress defaultAddress;
    private NEOLContractAddress selectedAddress;
    private CorrespondenceAddressListener listener;
    private String selectedAddressText;
    private String defaultAddressText;

    public ClientAddressAdapter(Context context, List<NEOLContractAddress> addresses,
                                @Nullable NEOLContractAddress defaultAddress,
                                @Nullable
                                NEOLContractAddress selectedAddress,
                                @Nullable
                                CorrespondenceAddressListener listener) {
        this.context = context;
        this.addresses = addresses;
        this.defaultAddress = defaultAddress;
        this.selectedAddress = selectedAddress;
        this.listener = listener;
        // Each text is computed only when its address is given. Otherwise it keeps this
        // initial value.
        selectedAddressText = "";
        defaultAddressText = "";
        FormatUtils formatUtils = FormatUtils.INSTANCE;
        if (selectedAddress != null) {
            selectedAddressText = formatUtils.formatFullAddress(selectedAddress);
        }
        if (this.defaultAddress != null) {
            defaultAddressText = formatUtils.formatFullAddress(this.defaultAddress);
        }
    }

    public final CorrespondenceAddressListener getListener() {
        return listener;
    }

    @Override
    public void onBindViewHolder(CorrespondenceAdapter holder, int position) {
        // The holder's address is replaced on every bind, because RecyclerView reuses holders
        // across positions.
        holder.setAddress(addresses.get(position));
        NEOLContractAddress address = holder.getAddress();
        if (address != null) {
            String addressText = FormatUtils.INSTANCE.formatFullAddress(address);
            ((SelectionComponent) holder.getView().findViewById(ResourceIds.selectionComponent)).setTextSubtitle(addressText);
            ((SelectionComponent) holder.getView().findViewById(ResourceIds.selectionComponent)).setSubtitleStyle(R.style.registerSubtitle);
            RadioButton radioButton;
            Context context;
            int color;
            ((RadioButton) holder.getView().findViewById(ResourceIds.rbtSelector)).setOnCheckedChangeListener(null);
            // Rows are matched to the selection by formatted text, ignoring case, not by object
            // identity. Two addresses that format to the same text are both shown checked.
            if (StringsKt.equals(addressText, selectedAddressText, true)) {
                ((RadioButton) holder.getView().findViewById(ResourceIds.rbtSelector)).setChecked(true);
                radioButton = (RadioButton) holder.getView().findViewById(ResourceIds.rbtSelector);
                context = this.context;
                // The checked row gets the highlight tint and every other row gets black, so the
                // tint is reset together with the checked state on each bind.
                color = R.color.pinkEndesa;
            } else {
                ((RadioButton) holder.getView().findViewById(ResourceIds.rbtSelector)).setChecked(false);
                radioButton = (RadioButton) holder.getView().findViewById(ResourceIds.rbtSelector);
                context = this.context;
                color = R.color.black;
            }
            radioButton.setButtonTintList(ContextCompat.getColorStateList(context, color));

            // Notifies the listener when the user checks or unchecks an address;
            // the default address is always reported as unchecked
            ((RadioButton) holder.getView().findViewById(ResourceIds.rbtSelector)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton myRadioButton, boolean checked) {
                    // With no listener, the change is neither re-applied to the radio button nor
                    // reported.
                    CorrespondenceAddressListener toggle = getListener();
                    if (toggle != null) {
                        ((RadioButton) holder.getView().findViewById(ResourceIds.rbtSelector)).setChecked(checked);
                        // The flag passed on depends only on whether this row's text matches the
                        // default address text, never on the checked argument.
                        if (StringsKt.equals(addressText, defaultAddressText, true)) {
                            toggle.onAddressChecked(address, false);
                        } else {
                            toggle.onAddressChecked(address, true);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public CorrespondenceAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // attachToRoot is false because RecyclerView attaches item views itself.
        View holder = inflater.inflate(R.layout.radio_button_selection_item, parent, false);
        return new CorrespondenceAdapter(holder);
    }

    /**
     * Interface that allows the communication between an activity/fragment and
     * the instance of the adapter
     */
    public interface CorrespondenceAddressListener {
        /**
         * Event triggered when an address is selected
         *
         * @param address Selected address
         * @param checked Indicates if the address is selected
         */
        void onAddressChecked(NEOLContractAddress address, boolean checked);
    }

    /**
     * Adapter holder of the list that shows the client addresses
     */
    public final class CorrespondenceAdapter extends RecyclerView.ViewHolder {
        /**
         * Set in onBindViewHolder, so it is null until the holder is first bound.
         */
        private NEOLContractAddress address;
        private final View view;

        /**
         * @param view View of a single item of the addresses list
         */
        public CorrespondenceAdapter(View view) {
            super(view);
            this.view = view;
        }

        public final NEOLContractAddress getAddress() {
            return address;
        }

        public final View getView() {
            return view;
        }

        public final void setAddress(NEOLContractAddress address) {
            this.address = address;
        }
    }
}
