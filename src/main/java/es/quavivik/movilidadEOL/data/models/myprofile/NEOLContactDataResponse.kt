/*
 * Gson response that adds one nullable NEOLContactData, read from the "contactData" key, to its
 * base response.
 */
package es.quavivik.movilidadEOL.data.models.myprofile

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

data class NEOLContactDataResponse(
    @SerializedName("contactData") var contactData: NEOLContactData?
) : NEOLBaseResponse()
