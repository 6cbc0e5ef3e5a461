/*
 * Holds the list of contact areas read from the service's JSON reply and lets it pass between
 * Android components as a Parcel. writeToParcel stores the list as one typed list, and the Parcel
 * constructor, reached through CREATOR, reads it back with the same creator.
 */
package es.quavivik.movilidadEOL.data.models.contactUs

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

/**
 * Esta clase mapea los nodos que componen la respuesta del
 * servicio en formato JSON.
 *
 */
data class NEOLContactUsResponse(
    @SerializedName("areas")
    val areas: List<NEOLContactAreas>
) : NEOLBaseResponse(), Parcelable {
    /**
     * The non-null assertion holds for parcels written by writeToParcel, because areas is never
     * null and so a list is always written.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(NEOLContactAreas.CREATOR)!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(areas)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLContactUsResponse> {
        override fun createFromParcel(parcel: Parcel): NEOLContactUsResponse {
            return NEOLContactUsResponse(parcel)
        }

        override fun newArray(size: Int): Array<NEOLContactUsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
