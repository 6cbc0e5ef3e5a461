/*
 * Carries the alert type, client identifier and contract identifier for an alert-messages request,
 * with JSON names set for Gson. It is parcelable, and its three fields are written in the order
 * the Parcel constructor reads them back.
 */
package es.quavivik.movilidadEOL.data.models.alerts

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLAlertMessagesRequest(
        @SerializedName("alertType")
        var alertType:Int?,
        @SerializedName("clientId")
        var clientId: String?,
        @SerializedName("contractId")
        var contractId: String?):NEOLBaseRequest("EAPP"), Parcelable{

    companion object {
        @JvmField
        val CREATOR = NEOLAlertMessagesRequestCreator()
    }

    /**
     * alertType was written with writeValue, so a null type survives the trip, and the as? cast
     * turns any non-Int value into null instead of throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * Only these three fields go into the Parcel; the base request part is rebuilt through its
     * constructor when the object is read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(alertType)
        parcel.writeString(clientId)
        parcel.writeString(contractId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class NEOLAlertMessagesRequestCreator: Parcelable.Creator<NEOLAlertMessagesRequest>{

        override fun createFromParcel(parcel: Parcel): NEOLAlertMessagesRequest {
            return NEOLAlertMessagesRequest(parcel)
        }

        override fun newArray(size: Int): Array<NEOLAlertMessagesRequest?> {
            return arrayOfNulls(size)
        }
    }
}
