/*
 * Request body with a single flow id under the JSON key "flowId". Every constructor reaches the
 * one-argument form, which passes "EAPP" to the base request.
 */
package es.quavivik.movilidadEOL.data.models.myprofile;

import com.google.gson.annotations.SerializedName;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NEOLUniqueIdProfileResendOtpRequest extends NEOLBaseRequest {
    @SerializedName("flowId")
    private final String flowId;

    public NEOLUniqueIdProfileResendOtpRequest() {
        this(null, 1, null);
    }

    public NEOLUniqueIdProfileResendOtpRequest(String flowId) {
        super("EAPP");
        this.flowId = flowId;
    }

    /**
     * Mask bit 1 nulls flowId, so the no-argument constructor's mask of 1 yields a null id.
     */
    public NEOLUniqueIdProfileResendOtpRequest(String flowId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : flowId);
    }

    public final String getFlowId() {
        return this.flowId;
    }
}
