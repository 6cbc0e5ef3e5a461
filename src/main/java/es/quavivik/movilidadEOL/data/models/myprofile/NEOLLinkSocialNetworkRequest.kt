/*
 * Gson request pairing a social network with the user's name on it; both values are non-null, and
 * the base request gets a fixed string.
 */
package es.quavivik.movilidadEOL.data.models.myprofile

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLLinkSocialNetworkRequest(
    @SerializedName("userSocialNetwork") val userSocialNetwork: String,
    @SerializedName("socialNetwork") val socialNetwork: String
) : NEOLBaseRequest("EAPP")
