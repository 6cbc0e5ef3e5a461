/*
 * Declares correspondence operations for sending a client address, fetching a contract address and
 * sending correspondence. Each takes a request object and reports through CorrespondenceCallback.
 * The companion keeps one implementation created lazily by CorrespondenceFactory. Unlike the other
 * use-case interfaces here, this one has no instance field, so the implementation isn't built
 * until getInstance is called on the interface or its companion.
 */
package es.quavivik.movilidadEOL.domain.correspondence;

import es.quavivik.movilidadEOL.data.models.correspondence.NEOLClientAddressRequest;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLCorrespondenceRequest;

import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public interface CorrespondenceUseCase {
    Companion COMPANION = Companion.INSTANCE;

    static CorrespondenceUseCase getInstance() {
        return COMPANION.getInstance();
    }

    /**
     * Takes the same request type as fetchAddressContract. Which service call each one makes is
     * decided by the implementation.
     */
    void sendClientAddress(NEOLClientAddressRequest request, CorrespondenceCallback callback);

    void fetchAddressContract(NEOLClientAddressRequest request, CorrespondenceCallback callback);

    /**
     * Takes its own request type, unlike the two address methods above, which share
     * NEOLClientAddressRequest.
     */
    void sendCorrespondence(NEOLCorrespondenceRequest request, CorrespondenceCallback callback);

    /**
     * Exactly one of these methods reports each request'Reflection outcome.
     */
    interface CorrespondenceCallback {

        void onSuccess(Object data);

        void onError();

        void onErrorConnection();

        void onErrorBadRequest(Object error);

        void onErrorAuthentication(Object error);
    }

    /**
     * The static block builds INSTANCE and then wraps CorrespondenceFactory in a Kotlin Lazy,
     * whose default mode is synchronized.
     */
    final class Companion {
        static final KProperty[] delegatedProperties;
        static final Companion INSTANCE;
        private static final Lazy lazyInstance;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance",
                    "getInstance()Les/quavivik/movilidadEOL/domain/correspondence/CorrespondenceUseCase;");
            Reflection.property1(instanceProperty);
            properties[0] = instanceProperty;
            delegatedProperties = properties;
            INSTANCE = new Companion();
            // The implementation is created lazily on first access
            lazyInstance = LazyKt.lazy(CorrespondenceFactory.INSTANCE);
        }

        private Companion() {}

        /**
         * The first call runs CorrespondenceFactory; every later call returns that same cached
         * object.
         */
        public final CorrespondenceUseCase getInstance() {
            Lazy lazy = lazyInstance;
            KProperty property = delegatedProperties[0];
            return (CorrespondenceUseCase) lazy.getValue();
        }
    }
}
