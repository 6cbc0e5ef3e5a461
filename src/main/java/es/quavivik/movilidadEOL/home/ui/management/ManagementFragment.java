/*
 * Drives a management screen of action buttons for the currently selected house. When the view is
 * created it resolves the selected house, derives a role level from the client's role, builds the
 * button list, filters it by that level and the house's active contracts, and shows the survivors
 * in a grid. A button tap starts one of several view-model requests, or hands off to the host for
 * pending payments. LiveData observers wait for each answer: a result is passed to the host
 * activity's callback, and an error opens a standard error dialog. Picking another house in the
 * selector rebuilds the visible buttons through onHouseClick.
 */
package es.quavivik.movilidadEOL.home.ui.management;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.analytics.AnalyticsTracker;
import es.quavivik.movilidadEOL.analytics.PaymentAnalytics;
import es.quavivik.movilidadEOL.binding.ManagementScreenBinding;
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLAddressContractResponse;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLClientAddressRequest;
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateRequest;
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse;
import es.quavivik.movilidadEOL.data.models.login.NEOLContract;
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.domain.menu.ManagementButton;
import es.quavivik.movilidadEOL.home.ui.invoices.HouseListAdapter;
import es.quavivik.movilidadEOL.home.ui.invoices.payment.PendingInvoicesViewModel;
import es.quavivik.movilidadEOL.home.ui.management.alertConfig.AlertConfigViewModel;
import es.quavivik.movilidadEOL.home.ui.management.correspondenceData.AddressContractViewModel;
import es.quavivik.movilidadEOL.home.ui.management.debitUpdate.DebitUpdateHouseViewModel;
import es.quavivik.movilidadEOL.home.ui.management.fd.FDView;
import es.quavivik.movilidadEOL.home.ui.management.fd.DigitalBillingViewModel;
import es.quavivik.movilidadEOL.utils.DialogState;
import es.quavivik.movilidadEOL.utils.NeolHouseUtils;
import es.quavivik.movilidadEOL.utils.SystemUtils;
import es.quavivik.movilidadEOL.utils.catalogue.ProductCatalog;
import es.quavivik.movilidadEOL.utils.AppSession;
import es.quavivik.movilidadEOL.utils.text.UiHelpersKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the listener for both the house selector dialog and the button grid, so taps from either
 * come back into this fragment.
 */
