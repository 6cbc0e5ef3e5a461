/*
 * Carries the alert returned after an add or modify call. Gson deserializes it, and it moves
 * between Android components as a Parcelable. Unlike in the request, alertId is an Int here.
 * writeToParcel and the Parcel constructor must keep the same five-field order.
 */
package es.quavivik.movilidadEOL.data.models.alerts

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

data class NEOLAddOrModifyResponse(
    @SerializedName("alertId")
    var alertId:Int?,
    @SerializedName("alertType")
    var alertType:Int?,
    @SerializedName("mail")
    var mail:Boolean?,
    @SerializedName("push")
    var push:Boolean?,
    @SerializedName("extraData")
    var extraData:HashMap<Any,Any>?
):NEOLBaseResponse(), Parcelable {
    /**
     * A value of the wrong type read from the parcel becomes null through as? rather than failing
     * the cast.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readHashMap(String::class.java.classLoader) as? HashMap<Any, Any>
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(alertId)
        parcel.writeValue(alertType)
        parcel.writeValue(mail)
        parcel.writeValue(push)
        parcel.writeMap(extraData)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLAddOrModifyResponse> {
        override fun createFromParcel(parcel: Parcel): NEOLAddOrModifyResponse {
            return NEOLAddOrModifyResponse(parcel)
        }

        override fun newArray(size: Int): Array<NEOLAddOrModifyResponse?> {
            return arrayOfNulls(size)
        }
    }
}
