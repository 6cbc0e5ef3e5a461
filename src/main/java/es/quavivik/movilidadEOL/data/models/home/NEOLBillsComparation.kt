/*
 * Gson-mapped month entry comparing a current and an old amount, which can be sent through an
 * Android Parcel.
 */
package es.quavivik.movilidadEOL.data.models.home

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NEOLBillsComparation(
    @SerializedName("month") val month: String? = null,
    @SerializedName("order") val order: Long? = null,
    @SerializedName("amount") val amount: Float? = 0f,
    @SerializedName("oldAmount") val oldAmount: Float? = 0f
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<NEOLBillsComparation> {
        override fun createFromParcel(parcel: Parcel) = NEOLBillsComparation(parcel)
        override fun newArray(size: Int) = arrayOfNulls<NEOLBillsComparation>(size)
    }

    /**
     * Reads in the same order writeToParcel writes: the month string, then three boxed values. A
     * null written by writeValue reads back as null, and as? turns a value of any other type into
     * null instead of throwing.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Float::class.java.classLoader) as? Float,
            parcel.readValue(Float::class.java.classLoader) as? Float
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(month)
        parcel.writeValue(order)
        // The amounts default to 0f only when omitted from the constructor, and an explicit null
        // is written and restored as null.
        parcel.writeValue(amount)
        parcel.writeValue(oldAmount)
    }

    override fun describeContents(): Int {
        return 0
    }
}
