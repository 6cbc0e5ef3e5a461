/*
 * Response that pairs a bill's main data with its breakdown on top of NEOLBaseResponse. Both parts
 * are nested Parcelables, written and read in the same order so the whole response can be
 * parcelled in one pass.
 */
package es.quavivik.movilidadEOL.data.models.bills

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

data class NEOLBillDetailsResponse(
    @SerializedName("mainDto") var mainDto: NEOLMainDto?,
    @SerializedName("desglose") var desglose: NEOLDesglose?
) : NEOLBaseResponse(),
    Parcelable {
    /**
     * Each part is read with its own class's classLoader. A null written by writeParcelable comes
     * back as null, so a missing main data or breakdown stays absent.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(NEOLMainDto::class.java.classLoader),
        parcel.readParcelable(NEOLDesglose::class.java.classLoader)
    ) {
    }

    /**
     * mainDto must be written before desglose, because the constructor reads them in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(mainDto, flags)
        parcel.writeParcelable(desglose, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "NEOLBillDetailsResponse(mainDto=$mainDto, desglose=$desglose)"
    }

    companion object CREATOR : Parcelable.Creator<NEOLBillDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): NEOLBillDetailsResponse {
            return NEOLBillDetailsResponse(parcel)
        }

        override fun newArray(size: Int): Array<NEOLBillDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
