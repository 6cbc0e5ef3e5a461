package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.base.PrivateBaseActivity;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLCreditCard;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataResponse;

/**
 * Hosts the payment-method navigation graph in R.id.container and carries out every
 * PaymentMethodNavigator request against it. The intent carries the "origin" of the visit and the
 * "paymentData" (accounts and cards) the list starts from.
 */
public final class PaymentMethodActivity extends PrivateBaseActivity implements PaymentMethodNavigator {

    private String origin;
    /** Set while the contracts of a new account are chosen: back then returns to the list. */
    private boolean handlingBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        origin = getIntent().getStringExtra("origin");
        setPaymentData((NEOLPaymentDataResponse) getIntent().getParcelableExtra("paymentData"));
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.payment_method_activity);
    }

    public final String getOrigin() {
        return origin;
    }

    public final boolean getHandlingBack() {
        return handlingBack;
    }

    public final void setHandlingBack(boolean handlingBack) {
        this.handlingBack = handlingBack;
    }

    private NavController navController() {
        return Navigation.findNavController(this, R.id.container);
    }

    // Navigates only if the current destination knows the action, as DataAccessActivity does.
    private void navigate(int actionId, NavDirections directions) {
        NavDestination destination = navController().getCurrentDestination();
        if (destination != null && destination.getAction(actionId) != null) {
            navController().navigate(directions);
        }
    }

    @Override
    public void goToPaymentMethods() {
        navController().popBackStack(R.id.payment_method_fragment, false);
    }

    @Override
    public void leaveScreen() {
        // The screens call this to leave: back to the list, or out of the list itself.
        goBack();
    }

    @Override
    public void goToAccountList() {
        handlingBack = false;
        navController().popBackStack(R.id.payment_method_fragment, false);
    }

    @Override
    public void goToAddAccount(String contractNumber) {
        navigate(R.id.action_add_account, new AddAccountAction(contractNumber));
    }

    @Override
    public void goToAccountName(NEOLAccount account) {
        navigate(R.id.action_edit_account_name, new EditAccountNameAction(account));
    }

    @Override
    public void goToUpdateContracts(NEOLAccount newAccount, NEOLUserInfoResponse response, String contractNumber) {
        navigate(R.id.action_add_account_to_update_contracts, new AddAccountToUpdateContractsAction(response, newAccount, contractNumber));
    }

    @Override
    public void goToEliminateCard(NEOLCreditCard card) {
        navigate(R.id.action_eliminate_card, new ActionEliminateCard(card));
    }

    @Override
    public void goToHome() {
        finish();
    }

    @Override
    public void goToEditAccount(NEOLAccount account, NEOLPaymentDataResponse allPaymentMethods) {
        navigate(R.id.action_edit_account, new ActionEditAccount(account, allPaymentMethods));
    }

    @Override
    public void goBack() {
        if (!navController().popBackStack()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (handlingBack) {
            goToAccountList();
        } else {
            super.onBackPressed();
        }
    }
}
