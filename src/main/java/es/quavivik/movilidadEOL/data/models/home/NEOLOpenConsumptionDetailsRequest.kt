package es.quavivik.movilidadEOL.data.models.home

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

/**
 * Clase que recoge los datos necesarios para hacer la petición de detalles de consumo de un contrato.
 */
data class NEOLOpenConsumptionDetailsRequest(
        @SerializedName("clientId") val clientID: String? = null,
        @SerializedName("contractId") val contractID: String? = null
) : NEOLBaseRequest("EAPP")
