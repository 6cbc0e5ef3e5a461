/*
 * Request body that Gson serialises with the client, contract and account ids, passing the fixed
 * value EAPP to its base request.
 */
package es.quavivik.movilidadEOL.data.models.paymentdata

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLModifyDomiciliationContractRequest(
    @SerializedName("clientId") var clientId: String?,
    @SerializedName("contractId") var contractId: String?,
    @SerializedName("accountId") var accountId: String?
): NEOLBaseRequest("EAPP")
