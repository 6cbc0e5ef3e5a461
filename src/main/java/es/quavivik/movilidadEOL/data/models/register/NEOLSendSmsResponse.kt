/*
 * Reports whether the phone changed, read by Gson from "haschangedphone" and passed as a
 * Parcelable through CREATOR; null means the value was not set.
 */
package es.quavivik.movilidadEOL.data.models.register

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

data class NEOLSendSmsResponse(@SerializedName("haschangedphone") var haschangedphone : Boolean? = null) : NEOLBaseResponse() {

    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // writeValue keeps null distinct from false, which a plain boolean write could not do.
        parcel.writeValue(haschangedphone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLSendSmsResponse> {
        override fun createFromParcel(parcel: Parcel): NEOLSendSmsResponse {
            return NEOLSendSmsResponse(parcel)
        }

        override fun newArray(size: Int): Array<NEOLSendSmsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
