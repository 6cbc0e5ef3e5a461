package es.quavivik.movilidadEOL.data.models.recoveringdata

import com.google.gson.annotations.SerializedName
import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

/**
 * The code the user received, for the recovery flow it belongs to.
 */
data class NEOLGetOTPValidateRequest(
   @SerializedName("code")
   var code: String,
   @SerializedName("flowId")
   var flowId: String
) : NEOLBaseRequest("EAPP")
