package es.quavivik.movilidadEOL.data.models.recoveringdata

import com.google.gson.annotations.SerializedName
import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

/**
 * Asks for the recovery code of this flow to be sent again.
 */
data class NEOLgetResendRequest(
   @SerializedName("flowId")
   var flowId: String
) : NEOLBaseRequest("EAPP")
