/*
 * Holds a client's contact details, filled from JSON by Gson and passed between Android components
 * as a Parcel. CREATOR rebuilds it through the Parcel constructor, which reads the fields in the
 * order writeToParcel wrote them.
 */
package es.quavivik.movilidadEOL.data.models.myprofile

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.contract.NEOLContractAddress

data class NEOLContactData(
    @SerializedName("email") var email: String?,
    @SerializedName("language") var language: String?,
    @SerializedName("phone") var phone: String?,
    @SerializedName("idClient") var idClient: String?,
    @SerializedName("idContactPerson") var idContactPerson: String?,
    @SerializedName("contactAddress") var contactAddress: NEOLContractAddress?
) : Parcelable {
    /**
     * Reads must mirror writeToParcel, with five strings followed by the address; changing the
     * order on either side swaps values between fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(NEOLContractAddress::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(language)
        parcel.writeString(phone)
        parcel.writeString(idClient)
        parcel.writeString(idContactPerson)
        // A null address is written as null and comes back as null when read.
        parcel.writeParcelable(contactAddress, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLContactData> {
        override fun createFromParcel(parcel: Parcel): NEOLContactData {
            return NEOLContactData(parcel)
        }

        override fun newArray(size: Int): Array<NEOLContactData?> {
            return arrayOfNulls(size)
        }
    }
}
