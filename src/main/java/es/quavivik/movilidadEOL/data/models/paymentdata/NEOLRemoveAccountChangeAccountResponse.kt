/*
 * Carries one optional flow identifier returned in the response, and lets it pass through Android
 * bundles or intents as a Parcelable.
 */
package es.quavivik.movilidadEOL.data.models.paymentdata

import android.os.Parcel
import android.os.Parcelable

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

data class NEOLRemoveAccountChangeAccountResponse(
        val flowID: String? = null
) : NEOLBaseResponse(), Parcelable {

    /**
     * Reads back the single string that writeToParcel wrote; a null flowID is written as null and
     * read back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(flowID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLRemoveAccountChangeAccountResponse> {

        override fun createFromParcel(parcel: Parcel): NEOLRemoveAccountChangeAccountResponse {
            return NEOLRemoveAccountChangeAccountResponse(parcel)
        }

        override fun newArray(size: Int): Array<NEOLRemoveAccountChangeAccountResponse?> {
            return arrayOfNulls(size)
        }
    }
}
