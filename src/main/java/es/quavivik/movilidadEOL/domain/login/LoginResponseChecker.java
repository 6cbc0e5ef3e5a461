package es.quavivik.movilidadEOL.domain.login;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.login.NEOLValidateChangePassResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds validation steps for login responses; one shared INSTANCE, since the constructor is
 * private.
 */
public final class LoginResponseChecker {
    private LoginResponseChecker() {}

    public static final LoginResponseChecker INSTANCE = new LoginResponseChecker();

    /**
     * Passes data to Intrinsics.checkNotNullParameter and returns the same object; no field of the response is inspected.
     */
    public static NEOLBaseResponse validateBaseResponse(NEOLBaseResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data;
    }

    /**
     * Same pattern for change-password responses: data goes to Intrinsics.checkNotNullParameter and comes back as given.
     */
    public static NEOLValidateChangePassResponse validateChangePassResponse(NEOLValidateChangePassResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data;
    }
}
