/*
 * Singleton with a single identity mapper for consumption detail responses: a null argument
 * throws, with "data" named in the message, and anything else is returned as the same object.
 */
package es.quavivik.movilidadEOL.domain.consumption;

import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ConsumptionResponseMapper {
    public static final ConsumptionResponseMapper INSTANCE = new ConsumptionResponseMapper();

    private ConsumptionResponseMapper() {
    }

    public final NEOLConsumptionDetailsResponse mapConsumptionDetails(NEOLConsumptionDetailsResponse neolConsumptionDetailsResponse) {
        Intrinsics.checkParameterIsNotNull(neolConsumptionDetailsResponse, "data");
        return neolConsumptionDetailsResponse;
    }
}
