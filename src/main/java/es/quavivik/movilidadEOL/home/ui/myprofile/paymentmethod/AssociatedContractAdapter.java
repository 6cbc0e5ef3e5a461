/*
 * RecyclerView adapter that lists the contracts associated with an account. Each row inflates
 * account_associated_contract_item and shows the contract alias and a one-line address built from
 * the contract's separate address fields. The click on a row goes to an
 * AssociatedContractClickListener, which passes the bound contract to the adapter's
 * OnContractClickListener if one is set. The adapter keeps the list it was given by reference, and
 * getItemCount and onBindViewHolder read it directly.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAsociatedContract;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class AssociatedContractAdapter extends RecyclerView.Adapter<AssociatedContractAdapter.AssociatedContractViewHolder> {
    private final Context context;
    private List<NEOLAsociatedContract> contracts;
    private OnContractClickListener listener;

    /**
     * Callback that receives the contract of the tapped row.
     */
    public interface OnContractClickListener {
        void onContractClick(NEOLAsociatedContract contract);
    }

    /**
     * Holds the row view and the contract last bound to it. onBindViewHolder sets the contract on
     * each bind.
     */
    public final class AssociatedContractViewHolder extends RecyclerView.ViewHolder {
        private NEOLAsociatedContract contract;
        private final View view;

        public AssociatedContractViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public final NEOLAsociatedContract getContract() {
            return this.contract;
        }

        public final View getView() {
            return this.view;
        }

        public final void setContract(NEOLAsociatedContract contract) {
            this.contract = contract;
        }
    }

    public AssociatedContractAdapter(Context context, List<NEOLAsociatedContract> list, OnContractClickListener onContractClickListener) {
        this.context = context;
        this.contracts = list;
        this.listener = onContractClickListener;
    }

    // Default-argument constructor: mask bit 2 selects an empty list, bit 4 a null listener.
    public AssociatedContractAdapter(Context context, List list, OnContractClickListener onContractClickListener, int i, DefaultConstructorMarker marker) {
        // The context mask bit is never checked, so the context argument is always passed through.
        this(context, (i & 2) != 0 ? new ArrayList() : list, (i & 4) != 0 ? null : onContractClickListener);
    }

    /**
     * Builds "name number, stairs floor door, zip city" and skips any part that is null or blank.
     * For example, name "Mayor", number "5", floor "2", door "B", zip "28001" and city "Madrid"
     * give "Mayor 5, 2 B, 28001 Madrid". Missing stairs add nothing to the detail group.
     */
    private final String formatAddress(NEOLAsociatedContract contract) {
        String addressName = contract.getAddressName();
        String details = "";
        String str = "";
        if (!(addressName == null || StringsKt.isBlank(addressName))) {
            str = str + addressName;
        }
        String addressNumber = contract.getAddressNumber();
        if (!(addressNumber == null || StringsKt.isBlank(addressNumber))) {
            str = str + " " + addressNumber;
        }
        // A comma follows the street part only when the name or number added something.
        if (!StringsKt.isBlank(str)) {
            str = str + ", ";
        }
        String addressStairs = contract.getAddressStairs();
        if (!(addressStairs == null || StringsKt.isBlank(addressStairs))) {
            details = addressStairs + " ";
        }
        addressStairs = contract.getAddressFloor();
        if (!(addressStairs == null || StringsKt.isBlank(addressStairs))) {
            details = details + addressStairs + " ";
        }
        addressStairs = contract.getAddressDoor();
        if (!(addressStairs == null || StringsKt.isBlank(addressStairs))) {
            details = details + addressStairs;
        }
        // The detail group and its trailing comma are added only when stairs, floor or door gave a
        // value.
        if (!StringsKt.isBlank(details)) {
            str = str + details + ", ";
        }
        addressStairs = contract.getAddressZip();
        if (!(addressStairs == null || StringsKt.isBlank(addressStairs))) {
            str = str + addressStairs + " ";
        }
        addressStairs = contract.getAddressCity();
        // The city comes last and has no separator after it. Without a city, the result ends with
        // whatever followed the last part that was added.
        return !(addressStairs == null || StringsKt.isBlank(addressStairs)) ? str + addressStairs : str;
    }

    public final OnContractClickListener getListener() {
        return this.listener;
    }

    @Override
    public void onBindViewHolder(AssociatedContractViewHolder associatedContractViewHolder, int i) {
        // The holder stores the contract so the rest of the bind reads it back from the holder.
        associatedContractViewHolder.setContract((NEOLAsociatedContract) this.contracts.get(i));
        NEOLAsociatedContract contract = associatedContractViewHolder.getContract();
        if (contract != null) {
            String aliasContract = contract.getAliasContract();
            if (aliasContract != null) {
                TextView textView = (TextView) associatedContractViewHolder.getView().findViewById(R.id.tvContractAlias);
                textView.setText(aliasContract);
            }
            // The address text is set on every bind, even when it comes out empty.
            String formatAddress = formatAddress(contract);
            TextView textView2 = (TextView) associatedContractViewHolder.getView().findViewById(R.id.tvContractAddress);
            textView2.setText(formatAddress);
            // A new listener is made on each bind and captures the contract for this position, so
            // a recycled view reports the contract it currently shows.
            associatedContractViewHolder.getView().setOnClickListener(new AssociatedContractClickListener(contract, this, associatedContractViewHolder));
        }
    }

    @Override
    public int getItemCount() {
        return this.contracts.size();
    }

    @Override
    public AssociatedContractViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot leaves attaching to the RecyclerView, while the parent
        // still supplies layout parameters.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.account_associated_contract_item, viewGroup, false);
        return new AssociatedContractViewHolder(inflate);
    }
}
