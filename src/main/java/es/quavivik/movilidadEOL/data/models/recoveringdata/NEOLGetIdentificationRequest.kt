/*
 * Request body sending a document type, a document number and a flow id together; all three are
 * required strings, and the base request receives EAPP.
 */
package es.quavivik.movilidadEOL.data.models.recoveringdata

import com.google.gson.annotations.SerializedName
import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLGetIdentificationRequest(
   @SerializedName("documentType")
   var documentType: String,
   @SerializedName("documentNumber")
   var documentNumber: String,
   @SerializedName("flowId")
   var flowId: String
) : NEOLBaseRequest("EAPP")
