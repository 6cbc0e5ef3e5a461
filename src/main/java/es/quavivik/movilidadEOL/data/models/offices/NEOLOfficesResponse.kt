/*
 * Wraps the list of offices that Gson reads from the "offices" key, on top of NEOLBaseResponse.
 * Only that list is written to and read from a Parcel.
 */
package es.quavivik.movilidadEOL.data.models.offices

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

data class NEOLOfficesResponse (
        @SerializedName("offices")
        var offices: List<NEOLOffice>?
) : NEOLBaseResponse(), Parcelable  {
    /**
     * createTypedArrayList rebuilds each NEOLOffice through NEOLOffice.CREATOR. It returns null
     * when writeTypedList was given a null list, so offices stays null after the round trip.
     */
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(NEOLOffice.CREATOR))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(offices)
    }

    companion object CREATOR : Parcelable.Creator<NEOLOfficesResponse> {
        override fun createFromParcel(parcel: Parcel): NEOLOfficesResponse {
            return NEOLOfficesResponse(parcel)
        }

        override fun newArray(size: Int): Array<NEOLOfficesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
