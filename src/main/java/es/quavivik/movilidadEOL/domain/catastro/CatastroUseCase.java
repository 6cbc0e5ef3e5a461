/*
 * Declares two operations, authenticate and fetchPropertyData, that answer through
 * CatastroCallback, plus a lazily built shared implementation. The companion's Kotlin lazy runs
 * CatastroInstanceInitializer on the first getInstance call and returns the same object
 * afterwards.
 */
package es.quavivik.movilidadEOL.domain.catastro;

import es.quavivik.movilidadEOL.data.models.catastro.AuthenticationRequest;
import es.quavivik.movilidadEOL.data.models.catastro.InmuebleRequest;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public interface CatastroUseCase {
    public static final Companion UseCaseProvider = Companion.INSTANCE;

    /** The shared implementation, as UseCaseProvider.getInstance() (Kotlin callers call it on the type). */
    static CatastroUseCase getInstance() {
        return UseCaseProvider.getInstance();
    }

    /**
     * Only two outcomes: any failure goes to onError with no detail, unlike the other use case
     * callbacks, which split out connection, authentication and bad-request errors.
     */
    public interface CatastroCallback {
        void onError();

        void onSuccess(Object obj);
    }

    void authenticate(AuthenticationRequest authenticationRequest, CatastroCallback catastroCallback);

    /**
     * Takes a token string separately from the request object, so callers supply it on each call.
     */
    void fetchPropertyData(String token, InmuebleRequest inmuebleRequest, CatastroCallback catastroCallback);

    public static final class Companion {
        static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/catastro/CatastroUseCase;"))};
        static final Companion INSTANCE = new Companion();
        private static final Lazy instance$delegate = LazyKt.lazy(CatastroInstanceInitializer.INSTANCE);

        private Companion() {
        }

        public final CatastroUseCase getInstance() {
            Lazy lazy = instance$delegate;
            KProperty property = $$delegatedProperties[0];
            return (CatastroUseCase) lazy.getValue();
        }
    }
}
