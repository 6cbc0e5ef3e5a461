/*
 * Response model holding an optional list of billing periods and an optional mean consumption,
 * which can be written to and rebuilt from an Android Parcel. writeToParcel and
 * BillingPeriodsResponseCreator must handle the fields in the same order: the list first, then the
 * mean. Each field sits behind a presence flag, and the list also carries its length before its
 * items.
 */
package es.quavivik.movilidadEOL.data.models.home

import android.os.Parcel
import android.os.Parcelable

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

data class NEOLBillingPeriodsResponse(
        val periodList: List<NEOLBillingPeriod>? = null,
        val consumptionMean: Float? = null
) : Parcelable, NEOLBaseResponse() {

    class BillingPeriodsResponseCreator : Parcelable.Creator<NEOLBillingPeriodsResponse> {
        override fun createFromParcel(parcel: Parcel): NEOLBillingPeriodsResponse {
            // Each nullable value is preceded by a flag: non-zero when the value is present
            val periodList = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<NEOLBillingPeriod>(size).apply {
                    repeat(size) {
                        // Each item is read by NEOLBillingPeriod's creator, so that creator must
                        // consume exactly what item.writeToParcel wrote, or the mean read
                        // afterwards comes from the wrong bytes.
                        add(NEOLBillingPeriod.CREATOR.createFromParcel(parcel) as NEOLBillingPeriod)
                    }
                }
            } else {
                null
            }
            val consumptionMean = if (parcel.readInt() != 0) parcel.readFloat() else null
            return NEOLBillingPeriodsResponse(periodList, consumptionMean)
        }

        override fun newArray(size: Int) = arrayOfNulls<NEOLBillingPeriodsResponse>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NEOLBillingPeriodsResponse> = BillingPeriodsResponseCreator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (periodList != null) {
            parcel.writeInt(1)
            // The size tells the reader how many items follow, so two periods and a null mean are
            // written as 1, 2, item, item, 0.
            parcel.writeInt(periodList.size)
            for (item in periodList) {
            item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (consumptionMean != null) {
            parcel.writeInt(1)
            parcel.writeFloat(consumptionMean)
        } else {
            parcel.writeInt(0)
        }

    }
}
