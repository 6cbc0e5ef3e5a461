/*
 * Gson request body that pairs a client id with an account id; a fixed constant goes to the
 * superclass.
 */
package es.quavivik.movilidadEOL.data.models.paymentdata

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLRemoveAccountRequest (
    @SerializedName("clientId") var clientId: String?,
    @SerializedName("accountId") var accountId: String?
): NEOLBaseRequest("EAPP")
