/*
 * Carries a client identifier and a house value for an alerts request, with JSON names set for
 * Gson and NEOLBaseRequest built with the "EAPP" argument. It is parcelable, with the two strings
 * written and read in the same order.
 */
package es.quavivik.movilidadEOL.data.models.alerts

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLAlertsRequest(
        @SerializedName("clientId")
        var clientId: String?,
        @SerializedName("house")
        var house: String?):NEOLBaseRequest("EAPP"), Parcelable{

    companion object {
        @JvmField
        val CREATOR = NEOLAlertsRequestCreator()
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * clientId must be written before house because the Parcel constructor reads them by position,
     * so changing the order on one side alone would swap the two values. Null strings come back as
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientId)
        parcel.writeString(house)
    }

    override fun describeContents(): Int {
        return 0
    }

    class NEOLAlertsRequestCreator : Parcelable.Creator<NEOLAlertsRequest> {
        override fun createFromParcel(parcel: Parcel): NEOLAlertsRequest {
            return NEOLAlertsRequest(parcel)
        }

        override fun newArray(size: Int): Array<NEOLAlertsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
