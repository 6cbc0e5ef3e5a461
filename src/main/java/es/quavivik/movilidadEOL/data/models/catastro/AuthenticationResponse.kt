/*
 * Maps an authentication reply through Gson; all five fields are nullable, so a token or message
 * absent from the JSON reads as null.
 */
package es.quavivik.movilidadEOL.data.models.catastro

import com.google.gson.annotations.SerializedName

data class AuthenticationResponse (
   @SerializedName("scope") var scope: String?,
   @SerializedName("access_token") var access_token: String?,
   @SerializedName("token_type") var token_type: String?,
   @SerializedName("expire_in") var expire_in: String?,
   @SerializedName("message") var message: String?
   )
