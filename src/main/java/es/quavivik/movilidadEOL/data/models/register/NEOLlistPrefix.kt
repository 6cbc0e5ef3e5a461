/*
 * Pairs a prefix string with a country string, both nullable, read by Gson from "prefix" and
 * "country" and passed between components as a Parcelable through CREATOR.
 */
package es.quavivik.movilidadEOL.data.models.register

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NEOLlistPrefix(
        @SerializedName("prefix") var prefix: String?,
        @SerializedName("country") var country: String?)
    : Parcelable {

    /**
     * Reads the two strings in the same order writeToParcel writes them: prefix first, then
     * country.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(prefix)
        parcel.writeString(country)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLlistPrefix> {
        override fun createFromParcel(parcel: Parcel): NEOLlistPrefix {
            return NEOLlistPrefix(parcel)
        }

        override fun newArray(size: Int): Array<NEOLlistPrefix?> {
            return arrayOfNulls(size)
        }
    }
}
