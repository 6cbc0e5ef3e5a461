/*
 * Shows one row per debit-update house, matched by name to a house from the customer's house list,
 * with a nested ContractAdapter listing that house's contracts. onBindViewHolder picks the first
 * house whose alias equals the debit house name, ignoring case, and fills in the title and street
 * address. bindContracts then builds the nested list from the debit contracts or, when none are
 * usable, from the house's active contracts. Taps in a nested list come back through
 * onContractClick, which finds the house holding that contract number and reports both to the
 * OnContractSelectedListener.
 */
package es.quavivik.movilidadEOL.home.ui.management.debitUpdate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractAddress;
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateContracts;
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateHouse;
import es.quavivik.movilidadEOL.data.models.login.NEOLContract;
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAsociatedContract;
import es.quavivik.movilidadEOL.domain.debitupdate.AsociatedContractMapper;
import es.quavivik.movilidadEOL.utils.FormatUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class HouseDebitAdapter extends RecyclerView.Adapter<HouseDebitAdapter.HouseViewHolder> implements ContractAdapter.ContractListener {
    private final Context context;
    /**
     * Sets the row count and order; each position is matched by name to an entry in houses.
     */
    private List<DebitUpdateHouse> debitHouses;
    /**
     * Lookup source for aliases, addresses and contracts; it is also searched by contract number
     * when a contract is tapped.
     */
    private List<NEOLHouse> houses;
    /**
     * May be null, in which case contract taps are dropped.
     */
    private OnContractSelectedListener listener;

    public interface OnContractSelectedListener {
        void onContractSelected(DebitUpdateContracts debitUpdateContracts, NEOLHouse house);
    }

    public final class HouseViewHolder extends RecyclerView.ViewHolder {
        private NEOLHouse house;
        private final View view;

        public HouseViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.view = view;
        }

        public final NEOLHouse getHouse() {
            return this.house;
        }

        public final View getView() {
            return this.view;
        }

        public final void setHouse(NEOLHouse house) {
            this.house = house;
        }
    }

    public HouseDebitAdapter(Context context, List<NEOLHouse> houses, List<DebitUpdateHouse> debitHouses, OnContractSelectedListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(houses, "houses");
        Intrinsics.checkNotNullParameter(debitHouses, "debitHouses");
        this.context = context;
        this.houses = houses;
        this.debitHouses = debitHouses;
        this.listener = listener;
    }

    /**
     * Scans every contract of every house and keeps the last house with a matching contract
     * number; with no match it returns a newly constructed NEOLHouse rather than null. A tapped
     * contract with no associated contract compares as null, so it matches any house contract
     * whose number is null.
     */
    private final NEOLHouse findHouseForContract(DebitUpdateContracts debitUpdateContracts) {
        NEOLHouse foundHouse = new NEOLHouse();
        for (NEOLHouse house : this.houses) {
            List<NEOLContract> contracts = house.getContracts();
            if (contracts != null) {
                for (NEOLContract contract : contracts) {
                    NEOLAsociatedContract asociatedContract = debitUpdateContracts.getContract();
                    if (Intrinsics.areEqual(contract.getContractNumber(), asociatedContract != null ? asociatedContract.getContractNumber() : null)) {
                        foundHouse = house;
                    }
                }
            }
        }
        return foundHouse;
    }

    /**
     * Does nothing when the row has no debit house; otherwise it makes the nested list visible
     * with a vertical LinearLayoutManager.
     */
    private final void bindContracts(DebitUpdateHouse debitUpdateHouse, HouseViewHolder houseViewHolder, NEOLHouse house) {
        Context context = this.context;
        if (debitUpdateHouse != null) {
            RecyclerView recyclerView = (RecyclerView) houseViewHolder.getView().findViewById(ResourceIds.rvContracts);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "holder.view.rvContracts");
            recyclerView.setVisibility(View.VISIBLE);
            ((RecyclerView) houseViewHolder.getView().findViewById(ResourceIds.rvContracts)).setHasFixedSize(true);
            RecyclerView recyclerView2 = (RecyclerView) houseViewHolder.getView().findViewById(ResourceIds.rvContracts);
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "holder.view.rvContracts");
            recyclerView2.setLayoutManager(new LinearLayoutManager(context));
            List<DebitUpdateContracts> contracts = debitUpdateHouse.getContracts();
            if (contracts != null) {
                // Non-null debit contracts are kept in order, while nulls are counted separately
                // to detect a list with nothing usable.
                ArrayList<DebitUpdateContracts> arrayList = new ArrayList<>();
                for (DebitUpdateContracts item : contracts) {
                    if (item != null) {
                        arrayList.add(item);
                    }
                }
                int nullCount = 0;
                for (DebitUpdateContracts item : contracts) {
                    if (item == null) {
                        nullCount++;
                    }
                }
                // Without any usable debit contract, fall back to the house's active contracts
                boolean useActiveContracts = true;
                // Falls back to the house's active contracts when the list is empty or every entry
                // is null, e.g. [null, null] gives nullCount 2 equal to size 2, so the fallback
                // runs, while [c, null] keeps just c.
                if (!(nullCount == contracts.size()) && (contracts == null || !contracts.isEmpty())) {
                    useActiveContracts = false;
                }
                if (useActiveContracts) {
                    List<NEOLContract> houseContracts = house.getContracts();
                    if (houseContracts != null) {
                        for (NEOLContract contract : houseContracts) {
                            if (contract.isActiveContract()) {
                                // Fallback entries wrap the house contract through
                                // AsociatedContractMapper with no account, so ContractAdapter
                                // shows them with the without-account warning.
                                arrayList.add(new DebitUpdateContracts(AsociatedContractMapper.INSTANCE.buildAsociatedContract(contract, null), null));
                            }
                        }
                    }
                }
                // The nested adapter uses title mode and this adapter as its listener; with
                // nothing to show, no adapter is set and the list stays empty after the reset in
                // onBindViewHolder.
                if (!arrayList.isEmpty()) {
                    ContractAdapter contractAdapter = new ContractAdapter(context, arrayList, this, true);
                    RecyclerView recyclerView3 = (RecyclerView) houseViewHolder.getView().findViewById(ResourceIds.rvContracts);
                    Intrinsics.checkNotNullExpressionValue(recyclerView3, "holder.view.rvContracts");
                    recyclerView3.setAdapter(contractAdapter);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(HouseViewHolder houseViewHolder, int position) {
        // Title, subtitle and nested adapter are cleared first so that a recycled row keeps none
        // of another house's data when no match is found below.
        Intrinsics.checkNotNullParameter(houseViewHolder, "holder");
        ((TextView) houseViewHolder.getView().findViewById(ResourceIds.tvTitle)).setText("");
        ((TextView) houseViewHolder.getView().findViewById(ResourceIds.tvSubtitle)).setText("");
        ((RecyclerView) houseViewHolder.getView().findViewById(ResourceIds.rvContracts)).setAdapter(null);
        // Collects every house whose alias equals this row's debit house name, ignoring case; a
        // null alias or a null debit house name never matches.
        ArrayList arrayList = new ArrayList();
        for (Object next : this.houses) {
            boolean matches = false;
            String alias = ((NEOLHouse) next).getAlias();
            if (alias != null) {
                DebitUpdateHouse debitUpdateHouse = this.debitHouses.get(position);
                Boolean bool = null;
                String houseName = debitUpdateHouse != null ? debitUpdateHouse.getHouse() : null;
                if (houseName != null) {
                    bool = StringsKt.equals(houseName, alias, true);
                }
                matches = bool != null ? bool : false;
            }
            if (matches) {
                arrayList.add(next);
            }
        }
        if (!arrayList.isEmpty()) {
            // Only the first match is used, so among houses sharing an alias the list order
            // decides.
            NEOLHouse neolHouseFilter = (NEOLHouse) arrayList.get(0);
            houseViewHolder.setHouse(neolHouseFilter);
            NEOLHouse house = houseViewHolder.getHouse();
            // A matched house with a null contract list leaves the row blank after the reset.
            if (house != null && house.getContracts() != null) {
                if (house.getAlias() != null) {
                    TextView textView = (TextView) houseViewHolder.getView().findViewById(ResourceIds.tvTitle);
                    Intrinsics.checkNotNullExpressionValue(textView, "holder.view.tvTitle");
                    // The title shows the debit house name rather than the house alias, so its
                    // casing follows the debit data.
                    textView.setText(this.debitHouses.get(position).getHouse());
                }
                NEOLContractAddress address = house.getAddress();
                if (address != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // The subtitle is the formatted street address followed by a full stop.
                    stringBuilder.append(FormatUtils.INSTANCE.formatStreetAddress(address));
                    stringBuilder.append('.');
                    String subtitle = stringBuilder.toString();
                    TextView textView2 = (TextView) houseViewHolder.getView().findViewById(ResourceIds.tvSubtitle);
                    Intrinsics.checkNotNullExpressionValue(textView2, "holder.view.tvSubtitle");
                    textView2.setText(subtitle);
                }
                // Passes the matched house, which supplies the active contracts for the fallback.
                bindContracts(this.debitHouses.get(position), houseViewHolder, (NEOLHouse) arrayList.get(0));
            }
        }
    }

    @Override
    public void onContractClick(DebitUpdateContracts debitUpdateContracts) {
        // Called by nested ContractAdapter rows; the house is found by contract number across all
        // houses, not taken from the row that was tapped.
        Intrinsics.checkNotNullParameter(debitUpdateContracts, "contract");
        OnContractSelectedListener onContractSelectedListener = this.listener;
        if (onContractSelectedListener != null) {
            onContractSelectedListener.onContractSelected(debitUpdateContracts, findHouseForContract(debitUpdateContracts));
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows debitHouses, so each position indexes it directly.
        return this.debitHouses.size();
    }

    @Override
    public HouseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.correspondence_house_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont\u2026ouse_item, parent, false)");
        return new HouseViewHolder(view);
    }
}
