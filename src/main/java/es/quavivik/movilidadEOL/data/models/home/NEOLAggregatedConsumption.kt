/*
 * Holds an aggregated consumption payload (last reading, from/to values and a list of day entries)
 * that Gson fills from JSON and Android can pass as a Parcel. The Parcel constructor reads the
 * fields in the same order writeToParcel writes them, and the CREATOR sends unparcelling through
 * that constructor.
 */
package es.quavivik.movilidadEOL.data.models.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NEOLAggregatedConsumption(
	@SerializedName("lastReading") val lastReading: String? = null,
	@SerializedName("from") val from: String? = null,
	@SerializedName("to") val to: String? = null,
	@SerializedName("dayList") val dayList: List<NEOLDayList>? = null
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<NEOLAggregatedConsumption> = AggregatedConsumptionCreator()
	}

	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.createTypedArrayList(NEOLDayList.CREATOR)
	)

	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(lastReading)
		parcel.writeString(from)
		parcel.writeString(to)
		// A null dayList is written as a null-length marker, so createTypedArrayList gives back
		// null rather than an empty list.
		parcel.writeTypedList(dayList)
	}

	class AggregatedConsumptionCreator : Parcelable.Creator<NEOLAggregatedConsumption> {
		override fun createFromParcel(parcel: Parcel): NEOLAggregatedConsumption {
			return NEOLAggregatedConsumption(parcel)
		}

		override fun newArray(size: Int): Array<NEOLAggregatedConsumption?> {
			return arrayOfNulls(size)
		}
	}
}
