/*
 * Request body pairing a flow id with an IBAN string, which Gson serializes under "flowId" and
 * "iban".
 */
package es.quavivik.movilidadEOL.data.models.register

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLIdentificationRequest(
        @SerializedName("flowId") var flowid: String,
        @SerializedName("iban") var IBAN: String) : NEOLBaseRequest("EAPP")
