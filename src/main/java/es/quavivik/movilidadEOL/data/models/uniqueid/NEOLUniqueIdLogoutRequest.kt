/*
 * Gson-serialized request body carrying one token under the JSON key "token", passing "EAPP" to
 * NEOLBaseRequest.
 */
package es.quavivik.movilidadEOL.data.models.uniqueid

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLUniqueIdLogoutRequest(
        @SerializedName("token") var token: String
): NEOLBaseRequest("EAPP")
