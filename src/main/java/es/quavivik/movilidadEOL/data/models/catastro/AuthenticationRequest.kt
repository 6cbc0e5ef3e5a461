/*
 * Carries four credentials that Gson serializes into an authentication request, each under its
 * annotated JSON key.
 */
package es.quavivik.movilidadEOL.data.models.catastro

import com.google.gson.annotations.SerializedName

data class AuthenticationRequest (
   @SerializedName("authorization") var authorization: String,
   @SerializedName("username") var username: String,
   @SerializedName("password") var password: String,
   @SerializedName("grant_type") var grant_type: String
   )
