/*
 * Lists debit-update contracts in a RecyclerView, one SelectionComponent row per contract, and
 * forwards row taps to an optional ContractListener. onCreateViewHolder inflates the row layout.
 * onBindViewHolder stores the contract on the holder and sets a title from the contract type: the
 * bare type in title mode, otherwise a contract label plus the type and alias. It then sets a
 * subtitle from the account alias, from a masked account number, or a highlighted without-account
 * warning with an alert icon. Each bound row gets a fresh ContractClickListener that reads the
 * adapter's listener at tap time.
 */
package es.quavivik.movilidadEOL.home.ui.management.debitUpdate;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.components.SelectionComponent;
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateContracts;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAsociatedContract;
import es.quavivik.movilidadEOL.utils.FormatUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ContractAdapter extends RecyclerView.Adapter<ContractAdapter.ContractViewHolder> {
    private final Context context;
    /**
     * Source list supplied at construction; onBindViewHolder indexes a copy of it by adapter
     * position and getItemCount reports its size.
     */
    private List<DebitUpdateContracts> contracts;
    private ContractListener listener;
    /**
     * When true, a row's title is only the contract type; when false, the title is prefixed with
     * the contract label and followed by the contract alias.
     */
    private boolean titleMode;

    /**
     * Receives the contract of a tapped row; HouseDebitAdapter implements it to pass the selection
     * up together with the owning house.
     */
    public interface ContractListener {
        void onContractClick(DebitUpdateContracts debitUpdateContracts);
    }

    /**
     * Keeps the contract last bound to the row so the bind step can read it back; view is the
     * inflated row layout.
     */
    public final class ContractViewHolder extends RecyclerView.ViewHolder {
        private DebitUpdateContracts contract;
        private final View view;

        public ContractViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.view = view;
        }

        public final DebitUpdateContracts getContract() {
            return this.contract;
        }

        public final View getView() {
            return this.view;
        }

        public final void setContract(DebitUpdateContracts debitUpdateContracts) {
            this.contract = debitUpdateContracts;
        }
    }

    /**
     * Kotlin default-argument bridge: bit 4 of mask replaces the listener with null and bit 8
     * replaces titleMode with false, e.g. mask 12 gives an adapter with no listener in non-title
     * mode.
     */
    public ContractAdapter(Context context, List list, ContractListener contractListener, boolean titleMode, int mask, DefaultConstructorMarker marker) {
        this(context, list, (mask & 4) != 0 ? null : contractListener, (mask & 8) != 0 ? false : titleMode);
    }

    /**
     * Builds a shallow ArrayList in the same order, so indexing it by position yields the same
     * element as the source list.
     */
    private final List<DebitUpdateContracts> copyContracts(List<DebitUpdateContracts> list) {
        ArrayList<DebitUpdateContracts> arrayList = new ArrayList<>();
        for (DebitUpdateContracts item : list) {
            arrayList.add(item);
        }
        return arrayList;
    }

    public final ContractListener getListener() {
        return this.listener;
    }

    @Override
    public void onBindViewHolder(ContractViewHolder contractViewHolder, int position) {
        Intrinsics.checkNotNullParameter(contractViewHolder, "holder");
        List<DebitUpdateContracts> list = this.contracts;
        if (list != null) {
            // The list is copied before indexing; position must be below the list size or get
            // throws IndexOutOfBoundsException.
            contractViewHolder.setContract(copyContracts(list).get(position));
            DebitUpdateContracts contract = contractViewHolder.getContract();
            if (contract != null) {
                ((SelectionComponent) contractViewHolder.getView().findViewById(ResourceIds.scDebitCreditContract)).setTitleStyle(R.style.blackCostText);
                ((SelectionComponent) contractViewHolder.getView().findViewById(ResourceIds.scDebitCreditContract)).setSubtitleStyle(R.style.greyAlertConfigItem);
                // A contract with no associated contract gets only the fixed styles and the click
                // listener, with no title or subtitle set.
                NEOLAsociatedContract asociatedContract = contract.getContract();
                if (asociatedContract != null) {
                    if (this.titleMode) {
                        String title;
                        String expression;
                        // The type checks run in a fixed order (light, gas, subscription) and
                        // anything else is labelled as maintenance, so a contract flagged as both
                        // light and gas shows as light.
                        if (asociatedContract.isLightContract()) {
                            title = this.context.getResources().getString(R.string.LIGHT);
                            expression = "context.resources.getString(R.string.LIGHT)";
                        } else if (asociatedContract.isGasContract()) {
                            title = this.context.getResources().getString(R.string.GAS);
                            expression = "context.resources.getString(R.string.GAS)";
                        } else if (asociatedContract.isSubscriptionContract()) {
                            title = this.context.getResources().getString(R.string.LABEL_SUSCRIPTION_MODEL);
                            expression = "context.resources.getStr\u2026.LABEL_SUSCRIPTION_MODEL)";
                        } else {
                            title = this.context.getResources().getString(R.string.MAINTENANCE_CONTRACT_STATE);
                            expression = "context.resources.getStr\u2026INTENANCE_CONTRACT_STATE)";
                        }
                        // Throws if getString returned null; the expression text only labels that
                        // failure.
                        Intrinsics.checkNotNullExpressionValue(title, expression);
                        ((SelectionComponent) contractViewHolder.getView().findViewById(ResourceIds.scDebitCreditContract)).setTextTile(title);
                    } else {
                        StringBuilder builder;
                        // Same type order as title mode; the result is e.g. the contract label, a
                        // space and the gas label, and the alias is appended after " - " below
                        // when present.
                        if (asociatedContract.isLightContract()) {
                            builder = new StringBuilder();
                            builder.append(this.context.getResources().getString(R.string.CONTRACT));
                            builder.append(" ");
                            builder.append(this.context.getResources().getString(R.string.LIGHT));
                        } else if (asociatedContract.isGasContract()) {
                            builder = new StringBuilder();
                            builder.append(this.context.getResources().getString(R.string.CONTRACT));
                            builder.append(" ");
                            builder.append(this.context.getResources().getString(R.string.GAS));
                        } else if (asociatedContract.isSubscriptionContract()) {
                            builder = new StringBuilder();
                            builder.append(this.context.getResources().getString(R.string.CONTRACT));
                            builder.append(" ");
                            builder.append(this.context.getResources().getString(R.string.LABEL_SUSCRIPTION_MODEL));
                        } else {
                            builder = new StringBuilder();
                            builder.append(this.context.getResources().getString(R.string.CONTRACT));
                            builder.append(" ");
                            builder.append(this.context.getResources().getString(R.string.MAINTENANCE_CONTRACT_STATE));
                        }
                        String contractTitle = builder.toString();
                        String aliasContract = asociatedContract.getAliasContract();
                        // Without a contract alias, the title is just the contract and type.
                        if (aliasContract != null) {
                            ((SelectionComponent) contractViewHolder.getView().findViewById(ResourceIds.scDebitCreditContract)).setTextTile(contractTitle + " - " + aliasContract);
                        } else {
                            ((SelectionComponent) contractViewHolder.getView().findViewById(ResourceIds.scDebitCreditContract)).setTextTile(contractTitle);
                        }
                    }
                    // The subtitle source is chosen in order: the account alias, then the account
                    // number; only when both are null or empty is the row marked as without
                    // account.
                    NEOLAccount account = contract.getAccount();
                    String text = account != null ? account.getAliasAccount() : null;
                    // Neither an alias nor a number: show the "without account" warning
                    boolean withoutAccount = false;
                    if (text == null || text.length() == 0) {
                        account = contract.getAccount();
                        text = account != null ? account.getNumberAccount() : null;
                        // For example, an empty alias with number "1234" leaves withoutAccount
                        // false, so the number branch below shows it.
                        withoutAccount = text == null || text.length() == 0;
                    }
                    if (withoutAccount) {
                        ((SelectionComponent) contractViewHolder.getView().findViewById(ResourceIds.scDebitCreditContract)).setTextSubtitle(this.context.getResources().getString(R.string.CORRESPONDENCE_WITHOUT_ACCOUNT));
                        ((SelectionComponent) contractViewHolder.getView().findViewById(ResourceIds.scDebitCreditContract)).setTextSubtitleColor(ContextCompat.getColor(this.context, R.color.pinkEndesa));
                        // The icon is given explicit 40 by 40 bounds because setCompoundDrawables
                        // draws a drawable only within the bounds already set on it.
                        Drawable alertDrawable = ContextCompat.getDrawable(this.context, R.drawable.ic_alert);
                        if (alertDrawable != null) {
                            alertDrawable.setBounds(0, 0, 40, 40);
                        }
                        SelectionComponent selectionComponent = (SelectionComponent) contractViewHolder.getView().findViewById(ResourceIds.scDebitCreditContract);
                        Intrinsics.checkNotNullExpressionValue(selectionComponent, "holder.view.scDebitCreditContract");
                        ((TextView) selectionComponent.findCachedView(ResourceIds.tvSubtitle)).setCompoundDrawables(alertDrawable, null, null, null);
                        selectionComponent = (SelectionComponent) contractViewHolder.getView().findViewById(ResourceIds.scDebitCreditContract);
                        Intrinsics.checkNotNullExpressionValue(selectionComponent, "holder.view.scDebitCreditContract");
                        TextView textView = (TextView) selectionComponent.findCachedView(ResourceIds.tvSubtitle);
                        Intrinsics.checkNotNullExpressionValue(textView, "holder.view.scDebitCreditContract.tvSubtitle");
                        // Puts 10 pixels between the alert icon and the warning text.
                        textView.setCompoundDrawablePadding(10);
                        selectionComponent = (SelectionComponent) contractViewHolder.getView().findViewById(ResourceIds.scDebitCreditContract);
                        Intrinsics.checkNotNullExpressionValue(selectionComponent, "holder.view.scDebitCreditContract");
                        textView = (TextView) selectionComponent.findCachedView(ResourceIds.tvSubtitle);
                        Intrinsics.checkNotNullExpressionValue(textView, "holder.view.scDebitCreditContract.tvSubtitle");
                        // Reads the icon back from the subtitle's start slot, index 0 being the
                        // left drawable set above, and tints it with the same colour resource as
                        // the warning text.
                        Drawable drawable = textView.getCompoundDrawables()[0];
                        Intrinsics.checkNotNullExpressionValue(drawable, "holder.view.scDebitCredi\u2026itle.compoundDrawables[0]");
                        drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this.context, R.color.pinkEndesa), PorterDuff.Mode.SRC_ATOP));
                    } else {
                        ((TextView) ((SelectionComponent) contractViewHolder.getView().findViewById(ResourceIds.scDebitCreditContract)).findCachedView(ResourceIds.tvSubtitle)).setCompoundDrawables(null, null, null, null);
                        // The alias is read again to choose between the alias and the number; the
                        // number goes through FormatUtils.maskAllButLastFive and then
                        // formatPhoneNumber, and a null alias or number leaves the subtitle
                        // unchanged.
                        account = contract.getAccount();
                        text = account != null ? account.getAliasAccount() : null;
                        boolean aliasEmpty = text == null || text.length() == 0;
                        account = contract.getAccount();
                        if (aliasEmpty) {
                            if (account != null) {
                                String numberAccount = account.getNumberAccount();
                                if (numberAccount != null) {
                                    ((SelectionComponent) contractViewHolder.getView().findViewById(ResourceIds.scDebitCreditContract)).setTextSubtitle(FormatUtils.INSTANCE.formatPhoneNumber(FormatUtils.INSTANCE.maskAllButLastFive(numberAccount)));
                                    ((SelectionComponent) contractViewHolder.getView().findViewById(ResourceIds.scDebitCreditContract)).setSubtitleStyle(R.style.greyAlertConfigItem);
                                }
                            }
                        } else if (account != null) {
                            String aliasAccount = account.getAliasAccount();
                            if (aliasAccount != null) {
                                ((SelectionComponent) contractViewHolder.getView().findViewById(ResourceIds.scDebitCreditContract)).setTextSubtitle(aliasAccount);
                                ((SelectionComponent) contractViewHolder.getView().findViewById(ResourceIds.scDebitCreditContract)).setSubtitleStyle(R.style.greyAlertConfigItem);
                            }
                        }
                    }
                }
                // The listener captures this row's contract, so a tap reports the contract that
                // was bound at that time.
                contractViewHolder.getView().setOnClickListener(new ContractClickListener(contract, this, contractViewHolder, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        List<DebitUpdateContracts> list = this.contracts;
        return list != null ? Integer.valueOf(list.size()) : null;
    }

    @Override
    public ContractViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.debit_credit_contract_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont\u2026ract_item, parent, false)");
        return new ContractViewHolder(view);
    }

    /**
     * Context and list are checked as non-null; the listener may be null, in which case taps do
     * nothing.
     */
    public ContractAdapter(Context context, List<DebitUpdateContracts> list, ContractListener contractListener, boolean titleMode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "contracts");
        this.context = context;
        this.contracts = list;
        this.listener = contractListener;
        this.titleMode = titleMode;
    }
}
