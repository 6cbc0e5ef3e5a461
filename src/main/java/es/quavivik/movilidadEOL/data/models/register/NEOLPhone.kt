/*
 * Holds a phone number as a prefix plus a number. Gson maps it, it is Parcelable, and
 * NEOLChangeDataRequest uses it for its phone field.
 */
package es.quavivik.movilidadEOL.data.models.register

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NEOLPhone(@SerializedName("prefix") var prefix: String?, @SerializedName("phoneNumber") var phoneNumber: String?) : Parcelable {
    /**
     * Reads the prefix and then the number, the order writeToParcel writes them; changing one side
     * alone would swap the two fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(prefix)
        parcel.writeString(phoneNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLPhone> {
        override fun createFromParcel(parcel: Parcel): NEOLPhone {
            return NEOLPhone(parcel)
        }

        override fun newArray(size: Int): Array<NEOLPhone?> {
            return arrayOfNulls(size)
        }
    }
}
