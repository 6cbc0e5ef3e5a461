/*
 * Holds one client record of a contract, filled by Gson from JSON, and lets Android pass it
 * between components inside a Parcel. Every property is nullable, so a JSON key that is absent
 * leaves that property null. CREATOR rebuilds an instance through the Parcel constructor, which
 * reads the fields back in exactly the order writeToParcel writes them. Adding, removing or moving
 * a property therefore needs the same change in both lists. The postal address travels as its own
 * nested Parcelable.
 */
package es.quavivik.movilidadEOL.data.models.contract

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NEOLContractClientData (
    @field:SerializedName("clientId")
    val clientId: String?,

    @field:SerializedName("personType")
    val personType: String?,

    @field:SerializedName("name")
    val name: String?,

    @field:SerializedName("surname1")
    val surname1: String?,

    @field:SerializedName("surname2")
    val surname2: String?,

    @field:SerializedName("documentType")
    val documentType: String?,

    @field:SerializedName("documentNumber")
    val documentNumber: String?,

    @field:SerializedName("language")
    val language: String?,

    @field:SerializedName("nationality")
    val nationality: String?,

    @field:SerializedName("socialReason")
    val socialReason: String?,

    @field:SerializedName("contact")
    val contact: String?,

    @field:SerializedName("state")
    val state: String?,

    @field:SerializedName("clientType")
    val clientType: String?,

    @field:SerializedName("clientClass")
    val clientClass: String?,

    @field:SerializedName("postalAddress")
    val postalAddress: NEOLContractAddress?,

    @field:SerializedName("billingData")
    val billingData: String?,

    @field:SerializedName("phoneNumber")
    val phoneNumber: String?,

    @field:SerializedName("phone")
    val phone: String?,

    @field:SerializedName("birthDate")
    val birthDate: String?,

    @field:SerializedName("profession")
    val profession: String?,

    @field:SerializedName("gender")
    val gender: String?,

    @field:SerializedName("hasDigitalBill")
    val hasDigitalBill: Boolean?,

    @field:SerializedName("fax")
    val fax: String?,

    @field:SerializedName("rol")
    val rol: String?,

    @field:SerializedName("hasOngoingOrder")
    val hasOngoingOrder: Boolean?,

    @field:SerializedName("robinsonMark")
    val robinsonMark: Boolean?,

    @field:SerializedName("contactType")
    val contactType: String?,

    @field:SerializedName("contactNumber")
    val contactNumber: String?,

    @field:SerializedName("email")
    val email: String?,

    @field:SerializedName("emailAsContactMethod")
    val emailAsContactMethod: String?,

    @field:SerializedName("neolAlias")
    val neolAlias: String?,

    @field:SerializedName("bank")
    val bank: String?,

    @field:SerializedName("clientMLId")
    val clientMLId: String?,

    @field:SerializedName("psAddress")
    val psAddress: String?,

    @field:SerializedName("clientAddress")
    val clientAddress: String?,

    @field:SerializedName("rgpd")
    val rgpd: String?

    ) : Parcelable {
    // Android finds this object by the name CREATOR when it rebuilds instances from a Parcel, and
    // createFromParcel hands the Parcel to the secondary constructor below.
    companion object CREATOR : Parcelable.Creator<NEOLContractClientData> {
        override fun createFromParcel(parcel: Parcel): NEOLContractClientData {
            return NEOLContractClientData(parcel)
        }

        /**
         * Returns a typed array of the requested size whose slots all start as null.
         */
        override fun newArray(size: Int): Array<NEOLContractClientData?> {
            return arrayOfNulls(size)
        }
    }

    // The reads are positional: each one fills the next primary-constructor parameter, so the list
    // must match writeToParcel one for one. A single missing or swapped read shifts every later
    // value, for example leaving a Boolean slot to be read as a String.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(NEOLContractAddress::class.java.classLoader),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? String,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    // Nullable Boolean properties go through writeValue, which writes a type tag before the value,
    // so null survives and readValue gives back null, true or false; writeString also keeps null
    // strings as null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientId)
        parcel.writeString(personType)
        parcel.writeString(name)
        parcel.writeString(surname1)
        parcel.writeString(surname2)
        parcel.writeString(documentType)
        parcel.writeString(documentNumber)
        parcel.writeString(language)
        parcel.writeString(nationality)
        parcel.writeString(socialReason)
        parcel.writeString(contact)
        parcel.writeString(state)
        parcel.writeString(clientType)
        parcel.writeString(clientClass)
        // writeParcelable records the class name before the address data, and readParcelable needs
        // that name plus a class loader that can find NEOLContractAddress; a null address is
        // written and read back as null.
        parcel.writeParcelable(postalAddress, flags)
        parcel.writeString(billingData)
        // phoneNumber is written with writeValue rather than writeString, so its matching read in
        // the constructor also has to go through readValue.
        parcel.writeValue(phoneNumber)
        parcel.writeString(phone)
        parcel.writeString(birthDate)
        parcel.writeString(profession)
        parcel.writeString(gender)
        parcel.writeValue(hasDigitalBill)
        parcel.writeString(fax)
        parcel.writeString(rol)
        parcel.writeValue(hasOngoingOrder)
        parcel.writeValue(robinsonMark)
        parcel.writeString(contactType)
        parcel.writeString(contactNumber)
        parcel.writeString(email)
        parcel.writeString(emailAsContactMethod)
        parcel.writeString(neolAlias)
        parcel.writeString(bank)
        parcel.writeString(clientMLId)
        parcel.writeString(psAddress)
        parcel.writeString(clientAddress)
        parcel.writeString(rgpd)
    }

    // Returning zero declares that the flattened content carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }
}
