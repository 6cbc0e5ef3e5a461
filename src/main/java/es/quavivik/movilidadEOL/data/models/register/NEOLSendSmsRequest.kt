/*
 * Sends the flow identifier as JSON "flowId", over a base request fixed to "EAPP".
 */
package es.quavivik.movilidadEOL.data.models.register

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLSendSmsRequest(@SerializedName("flowId") var flowid : String) : NEOLBaseRequest("EAPP")
