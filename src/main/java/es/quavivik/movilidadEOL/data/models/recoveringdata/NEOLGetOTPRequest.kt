package es.quavivik.movilidadEOL.data.models.recoveringdata

import com.google.gson.annotations.SerializedName
import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

/**
 * Asks for a recovery code: by SMS when sms is true, otherwise by e-mail; noEmail marks a
 * changed e-mail address.
 */
data class NEOLGetOTPRequest(
   @SerializedName("sms")
   var sms: Boolean,
   @SerializedName("noEmail")
   var noEmail: Boolean,
   @SerializedName("flowId")
   var flowId: String
) : NEOLBaseRequest("EAPP")
