/*
 * Carries the description of one document attached to a contract, as read from the service's JSON
 * reply, with every field an optional string. It is Parcelable so it can be passed between Android
 * components. writeToParcel puts the 23 strings into the parcel one after another, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order. Nothing in the parcel
 * marks which string is which, so the write order and the read order must match position by
 * position.
 */
package es.quavivik.movilidadEOL.data.models.contract

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Esta clase mapea los nodos que componen la respuesta del
 * servicio en formato JSON.
 *
 */
data class NEOLContractAttachedDocuments(
    @SerializedName("externalFlowId")
    val externalFlowId: String?,
    @SerializedName("userFlowId")
    val userFlowId: String?,
    @SerializedName("lastAccess")
    val lastAccess: String?,
    @SerializedName("bridgeTag")
    val bridgeTag: String?,
    @SerializedName("formErrors")
    val formErrors: String?,
    @SerializedName("documentName")
    val documentName: String?,
    @SerializedName("document")
    val document: String?,
    @SerializedName("urlDoc")
    val urlDoc: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("provided")
    val provided: String?,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("broadcaster")
    val broadcaster: String?,
    @SerializedName("provisionDate")
    val provisionDate: String?,
    @SerializedName("broadcastDate")
    val broadcastDate: String?,
    @SerializedName("validityDate")
    val validityDate: String?,
    @SerializedName("documentNumber")
    val documentNumber: String?,
    @SerializedName("documentType")
    val documentType: String?,
    @SerializedName("documentMetadata")
    val documentMetadata: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("cups")
    val cups: String?,
    @SerializedName("orderLine")
    val orderLine: String?,
    @SerializedName("contractNumber")
    val contractNumber: String?
) : Parcelable {
    /**
     * Reads the strings by position: the first read becomes externalFlowId, the second userFlowId,
     * and so on down to contractNumber. A null written by writeToParcel comes back as null, so
     * fields missing from the JSON stay null after the round trip.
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
     * Adding, removing or reordering a property means changing this sequence and the constructor's
     * reads together. For example, dropping the write of bridgeTag would shift formErrors into
     * bridgeTag, and every later field would land in the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(externalFlowId)
        parcel.writeString(userFlowId)
        parcel.writeString(lastAccess)
        parcel.writeString(bridgeTag)
        parcel.writeString(formErrors)
        parcel.writeString(documentName)
        parcel.writeString(document)
        parcel.writeString(urlDoc)
        parcel.writeString(type)
        parcel.writeString(content)
        parcel.writeString(provided)
        parcel.writeString(comment)
        parcel.writeString(broadcaster)
        parcel.writeString(provisionDate)
        parcel.writeString(broadcastDate)
        parcel.writeString(validityDate)
        parcel.writeString(documentNumber)
        parcel.writeString(documentType)
        parcel.writeString(documentMetadata)
        parcel.writeString(state)
        parcel.writeString(cups)
        parcel.writeString(orderLine)
        parcel.writeString(contractNumber)
    }

    /**
     * Returns 0 because only strings are written, so the parcel holds no file descriptors to flag.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLContractAttachedDocuments> {
        override fun createFromParcel(parcel: Parcel): NEOLContractAttachedDocuments {
            return NEOLContractAttachedDocuments(parcel)
        }

        /**
         * Gives an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<NEOLContractAttachedDocuments?> {
            return arrayOfNulls(size)
        }
    }
}
