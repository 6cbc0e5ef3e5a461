/*
 * Request body holding only a client id, passing the fixed value EAPP to its base request.
 */
package es.quavivik.movilidadEOL.data.models.paymentdata

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLPaymentDataRequest(@SerializedName("clientId") var clientId: String?): NEOLBaseRequest("EAPP")
