package es.quavivik.movilidadEOL.data.models.home

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

/**
 * Peticion para consultar ofertas.
 *
 * @property clientID Id. del cliente.
 */
data class NEOLOfferRequest(
        @SerializedName("clientId") val clientID: String? = null
) : NEOLBaseRequest("EAPP")
