/*
 * Request body for starting a registration: the user's document number and type, email, password
 * and privacy-policy acceptance. Gson sends these under the listed JSON names, and "EAPP" is
 * passed to NEOLBaseRequest.
 */
package es.quavivik.movilidadEOL.data.models.register

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLRegisterInitRequest(@SerializedName("documentNumber") var documentNumber: String,
                                   @SerializedName("documentType") var documentType: String,
                                   @SerializedName("email") var email: String,
                                   @SerializedName("password") var password: String,
                                   @SerializedName("privacyPolicy") var privacyPolicy: Boolean) :NEOLBaseRequest("EAPP")
