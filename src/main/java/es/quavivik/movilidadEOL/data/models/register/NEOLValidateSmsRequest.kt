/*
 * Sends the flow identifier and the received SMS code as JSON "flowId" and "smsCode", over a base
 * request fixed to "EAPP".
 */
package es.quavivik.movilidadEOL.data.models.register

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLValidateSmsRequest(@SerializedName("flowId") var flowid : String,
                                  @SerializedName("smsCode") var smsCode : String)
    : NEOLBaseRequest("EAPP")
