/*
 * Carries the fields of a request to add or modify an alert. Gson serializes it under the given
 * keys, and it moves between Android components as a Parcelable. The Parcel constructor reads the
 * values back in exactly the order writeToParcel writes them. Adding or reordering a field needs
 * both changed together.
 */
package es.quavivik.movilidadEOL.data.models.alerts

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLAddOrModifyRequest(
    @SerializedName("alertId")
    var alertId: Long?,
    @SerializedName("alertType")
    var alertType: Int?,
    @SerializedName("clientId")
    var clientId: String?,
    @SerializedName("contractId")
    var contractId: String?,
    @SerializedName("mail")
    var mail: Boolean?,
    @SerializedName("push")
    var push: Boolean?,
    @SerializedName("extraData")
    var extraData: HashMap<Any, Any>?
):NEOLBaseRequest("EAPP"), Parcelable {
    /**
     * Each as? cast turns a null or mismatched value into null instead of throwing, and extraData
     * is rebuilt from the parcel's map.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readHashMap(String::class.java.classLoader) as? HashMap<Any, Any>
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(alertId)
        parcel.writeValue(alertType)
        parcel.writeString(clientId)
        parcel.writeString(contractId)
        // Nullable booleans are written with writeValue so that null is kept.
        parcel.writeValue(mail)
        parcel.writeValue(push)
        // writeMap on a null map writes a marker that readHashMap reads back as null.
        parcel.writeMap(extraData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLAddOrModifyRequest> {
        override fun createFromParcel(parcel: Parcel): NEOLAddOrModifyRequest {
            return NEOLAddOrModifyRequest(parcel)
        }

        override fun newArray(size: Int): Array<NEOLAddOrModifyRequest?> {
            return arrayOfNulls(size)
        }
    }
}
