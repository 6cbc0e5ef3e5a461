package es.quavivik.movilidadEOL.domain.repository;

import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactDataRequest;
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUpdateContactDataRequest;

import h.d0.f_2;
import h.g_2;
import h.h_2;
import h.z.d.m;
import h.z.d.s;

/**
 * Contact-data operations report results only through a DataCallback.
 */
public interface DataUseCase {
    Companion COMPANION = Companion.INSTANCE;

    void getContactData(NEOLContactDataRequest request, DataCallback callback);

    void validateContactData(String phoneOrEmail, String entityId, DataCallback callback);

    void getContactDataList(String clientId, DataCallback callback);

    void getContactDataByCode(String clientId, DataCallback callback);

    void setContactData(String id, String entityId, DataCallback callback);

    void updateContactData(NEOLUpdateContactDataRequest request, DataCallback callback);

    void getContactDataById(String id, DataCallback callback);

    void updateContactDataFields(String fieldId, String field, String value, String entityId, DataCallback callback);

    void deleteContactData(String id, DataCallback callback);

    /**
     * onError takes no payload; authentication and bad-request errors carry the response object.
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

        static final f_2[] $$delegatedProperties;
        static final Companion INSTANCE;

        static {
            f_2[] properties = new f_2[1];
            // This descriptor names a different package path than this interface's own; keep it
            // unchanged unless the property metadata is changed with it.
            m instanceProperty = new m(s.b(Companion.class), "instance",
                    "getInstance()Les/quavivik/movilidadEOL/domain/myprofile/data/DataUseCase;");
            s.c(instanceProperty);
            properties[0] = instanceProperty;
            $$delegatedProperties = properties;
            Companion companion = new Companion();
            INSTANCE = companion;
        }

        /**
         * Built from DataUseCaseFactory, so the object behind getInstance is a MyProfileUseCase.
         */
        private static final g_2 lazyInstance = h_2.a(DataUseCaseFactory.INSTANCE);

        public final DataUseCase getInstance() {
            f_2 property = Companion.$$delegatedProperties[0];
            g_2 lazy = lazyInstance;
            // The cast holds because DataUseCaseFactory only produces MyProfileUseCase.
            return (DataUseCase)lazy.getValue();
        }
    }
}
