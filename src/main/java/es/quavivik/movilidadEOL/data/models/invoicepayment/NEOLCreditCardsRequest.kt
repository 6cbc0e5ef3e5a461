/*
 * Request that carries one client id, built on NEOLBaseRequest with the fixed argument "EAPP", and
 * Parcelable so it can travel between Android components.
 */
package es.quavivik.movilidadEOL.data.models.invoicepayment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLCreditCardsRequest(
    @SerializedName("clientId")
    var clientId: String?): NEOLBaseRequest("EAPP"), Parcelable {


    companion object CREATOR : Parcelable.Creator<NEOLCreditCardsRequest> {
        override fun createFromParcel(parcel: Parcel) = NEOLCreditCardsRequest(parcel)
        override fun newArray(size: Int): Array<NEOLCreditCardsRequest?> = arrayOfNulls(size)
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    /**
     * Only clientId is written. Whatever NEOLBaseRequest holds is not parceled, and the Parcel
     * constructor rebuilds the base with "EAPP" again.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientId)
    }

    override fun describeContents(): Int {
        return 0
    }

}
