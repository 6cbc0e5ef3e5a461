/*
 * Gson request carrying client and contract IDs under the JSON keys clientId and contractId, built
 * on a base request given "EAPP".
 */
package es.quavivik.movilidadEOL.data.models.home

import com.google.gson.annotations.SerializedName
import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLAggregatedConsumptionRequest(
	@SerializedName("clientId") val clientID: String? = null,
	@SerializedName("contractId") val contractID: String? = null,
) : NEOLBaseRequest("EAPP")
