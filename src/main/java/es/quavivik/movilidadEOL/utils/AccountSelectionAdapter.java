/*
 * Lists accounts as radio-button rows that allow a single selection. The selection is kept as
 * selectedAccountId. It is seeded from the selectedAccount passed in, the first time a holder is
 * created. Each bind compares the row's account id with selectedAccountId to check or uncheck the
 * radio and tint it. A tap on the row or on its radio stores the new id, rebuilds checkedFlags
 * with only that position set, rebinds every row through notifyDataSetChanged, and then reports
 * the account to the listener.
 */
package es.quavivik.movilidadEOL.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.components.SelectionComponent;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AccountSelectionAdapter extends RecyclerView.Adapter<AccountSelectionAdapter.AccountViewHolder> {

    /**
     * Used to inflate rows and, below API 23, to apply text appearances.
     */
    private final Context context;
    /**
     * May be null; it is checked before each callback.
     */
    private final OnAccountSelectedListener listener;
    private List<NEOLAccount> accounts;
    /**
     * Holds one entry per account: 1 for the selected position and 0 for the others. Both binding
     * and clicks rewrite it.
     */
    private int[] checkedFlags;
    private NEOLAccount selectedAccount;
    /**
     * Colour ints: selectedColor tints the checked radio, and defaultColor tints unchecked radios
     * and the row texts.
     */
    private int selectedColor, defaultColor;
    /**
     * The id of the chosen account. It starts empty and is compared with each bound account's id.
     */
    private String selectedAccountId;

    /**
     * Called after a tap has changed the selection, with the account that was tapped.
     */
    public interface OnAccountSelectedListener {
        void onAccountSelected(NEOLAccount account);
    }

    public AccountSelectionAdapter(Context context, List<NEOLAccount> accounts, NEOLAccount selectedAccount,
                                   int selectedColor, int defaultColor, OnAccountSelectedListener listener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(accounts, "accounts");
        this.context = context;
        this.accounts = accounts;
        this.selectedAccount = selectedAccount;
        this.selectedColor = selectedColor;
        this.defaultColor = defaultColor;
        this.listener = listener;
        // The array is sized from the list at construction. Java already zeroes new int arrays, so
        // the loop only makes the initial "none checked" state explicit.
        checkedFlags = new int[accounts.size()];
        selectedAccountId = "";
        for (int i = 0; i < checkedFlags.length; i++) {
            checkedFlags[i] = 0;
        }
    }

    /**
     * Keeps the inflated row and the account last bound to it; each bind replaces the account.
     */
    public final class AccountViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        private NEOLAccount account;

        public AccountViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.view = view;
        }

        public final NEOLAccount getAccount() {
            return account;
        }

        public final View getView() {
            return view;
        }

        public final void setAccount(NEOLAccount account) {
            this.account = account;
        }
    }

    @Override
    public AccountSelectionAdapter.AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.radio_button_selection_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont…tion_item, parent, false)");

        NEOLAccount firstAccount = selectedAccount;
        if (firstAccount != null) {
            String accountId = firstAccount.getAccountId();
            if (accountId != null && selectedAccountId.length() == 0) {
                selectedAccountId = accountId;
            }
        }

        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AccountSelectionAdapter.AccountViewHolder holder, final int position) {
        // Read once to choose the setTextAppearance form: API 23 (M) and later take only a style,
        // while older versions also need a Context.
        int SDK_INT = Build.VERSION.SDK_INT;
        Intrinsics.checkNotNullParameter(holder, "holder");

        holder.setAccount(accounts.get(position));

        final NEOLAccount account = holder.getAccount();
        // A null account leaves the recycled row showing whatever an earlier bind set on it.
        if (account != null) {
            String accountAlias = account.getAliasAccount();
            // With an alias, the title area is shown. Without one, it is hidden and its text is
            // cleared, so a recycled row cannot keep another account's alias.
            if (accountAlias != null) {
                RelativeLayout rlTitle = (RelativeLayout) ((SelectionComponent) holder.getView().findViewById(ResourceIds.scSelector)).findCachedView(ResourceIds.rlTitle);
                Intrinsics.checkNotNullExpressionValue(rlTitle, "holder.view.scSelector.rlTitle");
                rlTitle.setVisibility(View.VISIBLE);
                ((SelectionComponent) holder.getView().findViewById(ResourceIds.scSelector)).setTextTile(accountAlias);
                if (SDK_INT >= Build.VERSION_CODES.M) {
                    TextView tvSubtitle = (TextView) ((SelectionComponent) holder.getView().findViewById(ResourceIds.scSelector)).findCachedView(ResourceIds.tvTitle);
                    tvSubtitle.setTextAppearance(R.style.registerSubtitle);
                } else {
                    TextView tvSubtitle = (TextView) ((SelectionComponent) holder.getView().findViewById(ResourceIds.scSelector)).findCachedView(ResourceIds.tvTitle);
                    tvSubtitle.setTextAppearance(context, R.style.registerSubtitle);
                }
            } else {
                RelativeLayout rlTitle = (RelativeLayout) ((SelectionComponent) holder.getView().findViewById(ResourceIds.scSelector)).findCachedView(ResourceIds.rlTitle);
                Intrinsics.checkNotNullExpressionValue(rlTitle, "holder.view.scSelector.rlTitle");
                rlTitle.setVisibility(View.GONE);
                ((SelectionComponent) holder.getView().findViewById(ResourceIds.scSelector)).setTextTile("");
                if (SDK_INT >= Build.VERSION_CODES.M) {
                    TextView tvSubtitle2 = (TextView) ((SelectionComponent) holder.getView().findViewById(ResourceIds.scSelector)).findCachedView(ResourceIds.tvTitle);
                    tvSubtitle2.setTextAppearance(R.style.registerSubtitle);
                } else {
                    TextView tvSubtitle2 = (TextView) ((SelectionComponent) holder.getView().findViewById(ResourceIds.scSelector)).findCachedView(ResourceIds.tvTitle);
                    tvSubtitle2.setTextAppearance(context, R.style.registerSubtitle);
                }
            }
            ((SelectionComponent) holder.getView().findViewById(ResourceIds.scSelector)).setTextTitleColor(defaultColor);

            String accountNumber = account.getNumberAccount();
            // The number goes through FormatUtils masking and then formatting. A null number
            // leaves the subtitle as an earlier bind set it.
            if (accountNumber != null) {
                final String maskedAccountNumber = FormatUtils.INSTANCE.maskAllButLastFive(accountNumber);
                ((SelectionComponent) holder.getView().findViewById(ResourceIds.scSelector)).setTextSubtitle(FormatUtils.INSTANCE.formatPhoneNumber(maskedAccountNumber));
                ((SelectionComponent) holder.getView().findViewById(ResourceIds.scSelector)).setTextSubtitleColor(defaultColor);
            }

            // areEqual compares two values that may be null. This decides both the flag for this
            // position and the radio's checked state.
            if (Intrinsics.areEqual(account.getAccountId(), selectedAccountId)) {
                checkedFlags[position] = 1;
                RadioButton rbtSelector = (RadioButton) holder.getView().findViewById(ResourceIds.rbtSelector);
                Intrinsics.checkNotNullExpressionValue(rbtSelector, "holder.view.rbtSelector");
                rbtSelector.setChecked(true);
            } else {
                checkedFlags[position] = 0;
                RadioButton rbtSelector = (RadioButton) holder.getView().findViewById(ResourceIds.rbtSelector);
                Intrinsics.checkNotNullExpressionValue(rbtSelector, "holder.view.rbtSelector");
                rbtSelector.setChecked(false);
            }

            // The radio is read back after its checked state is set, so the tint always matches
            // the state just applied.
            RadioButton rbtSelector8 = (RadioButton) holder.getView().findViewById(ResourceIds.rbtSelector);
            Intrinsics.checkNotNullExpressionValue(rbtSelector8, "holder.view.rbtSelector");
            if (rbtSelector8.isChecked()) {
                RadioButton rbtSelector9 = (RadioButton) holder.getView().findViewById(ResourceIds.rbtSelector);
                Intrinsics.checkNotNullExpressionValue(rbtSelector9, "holder.view.rbtSelector");
                rbtSelector9.setButtonTintList(ColorStateList.valueOf(selectedColor));
            } else {
                RadioButton rbtSelector10 = (RadioButton) holder.getView().findViewById(ResourceIds.rbtSelector);
                Intrinsics.checkNotNullExpressionValue(rbtSelector10, "holder.view.rbtSelector");
                rbtSelector10.setButtonTintList(ColorStateList.valueOf(defaultColor));
            }

            // The listener captures the account and position from this bind. Rebinding after a tap
            // installs fresh listeners with the current values.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    String accountId = account.getAccountId();
                    if (accountId != null) {
                        // A null account id makes the tap do nothing: no state changes and no
                        // callback.
                        setSelectedAccountId(accountId);
                        AccountSelectionAdapter adapter = AccountSelectionAdapter.this;
                        // The rows are bound again below, so each radio button follows the new
                        // selection.
                        AccountSelectionAdapter.setCheckedFlags(adapter, new int[adapter.getAccounts().size()]);
                        for (int i = 0; i < checkedFlags.length; i++) {
                            checkedFlags[i] = 0;
                        }
                        checkedFlags[position] = 1;
                        // Rebinding every row unchecks the radio that was checked before. Without
                        // it, two radios could show as checked at once.
                        notifyDataSetChanged();
                        OnAccountSelectedListener listener = AccountSelectionAdapter.this.getListener();
                        if (listener != null) {
                            listener.onAccountSelected(account);
                        }
                    }
                }
            });
            ((RadioButton) holder.getView().findViewById(ResourceIds.rbtSelector)).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    String accountId = account.getAccountId();
                    if (accountId != null) {
                        setSelectedAccountId(accountId);
                        AccountSelectionAdapter adapter = AccountSelectionAdapter.this;
                        AccountSelectionAdapter.setCheckedFlags(adapter, new int[adapter.getAccounts().size()]);
                        for (int i = 0; i < checkedFlags.length; i++) {
                            checkedFlags[i] = 0;
                        }
                        checkedFlags[position] = 1;
                        notifyDataSetChanged();
                        OnAccountSelectedListener listener = AccountSelectionAdapter.this.getListener();
                        if (listener != null) {
                            listener.onAccountSelected(account);
                        }
                    }
                }
            });

        }
    }

    public int getItemCount() {
        return accounts.size();
    }

    public final List<NEOLAccount> getAccounts() {
        return accounts;
    }

    /**
     * Static accessors let the anonymous click listeners read and replace the adapter's flag
     * array.
     */
    public static final int[] getCheckedFlags(AccountSelectionAdapter adapter) {
        return adapter.checkedFlags;
    }

    public static final void setCheckedFlags(AccountSelectionAdapter adapter, int[] checkedFlags) {
        adapter.checkedFlags = checkedFlags;
    }

    public final OnAccountSelectedListener getListener() {
        return listener;
    }

    /**
     * Rejects null through checkNotNullParameter; an empty string means no selection.
     */
    public final void setSelectedAccountId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        selectedAccountId = str;
    }
}
