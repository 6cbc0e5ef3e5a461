/*
 * Singleton with two null guards for correspondence responses. A client-address response and a
 * base response are each checked and handed back as the same object. This lets callers fail on a
 * null at once, before reading any fields.
 */
package es.quavivik.movilidadEOL.domain.correspondence;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLClientAddressResponse;

import kotlin.jvm.internal.Intrinsics;

public final class CorrespondenceMapper {
    public static final CorrespondenceMapper INSTANCE = new CorrespondenceMapper();

    private CorrespondenceMapper() {}

    /**
     * Returns the same object it receives, after passing it to Intrinsics.checkNotNullParameter under the name "data".
     */
    public final NEOLClientAddressResponse requireClientAddressResponse(NEOLClientAddressResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data;
    }

    /**
     * Same guard for NEOLBaseResponse, for replies typed only as the base response.
     */
    public final NEOLBaseResponse requireBaseResponse(NEOLBaseResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data;
    }
}
