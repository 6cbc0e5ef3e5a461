/*
 * Gson writes clientId and contractNumber under the same-named JSON keys, and either may be null;
 * the base constructor always receives "EAPP".
 */
package es.quavivik.movilidadEOL.data.models.contract

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLContractDetailRequest(
    @SerializedName("clientId") var clientId: String?,
    @SerializedName("contractNumber") var contractNumber: String?
): NEOLBaseRequest("EAPP")
