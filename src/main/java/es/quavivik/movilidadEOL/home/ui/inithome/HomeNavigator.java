/*
 * Contract for every navigation the home screen can request: moving to other screens, opening
 * URLs, and showing payment, contract, consumption, contact, recommendation and invoice data.
 * Implementations receive the already loaded response objects, so the caller fetches the data and
 * the navigator only routes it onward. NavigatorDefaults adds static helpers for two methods. Each
 * helper takes a bitmask of parameters to replace with null, clears those parameters and then
 * forwards the call to the given navigator.
 */
package es.quavivik.movilidadEOL.home.ui.inithome;

import es.quavivik.movilidadEOL.data.models.bills.NEOLBill;
import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsResponse;
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsResponse;
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractAddress;
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractDetailResponse;
import es.quavivik.movilidadEOL.data.models.home.NEOLBillingPeriodsResponse;
import es.quavivik.movilidadEOL.data.models.home.NEOLHomeHappyRecommendationResponse;
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactData;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataResponse;

import java.util.ArrayList;
import java.util.List;

public interface HomeNavigator  {
    void goToOffices();
    void showPaymentData(NEOLPaymentDataResponse paymentDataResponse, String origin);

    void goToDataAccess(String screenOrigin);

    void goToDigitalBilling();

    void showHappyRecommendation(String contractNumber, NEOLHomeHappyRecommendationResponse recomendation);

    /**
     * bills are the bills to pay; flowType is the "0" extra PaymentActivity reads.
     */
    void goToPayment(String contractNumber, List<NEOLBill> bills, int flowType, String origin);

    void openUrl(String url);
    void showContractDetail(NEOLContractDetailResponse contractDetail, ArrayList<String> notifiableCities);

    void openConsumption(NEOLConsumptionDetailsResponse consumptionDetails, NEOLBillingPeriodsResponse billingPeriods, String contractNumber);


    void showContactData(NEOLContactData contact);

    void goToLegalNotice(String url);

    /**
     * pendingBills is the tenth parameter, which is why NavigatorDefaults uses bit 512 (1 shifted
     * left 9) to null it.
     */
    void goToInvoiceDetail(NEOLBill bill, String emissionDate, NEOLBillDetailsResponse billsDetail, NEOLConsumptionDetailsResponse consumptionDetail, String paymentAmount, String status, NEOLContractAddress address, String contractNumber, String invoiceId, ArrayList<NEOLBill> pendingBills);

    /**
     * Each helper takes the navigator explicitly plus a defaultsMask, where bit n stands for the
     * n-th parameter counted from zero. A non-null superCall always throws
     * UnsupportedOperationException before the navigator is reached.
     */
    final class NavigatorDefaults {
        public static void goToDataAccess(HomeNavigator navigator, String screenOrigin, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToDataAccess");
            } else {
                // Bit 1 is the first parameter: mask 1 turns goToDataAccess(nav, "home", 1, null)
                // into nav.goToDataAccess(null), while mask 0 passes "home" through.
                if ((defaultsMask & 1) != 0) {
                    screenOrigin = null;
                }

                navigator.goToDataAccess(screenOrigin);
            }
        }

        public static void goToInvoiceDetail(HomeNavigator navigator, NEOLBill bill, String emissionDate, NEOLBillDetailsResponse billsDetail, NEOLConsumptionDetailsResponse consumptionDetail, String paymentAmount, String status, NEOLContractAddress address, String contractNumber, String invoiceId, ArrayList pendingBills, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToInvoiceDetail");
            } else {
                // Only bit 512 is checked, so other set bits are ignored. Mask 512 forwards every
                // argument unchanged except pendingBills, which becomes null.
                if ((defaultsMask & 512) != 0) {
                    pendingBills = null;
                }

                navigator.goToInvoiceDetail(bill, emissionDate, billsDetail, consumptionDetail, paymentAmount, status, address, contractNumber, invoiceId, pendingBills);
            }
        }
    }
}
