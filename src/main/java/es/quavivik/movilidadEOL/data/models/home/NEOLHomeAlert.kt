/*
 * Gson-mapped home alert holding its alertType, umbralKw and date as strings, which can be sent
 * through an Android Parcel.
 */
package es.quavivik.movilidadEOL.data.models.home

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NEOLHomeAlert(
        @SerializedName("alertType") val alertType: String? = null,
        @SerializedName("umbralKw") val umbralKw: String? = null,
        @SerializedName("date") val date: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<NEOLHomeAlert> {
        override fun createFromParcel(parcel: Parcel) = NEOLHomeAlert(parcel)
        override fun newArray(size: Int) = arrayOfNulls<NEOLHomeAlert>(size)
    }

    /**
     * Reads the strings in write order: alertType, umbralKw, date. A null written by writeString
     * reads back as null, so absent fields stay absent.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alertType)
        parcel.writeString(umbralKw)
        parcel.writeString(date)
    }

    override fun describeContents(): Int {
        return 0
    }
}
