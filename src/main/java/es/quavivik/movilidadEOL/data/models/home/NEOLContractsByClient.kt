/*
 * Gson-mapped pairing of a client id with its contract numbers, which can be sent through an
 * Android Parcel.
 */
package es.quavivik.movilidadEOL.data.models.home

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NEOLContractsByClient(
    @SerializedName("clientId") var clientID: String? = null,
    @SerializedName("contractNumber") var contractNumber: List<Long>? = mutableListOf()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<NEOLContractsByClient> {
        override fun createFromParcel(parcel: Parcel) = NEOLContractsByClient(parcel)
        override fun newArray(size: Int) = arrayOfNulls<NEOLContractsByClient>(size)
    }

    /**
     * createLongArray gives null when writeLongArray was given null, so a null contract list
     * round-trips as null. A non-null one comes back as a new read-only List.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createLongArray()?.toList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientID)
        // The contract numbers travel as a primitive long array, after the client id, matching the
        // read order above.
        parcel.writeLongArray(contractNumber?.toLongArray())
    }

    override fun describeContents(): Int {
        return 0
    }
}
