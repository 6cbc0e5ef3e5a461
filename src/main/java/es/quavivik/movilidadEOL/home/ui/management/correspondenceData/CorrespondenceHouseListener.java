package es.quavivik.movilidadEOL.home.ui.management.correspondenceData;

import es.quavivik.movilidadEOL.data.models.correspondence.NEOLAddressContractResponse;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceContract;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceHouse;

/**
 * Listener for the navigation events of the correspondence screens
 */
public interface CorrespondenceHouseListener {
    /**
     * Navigate to the edit address screen
     */
    void navigateToEditAddress(NEOLCorrespondenceContract contract, NEOLCorrespondenceHouse house);
    /**
     * Navigate to the selected contract screen
     */
    void navigateToSelectedContract(NEOLCorrespondenceContract contract, NEOLCorrespondenceHouse house);
    /**
     * Navigate to the all houses screen
     */
    void navigateToAllHouses(NEOLAddressContractResponse correspondenceHouses);
    /**
     * Navigate up in the navigation stack
     */
    void onBack();
    /**
     * Emit the event to continue of the user flow
     */
    void onContinue();
    /**
     * Emit the event to close the flow
     */
    void onClose();
}
