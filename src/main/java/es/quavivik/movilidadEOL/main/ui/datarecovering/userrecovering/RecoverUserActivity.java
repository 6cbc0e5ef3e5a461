package es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.main.ui.datarecovering.RecoveryNavDirections;
import es.quavivik.movilidadEOL.main.ui.datarecovering.RecuperateDateFragmentDirections;

/**
 * Hosts the user-name recovery graph in R.id.container (document, verification by e-mail or SMS,
 * change of user) and implements RecoveringNavigator for its fragments.
 */
public final class RecoverUserActivity extends AppCompatActivity implements RecoveringNavigator {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recover_user_activity);
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
        setRequestedOrientation(1);
    }

    /**
     * Navigates only when the current destination has the action or the graph has a destination
     * with that id; otherwise the call is dropped, as in RegisterUidActivity.
     */
    private void navigate(NavDirections directions) {
        NavController navController = Navigation.findNavController(this, R.id.container);
        NavDestination current = navController.getCurrentDestination();
        int id = directions.getActionId();
        if ((current != null && current.getAction(id) != null) || navController.getGraph().findNode(id) != null) {
            navController.navigate(directions);
        }
    }

    @Override
    public void openAccessUser(String email, String phone, String flowId, String name) {
        navigate(AccessUserDirections.actionToAccessUser(email, phone, flowId, name));
    }

    @Override
    public void openModifyUser(String email, String phone, String flowId) {
        navigate(ModifyUserDirections.actionToModifyUser(email, phone, flowId));
    }

    @Override
    public void openChangeUser(String flowId) {
        navigate(RecoveryNavDirections.actionChangeUser(flowId));
    }

    /**
     * ChangeUserFragment passes the flow id as email and the typed address as phone; they go to
     * the action's flowId and email.
     */
    @Override
    public void openEmailVerification(int linkType, boolean isRecoveringPassword, boolean isChangingUser, String email, String phone) {
        navigate(VerificationDirections.actionToEmailVerification(linkType, email, phone, isChangingUser, isRecoveringPassword));
    }

    @Override
    public void openSmsVerification(int linkType, boolean isRecoveringPassword, boolean isChangingUser, String email, String phone, String token) {
        navigate(VerificationDirections.actionToSmsVerification(linkType, token, isChangingUser, isRecoveringPassword, phone, email));
    }

    @Override
    public void openPhoneVerification(String phone, String token) {
        navigate(RecuperateDateFragmentDirections.actionToPhoneVerification(phone, token));
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        return Navigation.findNavController(this, R.id.container).navigateUp();
    }
}
