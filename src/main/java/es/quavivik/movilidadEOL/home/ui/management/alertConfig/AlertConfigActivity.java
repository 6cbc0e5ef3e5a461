/*
 * Hosts the alert-configuration navigation graph and acts as the AlertConfigListener that its
 * fragments call to move between screens. Each navigation method looks up the controller from
 * R.id.container at call time. Two of them pass a typed action only when the current destination
 * declares it, and otherwise fall back to a bare id. After a save, the activity pops back, hides
 * the keyboard and shows a success snackbar. Views are fetched through a small id-to-view cache.
 */
package es.quavivik.movilidadEOL.home.ui.management.alertConfig;

import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.NavAction;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.base.PrivateBaseActivity;
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlert;
import es.quavivik.movilidadEOL.domain.alerts.AlertListOfAcaAsa;
import es.quavivik.movilidadEOL.utils.SystemUtils;
import es.quavivik.movilidadEOL.utils.text.UiHelpersKt;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Activity to hold Alert config fragment and its nested ones.
 *
 */
public final class AlertConfigActivity extends PrivateBaseActivity implements AlertConfigListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();
        // Every navigation call below finds its controller through R.id.container, so that id has
        // to be present in this layout.
        inflateContent(R.layout.alert_config_activity);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Hands the toolbar Up action to the nav graph; the returned boolean reports whether the
        // controller could move up.
        return Navigation.findNavController(this, R.id.container).navigateUp();
    }

    @Override
    public void openLightPriceAlert(NEOLAlert alert) {
        // The typed action carries the alert as an argument, so it can only be built when an alert
        // exists; a null alert leads to the id-only branch below.
        ActionAlertLightPrice action =
                alert != null ? new ActionAlertLightPrice(alert) : null;
        NavDestination currentDestination = Navigation.findNavController(this, R.id.container).getCurrentDestination();
        NavAction viewAction = currentDestination != null ? currentDestination.getAction(R.id.action_alert_light_price) : null;
        // Example: if the current destination declares action_alert_light_price and the alert is
        // non-null, the alert travels as an argument; if either check fails, navigation uses the
        // bare action id with no arguments.
        if (viewAction != null && action != null) {
            Navigation.findNavController(this, R.id.container).navigate(action);
        } else {
            Navigation.findNavController(this, R.id.container).navigate(R.id.action_alert_light_price);
        }
    }

    @Override
    public void onAlertSaved() {
        // Pops first so the success snackbar shows over the screen the user returns to.
        Navigation.findNavController(this, R.id.container).popBackStack();
        SystemUtils.INSTANCE.hideKeyboard(this);
        int snackBarLocationId = ResourceIds.snackbarlocation;
        CoordinatorLayout snackBarLocation = (CoordinatorLayout) findCachedViewById(snackBarLocationId);
        // The snackbar host view is made visible before the snackbar is attached to it.
        snackBarLocation.setVisibility(View.VISIBLE);
        CoordinatorLayout snackBarLayout = (CoordinatorLayout) findCachedViewById(snackBarLocationId);
        if (snackBarLayout != null) {
            UiHelpersKt.INSTANCE.showSuccessSnackBar(this, snackBarLayout);
        }
    }

    @Override
    public void openNewInvoicesAlert(NEOLAlert alert) {
        // Follows the same typed-action-or-fallback pattern as openLightPriceAlert, but its
        // fallback targets the alerts_new_invoices_fragment destination id.
        ActionAlertNewInvoices action =
                alert != null ? new ActionAlertNewInvoices(alert) : null;
        NavDestination currentDestination = Navigation.findNavController(this, R.id.container).getCurrentDestination();
        NavAction viewAction = currentDestination != null ? currentDestination.getAction(R.id.action_alert_new_invoices) : null;
        if (viewAction != null && action != null) {
            Navigation.findNavController(this, R.id.container).navigate(action);
        } else {
            Navigation.findNavController(this, R.id.container).navigate(R.id.alerts_new_invoices_fragment);
        }
    }

    @Override
    public void onAdvertisementSelected(String contractId, AlertListOfAcaAsa alertSelectedList) {
        // Both arguments are required here; a null value throws before any navigation happens.
        Intrinsics.checkNotNullParameter(contractId, "contractId");
        Intrinsics.checkNotNullParameter(alertSelectedList, "alertSelectedList");

        ActionAlertAdvertisement action =
                new ActionAlertAdvertisement(contractId, alertSelectedList);
        NavDestination currentDestination = Navigation.findNavController(this, R.id.container).getCurrentDestination();
        NavAction viewAction = currentDestination != null ? currentDestination.getAction(R.id.action_alert_advertisement) : null;
        // This one has no fallback: if the current destination does not declare
        // action_alert_advertisement, the call does nothing.
        if (viewAction != null) {
            Navigation.findNavController(this, R.id.container).navigate(action);
        }
    }

    @Override
    public void onBackClicked() {
        // Pops a single destination, whereas closeAlertConfig ends the whole activity.
        Navigation.findNavController(this, R.id.container).popBackStack();
    }

    @Override
    public void closeAlertConfig() {
        finish();
    }
    /**
     * Maps view ids to views; it is created on first lookup.
     */
    private HashMap viewCache;

    /**
     * Returns the cached view, or calls findViewById and caches the result. Because a stored null
     * reads back as a miss, an id that was not found is looked up again on the next call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(i);
        if (view == null) {
            view = this.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
