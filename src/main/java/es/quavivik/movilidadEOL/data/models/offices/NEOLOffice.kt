/*
 * Describes one office as Gson reads it from JSON, where the key "title" lands in name. It nests a
 * LocalizedMapPoint for its position and a NEOLOfficeAddress for its street address. writeToParcel
 * writes the six fields in declaration order, and the Parcel constructor reads them back in that
 * same order. The two nested objects are handled by their own CREATOR through readParcelable.
 */
package es.quavivik.movilidadEOL.data.models.offices

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NEOLOffice (
        @SerializedName("officeId")
        var officeId: String?,
        @SerializedName("title")
        var name: String?,
        @SerializedName("type")
        var type: String?,
        @SerializedName("geo")
        var geo: LocalizedMapPoint?,
        @SerializedName("physicalAddress")
        var physicalAddress: NEOLOfficeAddress?,
        @SerializedName("markerId")
        var markerId: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(LocalizedMapPoint::class.java.classLoader),
            parcel.readParcelable(NEOLOfficeAddress::class.java.classLoader),
            parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(officeId)
        parcel.writeString(name)
        parcel.writeString(type)
        // A null geo or physicalAddress is written as a null marker, so readParcelable in the
        // Parcel constructor returns null for it.
        parcel.writeParcelable(geo, flags)
        parcel.writeParcelable(physicalAddress, flags)
        parcel.writeString(markerId)
    }

    companion object CREATOR : Parcelable.Creator<NEOLOffice> {
        override fun createFromParcel(parcel: Parcel): NEOLOffice {
            return NEOLOffice(parcel)
        }

        override fun newArray(size: Int): Array<NEOLOffice?> {
            return arrayOfNulls(size)
        }
    }
}
