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
     * Reads fields in exactly the order writeToParcel writes them, so a change to either order has
     * to be made in both.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readHashMap(String::class.java.classLoader) as? HashMap<Any, Any>
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        alertId?.let { parcel.writeLong(it) }
        alertType?.let { parcel.writeInt(it) }
        parcel.writeString(clientId)
        parcel.writeString(contractId)
        // Booleans are written as one byte: 1 for true, 0 for false.
        mail?.let { parcel.writeByte(if (it) 1 else 0) }
        push?.let { parcel.writeByte(if (it) 1 else 0) }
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
