/*
 * Reply that Gson fills with the entries of the JSON array "listPrefix", kept as a mutable list.
 */
package es.quavivik.movilidadEOL.data.models.register

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

data class NEOLPhonePrefixResponse(@SerializedName("listPrefix") val listPrefix: MutableList<NEOLlistPrefix>) : NEOLBaseResponse()
