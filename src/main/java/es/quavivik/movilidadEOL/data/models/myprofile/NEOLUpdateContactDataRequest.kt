/*
 * Gson request wrapping a nullable NEOLContactData, so its fields nest under the "contactData"
 * key.
 */
package es.quavivik.movilidadEOL.data.models.myprofile

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLUpdateContactDataRequest(
    @SerializedName("contactData") var contactData: NEOLContactData?
) : NEOLBaseRequest("EAPP")
