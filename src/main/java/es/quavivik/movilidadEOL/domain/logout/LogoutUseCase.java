/*
 * Declares the single logout operation, whose outcome arrives through LogoutCallback, and shares
 * one implementation. getInstance goes through Companion.getInstance, which reads a Lazy over
 * LogoutUseCaseFactory. The first call creates the object, and every later call returns it.
 */
package es.quavivik.movilidadEOL.domain.logout;

import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public interface LogoutUseCase {
    Companion COMPANION = Companion.INSTANCE;

    static LogoutUseCase getInstance() {
        return COMPANION.getInstance();
    }

    void logout(LogoutCallback callback);

    /**
     * Unlike LoginCallback, every method here is abstract, so an implementer has to provide all
     * five.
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

        static final KProperty[] $$delegatedProperties;
        static final Companion INSTANCE;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/logout/LogoutUseCase;");
            Reflection.property1(instanceProperty);
            properties[0] = instanceProperty;
            $$delegatedProperties = properties;
            Companion companion = new Companion();
            INSTANCE = companion;
        }

        /**
         * Built from LogoutUseCaseFactory, so the object behind getInstance is a LogoutUseCaseImpl.
         */
        private static final Lazy lazyInstance = LazyKt.lazy(LogoutUseCaseFactory.INSTANCE);

        public final LogoutUseCase getInstance() {
            // This only fetches the metadata entry; the returned object does not depend on it.
            KProperty property = Companion.$$delegatedProperties[0];
            // getValue runs LogoutUseCaseFactory.invoke on the first read only and keeps its
            // result for later reads.
            Lazy lazy = lazyInstance;
            // The cast holds because LogoutUseCaseFactory only produces LogoutUseCaseImpl.
            return (LogoutUseCase)lazy.getValue();
        }
    }
}
