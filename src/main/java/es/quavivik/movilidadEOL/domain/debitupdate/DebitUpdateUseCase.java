/*
 * Declares a single debit-update operation that sends a DebitUpdateRequest and reports through
 * DebitUpdateCallback. A companion holds one implementation built lazily by DebitUpdateFactory.
 * Callers reach it through the instance field or through COMPANION.getInstance(), and both return
 * the same object. The field is computed when the interface is initialized, so the implementation
 * exists from that point onward.
 */
package es.quavivik.movilidadEOL.domain.debitupdate;

import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateRequest;

import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public interface DebitUpdateUseCase {
    Companion COMPANION = Companion.INSTANCE;

    /** The shared implementation, for the callers that read it as a field. */
    DebitUpdateUseCase instance = COMPANION.getInstance();

    void sendDebitUpdate(DebitUpdateRequest request, DebitUpdateCallback callback);

    /**
     * Five outcomes: a success with a payload, a generic error, a connection error, and
     * bad-request and authentication errors that each carry an error object.
     */
    interface DebitUpdateCallback {

        void onSuccess(Object data);

        void onError();

        void onErrorConnection();

        void onErrorBadRequest(Object error);

        void onErrorAuthentication(Object error);
    }

    final class Companion {
        static final KProperty[] delegatedProperties;
        static final Companion INSTANCE;
        private static final Lazy lazyInstance;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance",
                    "getInstance()Les/quavivik/movilidadEOL/domain/debitUpdate/DebitUpdateUseCase;");
            Reflection.property1(instanceProperty);
            properties[0] = instanceProperty;
            delegatedProperties = properties;
            INSTANCE = new Companion();
            // The implementation is created lazily on first access
            lazyInstance = LazyKt.lazy(DebitUpdateFactory.INSTANCE);
        }

        private Companion() {}

        /**
         * The Lazy runs DebitUpdateFactory at most once, so the instance field and every call
         * share one object.
         */
        public final DebitUpdateUseCase getInstance() {
            Lazy lazy = lazyInstance;
            KProperty property = delegatedProperties[0];
            return (DebitUpdateUseCase) lazy.getValue();
        }
    }
}
