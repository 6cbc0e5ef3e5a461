/*
 * Refresh request carrying one non-null token, which Gson serializes under "refresh_token"; "EAPP"
 * is passed to the base request. The token stays mutable through its setter.
 */
package es.quavivik.movilidadEOL.data.models.uniqueid;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;

import kotlin.jvm.internal.Intrinsics;

public final class NEOLUniqueIdRefreshTokenRequest extends NEOLBaseRequest {
    @SerializedName("refresh_token")
    private String refreshToken;

    public NEOLUniqueIdRefreshTokenRequest(String refreshToken) {
        super("EAPP");
        // refreshToken is passed to Intrinsics.checkNotNullParameter before it is stored, as the setter also does.
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        this.refreshToken = refreshToken;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final void setRefreshToken(String refreshToken) {
        // This applies the same non-null rule as the constructor, so the stored token can never be
        // replaced with null.
        Intrinsics.checkNotNullParameter(refreshToken, "<set-?>");
        this.refreshToken = refreshToken;
    }
}
