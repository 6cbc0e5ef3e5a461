/*
 * Shows the alert settings of the selected house, grouped by contract. Once the view exists, it
 * gets a fragment-scoped AlertConfigViewModel, sets the house title, builds its own row-selection
 * listener, subscribes to the view model's success and error events, and then asks for the house's
 * alerts. On success it stores the response. It passes the house contracts not flagged as MDS,
 * together with the response alerts, to the view model to build the list rows. It then updates the
 * FD, PD, ACA and ASA push settings from the client-level alerts and the first contract entry. Row
 * taps are routed by alert type to the host AlertConfigListener. Views come from a cache that is
 * emptied when the view is destroyed.
 */
package es.quavivik.movilidadEOL.home.ui.management.alertConfig;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.binding.AlertConfigFragmentBinding;
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlert;
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertsRequest;
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertsResponse;
import es.quavivik.movilidadEOL.data.models.alerts.NEOLContractAlert;
import es.quavivik.movilidadEOL.data.models.login.NEOLContract;
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse;
import es.quavivik.movilidadEOL.domain.alerts.AlertListOfAcaAsa;
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent;
import es.quavivik.movilidadEOL.analytics.AnalyticsTracker;
import es.quavivik.movilidadEOL.services.push.MarketingCloudManager;
import es.quavivik.movilidadEOL.utils.DialogState;
import es.quavivik.movilidadEOL.utils.NeolHouseUtils;
import es.quavivik.movilidadEOL.utils.text.UiHelpersKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment showing the alert config by contracts within a client, listed through an
 * AlertConfigAdapter.
 *
 */
