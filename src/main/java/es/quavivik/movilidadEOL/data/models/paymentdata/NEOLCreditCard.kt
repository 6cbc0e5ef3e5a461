/*
 * Holds one payment card that Gson maps from the SerializedName keys, and that Android can pass
 * between components as a Parcelable. All seven properties are nullable strings, so writeToParcel
 * and the Parcel constructor use matching writeString and readString calls in the same field
 * order. The CREATOR companion rebuilds instances from a Parcel.
 */
package es.quavivik.movilidadEOL.data.models.paymentdata

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NEOLCreditCard(
    @SerializedName("cardId") var cardId: String?,
    @SerializedName("numberCard") var numberCard: String?,
    @SerializedName("nameCard") var nameCard: String?,
    @SerializedName("expiryDateCard") var expiryDateCard: String?,
    @SerializedName("ccvCard") var ccvCard: String?,
    @SerializedName("typeCard") var typeCard: String?,
    @SerializedName("titularName") var titularName: String?,
): Parcelable {
    /**
     * The arguments are positional, so the readString calls must follow the order in which
     * writeToParcel writes cardId through titularName. Reordering either side silently swaps the
     * values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardId)
        parcel.writeString(numberCard)
        parcel.writeString(nameCard)
        parcel.writeString(expiryDateCard)
        parcel.writeString(ccvCard)
        parcel.writeString(typeCard)
        parcel.writeString(titularName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<NEOLCreditCard> {
        override fun createFromParcel(parcel: Parcel): NEOLCreditCard {
            return NEOLCreditCard(parcel)
        }

        override fun newArray(size: Int): Array<NEOLCreditCard?> {
            return arrayOfNulls(size)
        }
    }
}
