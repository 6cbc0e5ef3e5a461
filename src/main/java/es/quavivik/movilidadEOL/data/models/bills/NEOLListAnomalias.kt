/*
 * Wraps a single anomaly description that Gson reads from "descriptionAnomalia" and that passes
 * through a Parcel as one nullable string.
 */
package es.quavivik.movilidadEOL.data.models.bills

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NEOLListAnomalias(
    @SerializedName("descriptionAnomalia")
    var descriptionAnomalia: String?
) : Parcelable {

    /**
     * Reads back the one string that writeToParcel writes, so a null description stays null after
     * the round trip.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(descriptionAnomalia)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLListAnomalias> {
        override fun createFromParcel(parcel: Parcel): NEOLListAnomalias {
            return NEOLListAnomalias(parcel)
        }

        override fun newArray(size: Int): Array<NEOLListAnomalias?> {
            return arrayOfNulls(size)
        }
    }
}
