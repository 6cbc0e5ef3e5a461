/*
 * Response holding five nullable strings that Gson fills from the keys serverUrl, mid,
 * accessToken, appId and senderId; any key missing from the JSON leaves its field null.
 */
package es.quavivik.movilidadEOL.data.models.pushnotifications

import com.google.gson.annotations.SerializedName
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

data class NEOLSalesforceMCSettingsResponse(
   @SerializedName("serverUrl")
   val serverURL: String? = null,
   @SerializedName("mid")
   val mid: String? = null,
   @SerializedName("accessToken")
   val accessToken: String? = null,
   @SerializedName("appId")
   val appID: String? = null,
   @SerializedName("senderId")
   val senderID: String? = null
) : NEOLBaseResponse()
