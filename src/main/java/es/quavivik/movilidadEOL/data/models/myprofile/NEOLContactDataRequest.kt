/*
 * Gson request holding only a nullable client ID; its base request gets a fixed string.
 */
package es.quavivik.movilidadEOL.data.models.myprofile

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLContactDataRequest(

    @SerializedName("clientId")
    var clientId: String?
) : NEOLBaseRequest("EAPP")
