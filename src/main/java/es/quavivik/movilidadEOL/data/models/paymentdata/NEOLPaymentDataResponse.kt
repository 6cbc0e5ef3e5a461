/*
 * Holds a client's account list and credit card list as parsed from JSON, and lets them travel
 * between Android components as a Parcelable. The parcel constructor must read the two typed lists
 * in the same order that writeToParcel writes them: accounts first, then cards. Swapping either
 * side would misread the data.
 */
package es.quavivik.movilidadEOL.data.models.paymentdata

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

data class NEOLPaymentDataResponse (
        @SerializedName("clientAccountList") var accountsList: MutableList<NEOLAccount>?,
        @SerializedName("clientCreditCardList") var creditCardsList: MutableList<NEOLCreditCard>?
) : NEOLBaseResponse(), Parcelable {

    /**
     * A null list is written as null and comes back from createTypedArrayList as null, so it is
     * not turned into an empty list.
     */
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(NEOLAccount.CREATOR),
            parcel.createTypedArrayList(NEOLCreditCard.CREATOR))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(accountsList)
        parcel.writeTypedList(creditCardsList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLPaymentDataResponse> {

        override fun createFromParcel(parcel: Parcel): NEOLPaymentDataResponse {
            return NEOLPaymentDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<NEOLPaymentDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}
