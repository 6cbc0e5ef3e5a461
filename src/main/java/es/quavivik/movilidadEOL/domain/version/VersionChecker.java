package es.quavivik.movilidadEOL.domain.version;

import h.d0.f_2;
import h.g_2;
import h.h_2;
import h.z.d.m;
import h.z.d.s;

public interface VersionChecker {

    /**
     * This field holds the Companion, not a checker. Callers reach the shared checker through
     * instance.getInstance().
     */
    public static final VersionChecker.Companion instance = VersionChecker.Companion.INSTANCE;

    void checkVersion(String versionCode, VersionCallback callback);

    interface VersionCallback {

        void onErrorAuthentication(Object object);

        void onSuccess(Object object);

        void onError();
    }

    final class Companion {
        /**
         * This initializes before the static block below, so the holder exists by the time
         * INSTANCE is assigned.
         */
        private static final g_2 instanceLazy = h_2.a(InstanceFactory.INSTANCE);
        static final f_2[] delegatedProperties;
        static final Companion INSTANCE;

        /**
         * Every call reads the same static instanceLazy holder and casts what it yields to
         * VersionChecker.
         */
        public final VersionChecker getInstance() {
            g_2 lazy = instanceLazy;
            f_2 property = delegatedProperties[0];
            return (VersionChecker) lazy.getValue();
        }

        private Companion() {
        }

        // Reflection metadata for the lazily delegated "instance" property.
        static {
            m instanceProperty = new m(s.b(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/version/VersionUseCase;");
            s.c(instanceProperty);
            f_2[] properties = new f_2[]{instanceProperty};
            delegatedProperties = properties;
            INSTANCE = new Companion();
        }
    }
}
