/*
 * Request body pairing an identification string with a flow id; both are required at construction
 * and can be reassigned afterwards.
 */
package es.quavivik.movilidadEOL.data.models.recoveringdata

import com.google.gson.annotations.SerializedName
import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLGetDataCheckRequest(
   @SerializedName("identification")
   var identification: String,
   @SerializedName("flowId")
   var flowId: String
) : NEOLBaseRequest("EAPP")
