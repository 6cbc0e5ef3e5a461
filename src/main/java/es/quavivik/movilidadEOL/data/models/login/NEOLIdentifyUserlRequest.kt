/*
 * Request body with an email, a document number and a document type, all non-null strings, written
 * by Gson under the keys shown.
 */
package es.quavivik.movilidadEOL.data.models.login

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLIdentifyUserlRequest(@SerializedName("email") var email: String,
                                    @SerializedName("documentNumber") var documentNumber: String,
                                    @SerializedName("documentType") var documentType: String) : NEOLBaseRequest("EAPP")
