package es.quavivik.movilidadEOL.domain.payment.repository;

import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountRequest;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataRequest;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveAccountRequest;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveCreditCardRequest;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLReplaceByExistingAccountRequest;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLReplaceByNewAccountRequest;

import h.d0.f_2;
import h.g_2;
import h.h_2;
import h.z.d.m;
import h.z.d.s;

/**
 * Account and card operations report results only through a PaymentCallback.
 */
public interface PaymentUseCase {
    Companion COMPANION = Companion.INSTANCE;

    void addModifyAccount(NEOLAddModifyAccountRequest request, PaymentCallback callback);

    void getPaymentData(NEOLPaymentDataRequest request, PaymentCallback callback);

    void removeAccount(NEOLRemoveAccountRequest request, PaymentCallback callback);

    void replaceByExistingAccount(NEOLReplaceByExistingAccountRequest request, PaymentCallback callback);

    void replaceByNewAccount(NEOLReplaceByNewAccountRequest request, PaymentCallback callback);

    void removeCreditCard(NEOLRemoveCreditCardRequest request, PaymentCallback callback);

    /**
     * onError takes no payload; authentication and bad-request errors carry the response object.
     */
    public interface PaymentCallback {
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
            // This descriptor names a different package path than this interface's own; keep it
            // unchanged unless the property metadata is changed with it.
            m instanceProperty = new m(s.b(Companion.class), "instance",
                    "getInstance()Les/quavivik/movilidadEOL/domain/myprofile/paymentdata/PaymentUseCase;");
            s.c(instanceProperty);
            properties[0] = instanceProperty;
            $$delegatedProperties = properties;
            Companion companion = new Companion();
            INSTANCE = companion;
        }

        /**
         * Built from PaymentUseCaseFactory, so the object behind getInstance is a
         * PaymentUseCaseImpl.
         */
        private static final g_2 lazyInstance = h_2.a(PaymentUseCaseFactory.INSTANCE);

        public final PaymentUseCase getInstance() {
            f_2 property = Companion.$$delegatedProperties[0];
            g_2 lazy = lazyInstance;
            // The cast holds because PaymentUseCaseFactory only produces PaymentUseCaseImpl.
            return (PaymentUseCase)lazy.getValue();
        }
    }
}
