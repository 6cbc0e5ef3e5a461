/*
 * Request body carrying a single non-null token, written by Gson under the key "token".
 */
package es.quavivik.movilidadEOL.data.models.login

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLValidateChangePassRequest(@SerializedName("token") var token: String) : NEOLBaseRequest("EAPP")
