/*
 * Hosts the onboarding flow and, when it ends, records a user transaction and replaces the task
 * with the home screen. The welcome screen calls back through OnboardingCallbacks: a request
 * navigates to the onboarding destination. Finishing first submits, through LoginViewModel, a
 * transaction built from the session's user info, then starts HomeActivity. The view model is
 * fetched in onCreate, so the callbacks rely on onCreate having run.
 */
package es.quavivik.movilidadEOL.main.ui.onboarding;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import androidx.navigation.Navigation;
import androidx.navigation.NavDestination;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.base.PrivateBaseActivity;
import es.quavivik.movilidadEOL.data.models.login.NEOLContactPerson;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest;
import es.quavivik.movilidadEOL.home.HomeActivity;
import es.quavivik.movilidadEOL.main.ui.login.LoginViewModel;
import es.quavivik.movilidadEOL.utils.NeolHouseUtils;
import es.quavivik.movilidadEOL.utils.AppSession;

public final class OnboardingActivity extends PrivateBaseActivity implements OnboardingCallbacks {

    /**
     * Obtained through ViewModelProviders for this activity, so the same instance survives
     * configuration changes.
     */
    private LoginViewModel loginViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        setContentView(R.layout.activity_on_boarding);
    }

    private final void submitUserTransaction() {
        // With no user info in the session nothing is submitted, and onboarding still goes on to
        // the home screen.
        NEOLUserInfoResponse loginInfo = AppSession.INSTANCE.getUserInfo();
        if (loginInfo != null) {
            // The request starts with every field null plus the given number. The setters below
            // fill in only the values that are present.
            NEOLTransactionRequest transactionRequest = new NEOLTransactionRequest(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
            String id = loginInfo.getId();
            if (id != null) {
                // Long.parseLong throws NumberFormatException for a non-numeric id, which would
                // stop onOnboardingFinished before the home screen opens.
                transactionRequest.setUserId(Long.parseLong(id));
            }

            NEOLContactPerson contactPerson = loginInfo.getContactPerson();
            if (contactPerson != null) {
                String it = contactPerson.getDocumentType();
                if (it != null) {
                    transactionRequest.setDocumentType(it);
                }
            }

            contactPerson = loginInfo.getContactPerson();
            if (contactPerson != null) {
                String it = contactPerson.getDocumentNumber();
                if (it != null) {
                    transactionRequest.setDocument(it);
                }
            }

            String email = loginInfo.getEmail();
            if (email != null) {
                transactionRequest.setEmail(email);
            }

            // Set unconditionally, even when the helper returns null.
            transactionRequest.setCustomerId(NeolHouseUtils.INSTANCE.getHolderClientIdOrNull(loginInfo));
            // Every onboarding submission carries management type 2 and transaction 120.
            transactionRequest.setManagementType(2);
            transactionRequest.setTransaction(120);
            // Handed to the view model before the activity finishes in onOnboardingFinished.
            this.loginViewModel.saveTransaction(transactionRequest);
        }

    }

    @Override
    public void onOnboardingRequested() {
        WelcomeFragmentDirections.ActionWelcomeToOnboardingFragment act = WelcomeFragmentDirections.toOnboardingFragment();
        NavDestination currentDestination = Navigation.findNavController(this, R.id.container).getCurrentDestination();
        // Only navigate when the current destination offers the action
        if (currentDestination != null && currentDestination.getAction(R.id.action_welcome_fragment_to_onbaording_fragment) != null) {
            Navigation.findNavController(this, R.id.container).navigate(act);
        }

    }

    @Override
    public void onOnboardingFinished() {
        // The transaction is requested before the new task starts and this activity finishes, so
        // it is sent while the view model is still alive.
        submitUserTransaction();
        Intent intent = new Intent(this, HomeActivity.class);
        // Home starts a fresh task, and Back cannot return to onboarding.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

}
