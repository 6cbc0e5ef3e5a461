/*
 * Request body that sends a flow id with an optional new phone or email, and passes the fixed
 * string "EAPP" to NEOLBaseRequest.
 */
package es.quavivik.movilidadEOL.data.models.register

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLChangeDataRequest(
        @SerializedName("flowId") var flowid: String,
        @SerializedName("phone") var phone: NEOLPhone? = null,
        @SerializedName("email") var email: String? = null) : NEOLBaseRequest("EAPP")
