/*
 * Carries a comparison result and its percentage, both nullable strings that Gson reads from JSON,
 * and passes them between Android components as a Parcelable.
 */
package es.quavivik.movilidadEOL.data.models.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NEOLResultComparation(
    @SerializedName("result") val result: String? = null,
    @SerializedName("percentage") val percentage: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<NEOLResultComparation> {
        override fun createFromParcel(parcel: Parcel) = NEOLResultComparation(parcel)
        override fun newArray(size: Int): Array<NEOLResultComparation?> = arrayOfNulls(size)
    }

    /**
     * Reads the two strings in the order writeToParcel writes them, so swapping either side would
     * swap result and percentage.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(result)
        parcel.writeString(percentage)
    }

    override fun describeContents(): Int = 0

}
