/*
 * Contract for fetching legal conditions and an offer, with results reported through Callback's
 * success method and four error methods. getInstance returns one shared implementation.
 * UrlUseCaseFactory creates it on the first call as a NEOLLegalOffersUseCase, and later calls
 * return the same object.
 */
package es.quavivik.movilidadEOL.domain;

import es.quavivik.movilidadEOL.data.models.NEOLEmptyRequest;
import es.quavivik.movilidadEOL.data.models.home.NEOLOfferRequest;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public interface UrlUseCase {
    public static final Companion Companion = UrlUseCase.Companion.INSTANCE;

    static UrlUseCase getInstance() {
        return Companion.getInstance();
    }

    /**
     * Errors are split by cause: authentication and bad-request errors carry a payload object,
     * while generic and connection errors carry none.
     */
    public static interface Callback {
        void onError();

        void onErrorAuthentication(Object obj);

        void onErrorBadRequest(Object obj);

        void onErrorConnection();

        void onSuccess(Object obj);
    }

    public static final class Companion {
        static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/URLUseCase;"))};
        /**
         * Kotlin's lazy uses synchronized initialization by default, so concurrent first calls
         * still create only one instance.
         */
        private static final Lazy instance$delegate = LazyKt.lazy(UrlUseCaseFactory.INSTANCE);
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        public final UrlUseCase getInstance() {
            Lazy lazy = instance$delegate;
            KProperty kProperty = $$delegatedProperties[0];
            return (UrlUseCase) lazy.getValue();
        }
    }

    void fetchLegalConditions(NEOLEmptyRequest emptyRequest, Callback callback);

    void fetchOffer(NEOLOfferRequest offerRequest, Callback callback);
}
