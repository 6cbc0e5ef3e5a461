/*
 * Wraps the PSP payment result returned in a response. Gson fills responseDto from the JSON key
 * "responseDto", and the wrapper can pass between Android components as a Parcelable.
 */
package es.quavivik.movilidadEOL.data.models.invoicepayment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

/** Data class that represents the return data when getting the [NEOLResultPSPPayment] */
data class NEOLResultPSPPaymentResponse(@SerializedName("responseDto") var responseDto: NEOLResultPSPPayment?) : NEOLBaseResponse(), Parcelable {
    /**
     * Reads the nested parcelable with NEOLResultPSPPayment's class loader, matching the single
     * writeParcelable call below. A null written there reads back as null.
     */
    constructor(parcel: Parcel) : this(parcel.readParcelable(NEOLResultPSPPayment::class.java.classLoader)) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(responseDto, flags)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLResultPSPPaymentResponse> {
        override fun createFromParcel(parcel: Parcel): NEOLResultPSPPaymentResponse {
            return NEOLResultPSPPaymentResponse(parcel)
        }

        override fun newArray(size: Int): Array<NEOLResultPSPPaymentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
