/*
 * Declares the events that management screens report to their host: address-contract results along
 * with the contracts, debit-update results tagged with a feature, two readiness signals, and
 * navigation to pending payment from a given origin.
 */
package es.quavivik.movilidadEOL.home.ui.management;

import es.quavivik.movilidadEOL.data.models.correspondence.NEOLAddressContractResponse;
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse;
import es.quavivik.movilidadEOL.data.models.login.NEOLContract;

import java.util.ArrayList;

/**
 * Callback interface for the management screens.
 */
public interface ManagementCallback {

    void onAddressContracts(NEOLAddressContractResponse response, ArrayList<NEOLContract> contracts);

    void onDebitUpdated(DebitUpdateResponse response, String feature);

    void onFdReady();

    void onAlertConfigReady();

    void goToPendingPayment(String origin);
}
