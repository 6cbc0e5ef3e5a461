/*
 * Builds a request for one client and a list of contract number strings, tagged "EAPP" through
 * NEOLBaseRequest, serialized by Gson and parcelable.
 */
package es.quavivik.movilidadEOL.data.models.bills

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLListAllRequest(
    @SerializedName("clientId")
    var clientId: String,

    @SerializedName("contractNumber")
    var contractNumber: List<String>?
) : NEOLBaseRequest("EAPP"), Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientId)
        // writeStringList writes -1 for a null list, and createStringArrayList turns that back
        // into null.
        parcel.writeStringList(contractNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLListAllRequest> {
        override fun createFromParcel(parcel: Parcel): NEOLListAllRequest {
            return NEOLListAllRequest(parcel)
        }

        override fun newArray(size: Int): Array<NEOLListAllRequest?> {
            return arrayOfNulls(size)
        }
    }
}
