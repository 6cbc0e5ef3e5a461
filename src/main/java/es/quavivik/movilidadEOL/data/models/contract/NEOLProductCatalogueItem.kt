/*
 * A catalogue entry with a product, a list of codes and a title, made Parcelable by hand. The
 * Parcel constructor reads string, string list, string in exactly the order writeToParcel writes
 * them, so reordering only one side would shift values into the wrong fields.
 */
package es.quavivik.movilidadEOL.data.models.contract

import android.os.Parcel
import android.os.Parcelable

data class NEOLProductCatalogueItem(var specificProduct: String? = null,
                                    var productCode: List<String>? = null,
                                    var title: String? = null): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(specificProduct)
        // A null list is written as a marker, and createStringArrayList reads it back as null.
        parcel.writeStringList(productCode)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NEOLProductCatalogueItem> {
        override fun createFromParcel(parcel: Parcel): NEOLProductCatalogueItem {
            return NEOLProductCatalogueItem(parcel)
        }

        override fun newArray(size: Int): Array<NEOLProductCatalogueItem?> {
            return arrayOfNulls(size)
        }
    }
}
