/*
 * Request body pairing an email with a flow id, which Gson writes under the keys email and flowId.
 */
package es.quavivik.movilidadEOL.data.models.recoveringdata

import com.google.gson.annotations.SerializedName
import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLGetEmailUidRequest(
   @SerializedName("email")
   var email: String,
   @SerializedName("flowId")
   var flowId: String
) : NEOLBaseRequest("EAPP")