public final class ManagementFragment extends Fragment implements HouseListAdapter.OnHouseClickListener, ManagementButtonAdapter.OnButtonClickListener {
    private ManagementScreenBinding binding;
    private AddressContractViewModel correspondenceViewModel;
    private DebitUpdateHouseViewModel debitUpdateHouseViewModel;
    private DigitalBillingViewModel fdAllViewModel;
    private AlertConfigViewModel alertConfigViewModel;
    private FDView fdView;
    /**
     * Updated on creation and on each house pick. Debit updates and the contract list sent with
     * correspondence results read it, so it must be set before those requests run.
     */
    private NEOLHouse selectedHouse;
    /**
     * Host activity, captured in onAttach only when it implements the interface. Null otherwise,
     * and every use checks for null, so results are then dropped silently.
     */
    private ManagementCallback callback;
    /**
     * Created lazily by findCachedViewById, with keys of boxed view ids and values of found views.
     */
    private HashMap viewCache;
    // 1 for the holder of the house, 2 for everyone else
    private int roleLevel = 2;
    /**
     * Master list, filled in onViewCreated. A button passes the filter when its getResId() value
     * is at least roleLevel.
     */
    private final ArrayList<ManagementButton> allButtons = new ArrayList<>();
    /**
     * Currently displayed subset of allButtons, replaced as a whole list rather than edited in
     * place.
     */
    private ArrayList<ManagementButton> visibleButtons = new ArrayList<>();
    /**
     * Attached to the address row only when more than one house exists (see onViewCreated).
     */
    private final View.OnClickListener chooseHouseClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            FragmentActivity activity = ManagementFragment.this.getActivity();
            if (activity != null) {
                Context context = ManagementFragment.this.getContext();
                if (context != null) {
                    NeolHouseUtils houseUtils = NeolHouseUtils.INSTANCE;
                    // This fragment is passed as the selection listener, so the chosen house comes
                    // back through onHouseClick.
                    DialogState.Companion.showHouseSelector(activity, context, houseUtils.getSortedHouses(), houseUtils.resolveSelectedHouse(), ManagementFragment.this);
                }
            }
        }
    };

    /**
     * A user-info emission stores the response in the session and tells the host the alert
     * configuration is ready. A base-response emission counts as the error path.
     */
    private final void observeAlertConfig() {
        alertConfigViewModel.getUserInfoData().observe(getViewLifecycleOwner(), new Observer<NEOLUserInfoResponse>() {
            @Override
            public final void onChanged(NEOLUserInfoResponse response) {
                if (response != null) {
                    DialogState.Companion.hideLoading();
                    AppSession.INSTANCE.setUserInfo(response);
                    // The loading dialog is hidden before this check, so it closes even when the
                    // fragment is detached. The host is only notified while an activity exists.
                    if (ManagementFragment.this.getActivity() != null) {
                        ManagementCallback managementCallback = ManagementFragment.this.callback;
                        if (managementCallback != null) {
                            managementCallback.onAlertConfigReady();
                        }
                    }
                }
            }
        });
        // Any non-null base response is treated as a failure of the alert-config request.
        alertConfigViewModel.getBaseData().observe(getViewLifecycleOwner(), new Observer<NEOLBaseResponse>() {
            @Override
            public final void onChanged(NEOLBaseResponse response) {
                if (response != null) {
                    DialogState.Companion.hideLoading();
                    Context context = ManagementFragment.this.getContext();
                    if (context != null) {
                        UiHelpersKt.showStandardErrorDialog(context);
                    }
                }
            }
        });
    }

    /**
     * Registers observers for the correspondence request started by requestCorrespondenceData.
     * Both are bound to the view lifecycle, so they stop when the view is destroyed.
     */
    private final void observeCorrespondence() {
        correspondenceViewModel.getAddressContractResult().observe(getViewLifecycleOwner(), new Observer<NEOLAddressContractResponse>() {
            @Override
            public final void onChanged(NEOLAddressContractResponse response) {
                if (response != null && ManagementFragment.this.getActivity() != null) {
                    DialogState.Companion.hideLoading();
                    ManagementCallback managementCallback = ManagementFragment.this.callback;
                    if (managementCallback != null) {
                        // The contracts forwarded belong to selectedHouse, although the request
                        // itself was made with the holder's client id.
                        managementCallback.onAddressContracts(response, NeolHouseUtils.INSTANCE.getActiveContracts(ManagementFragment.this.selectedHouse));
                    }
                }
            }
        });
        // A non-null emission on this LiveData is handled only as an error: it hides loading and
        // shows the standard error dialog.
        correspondenceViewModel.getAddressContracts().observe(getViewLifecycleOwner(), new Observer<NEOLAddressContractResponse>() {
            @Override
            public final void onChanged(NEOLAddressContractResponse response) {
                if (response != null) {
                    DialogState.Companion.hideLoading();
                    Context context = ManagementFragment.this.getContext();
                    if (context != null) {
                        UiHelpersKt.showStandardErrorDialog(context);
                    }
                }
            }
        });
    }

    /**
     * Unlike observeAlertConfig, the success path here hides loading only when an activity is
     * present. The session update still happens without one.
     */
    private final void observeFdAll() {
        fdAllViewModel.getUserInfoLiveData().observe(getViewLifecycleOwner(), new Observer<NEOLUserInfoResponse>() {
            @Override
            public final void onChanged(NEOLUserInfoResponse response) {
                if (response != null) {
                    AppSession.INSTANCE.setUserInfo(response);
                    if (ManagementFragment.this.getActivity() != null) {
                        DialogState.Companion.hideLoading();
                        ManagementCallback managementCallback = ManagementFragment.this.callback;
                        if (managementCallback != null) {
                            managementCallback.onFdReady();
                        }
                    }
                }
            }
        });
        fdAllViewModel.getBaseResponseLiveData().observe(getViewLifecycleOwner(), new Observer<NEOLBaseResponse>() {
            @Override
            public final void onChanged(NEOLBaseResponse response) {
                if (response != null) {
                    DialogState.Companion.hideLoading();
                    Context context = ManagementFragment.this.getContext();
                    if (context != null) {
                        UiHelpersKt.showStandardErrorDialog(context);
                    }
                }
            }
        });
    }

    /**
     * An empty list hides the grid (View.GONE). Otherwise the grid is shown
     * (View.VISIBLE) with three columns and a new adapter on every call.
     */
    private final void showButtons(List<ManagementButton> list) {
        // Does nothing at all without a context, leaving the grid as it was.
        Context context = getContext();
        if (context != null) {
            if (!list.isEmpty()) {
                RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.rvManagement);
                recyclerView.setVisibility(View.VISIBLE);
                ((RecyclerView) findCachedViewById(R.id.rvManagement)).setHasFixedSize(true);
                recyclerView = (RecyclerView) findCachedViewById(R.id.rvManagement);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                ManagementButtonAdapter buttonAdapter = new ManagementButtonAdapter(list, context, this);
                recyclerView = (RecyclerView) findCachedViewById(R.id.rvManagement);
                recyclerView.setAdapter(buttonAdapter);
            } else {
                RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(R.id.rvManagement);
                recyclerView2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wires all four request flows. It is called from onViewCreated once the view models exist,
     * because each observe call dereferences its view model field.
     */
    private final void setupObservers() {
        observeCorrespondence();
        observeDebitUpdate();
        observeFdAll();
        observeAlertConfig();
    }

    /**
     * Skipped when detached. The request always uses the holder's client id, whichever house is
     * selected.
     */
    private final void requestCorrespondenceData() {
        if (getActivity() != null) {
            correspondenceViewModel.fetchAddressContract(new NEOLClientAddressRequest(NeolHouseUtils.INSTANCE.getHolderClientIdOrEmpty()));
        }
    }

    private final void requestDebitUpdate() {
        NEOLHouse house = this.selectedHouse;
        // Sends a null client id when no house has been selected.
        DebitUpdateRequest debitUpdateRequest = new DebitUpdateRequest(house != null ? house.getIdClient() : null);
        DialogState.Companion.showLoading(getContext());
        debitUpdateHouseViewModel.sendDebitUpdate(debitUpdateRequest);
    }

    /**
     * Each remove helper detaches observers registered with this fragment as owner from one
     * LiveData.
     */
    private final void removeDebitUpdateObservers() {
        debitUpdateHouseViewModel.getSuccessResult().removeObservers(this);
    }

    private final void removeCorrespondenceObservers() {
        correspondenceViewModel.getAddressContractResult().removeObservers(this);
    }

    private final void removeFdAllObservers() {
        fdAllViewModel.getBillingLiveData().removeObservers(this);
    }

    /**
     * Called from onDestroyView before the superclass runs.
     */
    private final void removeObservers() {
        removeCorrespondenceObservers();
        removeDebitUpdateObservers();
        removeFdAllObservers();
    }

    /**
     * Shows loading before fetching. The result or error arrives in the observers set up by
     * observeAlertConfig.
     */
    private final void requestAlertConfig() {
        DialogState.Companion.showLoading(getContext());
        alertConfigViewModel.fetchUserInfo(new NEOLUserInfoRequest());
    }

    /**
     * Case-insensitive substring test. For example "Titular" or "COTITULAR" both contain "titular"
     * and map to 1; any other string maps to 2.
     */
    private final int roleLevelFor(String role) {
        if (StringsKt.contains(role, "titular", true)) {
            return 1;
        }
        return 2;
    }

    /**
     * The answer is handled by observeFdAll: success notifies onFdReady, and a base response shows
     * the error dialog.
     */
    private final void requestFdUserInfo() {
        DialogState.Companion.showLoading(getContext());
        fdAllViewModel.requestUserInfo(new NEOLUserInfoRequest());
    }

    private final void observeDebitUpdate() {
        debitUpdateHouseViewModel.getSuccessResult().observe(getViewLifecycleOwner(), new Observer<DebitUpdateResponse>() {
            @Override
            public final void onChanged(DebitUpdateResponse response) {
                if (response != null) {
                    DialogState.Companion.hideLoading();
                    ManagementCallback managementCallback = ManagementFragment.this.callback;
                    if (managementCallback != null) {
                        // The fixed "gestiones" string is passed to the host together with the
                        // update result.
                        managementCallback.onDebitUpdated(response, "gestiones");
                    }
                }
            }
        });
        // Error responses share the DebitUpdateResponse type and are told apart only by which
        // LiveData emits them.
        debitUpdateHouseViewModel.getErrorResult().observe(getViewLifecycleOwner(), new Observer<DebitUpdateResponse>() {
            @Override
            public final void onChanged(DebitUpdateResponse response) {
                if (response != null) {
                    DialogState.Companion.hideLoading();
                    Context context = ManagementFragment.this.getContext();
                    if (context != null) {
                        UiHelpersKt.showStandardErrorDialog(context);
                    }
                }
            }
        });
    }

    /**
     * Dispatches on the button label text. Each label is compared with a localized string
     * resource, so a button's id must equal the exact text of its resource.
     */
    @Override
    public void onButtonClick(String buttonSelected) {
        if (getActivity() != null) {
            // Loading is shown before matching, so a label that matches no branch, or the
            // pending-payment branch, leaves the loading dialog to be dismissed elsewhere. The
            // request helpers call showLoading again.
            DialogState.Companion.showLoading(getContext());
            if (Intrinsics.areEqual(buttonSelected, getResources().getString(R.string.FD_MANAGEMENT_BUTTON))) {
                requestFdUserInfo();
            } else if (Intrinsics.areEqual(buttonSelected, getResources().getString(R.string.MODIFY_CORRESP_BUTTON))) {
                requestCorrespondenceData();
            } else if (Intrinsics.areEqual(buttonSelected, getResources().getString(R.string.NOTIFICATIONS_CONFIGURATE))) {
                requestAlertConfig();
            } else if (Intrinsics.areEqual(buttonSelected, getResources().getString(R.string.CHANGE_BANK_ACCOUNT_BUTTON))) {
                // Both the bank-account button and the happy-rate button start the same debit
                // update request for the selected house.
                requestDebitUpdate();
            } else if (Intrinsics.areEqual(buttonSelected, getResources().getString(R.string.PAY_PENDING_BILLS_BUTTON))) {
                // Unlike the other buttons, this one starts no request: it logs an analytics event
                // and lets the host navigate with the "gestiones" origin.
                PaymentAnalytics.INSTANCE.trackUnpaidBillsView(getContext());
                ManagementCallback managementCallback = callback;
                if (managementCallback != null) {
                    managementCallback.goToPendingPayment("gestiones");
                }
            } else if (Intrinsics.areEqual(buttonSelected, getResources().getString(R.string.MODIFY_HAPPY_RATE_BUTTON))) {
                requestDebitUpdate();
            }
        }
    }

    /**
     * Applies a house picked in the selector. It refreshes the shared selection, role level, alias
     * text, icon and button list. This path filters by role level and active contracts only.
     */
    @Override
    public void onHouseClick(NEOLHouse house) {
        if (getActivity() != null) {
            // Stored both locally and in NeolHouseUtils so other screens see the same selection.
            this.selectedHouse = house;
            NeolHouseUtils houseUtils = NeolHouseUtils.INSTANCE;
            houseUtils.setSelectedHouse(house);
            // Recomputed before filtering below, because the filter reads roleLevel.
            this.roleLevel = roleLevelFor(houseUtils.getClientRolForHouse(house));
            TextView textView = (TextView) findCachedViewById(R.id.tvHouseAlias);
            textView.setText(houseUtils.getHouseDisplayName(house));
            // The home icon marks the house whose client id equals the holder's; any other house
            // gets the authorized-user icon.
            if (Intrinsics.areEqual(houseUtils.getHolderClientIdOrEmpty(), house.getIdClient())) {
                ((AppCompatImageView) findCachedViewById(R.id.ivHouseIndicator)).setImageResource(R.drawable.ic_home_bold);
            } else {
                ((AppCompatImageView) findCachedViewById(R.id.ivHouseIndicator)).setImageResource(R.drawable.ic_autorizado_bold);
            }
            ArrayList<ManagementButton> buttons;
            // A house with no active contracts shows no buttons at all.
            if (houseUtils.getActiveContracts(this.selectedHouse).size() > 0) {
                ArrayList<ManagementButton> filteredButtons = new ArrayList<>();
                for (ManagementButton item : this.allButtons) {
                    // Worked example: for a holder, roleLevel is 1, so every button built with 1
                    // or 2 passes. For anyone else roleLevel is 2, so only the pending-bills
                    // button, built with 2, remains.
                    if (item.getResId() >= this.roleLevel) {
                        filteredButtons.add(item);
                    }
                }
                // Copies the filtered list, or yields a fresh empty list when nothing passed.
                buttons = filteredButtons.size() > 0 ? new ArrayList<>(filteredButtons) : new ArrayList<>();
            } else {
                buttons = new ArrayList<>();
            }
            this.visibleButtons = buttons;
            RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.rvManagement);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // Only an existing ManagementButtonAdapter is updated. If the grid was hidden at
            // creation and never received an adapter, the new list is stored but not displayed.
            if (adapter instanceof ManagementButtonAdapter) {
                ((ManagementButtonAdapter) adapter).updateOptions(this.visibleButtons);
            }
        }
        // Runs whether or not an activity is attached, so any loading dialog closes after a house
        // pick.
        DialogState.Companion.hideLoading();
    }

    /**
     * Casts the host context to each optional interface it implements, leaving the field null
     * otherwise.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FDView) {
            this.fdView = (FDView) context;
        }
        if (context instanceof ManagementCallback) {
            this.callback = (ManagementCallback) context;
        }
    }

    /**
     * The binding is kept, but views are later looked up by id through findCachedViewById.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = ManagementScreenBinding.inflate(layoutInflater, viewGroup, false);
        return this.binding.getRoot();
    }

    /**
     * The cache is cleared after the superclass call so lookups after a view is recreated find the
     * new views, not stale ones from the destroyed hierarchy.
     */
    @Override
    public void onDestroyView() {
        removeObservers();
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    /**
     * Logs the management screen view on every resume, not just the first display.
     */
    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.INSTANCE.trackManagementInitScreen(getContext());
    }

    /**
     * Builds the whole screen state. View models come first, then house, role, header and buttons,
     * and observers last, since they need the view models.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // All view models are scoped to this fragment, so they live as long as it does.
        ViewModelProviders.of(this).get(ManagementViewModel.class);
        ViewModelProviders.of(this).get(PendingInvoicesViewModel.class);
        this.correspondenceViewModel = ViewModelProviders.of(this).get(AddressContractViewModel.class);
        this.debitUpdateHouseViewModel = ViewModelProviders.of(this).get(DebitUpdateHouseViewModel.class);
        this.fdAllViewModel = ViewModelProviders.of(this).get(DigitalBillingViewModel.class);
        this.alertConfigViewModel = ViewModelProviders.of(this).get(AlertConfigViewModel.class);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Context context = getContext();
            if (context != null) {
                // Sets a white status bar for this screen.
                SystemUtils.INSTANCE.setStatusBarColor(activity, context, R.color.white, false);
            }
            NeolHouseUtils houseUtils = NeolHouseUtils.INSTANCE;
            NEOLHouse house = houseUtils.resolveSelectedHouse();
            this.selectedHouse = house;
            // With no resolved house, roleLevel keeps its current value (2 at first) and the
            // indicator icon is left unchanged.
            if (house != null) {
                this.roleLevel = roleLevelFor(houseUtils.getClientRolForHouse(house));
                if (Intrinsics.areEqual(houseUtils.getHolderClientIdOrEmpty(), house.getIdClient())) {
                    ((AppCompatImageView) findCachedViewById(R.id.ivHouseIndicator)).setImageResource(R.drawable.ic_home_bold);
                } else {
                    ((AppCompatImageView) findCachedViewById(R.id.ivHouseIndicator)).setImageResource(R.drawable.ic_autorizado_bold);
                }
            }
            TextView textView = (TextView) findCachedViewById(R.id.tvHouseAlias);
            // Header text uses getHouseLabel here, while onHouseClick uses getHouseDisplayName.
            textView.setText(houseUtils.getHouseLabel(houseUtils.resolveSelectedHouse()));
            // The selector is reachable only with at least two houses; otherwise the chooser arrow
            // is hidden and the row gets no click listener.
            if (houseUtils.getSortedHouses().size() > 1) {
                ((RelativeLayout) findCachedViewById(R.id.rlChooseAddress)).setOnClickListener(this.chooseHouseClickListener);
            } else {
                AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedViewById(R.id.ivChoose);
                appCompatImageView.setVisibility(View.GONE);
            }
            // Each button is added only if its drawable loads. A missing drawable silently drops
            // that button rather than failing.
            Drawable f = ContextCompat.getDrawable(activity, R.drawable.ic_docs_invoice_bold);
            if (f != null) {
                String string = getResources().getString(R.string.PAY_PENDING_BILLS_BUTTON);
                // The first constructor argument is the level compared with roleLevel; 2 makes
                // this button visible to every role.
                this.allButtons.add(new ManagementButton(2, f, string));
            }
            f = ContextCompat.getDrawable(activity, R.drawable.ic_credit_card_bold);
            if (f != null) {
                String string2 = getResources().getString(R.string.CHANGE_BANK_ACCOUNT_BUTTON);
                // Level 1 restricts this button, and those after it, to the holder role.
                this.allButtons.add(new ManagementButton(1, f, string2));
            }
            f = ContextCompat.getDrawable(activity, R.drawable.ic_leaf_bold_sm);
            if (f != null) {
                String string3 = getResources().getString(R.string.FD_MANAGEMENT_BUTTON);
                this.allButtons.add(new ManagementButton(1, f, string3));
            }
            f = ContextCompat.getDrawable(activity, R.drawable.ic_mailbox_bold);
            if (f != null) {
                String string4 = getResources().getString(R.string.MODIFY_CORRESP_BUTTON);
                this.allButtons.add(new ManagementButton(1, f, string4));
            }
            f = ContextCompat.getDrawable(activity, R.drawable.ic_notification_bold);
            if (f != null) {
                String string5 = getResources().getString(R.string.NOTIFICATIONS_CONFIGURATE);
                this.allButtons.add(new ManagementButton(1, f, string5));
            }
            // Same role filter as onHouseClick, plus an extra cut for houses whose active
            // contracts are all MDS.
            ArrayList<NEOLContract> activeContracts = houseUtils.getActiveContracts(this.selectedHouse);
            ArrayList<ManagementButton> buttons;
            if (activeContracts.size() > 0) {
                ArrayList<ManagementButton> filteredButtons = new ArrayList<>();
                for (ManagementButton item : this.allButtons) {
                    if (item.getResId() >= this.roleLevel) {
                        filteredButtons.add(item);
                    }
                }
                int mdsCount = 0;
                for (NEOLContract contract : activeContracts) {
                    // Null entries are skipped, so they are never counted as MDS.
                    if (contract != null) {
                        if (contract.isMdsContract()) {
                            mdsCount++;
                        }
                        ProductCatalog.INSTANCE.isOneProduct(contract.getProduct());
                    }
                }
                // Houses with only MDS contracts keep just the billing buttons
                if (mdsCount == activeContracts.size()) {
                    // Example: three active contracts, all MDS, give mdsCount 3 equal to size 3,
                    // so only pending-bills and bank-account entries that survived the role filter
                    // are kept. If one entry is null, mdsCount reaches at most 2, so no cut
                    // happens.
                    ArrayList<ManagementButton> billingButtons = new ArrayList<>();
                    Iterator<ManagementButton> it = filteredButtons.iterator();
                    while (it.hasNext()) {
                        ManagementButton item = it.next();
                        if (Intrinsics.areEqual(item.getButtonId(), getResources().getString(R.string.PAY_PENDING_BILLS_BUTTON))
                                || Intrinsics.areEqual(item.getButtonId(), getResources().getString(R.string.CHANGE_BANK_ACCOUNT_BUTTON))) {
                            billingButtons.add(item);
                        }
                    }
                    filteredButtons = billingButtons;
                }
                // An empty result makes showButtons hide the grid entirely.
                buttons = filteredButtons.size() > 0 ? new ArrayList<>(filteredButtons) : new ArrayList<>();
            } else {
                buttons = new ArrayList<>();
            }
            this.visibleButtons = buttons;
            // Creates the grid's adapter only on this path; later house picks reuse it through
            // updateOptions.
            showButtons(this.visibleButtons);
        }
        // Observers are registered even when no activity was present and the screen was not built.
        setupObservers();
        super.onViewCreated(view, bundle);
    }

    /**
     * Empties the map but keeps it, so the next lookup repopulates from the current view.
     */
    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns null when the fragment has no view; callers here dereference the result directly, so
     * they must run only while the view exists.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A cached null is treated as a miss, so ids that were not found are searched again on
        // every call.
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            // Caches the lookup result, including a null one, under the boxed id.
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
