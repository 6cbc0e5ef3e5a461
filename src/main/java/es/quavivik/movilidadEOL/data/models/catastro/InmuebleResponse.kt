/*
 * Wraps the list Gson maps from the response key and makes it Parcelable so it can be passed
 * between Android components. The list is written by writeTypedList and rebuilt by
 * createTypedArrayList with Inmueble.CREATOR.
 */
package es.quavivik.movilidadEOL.data.models.catastro

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InmuebleResponse(
   @SerializedName("response") var inmuebles: List<Inmueble>?
   ) : Parcelable {

   constructor(parcel: Parcel) : this(
      parcel.createTypedArrayList(Inmueble.CREATOR)) {
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      // A null list is written as a marker and read back as null.
      parcel.writeTypedList(inmuebles)
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR : Parcelable.Creator<InmuebleResponse> {
      override fun createFromParcel(parcel: Parcel): InmuebleResponse {
         return InmuebleResponse(parcel)
      }

      override fun newArray(size: Int): Array<InmuebleResponse?> {
         return arrayOfNulls(size)
      }
   }

}
