/*
 * Request body with a social network name and a Boolean flag, sent as "socialNetwork" and
 * "active". All construction paths end in the two-argument constructor, which passes "EAPP" to the
 * base request.
 */
package es.quavivik.movilidadEOL.data.models.myprofile;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NEOLUniqueIdUnlinkSocialNetworkRequest extends NEOLBaseRequest {
    @SerializedName("active")
    private final Boolean active;
    @SerializedName("socialNetwork")
    private final String socialNetwork;

    public NEOLUniqueIdUnlinkSocialNetworkRequest() {
        this(null, null, 3, null);
    }

    public NEOLUniqueIdUnlinkSocialNetworkRequest(String socialNetwork, Boolean active) {
        super("EAPP");
        this.socialNetwork = socialNetwork;
        this.active = active;
    }

    /**
     * Bit 1 nulls socialNetwork and bit 2 nulls active.
     */
    public NEOLUniqueIdUnlinkSocialNetworkRequest(String socialNetwork, Boolean active, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : socialNetwork, (mask & 2) != 0 ? null : active);
    }

    public final Boolean getActive() {
        return this.active;
    }

    public final String getSocialNetwork() {
        return this.socialNetwork;
    }
}
