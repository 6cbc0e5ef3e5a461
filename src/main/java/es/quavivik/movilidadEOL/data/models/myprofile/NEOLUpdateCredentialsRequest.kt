/*
 * Gson request pairing a nullable alias with a nullable password; the base request gets a fixed
 * string.
 */
package es.quavivik.movilidadEOL.data.models.myprofile

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLUpdateCredentialsRequest(
    @SerializedName("alias") var alias: String?,
    @SerializedName("password") var password: String?
) : NEOLBaseRequest("EAPP")
