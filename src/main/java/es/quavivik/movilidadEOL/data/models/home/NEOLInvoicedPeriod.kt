package es.quavivik.movilidadEOL.data.models.home

import android.os.Parcel
import android.os.Parcelable

/**
 * Modelo que recoge los datos de un periodo de tiempo.
 *
 * @property from Indica la fecha de inicio del periodo de tiempo.
 * @property to Indica la fecha de fin del periodo de tiempo.
 */
data class NEOLInvoicedPeriod(
    val from: String? = null,
    val to: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(from)
        dest.writeString(to)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLInvoicedPeriod>{
        override fun createFromParcel(parcel: Parcel): NEOLInvoicedPeriod {
            // Kotlin evaluates arguments left to right, so the first string read becomes from and
            // the second becomes to, matching the write order.
            return NEOLInvoicedPeriod(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<NEOLInvoicedPeriod?> {
            return arrayOfNulls(size)
        }
    }

}
