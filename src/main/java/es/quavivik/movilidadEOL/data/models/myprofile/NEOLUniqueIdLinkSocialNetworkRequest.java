/*
 * Request body pairing a network name with a token under the JSON keys "network" and "token". All
 * constructors funnel into the two-argument one, which hands "EAPP" to the base request before
 * storing the fields.
 */
package es.quavivik.movilidadEOL.data.models.myprofile;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NEOLUniqueIdLinkSocialNetworkRequest extends NEOLBaseRequest {
    @SerializedName("network")
    private final String network;
    @SerializedName("token")
    private final String token;

    public NEOLUniqueIdLinkSocialNetworkRequest() {
        this(null, null, 3, null);
    }

    public NEOLUniqueIdLinkSocialNetworkRequest(String network, String token) {
        super("EAPP");
        this.network = network;
        this.token = token;
    }

    /**
     * Each set mask bit nulls its argument: bit 1 for network and bit 2 for token, so mask 3
     * leaves both null.
     */
    public NEOLUniqueIdLinkSocialNetworkRequest(String network, String token, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : network, (mask & 2) != 0 ? null : token);
    }

    public final String getNetwork() {
        return this.network;
    }

    public final String getToken() {
        return this.token;
    }
}
