/*
 * Gson request body that pairs a client id with a card id; the superclass gets a fixed constant.
 */
package es.quavivik.movilidadEOL.data.models.paymentdata

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLRemoveCreditCardRequest (
    @SerializedName("clientId") var clientId: String?,
    @SerializedName("cardId") var cardId: String?
): NEOLBaseRequest("EAPP")
