/*
 * Request body that pairs an account id with a flow id; both default to null, and Gson's default
 * settings leave null fields out of the JSON.
 */
package es.quavivik.movilidadEOL.data.models.paymentdata

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLReplaceByExistingAccountRequest (
        @SerializedName("accountId") val accountID: String? = null,
        @SerializedName("flowId") val flowID: String? = null
): NEOLBaseRequest("EAPP")
