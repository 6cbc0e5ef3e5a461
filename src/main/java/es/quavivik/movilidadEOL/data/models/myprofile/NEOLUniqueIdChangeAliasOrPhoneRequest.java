/*
 * Request body carrying a flow id and a code under the JSON keys "flowId" and "code". Every
 * constructor path ends in the two-argument one, which passes "EAPP" to the base request.
 */
package es.quavivik.movilidadEOL.data.models.myprofile;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NEOLUniqueIdChangeAliasOrPhoneRequest extends NEOLBaseRequest {
    @SerializedName("code")
    private final String code;
    @SerializedName("flowId")
    private final String flowId;

    /**
     * Mask 3 sets bits 1 and 2, so both flowId and code start as null.
     */
    public NEOLUniqueIdChangeAliasOrPhoneRequest() {
        this(null, null, 3, null);
    }

    public NEOLUniqueIdChangeAliasOrPhoneRequest(String flowId, String code) {
        super("EAPP");
        this.flowId = flowId;
        this.code = code;
    }

    public NEOLUniqueIdChangeAliasOrPhoneRequest(String flowId, String code, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : flowId, (mask & 2) != 0 ? null : code);
    }

    public final String getCode() {
        return this.code;
    }

    public final String getFlowId() {
        return this.flowId;
    }
}
