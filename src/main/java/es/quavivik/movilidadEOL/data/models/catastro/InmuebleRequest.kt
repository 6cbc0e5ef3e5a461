/*
 * Describes a property address that Gson serializes under the annotated keys.
 */
package es.quavivik.movilidadEOL.data.models.catastro

import com.google.gson.annotations.SerializedName

data class InmuebleRequest (
   @SerializedName("provincia") var provincia: String,
   @SerializedName("municipio") var municipio: String,
   @SerializedName("codigopostal") var codigopostal: Int,
   @SerializedName("tipovia") var tipovia: String,
   @SerializedName("nombrevia") var nombrevia: String,
   @SerializedName("numero") var numero: Int,
   @SerializedName("escalera") var escalera: String?,
   @SerializedName("piso") var piso: String?,
   @SerializedName("puerta") var puerta: String?
   )
