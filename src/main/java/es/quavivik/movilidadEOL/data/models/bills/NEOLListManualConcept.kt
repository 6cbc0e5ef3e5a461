/*
 * Holds one manual bill concept as four nullable strings mapped by Gson, with isISE kept as text
 * rather than a Boolean, and sends it through an Android Parcel and back.
 */
package es.quavivik.movilidadEOL.data.models.bills

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NEOLListManualConcept(
    @SerializedName("typeManualConcept")
    var typeManualConcept: String?,
    @SerializedName("importManualConcept")
    var importManualConcept: String?,
    @SerializedName("isISE")
    var isISE: String?,
    @SerializedName("manualConceptDescript")
    var manualConceptDescript: String?
) : Parcelable {

    /**
     * The field order here must match writeToParcel: typeManualConcept, importManualConcept,
     * isISE, manualConceptDescript.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    class ManualConceptCreator : Parcelable.Creator<NEOLListManualConcept> {
        override fun createFromParcel(parcel: Parcel): NEOLListManualConcept {
            return NEOLListManualConcept(parcel)
        }

        // Returns a null-filled array of the requested size, and a size of 0 gives an empty array.
        override fun newArray(size: Int): Array<NEOLListManualConcept?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ManualConceptCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null fields are written too, so a JSON value that is missing comes back as null after the
     * Parcel is read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(typeManualConcept)
        parcel.writeString(importManualConcept)
        parcel.writeString(isISE)
        parcel.writeString(manualConceptDescript)

    }
}
