package es.quavivik.movilidadEOL.home.ui.management.alertConfig;

import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlert;
import es.quavivik.movilidadEOL.domain.alerts.AlertListOfAcaAsa;

/**
 * Navigation events of the alert screens, implemented by the host AlertConfigActivity.
 */
public interface AlertConfigListener {

    void openLightPriceAlert(NEOLAlert alert);

    void onAlertSaved();

    void openNewInvoicesAlert(NEOLAlert alert);

    void onAdvertisementSelected(String contractId, AlertListOfAcaAsa alertSelectedList);

    void onBackClicked();

    void closeAlertConfig();
}
