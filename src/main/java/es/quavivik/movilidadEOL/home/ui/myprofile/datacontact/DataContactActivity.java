package es.quavivik.movilidadEOL.home.ui.myprofile.datacontact;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.base.PrivateBaseActivity;
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactData;

/**
 * Hosts the contact-data navigation graph in R.id.container. The contact data comes in the
 * "neolcontactData" extra; after a change is saved, snackbarShowing tells the contact screen to
 * reload it from the server.
 */
public final class DataContactActivity extends PrivateBaseActivity implements DataContactView {

    private boolean snackbarShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContactData((NEOLContactData) getIntent().getParcelableExtra("neolcontactData"));
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.data_contact_activity);
    }

    public final boolean isSnackbarShowing() {
        return snackbarShowing;
    }

    public final void setSnackbarShowing(boolean snackbarShowing) {
        this.snackbarShowing = snackbarShowing;
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void navigateBack() {
        Navigation.findNavController(this, R.id.container).popBackStack();
    }

    @Override
    public void navigateToEditLanguage(String language) {
        Bundle args = new Bundle();
        args.putString("language", language);
        Navigation.findNavController(this, R.id.container).navigate(R.id.action_edit_language, args);
    }

    @Override
    public void navigateToEditAddress() {
        Navigation.findNavController(this, R.id.container).navigate(R.id.action_edit_address);
    }

    @Override
    public void onContactSaved() {
        // Back on the contact screen, which reloads the data because snackbarShowing is set.
        NavController navController = Navigation.findNavController(this, R.id.container);
        navController.popBackStack(R.id.data_contact_fragment, false);
    }
}