public final class AlertConfigFragment extends Fragment {
    /**
     * Set in onViewCreated; the helpers that read it throw an uninitialized-property exception if
     * it is still null.
     */
    private AlertConfigViewModel viewModel;
    private AlertConfigFragmentBinding binding;
    /**
     * The host activity, when it implements AlertConfigListener; null otherwise, and every use
     * checks for that.
     */
    private AlertConfigListener navigator;
    /**
     * May be set from the context in onAttach, but onViewCreated replaces it with
     * createSelectionListener's listener, which is the one handed to the adapter.
     */
    private AlertSelectionListener selectionListener;
    /**
     * The latest successful alerts response; it stays null until the first success, and the
     * selection handlers read it to find client-level alerts.
     */
    private NEOLAlertsResponse alertsResponse;

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof AlertConfigListener) {
            navigator = (AlertConfigListener)context;
        }
        if (context instanceof AlertSelectionListener) {
            selectionListener = (AlertSelectionListener)context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = AlertConfigFragmentBinding.inflate(inflater, (ViewGroup)container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the cache so that views from a destroyed hierarchy are not returned once the
        // view is created again.
        clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked on every resume, so returning from a nested alert screen counts again.
        AnalyticsTracker.INSTANCE.trackAlertConfigInitScreen(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, not to the activity, so the view model's state is not shared
        // with sibling fragments.
        ViewModel providedViewModel = ViewModelProviders.of(this).get(AlertConfigViewModel.class);
        Intrinsics.checkNotNullExpressionValue(providedViewModel, "ViewModelProviders.of(th\u2026figViewModel::class.java)");
        viewModel = (AlertConfigViewModel)providedViewModel;
        FragmentActivity act = getActivity();
        // Without an activity, the title, observers and fetch are all skipped; only the back
        // button below still gets wired.
        if (act != null) {
            Intrinsics.checkNotNullExpressionValue(act, "act");
            UiHelpersKt.INSTANCE.setStatusBarColor(act, R.color.white, false);
            NeolHouseUtils houseUtils = NeolHouseUtils.INSTANCE;
            NEOLHouse house = houseUtils.resolveSelectedHouse();
            TextView titleHouseView = (TextView)findCachedViewById(ResourceIds.tvTitleHouse);
            Intrinsics.checkNotNullExpressionValue(titleHouseView, "tvTitleHouse");
            titleHouseView.setText((CharSequence)houseUtils.getHouseLabel(house));
            // Overrides any listener picked up in onAttach.
            selectionListener = createSelectionListener();
            // Observers are attached before fetchAlerts is called, so the success or error event
            // finds them subscribed.
            observeViewModel();
            requestAlerts();
        }
        ((AppCompatImageView)findCachedViewById(ResourceIds.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertConfigListener navigator = AlertConfigFragment.this.navigator;
                if (navigator != null) {
                    navigator.closeAlertConfig();
                }

            }
        });
    }

    /**
     * Routes a tapped row by alert type: type 1 opens new invoices and type 2 opens light price,
     * each with the matching client-level alert from the stored response. Any other type with a
     * non-null contractId opens the advertisement screen with that contract's alerts. A null type
     * with a null contractId, or a missing activity or navigator, does nothing.
     */
    private final AlertConfigFragment.AlertSelectionListener createSelectionListener() {
        return new AlertConfigFragment.AlertSelectionListener() {
            @Override
            public void onAlertSelected(String contractId, NEOLAlert alertSelected) {
                Intrinsics.checkNotNullParameter(alertSelected, "alertSelected");
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    Integer alertType = alertSelected.getAlertType();
                    if (alertType != null && alertType == 1) {
                        AlertConfigListener listener = AlertConfigFragment.this.navigator;
                        if (listener != null) {
                            NEOLAlertsResponse response = AlertConfigFragment.this.getAlertsResponse();
                            List<NEOLAlert> clientAlerts = response != null ? response.getClientAlerts() : null;
                            // Example: if no response has arrived yet, or it has no type-1 client
                            // alert, null is passed and the host navigates without an alert
                            // argument.
                            listener.openNewInvoicesAlert(AlertConfigFragment.this.findNewInvoicesAlert(clientAlerts));
                        }
                    } else if (alertType != null && alertType == 2) {
                        AlertConfigListener listener = AlertConfigFragment.this.navigator;
                        if (listener != null) {
                            NEOLAlertsResponse response = AlertConfigFragment.this.getAlertsResponse();
                            List<NEOLAlert> clientAlerts = response != null ? response.getClientAlerts() : null;
                            listener.openLightPriceAlert(AlertConfigFragment.this.findLightPriceAlert(clientAlerts));
                        }
                    } else if (contractId != null) {
                        AlertConfigListener listener = AlertConfigFragment.this.navigator;
                        if (listener != null) {
                            AlertConfigViewModel alertConfigViewModel = AlertConfigFragment.this.viewModel;
                            if (alertConfigViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("alertConfigViewModel");
                            }

                            Intrinsics.checkNotNullExpressionValue(activity, "activity");
                            NEOLAlertsResponse response = AlertConfigFragment.this.getAlertsResponse();
                            List<NEOLContractAlert> contractsAlerts = response != null ? response.getContractsAlerts() : null;

                            // The view model picks this contract's alerts out of the response's
                            // per-contract lists; they are wrapped as AlertListOfAcaAsa for the
                            // advertisement screen.
                            ArrayList<NEOLAlert> contractAlerts = alertConfigViewModel.getAlertsForContract(activity, contractId, contractsAlerts);
                            listener.onAdvertisementSelected(contractId, new AlertListOfAcaAsa(contractAlerts));
                        }
                    }
                }

            }
        };
    }

    /**
     * Returns the first alert of type 2 in list order; a null list, or a list without a match,
     * gives null.
     */
    public final NEOLAlert findLightPriceAlert(List<NEOLAlert> alerts) {
        if (alerts != null) {
            Iterator<NEOLAlert> iterator = alerts.iterator();
            while (iterator.hasNext()) {
                NEOLAlert element = iterator.next();
                Integer alertType = element.getAlertType();
                if (alertType != null && alertType == 2) {
                    return element;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first alert of type 1; alerts with a null or different type are skipped, and the
     * result is null if none matches.
     */
    public final NEOLAlert findNewInvoicesAlert(List<NEOLAlert> alerts) {
        if (alerts != null) {
            Iterator<NEOLAlert> iterator = alerts.iterator();
            while (iterator.hasNext()) {
                NEOLAlert element = iterator.next();
                Integer alertType = element.getAlertType();
                if (alertType == null || alertType != 1) {
                    continue;
                }
                return element;
            }
        }
        return null;
    }

    /**
     * Returns the first alert of type 3, which is read from a contract's alerts to set the ACA
     * push setting.
     */
    public final NEOLAlert findAcaAlert(List<NEOLAlert> alerts) {
        if (alerts != null) {
            Iterator<NEOLAlert> iterator = alerts.iterator();
            while(iterator.hasNext()) {
                NEOLAlert element = iterator.next();
                Integer alertType = element.getAlertType();
                if (alertType != null && alertType == 3) {
                    return element;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first alert of type 4, which is read from a contract's alerts to set the ASA
     * push setting.
     */
    public final NEOLAlert findAsaAlert(List<NEOLAlert> alerts) {
        if (alerts != null) {
            Iterator<NEOLAlert> iterator = alerts.iterator();
            while(iterator.hasNext()) {
                NEOLAlert element = iterator.next();
                Integer alertType = element.getAlertType();
                if (alertType != null && alertType == 4) {
                    return element;
                }
            }
        }
        return null;
    }

    private final void observeViewModel() {
        AlertConfigViewModel alertConfigViewModel = viewModel;
        if (alertConfigViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertConfigViewModel");
        }

        SingleLiveEvent liveEvent = alertConfigViewModel.getAlertsSuccessData();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        // Bound to the view lifecycle, so callbacks stop when the view is destroyed even if the
        // fragment itself survives.
        liveEvent.observe(owner, new Observer<NEOLAlertsResponse>() {
            @Override
            public final void onChanged(NEOLAlertsResponse response) {
                if (response != null) {
                    // The dialog state is cleared on both success and error, once a response
                    // arrives.
                    DialogState.INSTANCE.clear();
                    AlertConfigFragment.this.setAlertsResponse(response);
                    if (getActivity() != null) {
                        NeolHouseUtils houseUtils = NeolHouseUtils.INSTANCE;
                        NEOLHouse house = houseUtils.resolveSelectedHouse();
                        List<NEOLContract> contracts = house != null ? house.getContracts() : null;
                        // With no selected house, or no contracts, an empty list lets the filter
                        // and the size check below run without special cases.
                        if (contracts == null) {
                            contracts = new ArrayList<>();
                        }
                        // Contracts that are not MDS ones
                        ArrayList<NEOLContract> mdsContracts = new ArrayList<>();
                        // Keeps only contracts whose isMdsContract is false; only these become
                        // list rows.
                        for (NEOLContract contract : contracts) {
                            if (!contract.isMdsContract()) {
                                mdsContracts.add(contract);
                            }
                        }

                        // Example: three contracts, one of them MDS, leave two after filtering;
                        // since 2 differs from 3, the MDS info label is shown.
                        if (mdsContracts.size() != contracts.size()) {
                           TextView mdsInfoView = (TextView)AlertConfigFragment.this.findCachedViewById(ResourceIds.tvMDSinfo);
                           Intrinsics.checkNotNullExpressionValue(mdsInfoView, "tvMDSinfo");
                           mdsInfoView.setVisibility(View.VISIBLE);
                        }

                        // Rows are built from the filtered contracts plus the response's contract
                        // and client alerts; renderAlerts hides the list when the result is null
                        // or empty.
                        AlertConfigFragment.this.renderAlerts(AlertConfigFragment.this.viewModel.buildContractAlerts(mdsContracts, response.getContractsAlerts(), response.getClientAlerts()));
                        // Reads back the response just stored above, so the push updates below use
                        // the same data as the rows.
                        NEOLAlertsResponse currentResponse = AlertConfigFragment.this.getAlertsResponse();
                        if (currentResponse != null) {
                            List<NEOLAlert> clientAlerts = currentResponse.getClientAlerts();
                            if (clientAlerts != null) {
                                // FD and PD are updated only when client alerts exist; a null or
                                // empty list leaves both as they were.
                                if (!clientAlerts.isEmpty()) {
                                    NEOLAlert newInvoicesAlert = AlertConfigFragment.this.findNewInvoicesAlert(clientAlerts);
                                    if (newInvoicesAlert != null) {
                                        Boolean push = newInvoicesAlert.getPush();
                                        // FD follows the new-invoices alert's push flag, with a
                                        // null flag counting as false; a missing alert turns FD
                                        // off.
                                        MarketingCloudManager.INSTANCE.setPushTypeEnabled("FD", push != null ? push.booleanValue() : false);
                                    } else {
                                        MarketingCloudManager.INSTANCE.setPushTypeEnabled("FD", false);
                                    }

                                    NEOLAlert lightPriceAlert = AlertConfigFragment.this.findLightPriceAlert(clientAlerts);
                                    if (lightPriceAlert != null) {
                                        // When a light-price alert exists, PD handling is left to
                                        // the view model's storeAlertPreferences; otherwise PD is
                                        // turned off here.
                                        AlertConfigFragment.this.viewModel.storeAlertPreferences(lightPriceAlert);
                                    } else {
                                        MarketingCloudManager.INSTANCE.setPushTypeEnabled("PD", false);
                                    }
                                }

                                List<NEOLContractAlert> contractsAlerts = currentResponse.getContractsAlerts();
                                if (contractsAlerts != null && !contractsAlerts.isEmpty()) {
                                    // ACA and ASA are read only from the first contract entry, so
                                    // alerts of other contracts never change these push settings.
                                    // A null first entry counts as having no alerts, which turns
                                    // both off.
                                    NEOLContractAlert firstContractAlert = contractsAlerts.get(0);
                                    NEOLAlert acaAlert = AlertConfigFragment.this.findAcaAlert(firstContractAlert != null ? firstContractAlert.getAlerts() : null);
                                    if (acaAlert != null) {
                                        Boolean push = acaAlert.getPush();
                                        MarketingCloudManager.INSTANCE.setPushTypeEnabled("ACA", push != null ? push.booleanValue() : false);
                                    } else {
                                        MarketingCloudManager.INSTANCE.setPushTypeEnabled("ACA", false);
                                    }

                                    NEOLContractAlert contractAlert = contractsAlerts.get(0);
                                    NEOLAlert asaAlert = AlertConfigFragment.this.findAsaAlert(contractAlert != null ? contractAlert.getAlerts() : null);
                                    if (asaAlert != null) {
                                        Boolean push = asaAlert.getPush();
                                        MarketingCloudManager.INSTANCE.setPushTypeEnabled("ASA", push != null ? push.booleanValue() : false);
                                    } else {
                                        MarketingCloudManager.INSTANCE.setPushTypeEnabled("ASA", false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        alertConfigViewModel = viewModel;
        if (alertConfigViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alertConfigViewModel");
        }

        // The error event is observed the same way, bound to the view lifecycle.
        liveEvent = alertConfigViewModel.getAlertsErrorData();
        owner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        liveEvent.observe(owner, new Observer<NEOLAlertsResponse>() {
            @Override
            public final void onChanged(NEOLAlertsResponse response) {
                if (response != null) {
                    DialogState.INSTANCE.clear();
                    AnalyticsTracker.INSTANCE.trackErrorAlertList(AlertConfigFragment.this.getContext());
                    // The third argument, 1, is Toast.LENGTH_LONG.
                    Toast.makeText((Context)AlertConfigFragment.this.getContext(), (CharSequence)"Error", 1).show();
                }
            }
        });
    }

    private final void requestAlerts() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            NeolHouseUtils houseUtils = NeolHouseUtils.INSTANCE;
            NEOLHouse house = houseUtils.resolveSelectedHouse();
            // Both the client id and the alias come from the selected house; with no house, the
            // request carries nulls for both.
            NEOLAlertsRequest alertsRequest = new NEOLAlertsRequest(house != null ? house.getIdClient() : null, house != null ? house.getAlias() : null);
            AlertConfigViewModel alertConfigViewModel = viewModel;
            if (alertConfigViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("alertConfigViewModel");
            }
            alertConfigViewModel.fetchAlerts(alertsRequest);
        }

    }

    /**
     * A non-empty list shows the RecyclerView with a vertical linear layout and a new adapter on
     * every call. A null or empty list hides the RecyclerView.
     */
    private final void renderAlerts(List<NEOLContractAlert> contractAlerts) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Context ctx = getContext();
            if (ctx != null) {
                if (contractAlerts != null && !contractAlerts.isEmpty()) {
                    RecyclerView alertsView = (RecyclerView)findCachedViewById(ResourceIds.rvAlerts);
                    Intrinsics.checkNotNullExpressionValue(alertsView, "rvAlerts");
                    alertsView.setVisibility(View.VISIBLE);
                    ((RecyclerView)findCachedViewById(ResourceIds.rvAlerts)).setHasFixedSize(true);
                    RecyclerView alertsList = (RecyclerView)findCachedViewById(ResourceIds.rvAlerts);
                    Intrinsics.checkNotNullExpressionValue(alertsList, "rvAlerts");
                    alertsList.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(ctx)));

                    Intrinsics.checkNotNullExpressionValue(activity, "activity");
                    Intrinsics.checkNotNullExpressionValue(ctx, "ctx");
                    // The adapter gets the fragment's selection listener, so row taps reach
                    // createSelectionListener's routing.
                    AlertConfigAdapter adapter = new AlertConfigAdapter(activity, ctx, contractAlerts, selectionListener);
                    RecyclerView alertsRecycler = (RecyclerView)findCachedViewById(ResourceIds.rvAlerts);
                    Intrinsics.checkNotNullExpressionValue(alertsRecycler, "rvAlerts");
                    alertsRecycler.setAdapter(adapter);
                } else {
                    RecyclerView alertsView = (RecyclerView)findCachedViewById(ResourceIds.rvAlerts);
                    Intrinsics.checkNotNullExpressionValue(alertsView, "rvAlerts");
                    alertsView.setVisibility(View.GONE);
                }
            }
        }

    }
    /**
     * Maps view ids to views inside this fragment's root view; it is emptied in onDestroyView.
     */
    private HashMap viewCache;

    public final NEOLAlertsResponse getAlertsResponse() {
        return this.alertsResponse;
    }

    public final void setAlertsResponse(NEOLAlertsResponse alertsResponse) {
        this.alertsResponse = alertsResponse;
    }

    /**
     * Looks up views inside getView(). Before the view exists, or after it is gone, a miss returns
     * null without caching anything; a cached null is looked up again on the next call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(i);

        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }

    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Row-tap callback used by AlertConfigAdapter. contractId may be null, and the fragment's
     * implementation needs it only for alert types other than 1 and 2.
     */
    public interface AlertSelectionListener {
        void onAlertSelected(String contractId, NEOLAlert alertSelected);
    }
}
