package es.quavivik.movilidadEOL.domain.payments;

import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLCreditCardsResponse;
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLPSPDataResponse;
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLResultPSPPaymentResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds validation steps for card and payment responses; one shared INSTANCE, since the
 * constructor is private.
 */
public final class PaymentsResponseChecker {
    private PaymentsResponseChecker() {}

    public static final PaymentsResponseChecker INSTANCE = new PaymentsResponseChecker();

    /**
     * Passes data to Intrinsics.checkNotNullParameter and returns the same object unchanged.
     */
    public static NEOLPSPDataResponse validatePspDataResponse(NEOLPSPDataResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data;
    }

    /**
     * Same pattern: data goes to Intrinsics.checkNotNullParameter and comes back as given.
     */
    public static NEOLResultPSPPaymentResponse validatePspPaymentResponse(NEOLResultPSPPaymentResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data;
    }

    /**
     * Same pattern: data goes to Intrinsics.checkNotNullParameter and comes back as given.
     */
    public static NEOLCreditCardsResponse validateCreditCardsResponse(NEOLCreditCardsResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data;
    }
}
