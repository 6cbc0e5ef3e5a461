package es.quavivik.movilidadEOL.home.ui.management.debitUpdate;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.base.PrivateBaseActivity;
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateContracts;
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse;
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataResponse;
import es.quavivik.movilidadEOL.utils.NeolHouseUtils;

/**
 * Hosts the direct debit screens: the houses and their contracts, the choice of the account that
 * pays a contract, the new account form and the contracts the account is given to. Started with the contracts' accounts ("debitUpdateReponse")
 * and the origin of the request.
 */
public final class DebitUpdateActivity extends PrivateBaseActivity implements DebitUpdateNavigator {

    private String origin;
    /** "todas" while the houses list is shown, "casa" once a house's contract is chosen. */
    private String scope = "todas";
    private DebitUpdateResponse debitUpdateResponse;
    private boolean loadingState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        origin = getIntent().getStringExtra("origin");
        debitUpdateResponse = getIntent().getParcelableExtra("debitUpdateReponse");
        setDebitUpdate(debitUpdateResponse);
        inflateContent(R.layout.debit_update_activity);
        Bundle args = new Bundle();
        if (debitUpdateResponse != null) {
            args.putParcelable("listHouses", debitUpdateResponse);
        }
        args.putParcelable("houseSelected", NeolHouseUtils.INSTANCE.resolveSelectedHouse());
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        host.getNavController().setGraph(R.xml.nav_debit_update, args);
    }

    /** True when no accounts came with the intent, so the houses screen asks for them. */
    public final boolean getIsDebitUpdateFlow() {
        return debitUpdateResponse == null;
    }

    public final DebitUpdateResponse getDebitUpdateResponse() {
        return debitUpdateResponse;
    }

    public final String getOrigin() {
        return origin;
    }

    public final String getScope() {
        return scope;
    }

    public final void setSelectedServiceInfo(String scope) {
        this.scope = scope;
    }

    public final boolean getLoadingState() {
        return loadingState;
    }

    public final void setLoadingState(boolean loadingState) {
        this.loadingState = loadingState;
    }

    private NavController navController() {
        return Navigation.findNavController(this, R.id.container);
    }

    @Override
    public void goBack() {
        if (!navController().popBackStack()) {
            finish();
        }
    }

    /** The new account form, for the contract chosen on the houses screen. */
    @Override
    public void openNewAccountForm(DebitUpdateResponse listHouses, DebitUpdateContracts contractSelected, NEOLHouse houseSelected) {
        scope = "casa";
        Bundle args = new Bundle();
        args.putParcelable("contractSelected", contractSelected);
        args.putParcelable("houseSelected", houseSelected);
        args.putParcelable("response", listHouses);
        navController().navigate(R.id.debit_update_new_account_fragment, args);
    }

    /** The client's accounts to pay the chosen contract from, or a new one. */
    @Override
    public void openChangeAccount(DebitUpdateResponse listHouses, NEOLPaymentDataResponse paymentMethods, DebitUpdateContracts contractSelected, NEOLHouse houseSelected) {
        setPaymentData(paymentMethods);
        navController().navigate(new ActionChangeAccount(contractSelected, houseSelected, paymentMethods, listHouses));
    }

    @Override
    public void backToAllHouses(NEOLHouse houseSelected) {
        navController().popBackStack(R.id.debit_update_all_houses_fragment, false);
    }

    @Override
    public void openUpdateContracts(NEOLUserInfoResponse response, NEOLAccount newAccount, String contractNumber) {
        navController().navigate(new ActionDebitUpdateContracts(response, newAccount, contractNumber));
    }

    /** Closes the error shown over the houses list, and the screen with it. */
    @Override
    public void closeCancelled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /** The close button: leaves the flow, reporting whether an account was saved. */
    @Override
    public void closeWithResult() {
        setResult(loadingState ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void openHouseList(DebitUpdateResponse listHouses, NEOLHouse houseSelected) {
        backToAllHouses(houseSelected);
    }
}
