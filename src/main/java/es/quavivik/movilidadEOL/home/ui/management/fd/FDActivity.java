package es.quavivik.movilidadEOL.home.ui.management.fd;

import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.Navigation;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.base.PrivateBaseActivity;
import es.quavivik.movilidadEOL.data.models.bills.NEOLDigitalBillingRequest;
import es.quavivik.movilidadEOL.utils.text.UiHelpersKt;

/**
 * Hosts the digital billing screens: the contracts of the selected house, all houses, and the
 * legal conditions that come before switching the e-bill on.
 */
public final class FDActivity extends PrivateBaseActivity implements FDView {

    /** Set after a save, so the screen shown next reloads the user info. */
    private boolean loading;

    public final boolean getLoading() {
        return loading;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.fd_activity);
    }

    @Override
    public void popBackStack() {
        if (!Navigation.findNavController(this, R.id.container).popBackStack()) {
            finish();
        }
    }

    @Override
    public void navigateToSaveAll(NEOLDigitalBillingRequest request) {
        openLegalConditions(request);
    }

    @Override
    public void navigateToAllFragment() {
        Navigation.findNavController(this, R.id.container).navigate(R.id.fd_all_fragment);
    }

    @Override
    public void navigateToSaveOne(NEOLDigitalBillingRequest request) {
        openLegalConditions(request);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    /** Back to the screen the save started from, with the success message. */
    @Override
    public void showSnackbarMessage() {
        Navigation.findNavController(this, R.id.container).popBackStack();
        CoordinatorLayout snackBarLocation = findViewById(R.id.snackbarlocation);
        snackBarLocation.setVisibility(View.VISIBLE);
        UiHelpersKt.showSuccessSnackBar(this, snackBarLocation);
    }

    private void openLegalConditions(NEOLDigitalBillingRequest request) {
        Bundle args = new Bundle();
        args.putParcelable("neolDigitalBillingRequest", request);
        Navigation.findNavController(this, R.id.container).navigate(R.id.legal_conditions_fragment, args);
    }
}
