package es.quavivik.movilidadEOL.domain.logout;

import h.d0.f_2;
import h.g_2;
import h.h_2;
import h.z.d.m;
import h.z.d.s;

public interface LogoutUseCase {
    Companion COMPANION = Companion.INSTANCE;

    void logout(LogoutCallback callback);

    /**
     * Has no onEmptyResponse, and onErrorConnection takes no error type, unlike LoginCallback.
     */
    public interface LogoutCallback {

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
            // The descriptor string names getInstance on LogoutUseCase and must match the accessor
            // below.
            m instanceProperty = new m(s.b(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/logout/LogoutUseCase;");
            s.c(instanceProperty);
            properties[0] = instanceProperty;
            $$delegatedProperties = properties;
            Companion companion = new Companion();
            INSTANCE = companion;
        }

        /**
         * Built from LogoutUseCaseFactory, so the object behind getInstance is a LogoutUseCase2.
         */
        private static final g_2 lazyInstance = h_2.a(LogoutUseCaseFactory.INSTANCE);

        public final LogoutUseCase getInstance() {
            f_2 property = Companion.$$delegatedProperties[0];
            g_2 lazy = lazyInstance;
            // The cast holds because LogoutUseCaseFactory only produces LogoutUseCase2.
            return (LogoutUseCase)lazy.getValue();
        }
    }
}
