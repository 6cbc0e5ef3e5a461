/*
 * Shows the contracts of one house as a list of checkboxes, each labelled with its contract kind,
 * a running number and its alias. getItemCount and onBindViewHolder both read the contract list
 * from the house given to the constructor. Each bind recounts the earlier contracts into the
 * shared counter fields to number its own label. A row starts checked when its contract number
 * equals the selected number. Later check changes go to the listener and switch the tint between
 * the selected and unselected colours.
 */
package es.quavivik.movilidadEOL.home.ui.management.debitUpdate;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.data.models.login.NEOLContract;
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse;

import java.util.List;
import java.util.Objects;

public final class DebitContractAdapter extends RecyclerView.Adapter<DebitContractAdapter.ContractViewHolder> {

    private final Context context;
    /**
     * Source of the rows; its contract list is read again on every count and every bind rather
     * than kept here.
     */
    private NEOLHouse debitHouse;
    /**
     * Running counts used to number the labels. The third gas contract in the list gets the gas
     * string followed by " 3". Each bind resets them and counts the contracts up to its position.
     */
    private int gasCount, lightCount, maintenanceCount;
    private OnContractCheckedListener listener;

    /**
     * Contract number whose row starts checked; it is compared with Objects.equals, so a null
     * value matches only contracts whose number is also null.
     */
    private String selectedContractNumber;
    /**
     * Colour ints applied as the checkbox button tint: this one when the box is checked,
     * unselectedColor otherwise.
     */
    private int selectedColor;
    private int unselectedColor;

    public DebitContractAdapter(Context context, NEOLHouse debitHouse,
                                String selectedContractNumber, int selectedColor,
                                int unselectedColor, OnContractCheckedListener listener) {
        this.context = context;
        this.debitHouse = debitHouse;
        this.selectedContractNumber = selectedContractNumber;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.listener = listener;
    }

    public OnContractCheckedListener getListener() {
        return listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }

    public interface OnContractCheckedListener {
        void onContractChecked(NEOLContract contract, boolean isChecked);
    }

    @Override
    public ContractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.contract_debit_list_item, parent, false);
        return new ContractViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContractViewHolder holder, int position) {
        // A null list leaves the holder untouched here and gives no rows, since getItemCount then
        // returns 0.
        List<NEOLContract> contracts = debitHouse.getContracts();
        if (contracts != null) {
            // The holder keeps the contract so the listener attached below can still reach it; a
            // null entry leaves the row's views as an earlier bind left them.
            holder.setContract(contracts.get(position));
            NEOLContract contract = holder.getContract();

            if (contract != null) {
                String type;

                // The counters are shared fields, so they must be cleared before recounting or the
                // values from the last bound row would carry over.
                gasCount = lightCount = maintenanceCount = 0;
                // Counts each kind before this position, skipping null entries; anything that is
                // neither light nor gas counts as maintenance. For [gas, light, gas] at position 2
                // this gives gas 1 and light 1, and the current gas contract then raises gas to 2.
                for (int i = 0; i < position; i++) {
                    NEOLContract previous = contracts.get(i);
                    if (previous == null) continue;
                    if (previous.isLightContract()) incrementLightCount();
                    else if (previous.isGasContract()) incrementGasCount();
                    else incrementMaintenanceCount();
                }

                if (contract.isLightContract()) {
                    incrementLightCount();
                    // A one-contract list shows the bare kind name; otherwise the number is
                    // appended, so two contracts of different kinds both end in 1.
                    type = (contracts.size() == 1) ? context.getResources().getString(R.string.LIGHT) :
                            context.getResources().getString(R.string.LIGHT) + " " + lightCount;
                } else if (contract.isGasContract()) {
                    incrementGasCount();
                    type = (contracts.size() == 1) ? context.getResources().getString(R.string.GAS) :
                            context.getResources().getString(R.string.GAS) + " " + gasCount;
                } else {
                    incrementMaintenanceCount();
                    type = (contracts.size() == 1) ? context.getResources().getString(R.string.MAINTENANCE_CONTRACT_STATE) :
                            context.getResources().getString(R.string.MAINTENANCE_CONTRACT_STATE) + " " + maintenanceCount;
                }

                // The trailing space separates the type from the alias appended below.
                type = type + " ";

                // Check if this contract is the selected debit contract
                CheckBox cbSelected = holder.getView().findViewById(R.id.cbInvCondition);
                // Any listener from an earlier bind is removed so this call does not reach it.
                cbSelected.setOnCheckedChangeListener(null);
                // Runs while no listener is attached, so setting the initial state never reports a
                // change.
                cbSelected.setChecked(Objects.equals(contract.getContractNumber(), selectedContractNumber));

                // The tint follows the state just set: selectedColor when the contract number
                // matched, unselectedColor otherwise.
                int color = selectedColor;
                CheckBox cbContract = holder.getView().findViewById(R.id.cbInvCondition);
                if (!cbContract.isChecked()) color = unselectedColor;

                cbContract = holder.getView().findViewById(R.id.cbInvCondition);
                cbContract.setButtonTintList(ColorStateList.valueOf(color));

                // Print contract type & alias
                String alias = contract.getAliasContract();
                // A null alias shows the type alone.
                TextView tvAlias = holder.getView().findViewById(R.id.tvInvCondition);
                tvAlias.setText(alias != null ? type + alias : type);

                // Notify the listener and update the tint when the check state changes
                cbContract = holder.getView().findViewById(R.id.cbInvCondition);
                // The callback captures this bind's contract and holder, and it replaces the
                // callback left by any earlier bind of the same holder.
                cbContract.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Read through the getter at click time; when it is null, neither the
                        // report nor the tint change happens, so the tint stays as set at bind
                        // time.
                        OnContractCheckedListener listener = getListener();
                        if (listener != null) {
                            // The listener is told first, then the tint is switched to match the
                            // new state.
                            listener.onContractChecked(contract, isChecked);

                            // Change color
                            CheckBox checkBox = holder.getView().findViewById(R.id.cbInvCondition);
                            int color = isChecked ? getSelectedColor() : getUnselectedColor();
                            checkBox.setButtonTintList(ColorStateList.valueOf(color));
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Same null handling as the bind: no list means no rows.
        List<NEOLContract> contracts = debitHouse.getContracts();
        return contracts != null ? contracts.size() : 0;
    }

    /**
     * Holds the row view and the contract last bound to it, which the check callback reads back.
     */
    public final class ContractViewHolder extends RecyclerView.ViewHolder {

        private NEOLContract contract;
        private final View view;

        public ContractViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public NEOLContract getContract() {
            return contract;
        }

        public View getView() {
            return view;
        }

        public void setContract(NEOLContract contract) {
            this.contract = contract;
        }
    }

    // Counters
    public void incrementGasCount() {
        // Within this file these counters are raised only from onBindViewHolder, once for each
        // earlier contract and once for the row itself.
        this.gasCount++;
    }
    public void incrementLightCount() {
        this.lightCount++;
    }
    public void incrementMaintenanceCount() {
        this.maintenanceCount++;
    }
}
