/*
 * Request body carrying a flow id, a code and a new password as non-null, reassignable strings,
 * with EAPP passed to the base request.
 */
package es.quavivik.movilidadEOL.data.models.recoveringdata

import com.google.gson.annotations.SerializedName
import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLGetChangePassRequest(
   @SerializedName("flowId")
   var flowId: String,
   @SerializedName("code")
   var code: String,
   @SerializedName("newPassword")
   var newPassword: String
) : NEOLBaseRequest("EAPP")
