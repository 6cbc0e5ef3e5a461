/*
 * Declares the card, PSP data and payment result operations, each answering through
 * PaymentsCallback, and shares one implementation. getInstance and the instance field both read
 * Companion.getInstance, which returns the value of a Lazy over PaymentsUseCaseFactory. One
 * PaymentInteractor therefore serves every caller.
 */
package es.quavivik.movilidadEOL.domain.payments;

import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLCreditCardsRequest;
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLPSPDataRequest;
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLResultPSPPaymentRequest;

import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public interface PaymentsUseCase {
    Companion COMPANION = Companion.INSTANCE;

    /** The shared implementation, for the callers that read it as a field. */
    PaymentsUseCase instance = COMPANION.getInstance();

    /**
     * Initializing the interface sets the instance field through this same path, so the object is
     * built then and getInstance returns it.
     */
    static PaymentsUseCase getInstance() {
        return COMPANION.getInstance();
    }

    void getCreditCards(NEOLCreditCardsRequest request, PaymentsCallback callback);

    void getPspData(NEOLPSPDataRequest request, PaymentsCallback callback);

    void checkPaymentResult(NEOLResultPSPPaymentRequest request, PaymentsCallback callback);

    /**
     * Every method is abstract. The three methods with data receive it as Object.
     */
    public interface PaymentsCallback {
        void onSuccess(Object data);

        void onError();

        void onErrorConnection();

        void onErrorAuthentication(Object data);

        void onErrorBadRequest(Object data);

    }

    final class Companion {
        private Companion() {}

        static final KProperty[] $$delegatedProperties;
        static final Companion INSTANCE;

        static {
            // The array holds one entry because getInstance reads index 0.
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance",
                    "getInstance()Les/quavivik/movilidadEOL/domain/payments/PaymentsUseCase;");
            Reflection.property1(instanceProperty);
            properties[0] = instanceProperty;
            $$delegatedProperties = properties;
            Companion companion = new Companion();
            INSTANCE = companion;
        }

        private static final Lazy lazyInstance = LazyKt.lazy(PaymentsUseCaseFactory.INSTANCE);

        public final PaymentsUseCase getInstance() {
            KProperty property = Companion.$$delegatedProperties[0];
            Lazy lazy = lazyInstance;
            // The cast needs PaymentInteractor to implement PaymentsUseCase.
            return (PaymentsUseCase)lazy.getValue();
        }
    }
}
