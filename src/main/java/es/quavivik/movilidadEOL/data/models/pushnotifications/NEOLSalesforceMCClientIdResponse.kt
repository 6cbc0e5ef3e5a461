/*
 * Response carrying an optional salesforce id, which Gson reads from the salesforceId key, and
 * which can also be written to and rebuilt from an Android Parcel. The parcel constructor and
 * writeToParcel must stay in step: one string written, one string read, in the same order.
 */
package es.quavivik.movilidadEOL.data.models.pushnotifications

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

data class NEOLSalesforceMCClientIdResponse(
   @SerializedName("salesforceId")
   val salesforceID: String? = null
) : NEOLBaseResponse(), Parcelable {
   /**
    * readString can yield null, which the nullable field accepts.
    */
   constructor(parcel: Parcel) : this(
      parcel.readString()
   )

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(salesforceID)
   }

   override fun describeContents(): Int {
      return 0
   }

   /**
    * Android finds this companion through the name CREATOR when it rebuilds instances from a
    * parcel.
    */
   companion object CREATOR : Parcelable.Creator<NEOLSalesforceMCClientIdResponse> {
      override fun createFromParcel(parcel: Parcel): NEOLSalesforceMCClientIdResponse {
         return NEOLSalesforceMCClientIdResponse(parcel)
      }

      /**
       * Every slot in the returned array starts out null.
       */
      override fun newArray(size: Int): Array<NEOLSalesforceMCClientIdResponse?> {
         return arrayOfNulls(size)
      }
   }
}
