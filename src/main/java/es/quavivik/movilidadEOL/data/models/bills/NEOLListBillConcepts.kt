/*
 * Holds one bill concept line as eight nullable strings that Gson fills from the JSON keys named
 * in SerializedName, and lets it travel between Android components as a Parcel. writeToParcel
 * writes the eight fields in declaration order, and the Parcel constructor reads them back in that
 * same order, so both lists must change together.
 */
package es.quavivik.movilidadEOL.data.models.bills

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NEOLListBillConcepts(
    @SerializedName("typeConcept")
    var typeConcept: String?,
    @SerializedName("billingPeriod")
    var billingPeriod: String?,
    @SerializedName("codBillingPeriodTarif")
    var codBillingPeriodTarif: String?,
    @SerializedName("billConcept")
    var billConcept: String?,
    @SerializedName("unnitBillConcept")
    var unnitBillConcept: String?,
    @SerializedName("priceBillConcept")
    var priceBillConcept: String?,
    @SerializedName("importConcept")
    var importConcept: String?,
    @SerializedName("descriptBillConcept")
    var descriptBillConcept: String?
) : Parcelable {

    /**
     * Reads by position: the first string goes to typeConcept and the eighth to
     * descriptBillConcept, and a null written by writeString comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    class BillConceptsCreator : Parcelable.Creator<NEOLListBillConcepts> {
        override fun createFromParcel(parcel: Parcel): NEOLListBillConcepts {
            return NEOLListBillConcepts(parcel)
        }

        override fun newArray(size: Int): Array<NEOLListBillConcepts?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for a Parcelable's creator.
         */
        @JvmField
        val CREATOR = BillConceptsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(typeConcept)
        parcel.writeString(billingPeriod)
        parcel.writeString(codBillingPeriodTarif)
        parcel.writeString(billConcept)
        parcel.writeString(unnitBillConcept)
        parcel.writeString(priceBillConcept)
        parcel.writeString(importConcept)
        parcel.writeString(descriptBillConcept)

    }
}
