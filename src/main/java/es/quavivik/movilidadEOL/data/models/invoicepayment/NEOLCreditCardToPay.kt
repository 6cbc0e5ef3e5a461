/*
 * Holds one card record as Gson maps it from JSON, with thirteen nullable, mutable string fields
 * that callers can change after parsing. As a Parcelable, writeToParcel flattens every field, and
 * the Parcel constructor rebuilds the record when CREATOR calls it. Both sides must keep the same
 * thirteen-field order.
 */
package es.quavivik.movilidadEOL.data.models.invoicepayment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NEOLCreditCardToPay (
    @SerializedName("idToken")
    var idToken: String?,
    @SerializedName("estado")
    var estado: String?,
    @SerializedName("medioPago")
    var medioPago: String?,
    @SerializedName("alias")
    var alias: String?,
    @SerializedName("entidad")
    var entidad: String?,
    @SerializedName("codigoOfuscadoTarjeta")
    var codigoOfuscadoTarjeta: String?,
    @SerializedName("fechaCaducidadTarjeta")
    var fechaCaducidadTarjeta: String?,
    @SerializedName("fechaAlta")
    var fechaAlta: String?,
    @SerializedName("fechaBaja")
    var fechaBaja: String?,
    @SerializedName("fechaUltimaModificacion")
    var fechaUltimaModificacion: String?,
    @SerializedName("favorito")
    var favorito: String?,
    @SerializedName("nombreTitular")
    var nombreTitular: String?,
    @SerializedName("emailTitular")
    var emailTitular: String?): Parcelable {

    companion object CREATOR : Parcelable.Creator<NEOLCreditCardToPay> {
        override fun createFromParcel(parcel: Parcel) = NEOLCreditCardToPay(parcel)
        override fun newArray(size: Int): Array<NEOLCreditCardToPay?> = arrayOfNulls(size)
    }
    /**
     * Reads the thirteen strings by position, so each readString matches the writeString in the
     * same place in writeToParcel. A new field must be added at the same position on both sides,
     * or later fields shift into the wrong properties.
     */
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
        parcel.readString()
    ) {
    }
    /**
     * Sets every field to an empty string rather than null, so a new instance has no null values
     * until one is assigned.
     */
    constructor() : this("","","", "","", "", "", "", "", "", "", "","")

    /**
     * Writes the fields in declaration order. A null field is written as null and comes back as
     * null when read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idToken)
        parcel.writeString(estado)
        parcel.writeString(medioPago)
        parcel.writeString(alias)
        parcel.writeString(entidad)
        parcel.writeString(codigoOfuscadoTarjeta)
        parcel.writeString(fechaCaducidadTarjeta)
        parcel.writeString(fechaAlta)
        parcel.writeString(fechaBaja)
        parcel.writeString(fechaUltimaModificacion)
        parcel.writeString(favorito)
        parcel.writeString(nombreTitular)
        parcel.writeString(emailTitular)
    }

    override fun describeContents(): Int {
        return 0
    }
}
