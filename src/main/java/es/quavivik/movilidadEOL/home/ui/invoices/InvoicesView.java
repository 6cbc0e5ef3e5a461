package es.quavivik.movilidadEOL.home.ui.invoices;

import es.quavivik.movilidadEOL.data.models.bills.NEOLBill;
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionHappyDetailsResponse;

import java.util.List;

/**
 * Navigation callbacks of the invoices screen: back, close, payment, digital billing, pending payment and happy detail.
 */
public interface InvoicesView {
    void closeInvoices();

    void goToPayment(String billId, List<NEOLBill> bills, int flowType);

    void goToDigitalBilling();

    void showHappyDetail(NEOLConsumptionHappyDetailsResponse response, String str, String str2);

    void goToPendingPayment(String origin);

    void navigateBack();
}
