/*
 * Gson-mapped daily consumption entry, with the day, that day's consumption and the accumulated
 * consumption all kept as strings. The entry can be written to and rebuilt from an Android Parcel.
 */
package es.quavivik.movilidadEOL.data.models.home

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NEOLDayList(
        @SerializedName("day") val day: String? = null,
        @SerializedName("dayConsumption") val dayConsumption: String? = null,
        @SerializedName("acumulatedConsumption") val acumulatedConsumption: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<NEOLDayList> {
        override fun createFromParcel(parcel: Parcel) = NEOLDayList(parcel)
        override fun newArray(size: Int) = arrayOfNulls<NEOLDayList>(size)
    }

    /**
     * The three strings are read in the order writeToParcel writes them. Because all three share
     * one type, changing the order on only one side would silently swap values instead of failing.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(day)
        parcel.writeString(dayConsumption)
        parcel.writeString(acumulatedConsumption)
    }

    override fun describeContents(): Int {
        return 0
    }

}
