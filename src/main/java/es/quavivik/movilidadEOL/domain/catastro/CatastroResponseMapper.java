/*
 * Singleton of identity mappers for property and authentication responses: each throws on a null
 * argument, labelled "data" in the message, and otherwise returns the same object it was given.
 */
package es.quavivik.movilidadEOL.domain.catastro;

import es.quavivik.movilidadEOL.data.models.catastro.AuthenticationResponse;
import es.quavivik.movilidadEOL.data.models.catastro.InmuebleResponse;

import kotlin.jvm.internal.Intrinsics;

public final class CatastroResponseMapper {
    /**
     * Only instance, since the constructor is private.
     */
    public static final CatastroResponseMapper INSTANCE = new CatastroResponseMapper();

    private CatastroResponseMapper() {
    }

    public final InmuebleResponse mapInmuebleResponse(InmuebleResponse inmuebleResponse) {
        Intrinsics.checkParameterIsNotNull(inmuebleResponse, "data");
        return inmuebleResponse;
    }

    public final AuthenticationResponse mapCatastroData(AuthenticationResponse authenticationResponse) {
        Intrinsics.checkParameterIsNotNull(authenticationResponse, "data");
        return authenticationResponse;
    }
}
