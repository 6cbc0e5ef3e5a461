package es.quavivik.movilidadEOL.domain.correspondence;

import es.quavivik.movilidadEOL.data.models.correspondence.NEOLClientAddressRequest;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceRequest;

import h.d0.f_2;
import h.g_2;
import h.h_2;
import h.z.d.m;
import h.z.d.s;

/**
 * Entry point for client address and correspondence requests. The shared implementation is reached
 * through COMPANION.getInstance().
 */
public interface CorrespondenceUseCase {
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Takes the same request type as updateClientAddress. Which service call each one makes is
     * decided by the implementation.
     */
    void sendClientAddress(NEOLClientAddressRequest request, CorrespondenceCallback callback);

    void updateClientAddress(NEOLClientAddressRequest request, CorrespondenceCallback callback);

    void sendCorrespondence(NEOLCorrespondenceRequest request, CorrespondenceCallback callback);

    /**
     * Exactly one of these methods reports each request's outcome.
     */
    interface CorrespondenceCallback {

        /**
         * The payload is untyped. Callers cast it to the response type they expect.
         */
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
                    "getInstance()Les/quavivik/movilidadEOL/domain/correspondence/CorrespondenceUseCase;");
            s.c(instanceProperty);
            properties[0] = instanceProperty;
            delegatedProperties = properties;
            INSTANCE = new Companion();
            // The implementation is created lazily on first access
            lazyInstance = h_2.a(CorrespondenceFactory.INSTANCE);
        }

        private Companion() {}

        /**
         * Returns the object produced by CorrespondenceFactory.
         */
        public final CorrespondenceUseCase getInstance() {
            g_2 lazy = lazyInstance;
            f_2 property = delegatedProperties[0];
            // The cast only succeeds if CorrespondenceRepositoryImpl implements
            // CorrespondenceUseCase.
            return (CorrespondenceUseCase) lazy.getValue();
        }
    }
}
