/*
 * Singleton of pass-through mappers for the alert responses: each method throws when given null
 * and otherwise returns the very object it received, unchanged, so callers get a non-null value
 * typed as the response.
 */
package es.quavivik.movilidadEOL.domain.alerts;

import es.quavivik.movilidadEOL.data.models.alerts.NEOLAddOrModifyResponse;
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertMessagesResponse;
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlertsResponse;

import kotlin.jvm.internal.Intrinsics;

public final class AlertResponseMapper {
    /**
     * Shared instance; the private constructor keeps it the only one.
     */
    public static final AlertResponseMapper INSTANCE = new AlertResponseMapper();

    private AlertResponseMapper() {
    }

    public final NEOLAddOrModifyResponse mapAddOrModifyResponse(NEOLAddOrModifyResponse neolAddOrModifyResponse) {
        // The label "data" appears in the exception message raised for a null argument.
        Intrinsics.checkParameterIsNotNull(neolAddOrModifyResponse, "data");
        return neolAddOrModifyResponse;
    }

    public final NEOLAlertsResponse mapAlertsResponse(NEOLAlertsResponse neolAlertsResponse) {
        Intrinsics.checkParameterIsNotNull(neolAlertsResponse, "data");
        return neolAlertsResponse;
    }

    public final NEOLAlertMessagesResponse mapAlertMessagesResponse(NEOLAlertMessagesResponse neolAlertMessagesResponse) {
        Intrinsics.checkParameterIsNotNull(neolAlertMessagesResponse, "data");
        return neolAlertMessagesResponse;
    }
}
