/*
 * Request body holding a single mutable, nullable flow id. Every constructor ends in the
 * one-argument form, which passes "EAPP" to the base request.
 */
package es.quavivik.movilidadEOL.data.models.register;

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NEOLRegisterConfirmRequest extends NEOLBaseRequest {
    private String flowId;

    public NEOLRegisterConfirmRequest() {
        // Mask 1 covers the only parameter, so flowId starts as null.
        this(null, 1, null);
    }

    public NEOLRegisterConfirmRequest(String flowId) {
        super("EAPP");
        this.flowId = flowId;
    }

    public final String getFlowId() {
        return this.flowId;
    }

    public final void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public NEOLRegisterConfirmRequest(String flowId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : flowId);
    }
}
