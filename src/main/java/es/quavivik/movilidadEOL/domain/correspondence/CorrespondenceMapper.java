package es.quavivik.movilidadEOL.domain.correspondence;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLClientAddressResponse;

import h.z.d.j_2;

/**
 * Holds no state and changes nothing.
 */
public final class CorrespondenceMapper {
    public static final CorrespondenceMapper INSTANCE = new CorrespondenceMapper();

    private CorrespondenceMapper() {}

    /**
     * Returns the same object it receives, after passing it to j_2.d under the name "data".
     */
    public final NEOLClientAddressResponse requireClientAddressResponse(NEOLClientAddressResponse data) {
        j_2.d(data, "data");
        return data;
    }

    /**
     * Same pass-through as requireClientAddressResponse, for the base response type.
     */
    public final NEOLBaseResponse requireBaseResponse(NEOLBaseResponse data) {
        j_2.d(data, "data");
        return data;
    }
}
