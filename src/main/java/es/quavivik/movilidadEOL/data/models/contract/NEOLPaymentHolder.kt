package es.quavivik.movilidadEOL.data.models.contract

import android.os.Parcel
import android.os.Parcelable

/**
 * The payment holder of a contract in its detail; no field of it is read.
 */
class NEOLPaymentHolder() : Parcelable {
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NEOLPaymentHolder> {
        override fun createFromParcel(parcel: Parcel): NEOLPaymentHolder = NEOLPaymentHolder(parcel)

        override fun newArray(size: Int): Array<NEOLPaymentHolder?> = arrayOfNulls(size)
    }
}
