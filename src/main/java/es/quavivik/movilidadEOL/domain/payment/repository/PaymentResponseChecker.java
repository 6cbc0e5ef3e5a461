package es.quavivik.movilidadEOL.domain.payment.repository;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataResponse;

import h.z.d.j_2;

/**
 * Holds validation steps for payment-data responses; one shared INSTANCE, since the constructor is
 * private.
 */
public final class PaymentResponseChecker {
    private PaymentResponseChecker() {}

    public static final PaymentResponseChecker INSTANCE = new PaymentResponseChecker();

    /**
     * Passes data to j_2.d and returns the same object unchanged.
     */
    public final NEOLPaymentDataResponse validatePaymentDataResponse(NEOLPaymentDataResponse data) {
        j_2.d(data, "data");
        return data;
    }

    /**
     * Same pattern for base responses: data goes to j_2.d and comes back as given.
     */
    public final NEOLBaseResponse validateBaseResponse(NEOLBaseResponse data) {
        j_2.d(data, "data");
        return data;
    }
}
