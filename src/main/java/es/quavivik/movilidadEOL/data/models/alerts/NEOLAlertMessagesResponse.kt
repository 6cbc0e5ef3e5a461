/*
 * Holds the list of message strings returned for an alert-messages request, filled by Gson from
 * the "messages" key. As a Parcelable it writes only that list.
 */
package es.quavivik.movilidadEOL.data.models.alerts

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

data class NEOLAlertMessagesResponse(
        @SerializedName("messages")
        var messages: List<String>?):NEOLBaseResponse(),Parcelable{

    companion object {
        @JvmField
        val CREATOR = NEOLAlertMessagesResponseCreator()
    }

    /**
     * createStringArrayList returns null when writeStringList was given a null list, so an absent
     * messages list stays null rather than becoming empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(messages)
    }

    override fun describeContents(): Int {
        return 0
    }

    class NEOLAlertMessagesResponseCreator : Parcelable.Creator<NEOLAlertMessagesResponse> {
        override fun createFromParcel(parcel: Parcel): NEOLAlertMessagesResponse {
            return NEOLAlertMessagesResponse(parcel)
        }

        override fun newArray(size: Int): Array<NEOLAlertMessagesResponse?> {
            return arrayOfNulls(size)
        }
    }

}
