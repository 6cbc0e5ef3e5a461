/*
 * Models a bank account that Gson maps to and from JSON using the SerializedName keys, and that
 * Android can pass between components as a Parcelable. A Parcel stores no field names, so the
 * Parcel constructor must read the fields in exactly the order writeToParcel writes them. The
 * CREATOR companion is what rebuilds instances from a Parcel.
 */
package es.quavivik.movilidadEOL.data.models.paymentdata

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NEOLAccount(
    @SerializedName("aliasAccount") var aliasAccount: String? = null,
    @SerializedName("numberAccount") var numberAccount: String? = null,
    @SerializedName("bic") var bic: String? = null,
    @SerializedName("id") var accountId: String? = null,
    @SerializedName("international") var international: Boolean? = null,
    @SerializedName("asociatedContracts") var asociatedContracts: Boolean? = null,
    @SerializedName("asociatedSepa") var asociatedSepa: Boolean? = null,
    @SerializedName("asociatedContractsList") var asociatedContractsList: List<NEOLAsociatedContract>? = null
): Parcelable {
    /**
     * The Booleans are read with readValue and an as? cast, so a null that was written comes back
     * as null rather than false. createTypedArrayList pairs with the writeTypedList call below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.createTypedArrayList(NEOLAsociatedContract.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aliasAccount)
        parcel.writeString(numberAccount)
        parcel.writeString(bic)
        parcel.writeString(accountId)
        // writeValue keeps null distinct from false for these nullable flags.
        parcel.writeValue(international)
        parcel.writeValue(asociatedContracts)
        parcel.writeValue(asociatedSepa)
        parcel.writeTypedList(asociatedContractsList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<NEOLAccount> {
        override fun createFromParcel(parcel: Parcel): NEOLAccount {
            return NEOLAccount(parcel)
        }

        override fun newArray(size: Int): Array<NEOLAccount?> {
            return arrayOfNulls(size)
        }
    }
}
