/*
 * Request body whose network property serializes under the JSON key "socialNetwork", not
 * "network", beside token, on NEOLBaseRequest("EAPP").
 */
package es.quavivik.movilidadEOL.data.models.uniqueid

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLUniqueIdSocialLoginRequest(
        @SerializedName("socialNetwork") var network: String,
        @SerializedName("token") var token: String
) : NEOLBaseRequest("EAPP")
