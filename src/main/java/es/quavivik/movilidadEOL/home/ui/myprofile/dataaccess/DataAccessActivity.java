/*
 * Activity that hosts a navigation graph in R.id.container and carries out every
 * DataAccessNavigator call by moving through that graph, starting MainActivity or
 * SocialLoginActivity, or showing a success snackbar. Social login is launched with
 * startActivityForResult under one of two social login request codes, and onActivityResult passes
 * the result down to the DataAccessFragment living inside the NavHostFragment. The methods that
 * follow a named action first check that the current destination defines it. The three snackbar
 * methods share one sequence: pop the back stack, hide the keyboard, reveal the snackbar anchor
 * and show the message, with views fetched through viewCache.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.dataaccess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.base.PrivateBaseActivity;
import es.quavivik.movilidadEOL.home.ui.myprofile.datacontact.ContactDirections;
import es.quavivik.movilidadEOL.main.MainActivity;
import es.quavivik.movilidadEOL.main.ui.social.SocialLoginActivity;
import es.quavivik.movilidadEOL.utils.SystemUtils;
import es.quavivik.movilidadEOL.utils.text.UiHelpersKt;

import java.util.HashMap;

public final class DataAccessActivity extends PrivateBaseActivity implements DataAccessNavigator {
    /**
     * Lazily created by findCachedViewById and keyed by boxed view id; a null lookup result is
     * stored too, but since get then returns null, findViewById runs again on the next call.
     */
    private HashMap viewCache;

    private boolean changingPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();
        inflateContent(R.layout.data_access_activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the two request codes used in openSocialLogin go further; any other
        // request code stops after the base class has handled it.
        if (requestCode != MainActivity.Facebook_Login_Code && requestCode != MainActivity.Google_Login_Code) return;

        // Because openSocialLogin starts the login from the activity, the result lands here rather
        // than in the fragment, so it is handed on to every DataAccessFragment in the child
        // fragment manager of each NavHostFragment.
        for (Fragment navHostFragment : getSupportFragmentManager().getFragments()) {
            if (navHostFragment instanceof NavHostFragment) {
                NavHostFragment navhost = (NavHostFragment) navHostFragment;
                if (navhost != null) {
                    if (navhost.getChildFragmentManager().getFragments().size() > 0) {
                        for (Fragment childFragment : navhost.getChildFragmentManager().getFragments()) {
                            if (childFragment instanceof DataAccessFragment) {
                                childFragment.onActivityResult(requestCode, resultCode, data);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the view for id i from viewCache, looking it up with findViewById on a miss and
     * caching it, so the snackbar methods that ask twice for the same id search the hierarchy
     * once.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }

    @Override
    public void navigateBack() {
        Navigation.findNavController(this, R.id.container).popBackStack();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void openMainScreen() {
        final Intent intent = new Intent(this, MainActivity.class);

        intent.putExtra("id", 1);
        startActivity(intent);
    }

    @Override
    public void openSocialLogin(String url, SocialLoginActivity.SocialLoginProvider socialNetWork) {
        Intent intent = new Intent(this, SocialLoginActivity.class);
        // With a null url no "SocialLogin:Url" extra is added at all.
        if (url != null) {
            intent.putExtra("SocialLogin:Url", url);
        }
        // Maps the provider to its request code, so FACEBOOK gives Facebook_Login_Code and GOOGLE
        // gives Google_Login_Code; any other provider, null included, yields 0 and no activity is
        // started.
        int res = socialNetWork == SocialLoginActivity.SocialLoginProvider.FACEBOOK ? MainActivity.Facebook_Login_Code

                : socialNetWork == SocialLoginActivity.SocialLoginProvider.GOOGLE ? MainActivity.Google_Login_Code

                : 0;
        if (res != 0) startActivityForResult(intent, res);
    }

    @Override
    public void navigateToFingerprint() {
        Navigation.findNavController(this, R.id.container).navigate(R.id.fingerprint_fragment);
    }

    @Override
    public void showEmailChangedSnackbar() {

        NavController navController = Navigation.findNavController(this, R.id.container);
        // Pops back to the data access destination and keeps it, because inclusive is false,
        // closing every destination stacked above it.
        navController.popBackStack(R.id.data_access_fragment, false);

        SystemUtils.INSTANCE.hideKeyboard(this);

        // The snackbar anchor is made visible before showSuccessSnackBar attaches the message to
        // it; the second lookup of the same id is served from viewCache.
        int res = ResourceIds.snackbarlocation;
        CoordinatorLayout coordinatorlayout = (CoordinatorLayout) findCachedViewById(res);
        coordinatorlayout.setVisibility(View.VISIBLE);

        CoordinatorLayout layout = (CoordinatorLayout) findCachedViewById(res);
        if (layout != null) UiHelpersKt.showSuccessSnackBar(this, layout);
    }

    @Override
    public void showPasswordChangedSnackbar() {

        NavController navController = Navigation.findNavController(this, R.id.container);

        // Unlike the email and phone variants, this pops only the top destination rather than
        // returning to the data access fragment.
        navController.popBackStack();

        SystemUtils.INSTANCE.hideKeyboard(this);

        int res = ResourceIds.snackbarlocation;
        CoordinatorLayout coordinatorlayout = (CoordinatorLayout) findCachedViewById(res);
        coordinatorlayout.setVisibility(View.VISIBLE);

        CoordinatorLayout layout = (CoordinatorLayout) findCachedViewById(res);
        if (layout != null) UiHelpersKt.showSuccessSnackBar(this, layout);
    }

    @Override
    public void navigateToCheckOtp(String flowId, String phone) {
        // origin 4: phone change
        ContactDirections.ActionCheckOtp action = ContactDirections.actionCheckOtp(4, flowId, phone);

        // The action is only navigated when the current destination defines action_check_otp;
        // called from any other destination the method does nothing.
        NavDestination destination = Navigation.findNavController(this, R.id.container).getCurrentDestination();

        if (destination != null && destination.getAction(R.id.action_check_otp) != null) {
            NavController navController = Navigation.findNavController(this, R.id.container);
            navController.navigate(action);
        }
    }

    @Override
    public void navigateToCheckOtpEmail(String flowId, String email) {
        // origin 5: alias change
        EditUserAccessFragmentDirections.ActionCheckOtpEmail action = EditUserAccessFragmentDirections.actionCheckOtpEmail(5, flowId, email);

        NavDestination destination = Navigation.findNavController(this, R.id.container).getCurrentDestination();

        if (destination != null && destination.getAction(R.id.action_check_otp_email) != null) {
            NavController navController = Navigation.findNavController(this, R.id.container);
            navController.navigate(action);
        }
    }

    @Override
    public void showPhoneChangedSnackbar() {

        NavController navController = Navigation.findNavController(this, R.id.container);
        navController.popBackStack(R.id.data_access_fragment, false);

        SystemUtils.INSTANCE.hideKeyboard(this);

        int res = ResourceIds.snackbarlocation;
        CoordinatorLayout coordinatorlayout = (CoordinatorLayout) findCachedViewById(res);
        coordinatorlayout.setVisibility(View.VISIBLE);

        CoordinatorLayout layout = (CoordinatorLayout) findCachedViewById(res);
        if (layout != null) UiHelpersKt.showSuccessSnackBar(this, layout);
    }

    @Override
    public void navigateToEditPhone(String phone) {
        // actionEditPhone throws IllegalArgumentException for a null phone, before the current
        // destination is checked.
        DataAccessFragmentDirections.ActionEditPhone action = DataAccessFragmentDirections.actionEditPhone(phone);

        NavDestination destination = Navigation.findNavController(this, R.id.container).getCurrentDestination();

        if (destination != null && destination.getAction(R.id.action_edit_phone) != null) {
            NavController navController = Navigation.findNavController(this, R.id.container);
            navController.navigate(action);
        }
    }

    @Override
    public void navigateToChangeUser(String type, String name) {
        // The constructor throws IllegalArgumentException if type or name is null; as in the other
        // navigate methods, nothing happens unless the current destination defines
        // action_change_user.
        DataAccessFragmentDirections.ActionChangeUser action = new DataAccessFragmentDirections.ActionChangeUser(type, name);
        NavController navController;
        NavDestination destination = Navigation.findNavController(this, R.id.container).getCurrentDestination();

        if (destination != null && destination.getAction(R.id.action_change_user) != null) {
            navController = Navigation.findNavController(this, R.id.container);
            navController.navigate(action);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.container);
        // Returns the NavController's result, false when there was nothing to navigate up to.
        return navController.navigateUp();
    }

    public final boolean getChangingPhone() {
        return this.changingPhone;
    }

    public final void setChangingPhone(boolean z) {
        this.changingPhone = z;
    }


}
