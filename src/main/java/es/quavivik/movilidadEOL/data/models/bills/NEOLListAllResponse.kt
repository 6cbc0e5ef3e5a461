package es.quavivik.movilidadEOL.data.models.bills

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel code from bills alone; base state is skipped.
 */
@Parcelize
data class NEOLListAllResponse(
    @SerializedName("bills")
    var bills: List<NEOLBill>?
) : NEOLBaseResponse(), Parcelable
