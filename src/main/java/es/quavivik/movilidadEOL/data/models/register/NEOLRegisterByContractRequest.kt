/*
 * Request body that starts registration from a contract number, with a modifyMobile flag and the
 * flow id; the Kotlin name flowid is sent as "flowId".
 */
package es.quavivik.movilidadEOL.data.models.register

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLRegisterByContractRequest(@SerializedName("contractNumber") var contractNumber: String,
                                         @SerializedName("modifyMobile") var modifyMobile: Boolean,
                                         @SerializedName("flowId") var flowid : String): NEOLBaseRequest("EAPP")
