/*
 * Breakdown of a bill into four nullable amounts, read from the JSON keys "Potencia", "Energia",
 * "Servicios" and "Otros". The amounts are parcelled as boxed values, so an absent amount stays
 * null and is not turned into 0.0.
 */
package es.quavivik.movilidadEOL.data.models.bills

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NEOLDesglose(
    @SerializedName("Potencia") var potencia: Double?,
    @SerializedName("Energia") var energia: Double?,
    @SerializedName("Servicios") var servicios: Double?,
    @SerializedName("Otros") var otros: Double?
) : Parcelable {
    /**
     * readValue returns the boxed Double, or null where null was written. The as? cast turns any
     * other type into null instead of throwing. For example, otros written as null reads back as
     * null, not 0.0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double
    ) {
    }

    /**
     * writeValue puts a type tag before each value, which lets a null go through the parcel;
     * writeDouble has no way to write null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(potencia)
        parcel.writeValue(energia)
        parcel.writeValue(servicios)
        parcel.writeValue(otros)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "NEOLDesglose(potencia=$potencia, energia=$energia, servicios=$servicios, otros=$otros)"
    }

    companion object CREATOR : Parcelable.Creator<NEOLDesglose> {
        override fun createFromParcel(parcel: Parcel): NEOLDesglose {
            return NEOLDesglose(parcel)
        }

        override fun newArray(size: Int): Array<NEOLDesglose?> {
            return arrayOfNulls(size)
        }
    }
}
