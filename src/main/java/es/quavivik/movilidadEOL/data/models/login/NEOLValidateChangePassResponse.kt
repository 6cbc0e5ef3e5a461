/*
 * Response holding the token that Gson reads from the JSON key "token", on top of
 * NEOLBaseResponse.
 */
package es.quavivik.movilidadEOL.data.models.login

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

data class NEOLValidateChangePassResponse(@SerializedName("token") var token: String) : NEOLBaseResponse()
