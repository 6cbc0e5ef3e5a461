/*
 * Holds the alerts returned for a request: a list of NEOLContractAlert and a list of client-level
 * NEOLAlert, both filled by Gson from the annotated keys. It is parcelable by writing both lists
 * with writeTypedList and rebuilding them, in the same order, with each element type's CREATOR.
 */
package es.quavivik.movilidadEOL.data.models.alerts

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

data class NEOLAlertsResponse(
        @SerializedName("contractsAlerts")
        var contractsAlerts: List<NEOLContractAlert>?,
        @SerializedName("clientAlerts")
        var clientAlerts: List<NEOLAlert>?): NEOLBaseResponse(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = NEOLAlertsResponseCreator()
    }

    /**
     * createTypedArrayList builds each element with the given CREATOR, which for NEOLAlert runs
     * its Parcel constructor, and a list written as null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(NEOLContractAlert.CREATOR),
        parcel.createTypedArrayList(NEOLAlert.CREATOR)
    ) {
    }

    /**
     * Contract alerts go first, then client alerts, matching the constructor; only these two lists
     * are written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(contractsAlerts)
        parcel.writeTypedList(clientAlerts)
    }

    override fun describeContents(): Int {
        return 0
    }

    class NEOLAlertsResponseCreator : Parcelable.Creator<NEOLAlertsResponse> {
        override fun createFromParcel(parcel: Parcel): NEOLAlertsResponse {
            return NEOLAlertsResponse(parcel)
        }

        override fun newArray(size: Int): Array<NEOLAlertsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
