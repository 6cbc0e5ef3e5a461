/*
 * Billing period record that can travel as a Parcel, using a hand-written encoding that keeps
 * nullable numbers, the boolean and the nested invoiced period distinct from null. writeToParcel
 * and BillingPeriodCreator must agree field for field, since neither side writes field names or
 * class names.
 */
package es.quavivik.movilidadEOL.data.models.home

import android.os.Parcel
import android.os.Parcelable

data class NEOLBillingPeriod(
	val invoicedPeriod: NEOLInvoicedPeriod? = null,
	val isCurrentPeriod: Boolean? = null,
	val billSequence: Long? = null,
	val codFactAtr: String? = null,
	val contractNumber: String? = null,
	val consumption: Long? = null,
	val codCompany: String? = null
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<NEOLBillingPeriod> =
			BillingPeriodCreator()
	}

	override fun describeContents() = 0

	// Nullable non-string fields are preceded by a presence flag (1 = present, 0 = null)
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// The nested period is written inline without a class name, so the reader must call
		// NEOLInvoicedPeriod.CREATOR directly after its flag.
		invoicedPeriod?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, 0)
		} ?: run {
			parcel.writeInt(0)
		}
		isCurrentPeriod?.let {
			parcel.writeInt(1)
			// The boolean travels as an int: true is 1 and false is 0.
			parcel.writeInt(if (it) 1 else 0)
		} ?: run {
			parcel.writeInt(0)
		}
		billSequence?.let {
			parcel.writeInt(1)
			parcel.writeLong(it)
		} ?: run {
			parcel.writeInt(0)
		}
		// Strings need no flag because writeString and readString already carry null.
		parcel.writeString(codFactAtr)
		parcel.writeString(contractNumber)
		consumption?.let {
			parcel.writeInt(1)
			parcel.writeLong(it)
		} ?: run {
			parcel.writeInt(0)
		}
		parcel.writeString(codCompany)
	}

	class BillingPeriodCreator : Parcelable.Creator<NEOLBillingPeriod> {
		override fun createFromParcel(parcel: Parcel): NEOLBillingPeriod {
			// Reads mirror the writes; for example, isCurrentPeriod = false is written as 1 then 0
			// and reads back as false, while null is a single 0 and reads back as null.
			return NEOLBillingPeriod(
				if (parcel.readInt() != 0) NEOLInvoicedPeriod.CREATOR.createFromParcel(
					parcel
				) else null,
				if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
				if (parcel.readInt() != 0) parcel.readLong() else null,
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readLong() else null,
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<NEOLBillingPeriod?> {
			return arrayOfNulls(size)
		}
	}
}
