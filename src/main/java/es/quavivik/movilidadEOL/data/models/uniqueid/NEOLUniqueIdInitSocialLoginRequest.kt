/*
 * Gson-serialized request body with a single network field, built on NEOLBaseRequest with the
 * fixed argument "EAPP".
 */
package es.quavivik.movilidadEOL.data.models.uniqueid

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLUniqueIdInitSocialLoginRequest (
        @SerializedName("network") var network: String
): NEOLBaseRequest("EAPP")
