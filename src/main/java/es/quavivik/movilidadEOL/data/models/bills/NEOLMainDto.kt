/*
 * Carries a bill's head fields from JSON through Gson, and between Android components through a
 * Parcel.
 */
package es.quavivik.movilidadEOL.data.models.bills

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The head of a bill's detail: its number, business line and the period it covers.
 */
data class NEOLMainDto(
    @SerializedName("billNumber") var billNumber: String?,
    @SerializedName("businessLine") var businessLine: String?,
    @SerializedName("fromDate") var fromDate: String?,
    @SerializedName("toDate") var toDate: String?
) : Parcelable {
    /**
     * Reads the four strings in the same order writeToParcel writes them; changing one order
     * without the other would shift the values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(billNumber)
        parcel.writeString(businessLine)
        parcel.writeString(fromDate)
        parcel.writeString(toDate)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NEOLMainDto> {
        override fun createFromParcel(parcel: Parcel): NEOLMainDto = NEOLMainDto(parcel)

        /**
         * The array's slots start as null and are filled as the Parcel is read.
         */
        override fun newArray(size: Int): Array<NEOLMainDto?> = arrayOfNulls(size)
    }
}
