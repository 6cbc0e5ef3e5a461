package es.quavivik.movilidadEOL.domain.payment.repository;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds validation steps for payment-data responses; one shared INSTANCE, since the constructor is
 * private.
 */
public final class PaymentResponseChecker {
    private PaymentResponseChecker() {}

    public static final PaymentResponseChecker INSTANCE = new PaymentResponseChecker();

    /**
     * Passes data to Intrinsics.checkNotNullParameter and returns the same object unchanged.
     */
    public static NEOLPaymentDataResponse validatePaymentDataResponse(NEOLPaymentDataResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data;
    }

    /**
     * Same pattern for base responses: data goes to Intrinsics.checkNotNullParameter and comes back as given.
     */
    public static NEOLBaseResponse validateBaseResponse(NEOLBaseResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data;
    }
}
