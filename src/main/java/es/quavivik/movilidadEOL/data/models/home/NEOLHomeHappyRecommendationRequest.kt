/*
 * Gson-serialized request with optional clientId and contractId, passing the fixed value "EAPP" to
 * NEOLBaseRequest.
 */
package es.quavivik.movilidadEOL.data.models.home

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLHomeHappyRecommendationRequest(
    @SerializedName("clientId") val clientID: String? = null,
    @SerializedName("contractId") val contractID: String? = null
) : NEOLBaseRequest("EAPP")
