package es.quavivik.movilidadEOL.data.models.home

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

/**
 * Modelo que recoge la respuesta de la petición de comparación de facturas.
 *
 * @property lastBill Objeto con los datos generales de la última factura.
 * @property billsComparation Listado de datos para comparación de facturas.
 */
data class NEOLInvoiceComparationResponse(
    @SerializedName("lastBill") val lastBill: NEOLLastBill? = null,
    @SerializedName("billsComparation") val billsComparation: List<NEOLBillsComparation>? = null
) : NEOLBaseResponse(), Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them. A list written as null comes back
     * as null, not as an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(NEOLLastBill::class.java.classLoader),
        parcel.createTypedArrayList(NEOLBillsComparation.CREATOR)
    )

    /**
     * The typed list carries no per-element class names, so reading it back depends on
     * NEOLBillsComparation.CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(lastBill, flags)
        dest.writeTypedList(billsComparation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLInvoiceComparationResponse>{
        override fun createFromParcel(parcel: Parcel): NEOLInvoiceComparationResponse {
            return NEOLInvoiceComparationResponse(parcel)
        }

        override fun newArray(size: Int): Array<NEOLInvoiceComparationResponse?> {
            return arrayOfNulls(size)
        }
    }

}
