/*
 * Request body for one bill's details: twelve nullable strings that Gson writes under their
 * SerializedName keys, on top of a base request built with "EAPP". As a Parcelable it can travel
 * in Intents and Bundles. writeToParcel and the parcel constructor must keep the same field order.
 * Only the twelve declared fields go into the parcel, so on reading, the base part is built again
 * from the same "EAPP" argument.
 */
package es.quavivik.movilidadEOL.data.models.bills

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseRequest

data class NEOLBillDetailsRequest(
    @SerializedName("clientId") var clientId : String?,
    @SerializedName("codCompany") var codCompany: String?,
    @SerializedName("billReference") var billReference: String?,
    @SerializedName("billSequence") var billSequence: String?,
    @SerializedName("bussinessLine") var bussinessLine: String?,
    @SerializedName("codContract") var codContract: String?,
    @SerializedName("contractSequence") var contractSequence: String?,
    @SerializedName("consumSequence") var consumSequence: String?,
    @SerializedName("onlyConceptos") var onlyConceptos: String?,
    @SerializedName("comentarioAsociado") var comentarioAsociado: String?,
    @SerializedName("clientData") var clientData: String?,
    @SerializedName("cfactura") var cfactura: String?
) : NEOLBaseRequest("EAPP"),
    Parcelable {
    /**
     * Reads twelve strings by position in declaration order, and a null that was written comes
     * back as null. A new field has to go in at the same position here and in writeToParcel.
     * Otherwise every later value shifts into the wrong property, for example billSequence would
     * land in bussinessLine.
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
        parcel.readString()
    ) {
    }

    /**
     * The write order matches the constructor parameters, from clientId first to cfactura last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientId)
        parcel.writeString(codCompany)
        parcel.writeString(billReference)
        parcel.writeString(billSequence)
        parcel.writeString(bussinessLine)
        parcel.writeString(codContract)
        parcel.writeString(contractSequence)
        parcel.writeString(consumSequence)
        parcel.writeString(onlyConceptos)
        parcel.writeString(comentarioAsociado)
        parcel.writeString(clientData)
        parcel.writeString(cfactura)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prints all twelve fields as name=value pairs in declaration order, and a null field prints
     * as "null".
     */
    override fun toString(): String {
        return "NEOLBillDetailsRequest(" +
                "clientId=$clientId, " +
                "codCompany=$codCompany, " +
                "billReference=$billReference, " +
                "billSequence=$billSequence, " +
                "bussinessLine=$bussinessLine, " +
                "codContract=$codContract, " +
                "contractSequence=$contractSequence, " +
                "consumSequence=$consumSequence, " +
                "onlyConceptos=$onlyConceptos, " +
                "comentarioAsociado=$comentarioAsociado, " +
                "clientData=$clientData, " +
                "cfactura=$cfactura)"
    }

    /**
     * Because the companion is named CREATOR, Kotlin emits the static CREATOR field that Android's
     * Parcel looks up when it reads this type.
     */
    companion object CREATOR : Parcelable.Creator<NEOLBillDetailsRequest> {
        override fun createFromParcel(parcel: Parcel): NEOLBillDetailsRequest {
            return NEOLBillDetailsRequest(parcel)
        }

        override fun newArray(size: Int): Array<NEOLBillDetailsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
