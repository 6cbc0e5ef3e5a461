/*
 * Holds the phone number returned when registration starts, read by Gson from the JSON key "phone"
 * and passed between Android components as a Parcelable through the CREATOR companion.
 */
package es.quavivik.movilidadEOL.data.models.register

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

data class NEOLRegisterInitResponse(@SerializedName("phone") var phoneNumber: String? = null) : NEOLBaseResponse() {

    constructor(parcel: Parcel) : this(
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base response fields are written before the phone number, so the number follows them
        // in the parcel.
        super.writeToParcel(parcel, flags)
        parcel.writeString(phoneNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLRegisterInitResponse> {
        override fun createFromParcel(parcel: Parcel): NEOLRegisterInitResponse {
            return NEOLRegisterInitResponse(parcel)
        }

        override fun newArray(size: Int): Array<NEOLRegisterInitResponse?> {
            return arrayOfNulls(size)
        }
    }
}
