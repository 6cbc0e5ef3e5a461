/*
 * Holds the public-area subject texts for login and registration and carries them through a
 * Parcel.
 */
package es.quavivik.movilidadEOL.data.models.chat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PublicArea(
    @SerializedName("login")
    var login: String? = null,
    @SerializedName("registration")
    var registration: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(login)
        parcel.writeString(registration)
    }

    companion object CREATOR : Parcelable.Creator<PublicArea> {
        override fun createFromParcel(parcel: Parcel): PublicArea {
            // Kotlin evaluates arguments left to right, so the first string read becomes login and
            // the second becomes registration, matching the write order.
            return PublicArea(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PublicArea?> {
            return arrayOfNulls(size)
        }
    }
}
