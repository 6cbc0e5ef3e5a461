/*
 * Declares the navigation callbacks of the debit update flow. Four take the values a destination
 * needs, one takes only a selected house, and four take no values at all.
 */
package es.quavivik.movilidadEOL.home.ui.management.debitUpdate;

import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateContracts;
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse;
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataResponse;

/**
 * Callbacks for the debit update flow. openHouseList and openUpdateContracts take the same values
 * that the ActionShowAllHouses and ActionDebitUpdateContracts constructors reject when null.
 */
public interface DebitUpdateNavigator {

    void goBack();

    /**
     * Takes a list, contract and house but no payment methods.
     */
    void openNewAccountForm(DebitUpdateResponse listHouses, DebitUpdateContracts contractSelected, NEOLHouse houseSelected);

    /**
     * Takes the same four values that ActionChangeAccount requires non-null, with listHouses first
     * rather than last.
     */
    void openChangeAccount(DebitUpdateResponse listHouses, NEOLPaymentDataResponse paymentMethods, DebitUpdateContracts contractSelected, NEOLHouse houseSelected);

    void backToAllHouses(NEOLHouse houseSelected);

    void openUpdateContracts(NEOLUserInfoResponse response, NEOLAccount newAccount, String contractNumber);

    void closeCancelled();

    void closeWithResult();

    void close();

    void openHouseList(DebitUpdateResponse listHouses, NEOLHouse houseSelected);
}
