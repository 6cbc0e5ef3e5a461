package es.quavivik.movilidadEOL.data.models.home

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Datos de la última factura de línea.
 *
 * @property billNumber Número de factura.
 * @property billSEC Código SEC de la factura.
 * @property amount Importe de la factura.
 * @property emisionDate Fecha de emisión de la factura.
 * @property from Fecha de inicio de la vigencia de la factura.
 * @property to Fecha de fin de la vigencia de la factura.
 * @property state Estado de la factura.
 * @property comparation Indicador de la comparación con la factura anterior.
 * @property billReference Referencia de la factura.
 * @property holderCompany Compañía titular de la factura.
 */
data class NEOLLastBill(
    @SerializedName("billNumber") val billNumber: String? = null,
    @SerializedName("billSec") val billSEC: String? = null,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("emisionDate") val emisionDate: String? = null,
    @SerializedName("from") val from: String? = null,
    @SerializedName("to") val to: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("comparation") val comparation: String? = null,
    @SerializedName("billReference") val billReference: String? = null,
    @SerializedName("holderCompany") val holderCompany: String? = null
) : Parcelable {

    /**
     * Reads ten nullable strings by position, in the same sequence writeToParcel uses. Every field
     * is a String, so a swapped or missing line would not fail. It would silently shift values
     * into the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * This write order is the parcel layout, billNumber through holderCompany. A new property must
     * go in at the same position here and in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(billNumber)
        dest.writeString(billSEC)
        dest.writeString(amount)
        dest.writeString(emisionDate)
        dest.writeString(from)
        dest.writeString(to)
        dest.writeString(state)
        dest.writeString(comparation)
        dest.writeString(billReference)
        dest.writeString(holderCompany)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLLastBill>{
        override fun createFromParcel(parcel: Parcel): NEOLLastBill {
            return NEOLLastBill(parcel)
        }

        override fun newArray(size: Int): Array<NEOLLastBill?> {
            return arrayOfNulls(size)
        }
    }

}
