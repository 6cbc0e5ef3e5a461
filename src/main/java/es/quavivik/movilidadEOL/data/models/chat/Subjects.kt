/*
 * Groups the chat subjects for the private and public areas and parcels them, with PublicArea
 * nested inline behind a presence flag.
 */
package es.quavivik.movilidadEOL.data.models.chat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Subjects(
    @SerializedName("privateArea")
    var privateArea: List<String>? = null,
    @SerializedName("publicArea")
    var publicArea: PublicArea? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList also records a null list, which createStringArrayList turns back into
        // null.
        parcel.writeStringList(privateArea)
        // The flag tells createFromParcel whether PublicArea bytes follow; without it, a null area
        // could not be told apart from one that is present.
        if(publicArea != null){
            parcel.writeInt(1)
            publicArea?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Subjects> {
        override fun createFromParcel(parcel: Parcel): Subjects {
            return Subjects(
                parcel.createStringArrayList(),
                if(parcel.readInt()!=0) PublicArea.createFromParcel(parcel) else null
                )
        }

        override fun newArray(size: Int): Array<Subjects?> {
            return arrayOfNulls(size)
        }
    }
}
