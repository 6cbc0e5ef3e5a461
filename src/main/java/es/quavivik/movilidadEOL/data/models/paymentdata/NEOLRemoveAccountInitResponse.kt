/*
 * Wraps the list of alternative account identifiers parsed from the "alternativeAccounts" JSON
 * field, and makes it Parcelable so it can be passed between Android components.
 */
package es.quavivik.movilidadEOL.data.models.paymentdata

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

data class NEOLRemoveAccountInitResponse(
        @SerializedName("alternativeAccounts") val alternativeAccounts: MutableList<String>? = null
) : NEOLBaseResponse(), Parcelable {

    /**
     * createStringArrayList mirrors writeStringList in writeToParcel, so the list keeps its order
     * and a null list comes back as null rather than empty.
     */
    constructor(parcel: Parcel) : this(
            parcel.createStringArrayList()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(alternativeAccounts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLRemoveAccountInitResponse> {

        override fun createFromParcel(parcel: Parcel): NEOLRemoveAccountInitResponse {
            return NEOLRemoveAccountInitResponse(parcel)
        }

        override fun newArray(size: Int): Array<NEOLRemoveAccountInitResponse?> {
            return arrayOfNulls(size)
        }
    }
}
