/*
 * Declares a version check that reports through a callback with three outcomes, plus a shared
 * checker behind it. Companion keeps a synchronized kotlin Lazy whose factory builds a
 * VersionCheckRepository on first use. getInstance returns that object as a VersionChecker, and
 * Companion's own checkVersion forwards to it, so the holder can stand in for the checker.
 */
package es.quavivik.movilidadEOL.domain.version;

import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public interface VersionChecker {

    /**
     * Alias for Companion.INSTANCE. Reading it runs Companion's static setup.
     */
    public static final VersionChecker.Companion instance = VersionChecker.Companion.INSTANCE;

    void checkVersion(String versionCode, VersionCallback callback);

    interface VersionCallback {

        void onErrorAuthentication(Object object);

        void onSuccess(Object object);

        void onError();
    }

    /** Holds the shared checker; it checks too, so callers may use it as the checker itself. */
    final class Companion implements VersionChecker {
        private static final Lazy instanceLazy = LazyKt.lazy(InstanceFactory.INSTANCE);
        static final KProperty[] delegatedProperties;
        static final Companion INSTANCE;

        public final VersionChecker getInstance() {
            Lazy lazy = instanceLazy;
            KProperty property = delegatedProperties[0];
            // The first call runs InstanceFactory.invoke, and later calls return that same object.
            return (VersionChecker) lazy.getValue();
        }

        private Companion() {
        }

        @Override
        public void checkVersion(String versionCode, VersionCallback callback) {
            // Each call goes through getInstance, so the first check also creates the shared
            // checker.
            getInstance().checkVersion(versionCode, callback);
        }

        // Reflection metadata for the lazily delegated "instance" property.
        static {
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/version/VersionUseCase;");
            Reflection.property1(instanceProperty);
            KProperty[] properties = new KProperty[]{instanceProperty};
            delegatedProperties = properties;
            // Set after delegatedProperties, so the array is ready whenever INSTANCE is used.
            INSTANCE = new Companion();
        }
    }
}
