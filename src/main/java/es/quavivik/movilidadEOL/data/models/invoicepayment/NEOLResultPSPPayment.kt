/*
 * Holds the outcome of a payment as six nullable strings: status code, status description, a
 * result status, amount, date-time and a transaction id, which Gson fills by their serialized
 * names. Amount and date-time are kept as raw strings and are not parsed here. The record crosses
 * Android components as a Parcelable.
 */
package es.quavivik.movilidadEOL.data.models.invoicepayment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NEOLResultPSPPayment(
    @SerializedName("statusCode")
    var statusCode: String?,
    @SerializedName("statusDescription")
    var statusDescription: String?,
    @SerializedName("statusCfResult")
    var statusCfResult: String?,
    @SerializedName("amount")
    var amount: String?,
    @SerializedName("dateTime")
    var dateTime: String?,
    @SerializedName("cfTransactionId")
    var cfTransactionId: String?): Parcelable {

    companion object CREATOR : Parcelable.Creator<NEOLResultPSPPayment> {
        override fun createFromParcel(parcel: Parcel) = NEOLResultPSPPayment(parcel)
        override fun newArray(size: Int): Array<NEOLResultPSPPayment?> = arrayOfNulls(size)
    }
    /**
     * Reads the six strings in the order writeToParcel writes them, so position is the only link
     * between the two sides.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * A null field is written as null and read back as null, so missing JSON values survive the
     * round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(statusCode)
        parcel.writeString(statusDescription)
        parcel.writeString(statusCfResult)
        parcel.writeString(amount)
        parcel.writeString(dateTime)
        parcel.writeString(cfTransactionId)
    }

    override fun describeContents(): Int {
        return 0
    }
}
