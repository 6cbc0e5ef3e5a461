/*
 * Declares ten navigation calls and no behaviour, so the payment screens depend only on this
 * contract and the implementer decides how each one moves. Its bills, cards response, html and
 * result parameters use the same types that the payment actions carry in their bundles.
 */
package es.quavivik.movilidadEOL.home.ui.invoices.payment;

import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLCreditCardsResponse;
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLResultPSPPaymentResponse;
import es.quavivik.movilidadEOL.domain.payments.BillList;

/**
 * Moves between the payment screens; the host activity (PaymentActivity) implements it.
 */
public interface PaymentNavigator {
    void showPaySelection(BillList bills, boolean showResult, NEOLCreditCardsResponse response);

    void onPaymentCanceled();

    void onPaymentResult(NEOLResultPSPPaymentResponse result, boolean showResult);

    void goToPaySelection(String id);

    void showPendingInvoices();

    void openPaymentUrl(String html, boolean showResult);

    void closeOrNavigateBack();

    void showPaymentGateway(String html, boolean showResult);

    void closePayment();

    void navigateBack();
}
