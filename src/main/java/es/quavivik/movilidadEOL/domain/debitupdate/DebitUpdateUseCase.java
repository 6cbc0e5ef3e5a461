package es.quavivik.movilidadEOL.domain.debitupdate;

import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateRequest;

import h.d0.f_2;
import h.g_2;
import h.h_2;
import h.z.d.m;
import h.z.d.s;

/**
 * Entry point for direct debit updates. The shared implementation is reached through
 * COMPANION.getInstance().
 */
public interface DebitUpdateUseCase {
    Companion COMPANION = Companion.INSTANCE;

    void sendDebitUpdate(DebitUpdateRequest request, DebitUpdateCallback callback);

    /**
     * Exactly one of these methods reports the outcome of each sendDebitUpdate call.
     */
    interface DebitUpdateCallback {

        void onSuccess(Object data);

        void onError();

        void onErrorConnection();

        void onErrorBadRequest(Object error);

        void onErrorAuthentication(Object error);
    }

    final class Companion {
        static final f_2[] delegatedProperties;
        static final Companion INSTANCE;
        private static final g_2 lazyInstance;

        static {
            f_2[] properties = new f_2[1];
            m instanceProperty = new m(s.b(Companion.class), "instance",
                    "getInstance()Les/quavivik/movilidadEOL/domain/debitUpdate/DebitUpdateUseCase;");
            s.c(instanceProperty);
            properties[0] = instanceProperty;
            delegatedProperties = properties;
            INSTANCE = new Companion();
            // The implementation is created lazily on first access
            lazyInstance = h_2.a(DebitUpdateFactory.INSTANCE);
        }

        private Companion() {}

        /**
         * Returns the object produced by DebitUpdateFactory.
         */
        public final DebitUpdateUseCase getInstance() {
            g_2 lazy = lazyInstance;
            f_2 property = delegatedProperties[0];
            // The cast requires DebitUpdateUseCaseImpl to implement DebitUpdateUseCase.
            return (DebitUpdateUseCase) lazy.getValue();
        }
    }
}
