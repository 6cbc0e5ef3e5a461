/*
 * Declares the profile operations for contact data, alias and phone, password and social networks,
 * each answering through DataCallback, and shares one implementation. getInstance reads
 * Companion.getInstance, which returns the value of a Lazy over DataUseCaseFactory. The first call
 * builds a MyProfileUseCase, and later calls return that object.
 */
package es.quavivik.movilidadEOL.domain.repository;

import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactDataRequest;
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUpdateContactDataRequest;

import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public interface DataUseCase {
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Returns the same object as COMPANION.getInstance.
     */
    static DataUseCase getInstance() {
        return COMPANION.getInstance();
    }

    void getContactData(NEOLContactDataRequest request, DataCallback callback);

    void changeAliasOrPhone(String flowId, String code, DataCallback callback);

    void resendOtp(String flowId, DataCallback callback);

    void unlinkSocialNetwork(String socialNetwork, DataCallback callback);

    void notifySocialNetworkLinked(String socialNetwork, String token, DataCallback dataCallback);

    void updateContactData(NEOLUpdateContactDataRequest request, DataCallback callback);

    void updatePassword(String password, DataCallback callback);

    void validateAliasOrPhone(String userId, String alias, String phone, String email, DataCallback callback);

    void linkSocialNetwork(String socialNetwork, DataCallback callback);

    /**
     * All five methods are abstract, so each screen implementing this interface must provide every
     * one.
     */
    public interface DataCallback {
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
            // The array is filled before INSTANCE is created, and getInstance reads its index 0.
            KProperty[] properties = new KProperty[1];
            // This descriptor names a different package path than this interface'Reflection own; keep it
            // unchanged unless the property metadata is changed with it.
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance",
                    "getInstance()Les/quavivik/movilidadEOL/domain/myprofile/data/DataUseCase;");
            Reflection.property1(instanceProperty);
            properties[0] = instanceProperty;
            $$delegatedProperties = properties;
            Companion companion = new Companion();
            INSTANCE = companion;
        }

        /**
         * Default LazyKt.lazy synchronizes the first read, so DataUseCaseFactory runs once across
         * threads.
         */
        private static final Lazy lazyInstance = LazyKt.lazy(DataUseCaseFactory.INSTANCE);

        public final DataUseCase getInstance() {
            KProperty property = Companion.$$delegatedProperties[0];
            Lazy lazy = lazyInstance;
            // The cast needs MyProfileUseCase to implement DataUseCase.
            return (DataUseCase)lazy.getValue();
        }
    }
}
