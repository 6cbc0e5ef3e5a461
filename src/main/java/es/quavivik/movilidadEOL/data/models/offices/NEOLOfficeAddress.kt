/*
 * Carries the parts of an office's postal address as nine nullable strings, each filled by Gson
 * from the JSON key of the same name. It is parcelable so that NEOLOffice can nest it inside its
 * own Parcel. Every field is a string, including number, floor and postCode, so values are kept
 * exactly as received and never parsed.
 */
package es.quavivik.movilidadEOL.data.models.offices

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NEOLOfficeAddress(
        @SerializedName("streetType")
        var streetType: String?,
        @SerializedName("street")
        var street: String?,
        @SerializedName("number")
        var number: String?,
        @SerializedName("floor")
        var floor: String?,
        @SerializedName("door")
        var door: String?,
        @SerializedName("stairs")
        var stairs: String?,
        @SerializedName("postCode")
        var postCode: String?,
        @SerializedName("codCity")
        var codCity: String?,
        @SerializedName("codCountry")
        var codCountry: String?): Parcelable {
    /**
     * Reads the nine strings by position, so this sequence must match writeToParcel one for one,
     * with streetType first and codCountry last.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A new field must be added here and in the Parcel constructor at the same position. Otherwise
     * every later value shifts by one slot when read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(streetType)
        parcel.writeString(street)
        parcel.writeString(number)
        parcel.writeString(floor)
        parcel.writeString(door)
        parcel.writeString(stairs)
        parcel.writeString(postCode)
        parcel.writeString(codCity)
        parcel.writeString(codCountry)
    }

    companion object CREATOR : Parcelable.Creator<NEOLOfficeAddress> {
        override fun createFromParcel(parcel: Parcel): NEOLOfficeAddress {
            return NEOLOfficeAddress(parcel)
        }

        override fun newArray(size: Int): Array<NEOLOfficeAddress?> {
            return arrayOfNulls(size)
        }
    }
}
