package es.quavivik.movilidadEOL.domain.payments;

import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLCreditCardsRequest;
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLPSPDataRequest;
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLResultPSPPaymentRequest;

import h.d0.f_2;
import h.g_2;
import h.h_2;
import h.z.d.m;
import h.z.d.s;

/**
 * Card lookup and payment operations report results only through a PaymentsCallback.
 */
public interface PaymentsUseCase {
    Companion COMPANION = Companion.INSTANCE;

    void getCreditCards(NEOLCreditCardsRequest request, PaymentsCallback callback);

    void getPspData(NEOLPSPDataRequest request, PaymentsCallback callback);

    void submitPspPayment(NEOLResultPSPPaymentRequest request, PaymentsCallback callback);

    /**
     * onError takes no payload; authentication and bad-request errors carry the response object.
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

        static final f_2[] $$delegatedProperties;
        static final Companion INSTANCE;

        static {
            f_2[] properties = new f_2[1];
            // The descriptor string names getInstance on PaymentsUseCase and must match the
            // accessor below.
            m instanceProperty = new m(s.b(Companion.class), "instance",
                    "getInstance()Les/quavivik/movilidadEOL/domain/payments/PaymentsUseCase;");
            s.c(instanceProperty);
            properties[0] = instanceProperty;
            $$delegatedProperties = properties;
            Companion companion = new Companion();
            INSTANCE = companion;
        }

        /**
         * Built from PaymentsUseCaseFactory, so the object behind getInstance is a
         * PaymentInteractor.
         */
        private static final g_2 lazyInstance = h_2.a(PaymentsUseCaseFactory.INSTANCE);

        public final PaymentsUseCase getInstance() {
            f_2 property = Companion.$$delegatedProperties[0];
            g_2 lazy = lazyInstance;
            // The cast holds because PaymentsUseCaseFactory only produces PaymentInteractor.
            return (PaymentsUseCase)lazy.getValue();
        }
    }
}
