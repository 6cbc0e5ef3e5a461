package es.quavivik.movilidadEOL.data.models.recoveringdata

import com.google.gson.annotations.SerializedName
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

/**
 * The user found for a document: masked e-mail and phone, and the name. The recovery flow id
 * comes in the base flowId field.
 */
class NEOLGetIdentificationResponse(
   @SerializedName("email")
   val email: String? = null,
   @SerializedName("phone")
   val phone: String? = null,
   @SerializedName("name")
   val name: String? = null
) : NEOLBaseResponse()
