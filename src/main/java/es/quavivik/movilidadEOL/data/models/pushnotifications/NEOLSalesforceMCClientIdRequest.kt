/*
 * Request body carrying an optional client id, which Gson writes under the key clientId, with the
 * fixed string EAPP passed to the base request.
 */
package es.quavivik.movilidadEOL.data.models.pushnotifications

import com.google.gson.annotations.SerializedName
import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLSalesforceMCClientIdRequest(
   @SerializedName("clientId")
   val clientID: String? = null
) : NEOLBaseRequest("EAPP")
