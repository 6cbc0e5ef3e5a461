/*
 * Carries a server reply's nullable hasBillingData flag, which Gson reads from JSON, and lets the
 * object pass through an Android Parcel via writeToParcel and the CREATOR companion.
 */
package es.quavivik.movilidadEOL.data.models.register

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

data class NEOLBillingDataResponse(@SerializedName("hasBillingData") var hasBillingData: Boolean? = null)  : NEOLBaseResponse(){
    /**
     * The as? cast turns a null or non-Boolean entry into a null flag instead of throwing.
     */
    constructor(parcel: Parcel) : this(parcel.readValue(Boolean::class.java.classLoader) as? Boolean) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // writeValue is used because it can store null, which writeBoolean cannot.
        parcel.writeValue(hasBillingData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLBillingDataResponse> {
        override fun createFromParcel(parcel: Parcel): NEOLBillingDataResponse {
            return NEOLBillingDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<NEOLBillingDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}
