package es.quavivik.movilidadEOL.domain.login;

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.login.NEOLValidateChangePassResponse;

import h.z.d.j_2;

/**
 * Holds validation steps for login responses; one shared INSTANCE, since the constructor is
 * private.
 */
public final class LoginResponseChecker {
    private LoginResponseChecker() {}

    public static final LoginResponseChecker INSTANCE = new LoginResponseChecker();

    /**
     * Passes data to j_2.d and returns the same object; no field of the response is inspected.
     */
    public final NEOLBaseResponse validateBaseResponse(NEOLBaseResponse data) {
        j_2.d(data, "data");
        return data;
    }

    /**
     * Same pattern for change-password responses: data goes to j_2.d and comes back as given.
     */
    public final NEOLValidateChangePassResponse validateChangePassResponse(NEOLValidateChangePassResponse data) {
        j_2.d(data, "data");
        return data;
    }
}
