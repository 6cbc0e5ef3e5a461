/*
 * Holds a client id and a list of contracts, each with an activation flag, that Gson maps to the
 * shown JSON keys on top of NEOLBaseRequest built with "EAPP". The same two fields can also be
 * passed through an Android Parcel.
 */
package es.quavivik.movilidadEOL.data.models.bills

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLDigitalBillingRequest(
    @SerializedName("clientId")
    var clientId: String?,

    @SerializedName("contracts")
    var contracts: List<NEOLFDContract>?
) : NEOLBaseRequest("EAPP"), Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them, the string first and then the typed
     * list; swapping the order would misread the bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(NEOLFDContract.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientId)
        // A null list is written as a length of -1, and createTypedArrayList reads it back as
        // null.
        parcel.writeTypedList(contracts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLDigitalBillingRequest> {
        override fun createFromParcel(parcel: Parcel): NEOLDigitalBillingRequest {
            return NEOLDigitalBillingRequest(parcel)
        }

        override fun newArray(size: Int): Array<NEOLDigitalBillingRequest?> {
            return arrayOfNulls(size)
        }
    }
}
