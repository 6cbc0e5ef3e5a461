/*
 * Holds one meter reading entry as four nullable strings that Gson fills from the keys named in
 * SerializedName, and makes it Parcelable so it can be passed in a Bundle or Intent.
 */
package es.quavivik.movilidadEOL.data.models.bills

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NEOLListConsum(
    @SerializedName("beforeReading")
    var beforeReading: String?,
    @SerializedName("realReading")
    var realReading: String?,
    @SerializedName("consumTotal")
    var consumTotal: String?,
    @SerializedName("typeIntegrator")
    var typeIntegrator: String?
) : Parcelable {
    /**
     * Reads the four strings in the same order that writeToParcel writes them, so adding or
     * reordering a field means changing both sides.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(beforeReading)
        parcel.writeString(realReading)
        parcel.writeString(consumTotal)
        parcel.writeString(typeIntegrator)
    }


    class ConsumCreator : Parcelable.Creator<NEOLListConsum> {
        override fun createFromParcel(parcel: Parcel): NEOLListConsum {
            return NEOLListConsum(parcel)
        }

        override fun newArray(size: Int): Array<NEOLListConsum?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * This is the static CREATOR field the framework uses to rebuild instances through
         * ConsumCreator.
         */
        @JvmField
        val CREATOR = ConsumCreator()
    }

}
