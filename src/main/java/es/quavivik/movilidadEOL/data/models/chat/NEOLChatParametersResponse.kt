/*
 * Holds the chat parameters returned by the server, read from JSON through the SerializedName
 * keys, and lets the object travel inside an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep: the four strings come first in field order, then
 * each nullable compound field sits behind a 0/1 presence flag, with the nested Subjects written
 * inline by its own writeToParcel.
 */
package es.quavivik.movilidadEOL.data.models.chat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

/**
 * description: Modelo para la respuesta de obtener los parámetros de chat
 */
data class NEOLChatParametersResponse(
    @SerializedName("orgId")
    var orgId: String? = null,
    @SerializedName("liveAgentPod")
    var liveAgentPod: String? = null,
    @SerializedName("deploymentId")
    var deploymentId: String? = null,
    @SerializedName("buttonId")
    var buttonId: String? = null,
    @SerializedName("options")
    var options: HashMap<String, String>? = null,
    @SerializedName("chatActive")
    var chatActive: Boolean? = true,
    @SerializedName("subjects")
    var subjects: Subjects? = null
) : NEOLBaseResponse(), Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orgId)
        parcel.writeString(liveAgentPod)
        parcel.writeString(deploymentId)
        parcel.writeString(buttonId)
        // The map is written as a flag, then the entry count, then a key and a value for each
        // entry; two entries give 1, 2, k1, v1, k2, v2, while a null map gives a lone 0.
        if (options != null) {
            parcel.writeInt(1)
            parcel.writeInt(options!!.size)
            options!!.entries.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        } else parcel.writeInt(0)

        // Keeps three states: null writes 0, true writes 1 then 1, and false writes 1 then 0.
        if(chatActive != null){
            parcel.writeInt(1)
            parcel.writeInt(if(chatActive == true) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        if(subjects != null){
            parcel.writeInt(1)
            // Subjects adds no length of its own, so the reader must hand over to
            // Subjects.createFromParcel at exactly this position.
            subjects?.writeToParcel(parcel, 0)
        } else{
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<NEOLChatParametersResponse> {
        override fun createFromParcel(parcel: Parcel): NEOLChatParametersResponse {
            val orgId = parcel.readString()
            val liveAgentPod = parcel.readString()
            val deploymentId = parcel.readString()
            val buttonId = parcel.readString()
            var options: HashMap<String, String>? = null
            if (parcel.readInt() != 0) {

                val size = parcel.readInt()
                options = HashMap<String, String>(size)
                (0 until size).forEach {
                    options[parcel.readString()] = parcel.readString()
                }
            }
            val chatActive = parcel.readInt()
            // The second int is read only when the presence flag was non-zero, mirroring the
            // writer.
            val chatActiveBoolean: Boolean? = if(chatActive != 0) parcel.readInt() != 0 else null

            val subjects: Subjects? = if(parcel.readInt()!=0) Subjects.createFromParcel(parcel) else null
            return NEOLChatParametersResponse(orgId,liveAgentPod,deploymentId,buttonId,options,chatActiveBoolean ,subjects)
        }

        override fun newArray(size: Int): Array<NEOLChatParametersResponse?> {
            return arrayOfNulls(size)
        }

    }

}
