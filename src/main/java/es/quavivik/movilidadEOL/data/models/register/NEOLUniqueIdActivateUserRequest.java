/*
 * Request body that carries one confirmation string, which Gson serializes under the JSON name
 * "confirmation"; "EAPP" is passed to the base request. The field is final and has no setter, so
 * only a constructor can set it, and the no-argument form leaves it null.
 */
package es.quavivik.movilidadEOL.data.models.register;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NEOLUniqueIdActivateUserRequest extends NEOLBaseRequest {
    @SerializedName("confirmation")
    private final String confirmation;

    public NEOLUniqueIdActivateUserRequest() {
        this(null, 1, null);
    }

    public NEOLUniqueIdActivateUserRequest(String confirmation) {
        super("EAPP");
        this.confirmation = confirmation;
    }

    public final String getConfirmation() {
        return this.confirmation;
    }

    public NEOLUniqueIdActivateUserRequest(String confirmation, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : confirmation);
    }
}
