package es.quavivik.movilidadEOL.domain.repository;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactDataResponse;

import h.z.d.j_2;

/**
 * Holds validation steps for contact-data responses; one shared INSTANCE, since the constructor is
 * private.
 */
public final class DataResponseChecker {
    private DataResponseChecker() {}

    public static final DataResponseChecker INSTANCE = new DataResponseChecker();

    /**
     * Passes data to j_2.d and returns the same object unchanged.
     */
    public final NEOLBaseResponse validateBaseResponse(NEOLBaseResponse data) {
        j_2.d(data, "data");
        return data;
    }

    /**
     * Same pattern for contact-data responses: data goes to j_2.d and comes back as given.
     */
    public final NEOLContactDataResponse validateContactDataResponse(NEOLContactDataResponse data) {
        j_2.d(data, "data");
        return data;
    }
}
