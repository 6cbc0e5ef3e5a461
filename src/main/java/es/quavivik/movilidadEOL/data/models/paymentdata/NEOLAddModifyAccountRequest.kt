/*
 * Request body that Gson serialises with an action, client and contact person ids, and a nested
 * account, passing the fixed value EAPP to its base request.
 */
package es.quavivik.movilidadEOL.data.models.paymentdata

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLAddModifyAccountRequest(
    @SerializedName("action") var action: String? = null,
    @SerializedName("clientId") var clientId: String? = null,
    @SerializedName("contactPersonId") var contactPersonId: String? = null,
    @SerializedName("account") var account: NEOLAccount? = null,
    ): NEOLBaseRequest("EAPP")
