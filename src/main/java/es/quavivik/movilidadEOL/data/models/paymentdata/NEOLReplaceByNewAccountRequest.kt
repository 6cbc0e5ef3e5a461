/*
 * Request body that nests a whole NEOLAccount object under "clientAccount" together with a flow
 * id; both are optional.
 */
package es.quavivik.movilidadEOL.data.models.paymentdata

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLReplaceByNewAccountRequest (
        @SerializedName("clientAccount") val clientAccount: NEOLAccount? = null,
        @SerializedName("flowId") val flowID: String? = null
): NEOLBaseRequest("EAPP")
