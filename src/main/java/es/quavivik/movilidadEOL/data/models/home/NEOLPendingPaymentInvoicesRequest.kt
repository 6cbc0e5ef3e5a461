/*
 * Carries the per-client contract groups for the pending-payment request, tagged "EAPP" by the
 * base request, and can travel between Android components as a Parcel. The list written by
 * writeToParcel is read back by the Parcel constructor, so both must use the same element type.
 */
package es.quavivik.movilidadEOL.data.models.home

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

/**
 * Clase que recoge los datos necesarios para hacer la petición de datos de pagos pendientes para la app.
 */
data class NEOLPendingPaymentInvoicesRequest(
        @SerializedName("clients") val clients: List<NEOLContractsByClient>? = ArrayList()
) : NEOLBaseRequest("EAPP"), Parcelable {
    /**
     * A null list written by writeToParcel comes back null here, not as the default empty
     * ArrayList.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(NEOLContractsByClient.CREATOR)
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(clients)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLPendingPaymentInvoicesRequest> {
        override fun createFromParcel(parcel: Parcel): NEOLPendingPaymentInvoicesRequest {
            return NEOLPendingPaymentInvoicesRequest(parcel)
        }

        override fun newArray(size: Int): Array<NEOLPendingPaymentInvoicesRequest?> {
            return arrayOfNulls(size)
        }
    }

}
