package es.quavivik.movilidadEOL.data.models.contract

import android.os.Parcel
import android.os.Parcelable

/**
 * The electricity technical details of a supply point; no field of it is read.
 */
class NEOLContractTechnicalDetails() : Parcelable {
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NEOLContractTechnicalDetails> {
        override fun createFromParcel(parcel: Parcel): NEOLContractTechnicalDetails = NEOLContractTechnicalDetails(parcel)

        override fun newArray(size: Int): Array<NEOLContractTechnicalDetails?> = arrayOfNulls(size)
    }
}
