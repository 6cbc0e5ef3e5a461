/*
 * Gson request carrying only the required social network name; the base request gets a fixed
 * string.
 */
package es.quavivik.movilidadEOL.data.models.myprofile

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLUnlinkSocialNetworkRequest(
    @SerializedName("socialNetwork") val socialNetwork: String
) : NEOLBaseRequest("EAPP")
