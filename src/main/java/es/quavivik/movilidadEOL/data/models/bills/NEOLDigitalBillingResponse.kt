/*
 * Carries the contracts list returned for a digital billing call, read by Gson from the
 * "contracts" key on top of NEOLBaseResponse. The list can be sent between Android components
 * through a Parcel.
 */
package es.quavivik.movilidadEOL.data.models.bills

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

data class NEOLDigitalBillingResponse(
    @SerializedName("contracts")
    var contracts: List<NEOLReasonFdContract>?
) : NEOLBaseResponse(), Parcelable {

    /**
     * Rebuilds the list with NEOLReasonFdContract.CREATOR, mirroring the single writeTypedList
     * call in writeToParcel, so a null list comes back as null.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(NEOLReasonFdContract.CREATOR))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(contracts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLDigitalBillingResponse> {
        override fun createFromParcel(parcel: Parcel): NEOLDigitalBillingResponse {
            return NEOLDigitalBillingResponse(parcel)
        }

        override fun newArray(size: Int): Array<NEOLDigitalBillingResponse?> {
            return arrayOfNulls(size)
        }
    }
}
