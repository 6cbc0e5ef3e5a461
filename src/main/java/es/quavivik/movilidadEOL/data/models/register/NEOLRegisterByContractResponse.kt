/*
 * Parcelable server reply holding a phone string, which Gson reads from the JSON field "phone"
 * into phoneNumber; writeToParcel and the CREATOR companion carry it through an Android Parcel.
 */
package es.quavivik.movilidadEOL.data.models.register

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

data class NEOLRegisterByContractResponse(@SerializedName("phone") var phoneNumber: String? = null) : NEOLBaseResponse(){
    /**
     * readString may return null, which fits the nullable phoneNumber.
     */
    constructor(parcel: Parcel) : this(parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base response fields go into the parcel before the phone string.
        super.writeToParcel(parcel, flags)
        parcel.writeString(phoneNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLRegisterByContractResponse> {
        override fun createFromParcel(parcel: Parcel): NEOLRegisterByContractResponse {
            return NEOLRegisterByContractResponse(parcel)
        }

        override fun newArray(size: Int): Array<NEOLRegisterByContractResponse?> {
            return arrayOfNulls(size)
        }
    }
}
