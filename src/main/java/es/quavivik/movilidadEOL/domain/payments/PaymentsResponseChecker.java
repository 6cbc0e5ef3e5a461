package es.quavivik.movilidadEOL.domain.payments;

import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLCreditCardsResponse;
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLPSPDataResponse;
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLResultPSPPaymentResponse;

import h.z.d.j_2;

/**
 * Holds validation steps for card and payment responses; one shared INSTANCE, since the
 * constructor is private.
 */
public final class PaymentsResponseChecker {
    private PaymentsResponseChecker() {}

    public static final PaymentsResponseChecker INSTANCE = new PaymentsResponseChecker();

    /**
     * Passes data to j_2.d and returns the same object unchanged.
     */
    public final NEOLPSPDataResponse validatePspDataResponse(NEOLPSPDataResponse data) {
        j_2.d(data, "data");
        return data;
    }

    /**
     * Same pattern: data goes to j_2.d and comes back as given.
     */
    public final NEOLResultPSPPaymentResponse validatePspPaymentResponse(NEOLResultPSPPaymentResponse data) {
        j_2.d(data, "data");
        return data;
    }

    /**
     * Same pattern: data goes to j_2.d and comes back as given.
     */
    public final NEOLCreditCardsResponse validateCreditCardsResponse(NEOLCreditCardsResponse data) {
        j_2.d(data, "data");
        return data;
    }
}
