/*
 * Holds two string lists and a list of NEOLProductCatalogueItem, and copies them to and from a
 * Parcel field by field. Both string lists have the same type in the parcel, so only matching read
 * and write order keeps mlTarifs and mrTarifs apart.
 */
package es.quavivik.movilidadEOL.data.models.contract

import android.os.Parcel
import android.os.Parcelable

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

data class NEOLTariffsCatalogueResponse(var mlTarifs: List<String>? = null,
                                        var mrTarifs: List<String>? = null,
                                        var productCatalogue: List<NEOLProductCatalogueItem>? = null
): NEOLBaseResponse(), Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createTypedArrayList(NEOLProductCatalogueItem)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(mlTarifs)
        parcel.writeStringList(mrTarifs)
        parcel.writeTypedList(productCatalogue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLTariffsCatalogueResponse> {
        override fun createFromParcel(parcel: Parcel): NEOLTariffsCatalogueResponse {
            return NEOLTariffsCatalogueResponse(parcel)
        }

        override fun newArray(size: Int): Array<NEOLTariffsCatalogueResponse?> {
            return arrayOfNulls(size)
        }
    }
}
