package es.quavivik.movilidadEOL.home.ui.management.correspondenceData;

import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.base.PrivateBaseActivity;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLAddressContractResponse;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceContract;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceHouse;
import es.quavivik.movilidadEOL.data.models.login.NEOLContract;
import es.quavivik.movilidadEOL.utils.text.UiHelpersKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the correspondence address screens: the contracts of the selected house, all houses, and
 * the addresses a chosen contract can take. Started with the contracts' addresses
 * ("contractResponse") and the active contracts of the house ("contracts").
 */
public final class CorrespondenceActivity extends PrivateBaseActivity implements CorrespondenceHouseListener {

    private ArrayList<NEOLContract> allContracts;
    /** Set after a save, so the houses screen asks for the addresses again. */
    private boolean reloadAddresses;
    private boolean loadingState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAddressContract(getIntent().getParcelableExtra("contractResponse"));
        allContracts = getIntent().getParcelableArrayListExtra("contracts");
        if (allContracts == null) {
            allContracts = new ArrayList<>();
        }
        inflateContent(R.layout.correspondence_activity);
    }

    public final List<NEOLContract> getAllContracts() {
        return allContracts;
    }

    /** Without addresses handed over, the first screen fetches them itself. */
    public final boolean isMdsFlowEnabled() {
        return getAddressContract() == null;
    }

    public final boolean getReloadAddresses() {
        return reloadAddresses;
    }

    public final void setReloadAddresses(boolean reloadAddresses) {
        this.reloadAddresses = reloadAddresses;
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

    /** The form for a new correspondence address of the chosen contract. */
    @Override
    public void navigateToEditAddress(NEOLCorrespondenceContract contract, NEOLCorrespondenceHouse house) {
        navController().navigate(new ActionEditAddressCorrespondence(contract, house));
    }

    @Override
    public void navigateToSelectedContract(NEOLCorrespondenceContract contract, NEOLCorrespondenceHouse house) {
        navController().navigate(new ActionSelectedContract(contract, house));
    }

    @Override
    public void navigateToAllHouses(NEOLAddressContractResponse correspondenceHouses) {
        navController().navigate(new ActionAllHouses(correspondenceHouses));
    }

    @Override
    public void onBack() {
        if (!navController().popBackStack()) {
            finish();
        }
    }

    /** A contract's address was saved: back to the list, which reloads, with the message. */
    @Override
    public void onContinue() {
        reloadAddresses = true;
        navController().popBackStack();
        CoordinatorLayout snackBarLocation = findViewById(R.id.snackbarlocation);
        snackBarLocation.setVisibility(View.VISIBLE);
        UiHelpersKt.showSuccessSnackBar(this, snackBarLocation);
    }

    @Override
    public void onClose() {
        finish();
    }
}
