/*
 * Request body carrying a flow id and a phone number, with "EAPP" passed to the base request. Both
 * fields are mutable and nullable, so a caller can create an empty instance and fill it through
 * the setters before sending it.
 */
package es.quavivik.movilidadEOL.data.models.register;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NEOLCheckPhoneRequest extends NEOLBaseRequest {
    private String flowId;
    private String phone;

    public NEOLCheckPhoneRequest() {
        // Mask 3 sets bits 0 and 1, so both flowId and phone start as null.
        this(null, null, 3, null);
    }

    public NEOLCheckPhoneRequest(String flowId, String phone) {
        super("EAPP");
        this.flowId = flowId;
        this.phone = phone;
    }

    public final String getFlowId() {
        return this.flowId;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public NEOLCheckPhoneRequest(String flowId, String phone, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : flowId, (mask & 2) != 0 ? null : phone);
    }
}
