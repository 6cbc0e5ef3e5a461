/*
 * Holds a coordinate pair that Gson fills from the JSON keys "lat" and "long". Both values are
 * kept as nullable strings, and the pair can be carried through a Parcel.
 */
package es.quavivik.movilidadEOL.data.models.offices

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LocalizedMapPoint(
        @SerializedName("lat")
        var latitude: String?,
        @SerializedName("long")
        var longitude: String?): Parcelable {

    /**
     * Must read in the same order that writeToParcel writes, latitude then longitude. Swapping
     * either side would silently exchange the two values.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(latitude)
        parcel.writeString(longitude)
    }

    companion object CREATOR : Parcelable.Creator<LocalizedMapPoint> {
        override fun createFromParcel(parcel: Parcel): LocalizedMapPoint {
            return LocalizedMapPoint(parcel)
        }

        override fun newArray(size: Int): Array<LocalizedMapPoint?> {
            return arrayOfNulls(size)
        }
    }
}
