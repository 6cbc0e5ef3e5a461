/*
 * Describes one contract entry as a contract number plus an activation flag that defaults to
 * false, mapped by Gson and able to travel in a Parcel.
 */
package es.quavivik.movilidadEOL.data.models.bills

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NEOLFDContract(
    @SerializedName("contractNumber")
    var contractNumber: String?,

    @SerializedName("activate")
    var activate: Boolean = false
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contractNumber)
        parcel.writeByte(if (activate) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLFDContract> {
        override fun createFromParcel(parcel: Parcel): NEOLFDContract {
            return NEOLFDContract(parcel)
        }

        override fun newArray(size: Int): Array<NEOLFDContract?> {
            return arrayOfNulls(size)
        }
    }
}
