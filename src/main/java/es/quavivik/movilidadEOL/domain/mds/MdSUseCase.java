/*
 * Contract for a use case run with three string arguments and a Callback that reports success or
 * one of four kinds of error. getInstance returns one shared implementation. MdSUseCaseFactory
 * builds it as a NEOLSubscriptionInfoUseCase on first access through a lazy delegate.
 */
package es.quavivik.movilidadEOL.domain.mds;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public interface MdSUseCase {
    public static final Companion Companion = MdSUseCase.Companion.INSTANCE;

    static MdSUseCase getInstance() {
        return Companion.getInstance();
    }

    public static interface Callback {
        void onError();

        void onErrorAuthentication(Object obj);

        void onErrorBadRequest(Object obj);

        void onErrorConnection();

        void onSuccess(Object obj);
    }

    public static final class Companion {
        static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/MdS/MdSUseCase;"))};
        /**
         * The factory runs once, on the first getValue, and later calls return the cached object.
         */
        private static final Lazy instance$delegate = LazyKt.lazy(MdSUseCaseFactory.INSTANCE);
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        public final MdSUseCase getInstance() {
            Lazy lazy = instance$delegate;
            KProperty kProperty = $$delegatedProperties[0];
            return (MdSUseCase) lazy.getValue();
        }
    }

    /**
     * The three strings are named only by their position, and their meaning is set by the
     * implementation.
     */
    void execute(String first, String second, String third, Callback callback);
}
