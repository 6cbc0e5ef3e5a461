/*
 * Declares the payment data and bank account operations, each sending a request object and
 * answering through PaymentCallback, and shares one implementation. getInstance and create both
 * read Companion.getInstance, which returns the value of a Lazy over PaymentUseCaseFactory. The
 * first call builds a PaymentUseCaseImpl, and later calls get the same object. The Companion field
 * and COMPANION both hold Companion.INSTANCE.
 */
package es.quavivik.movilidadEOL.domain.payment.repository;

import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLAddModifyAccountRequest;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataRequest;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveAccountRequest;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLRemoveCreditCardRequest;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLReplaceByExistingAccountRequest;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLReplaceByNewAccountRequest;

import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public interface PaymentUseCase {
    /** The companion under the name Java callers use for it. */
    Companion Companion = PaymentUseCase.Companion.INSTANCE;
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Returns the same object as create; the two names differ only for callers.
     */
    static PaymentUseCase getInstance() {
        return COMPANION.getInstance();
    }

    static PaymentUseCase create() {
        return COMPANION.getInstance();
    }

    void addModifyAccount(NEOLAddModifyAccountRequest request, PaymentCallback callback);

    void getPaymentData(NEOLPaymentDataRequest request, PaymentCallback callback);

    void removeAccount(NEOLRemoveAccountRequest request, PaymentCallback callback);

    void replaceByExistingAccount(NEOLReplaceByExistingAccountRequest request, PaymentCallback callback);

    void replaceByNewAccount(NEOLReplaceByNewAccountRequest request, PaymentCallback callback);

    void removeCreditCard(NEOLRemoveCreditCardRequest request, PaymentCallback callback);

    /**
     * All five callback methods are abstract, so each implementer provides them all. The three
     * with data receive it as Object.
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

        static final KProperty[] $$delegatedProperties;
        static final Companion INSTANCE;

        static {
            // Builds the one-entry metadata array before creating INSTANCE. getInstance reads
            // entry 0, so the array has to keep at least one entry.
            KProperty[] properties = new KProperty[1];
            // This descriptor names a different package path than this interface'Reflection own; keep it
            // unchanged unless the property metadata is changed with it.
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance",
                    "getInstance()Les/quavivik/movilidadEOL/domain/myprofile/paymentdata/PaymentUseCase;");
            Reflection.property1(instanceProperty);
            properties[0] = instanceProperty;
            $$delegatedProperties = properties;
            Companion companion = new Companion();
            INSTANCE = companion;
        }

        /**
         * Default LazyKt.lazy synchronizes the first read, so the factory runs once across
         * threads.
         */
        private static final Lazy lazyInstance = LazyKt.lazy(PaymentUseCaseFactory.INSTANCE);

        public final PaymentUseCase getInstance() {
            KProperty property = Companion.$$delegatedProperties[0];
            Lazy lazy = lazyInstance;
            // The cast needs the factory's result to implement PaymentUseCase, and it is checked
            // at each read.
            return (PaymentUseCase)lazy.getValue();
        }
    }
}
