/*
 * Holds a postal address deserialized by Gson; any field may be null.
 */
package es.quavivik.movilidadEOL.data.models.address

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("zip")
    var zip: Int?,
    @SerializedName("city")
    var city: String?,
    @SerializedName("street")
    var street: String?,
    @SerializedName("house")
    var house: Int?
) {
    /**
     * Null fields print as the text null, for example zip=null.
     */
    override fun toString(): String {
        return "zip=$zip ,city=$city ,street=$street ,house=$house"
    }
}
