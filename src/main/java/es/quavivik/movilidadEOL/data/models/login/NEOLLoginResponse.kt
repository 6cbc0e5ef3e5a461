/*
 * Response data that Gson reads from the JSON keys id, tgt, token and sessionId. Every field is
 * nullable, so a missing key leaves that field null.
 */
package es.quavivik.movilidadEOL.data.models.login

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

data class NEOLLoginResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("tgt") val tgt: String?,
    @SerializedName("token") val token: String?,
    @SerializedName("sessionId") val sessionId: String?
) : NEOLBaseResponse()
