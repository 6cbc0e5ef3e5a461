/*
 * Holds the transaction id sent to get a PSP payment result. Gson writes it under the JSON key
 * "transactionId", and as a Parcelable it can pass between Android components.
 */
package es.quavivik.movilidadEOL.data.models.invoicepayment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

/** Data class that represents the send data in order to get a [NEOLResultPSPPayment] */
data class NEOLResultPSPPaymentRequest(
        @SerializedName("transactionId")
        var transactionId: String?) : NEOLBaseRequest("EAPP"), Parcelable {
    /**
     * Reads back the one string that writeToParcel wrote. Because this goes through the primary
     * constructor, the base request is built again with "EAPP".
     */
    constructor(parcel: Parcel) : this(parcel.readString()) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLResultPSPPaymentRequest> {
        override fun createFromParcel(parcel: Parcel): NEOLResultPSPPaymentRequest {
            return NEOLResultPSPPaymentRequest(parcel)
        }

        override fun newArray(size: Int): Array<NEOLResultPSPPaymentRequest?> {
            return arrayOfNulls(size)
        }
    }
}
