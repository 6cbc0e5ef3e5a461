/*
 * Request body with one password string under the JSON key "password". Every constructor path
 * reaches the one-argument form, which passes "EAPP" to the base request.
 */
package es.quavivik.movilidadEOL.data.models.myprofile;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NEOLUniqueIdUpdatePasswordRequest extends NEOLBaseRequest {
    @SerializedName("password")
    private final String password;

    public NEOLUniqueIdUpdatePasswordRequest() {
        this(null, 1, null);
    }

    public NEOLUniqueIdUpdatePasswordRequest(String password) {
        super("EAPP");
        this.password = password;
    }

    /**
     * Mask bit 1 discards the password argument in favour of null; the no-argument constructor
     * sets that bit.
     */
    public NEOLUniqueIdUpdatePasswordRequest(String password, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : password);
    }

    public final String getPassword() {
        return this.password;
    }
}
