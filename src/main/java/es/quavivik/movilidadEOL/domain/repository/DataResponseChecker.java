package es.quavivik.movilidadEOL.domain.repository;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactDataResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds validation steps for contact-data responses; one shared INSTANCE, since the constructor is
 * private.
 */
public final class DataResponseChecker {
    private DataResponseChecker() {}

    public static final DataResponseChecker INSTANCE = new DataResponseChecker();

    /**
     * Passes data to Intrinsics.checkNotNullParameter and returns the same object unchanged.
     */
    public static NEOLBaseResponse validateBaseResponse(NEOLBaseResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data;
    }

    /**
     * Same pattern for contact-data responses: data goes to Intrinsics.checkNotNullParameter and comes back as given.
     */
    public static NEOLContactDataResponse validateContactDataResponse(NEOLContactDataResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data;
    }
}
