/*
 * Holds one contract's identifier and its list of alerts. Gson maps it from JSON through the
 * SerializedName keys, and Android passes it between components as a Parcelable. The parcel
 * constructor reads the fields in the same order that writeToParcel writes them.
 */
package es.quavivik.movilidadEOL.data.models.alerts

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NEOLContractAlert@JvmOverloads constructor(


    @SerializedName("contractId") var contractId: String? = "",
    @SerializedName("alerts") var alerts: MutableList<NEOLAlert>? = mutableListOf()
) : Parcelable {
    /**
     * The list is rebuilt with NEOLAlert.CREATOR. A null list written by writeTypedList comes back
     * as null, not as the empty default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(NEOLAlert.CREATOR)
    ) {
    }

    override fun toString(): String {
        return "NEOLContractAlert(contractId=$contractId, alerts=$alerts)"
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contractId)
        parcel.writeTypedList(alerts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLContractAlert> {
        override fun createFromParcel(parcel: Parcel): NEOLContractAlert {
            return NEOLContractAlert(parcel)
        }

        override fun newArray(size: Int): Array<NEOLContractAlert?> {
            return arrayOfNulls(size)
        }
    }
}
