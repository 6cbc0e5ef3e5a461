/*
 * Declares the contract-info operations, all of which report through ContractInfoCallback. A
 * companion holds one implementation built lazily by ContractInfoFactory. The static getInstance
 * and the instance field both return that object. Because the field is initialized together with
 * the interface, the implementation exists as soon as the interface is first initialized.
 */
package es.quavivik.movilidadEOL.domain.contract;

import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public interface ContractInfoUseCase {
    Companion COMPANION = Companion.INSTANCE;

    /** The shared implementation, for the callers that read it as a field. */
    ContractInfoUseCase instance = COMPANION.getInstance();

    static ContractInfoUseCase getInstance() {
        return COMPANION.getInstance();
    }

    /**
     * Unlike InvoicesCallback, a connection failure arrives through a no-argument
     * onErrorConnection rather than through a state change.
     */
    interface ContractInfoCallback {
        void onSuccess(Object response);

        void onError();

        void onErrorConnection();

        void onErrorBadRequest(Object error);

        void onErrorAuthentication(Object error);
    }

    /**
     * Contract info needs a client id and a contract number, while fetchTariffsCatalogue below
     * takes no identifiers.
     */
    void fetchContractInfo(String clientId, String contractNumber, ContractInfoCallback callback);

    void fetchTariffsCatalogue(ContractInfoCallback callback);

    final class Companion {
        static final KProperty[] delegatedProperties;
        static final Companion INSTANCE;
        private static final Lazy lazyInstance;

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance",
                    "getInstance()Les/quavivik/movilidadEOL/domain/contract/ContractInfoUseCase;");
            Reflection.property1(instanceProperty);
            properties[0] = instanceProperty;
            delegatedProperties = properties;
            INSTANCE = new Companion();
            // The implementation is created lazily on first access
            lazyInstance = LazyKt.lazy(ContractInfoFactory.INSTANCE);
        }

        private Companion() {}

        /**
         * The Lazy set up in the static block runs ContractInfoFactory at most once, so every call
         * returns the same object.
         */
        public final ContractInfoUseCase getInstance() {
            Lazy lazy = lazyInstance;
            KProperty property = delegatedProperties[0];
            return (ContractInfoUseCase) lazy.getValue();
        }
    }
}
