package es.quavivik.movilidadEOL.domain.contract;

import h.d0.f_2;
import h.g_2;
import h.h_2;
import h.z.d.m;
import h.z.d.s;

/**
 * Entry point for contract lookups. Callers get the shared implementation through
 * COMPANION.getInstance() and receive every result through a ContractInfoCallback.
 */
public interface ContractInfoUseCase {
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Each request ends in one of five outcomes. Only the success, bad-request and authentication
     * paths carry a payload.
     */
    interface ContractInfoCallback {
        void onSuccess(Object response);

        void onError();

        void onErrorConnection();

        void onErrorBadRequest(Object error);

        void onErrorAuthentication(Object error);
    }

    void fetchContractInfo(String contractNumber, String businessLine, ContractInfoCallback callback);

    void fetchContracts(ContractInfoCallback callback);

    final class Companion {
        static final f_2[] delegatedProperties;
        static final Companion INSTANCE;
        private static final g_2 lazyInstance;

        static {
            f_2[] properties = new f_2[1];
            m instanceProperty = new m(s.b(Companion.class), "instance",
                    "getInstance()Les/quavivik/movilidadEOL/domain/contract/ContractInfoUseCase;");
            s.c(instanceProperty);
            properties[0] = instanceProperty;
            delegatedProperties = properties;
            INSTANCE = new Companion();
            // The implementation is created lazily on first access
            lazyInstance = h_2.a(ContractInfoFactory.INSTANCE);
        }

        private Companion() {}

        /**
         * Returns the implementation built by ContractInfoFactory.
         */
        public final ContractInfoUseCase getInstance() {
            g_2 lazy = lazyInstance;
            f_2 property = delegatedProperties[0];
            // The held value is cast here, so ContractRepositoryImpl must implement
            // ContractInfoUseCase or this line throws ClassCastException.
            return (ContractInfoUseCase) lazy.getValue();
        }
    }
}
