/*
 * Declares the consumption queries, each answered through ConsumptionCallback: detail and
 * happy-detail lookups take request objects, while aggregated, open-detail and
 * happy-recommendation lookups take a client id and a contract id. One implementation is shared:
 * the companion's Kotlin lazy builds it through ConsumptionInstanceInitializer on first use, and
 * the instance field and getInstance return it.
 */
package es.quavivik.movilidadEOL.domain.consumption;

import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsRequest;
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionHappyDetailsRequest;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public interface ConsumptionUseCase {
    public static final Companion UseCaseProvider = Companion.INSTANCE;

    /** The shared implementation, for the callers that read it as a field. */
    ConsumptionUseCase instance = UseCaseProvider.getInstance();

    static ConsumptionUseCase getInstance() {
        return UseCaseProvider.getInstance();
    }

    public interface ConsumptionCallback {
        void onError();

        void onErrorAuthentication(Object obj);

        void onErrorBadRequest(Object obj);

        void onErrorConnection();

        void onSuccess(Object obj);
    }

    void getConsumptionDetails(NEOLConsumptionDetailsRequest neolConsumptionDetailsRequest, ConsumptionCallback consumptionCallback);

    /**
     * Client and contract are passed as two plain strings with no request wrapper; the next two
     * methods take the same pair.
     */
    void getAggregatedConsumption(String clientId, String contractId, ConsumptionCallback consumptionCallback);

    void getOpenConsumptionDetails(String clientId, String contractId, ConsumptionCallback consumptionCallback);

    void getHappyRecommendation(String clientId, String contractId, ConsumptionCallback consumptionCallback);

    void getHappyDetails(NEOLConsumptionHappyDetailsRequest neolConsumptionHappyDetailsRequest, ConsumptionCallback consumptionCallback);

    public static final class Companion {
        static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Les/quavivik/movilidadEOL/domain/consumption/ConsumptionUseCase;"))};
        static final Companion INSTANCE = new Companion();
        private static final Lazy instance$delegate = LazyKt.lazy(ConsumptionInstanceInitializer.INSTANCE);

        private Companion() {
        }

        /**
         * Lazy defaults to synchronized initialization, so racing first calls still get one shared
         * object.
         */
        public final ConsumptionUseCase getInstance() {
            Lazy lazy = instance$delegate;
            KProperty property = $$delegatedProperties[0];
            return (ConsumptionUseCase) lazy.getValue();
        }
    }
}
