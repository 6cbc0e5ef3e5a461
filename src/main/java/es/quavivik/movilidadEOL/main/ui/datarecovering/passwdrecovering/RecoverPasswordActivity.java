/*
 * Runs the password recovery flow in a portrait-locked activity whose layout holds the navigation
 * host. Email and SMS verification both end in the same navigation to the change-password screen,
 * carrying the verified code and the flow id. The up button walks back through the graph, and
 * close finishes the activity.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering.passwdrecovering;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.main.ui.datarecovering.RecoveryNavDirections;

/**
 * Hosts the password recovery graph in R.id.container and implements RecoverPasswordNavigator:
 * a verified code leads to ChangePasswordFragment, and close ends the flow.
 */
public final class RecoverPasswordActivity extends AppCompatActivity implements RecoverPasswordNavigator {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any navigation call, because findNavController looks up
        // R.id.container in it.
        setContentView(R.layout.recover_password_activity);
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
        setRequestedOrientation(1);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void openChangePasswordFromEmail(String code, String flowId) {
        openChangePassword(code, flowId);
    }

    @Override
    public void openChangePasswordFromSms(String code, String flowId) {
        openChangePassword(code, flowId);
    }

    private void openChangePassword(String code, String flowId) {
        NavController navController = Navigation.findNavController(this, R.id.container);
        // The code fills the "token" argument that ChangePasswordFragmentArgs requires, and the
        // flow id fills "flowId".
        navController.navigate(RecoveryNavDirections.changePassword(code, flowId));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returns false when there is no earlier destination in the graph to go up to.
        return Navigation.findNavController(this, R.id.container).navigateUp();
    }
}
