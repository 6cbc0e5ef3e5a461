/*
 * Response that Gson fills with a consumption block, a comparison result and an alert, each
 * optional, on top of the shared base response. For parcelling, the three nested objects are
 * written with writeParcelable and read back with readParcelable in the same order. The CREATOR
 * builds instances through the Parcel constructor.
 */
package es.quavivik.movilidadEOL.data.models.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

data class NEOLAggregatedConsumptionResponse(
	@SerializedName("consumption") val agregatedConsumption: NEOLAggregatedConsumption? = null,
	@SerializedName("comparation") val resultComparation: NEOLResultComparation? = null,
	@SerializedName("alert") val alert: NEOLHomeAlert? = null,
) : NEOLBaseResponse(), Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<NEOLAggregatedConsumptionResponse> =
			AggregatedConsumptionResponseCreator()
	}

	/**
	 * Each nested value is read with its own class's loader so the Parcel can resolve the name
	 * written by writeParcelable and find that class's CREATOR; a null written there reads back as
	 * null.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readParcelable(NEOLAggregatedConsumption::class.java.classLoader),
		parcel.readParcelable(NEOLResultComparation::class.java.classLoader),
		parcel.readParcelable(NEOLHomeAlert::class.java.classLoader)
	)

	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeParcelable(agregatedConsumption, flags)
		parcel.writeParcelable(resultComparation, flags)
		parcel.writeParcelable(alert, flags)
	}

	class AggregatedConsumptionResponseCreator :
		Parcelable.Creator<NEOLAggregatedConsumptionResponse> {
		override fun createFromParcel(parcel: Parcel): NEOLAggregatedConsumptionResponse {
			return NEOLAggregatedConsumptionResponse(parcel)
		}

		override fun newArray(size: Int): Array<NEOLAggregatedConsumptionResponse?> {
			return arrayOfNulls(size)
		}
	}
}
