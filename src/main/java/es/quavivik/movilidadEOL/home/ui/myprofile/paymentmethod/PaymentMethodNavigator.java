/*
 * Declares the screen transitions of the payment method flow: showing payment methods, adding or
 * naming an account, updating contracts with a new account, removing a card, editing an account,
 * going home and going back. DefaultImpls adds a static helper that lets callers invoke
 * goToAddAccount with the contract number left out.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod;

import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAccount;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLCreditCard;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataResponse;

public interface PaymentMethodNavigator {

    void goToPaymentMethods();
    void leaveScreen();
    void goToAccountList();
    void goToAddAccount(final String contractNumber);
    void goToAccountName(final NEOLAccount account);
    void goToUpdateContracts(final NEOLAccount newAccount, final NEOLUserInfoResponse response, final String contractNumber);
    void goToEliminateCard(final NEOLCreditCard card);
    void goToHome();
    void goToEditAccount(final NEOLAccount account, final NEOLPaymentDataResponse allPaymentMethods);
    void goBack();

    final class DefaultImpls {
        // Calls goToAddAccount, passing null when bit 0 of mask marks the argument as defaulted
        public static void goToAddAccount$default(PaymentMethodNavigator navigator, String contractNumber, int mask, Object handler) {
            // A non-null handler always throws, so callers must pass null here.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToAddAccount");
            }
            navigator.goToAddAccount((mask & 1) != 0 ? null : contractNumber);
        }
    }
}
