package es.quavivik.movilidadEOL.data.models.chat

import com.google.gson.annotations.SerializedName
import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

/**
 * description: Modelo para la petición para obtener los parámetros de chat
 */
data class NEOLChatParametersRequest(
    @SerializedName("language")
    var language: String?,
    @SerializedName("scope")
    var scope: String?
) : NEOLBaseRequest("EAPP")
