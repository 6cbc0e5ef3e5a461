/*
 * Holds a contract list and client data that Gson fills from JSON and that Android can pass
 * between components as a Parcelable. The Parcel constructor must read fields in the same order
 * writeToParcel writes them: first the typed list, then the nested parcelable. CREATOR rebuilds
 * each instance through that constructor.
 */
package es.quavivik.movilidadEOL.data.models.contract

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

data class NEOLContractDetailResponse(@SerializedName("contractList") var contractList: List<NEOLContractList>? = null,
                                      @SerializedName("clientData") var clientData: NEOLContractClientData? = null
) : NEOLBaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(NEOLContractList.CREATOR),
        parcel.readParcelable(NEOLContractClientData::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(contractList)
        parcel.writeParcelable(clientData, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLContractDetailResponse> {
        override fun createFromParcel(parcel: Parcel): NEOLContractDetailResponse {
            return NEOLContractDetailResponse(parcel)
        }

        override fun newArray(size: Int): Array<NEOLContractDetailResponse?> {
            return arrayOfNulls(size)
        }
    }
}
