package es.quavivik.movilidadEOL.home.ui.management.fd;

import es.quavivik.movilidadEOL.data.models.bills.NEOLDigitalBillingRequest;

/**
 * Navigation of the digital billing screens, implemented by the host FDActivity.
 */
public interface FDView {

    void popBackStack();

    void navigateToSaveAll(NEOLDigitalBillingRequest request);

    void navigateToAllFragment();

    void navigateToSaveOne(NEOLDigitalBillingRequest request);

    void closeScreen();

    void showSnackbarMessage();
}
