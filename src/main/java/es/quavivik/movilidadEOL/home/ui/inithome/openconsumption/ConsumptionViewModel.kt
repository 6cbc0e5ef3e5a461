/*
 * Drives the consumption screen: the two fetch methods hand a callback to the ConsumptionUseCase
 * singleton and post each outcome to a SingleLiveEvent the UI observes. Open-consumption outcomes
 * are split by kind over five events, while every detail failure lands in detailsErrorLiveData.
 * The date helpers read strings as slash-separated year/month/day, and sortPeriods chains the two
 * tie-breaking comparators over a descending day key.
 */
package es.quavivik.movilidadEOL.home.ui.inithome.openconsumption

import android.content.Context
import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsRequest
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLBillingPeriod
import es.quavivik.movilidadEOL.domain.consumption.ConsumptionUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.DateUtils
import es.quavivik.movilidadEOL.utils.FormatUtils
import es.quavivik.movilidadEOL.utils.text.capitalizeWords
import java.util.Locale

class ConsumptionViewModel : ViewModel() {

    private val repository = ConsumptionUseCase.getInstance()

    val detailsLiveData = SingleLiveEvent<NEOLConsumptionDetailsResponse>()
    val detailsErrorLiveData = SingleLiveEvent<NEOLConsumptionDetailsResponse>()
    val consumptionLiveData = SingleLiveEvent<NEOLConsumptionDetailsResponse>()
    /**
     * Only fetchConsumption feeds these four events; the failures without a payload post a fresh
     * NEOLBaseResponse so that observers still fire.
     */
    val authErrorLiveData = SingleLiveEvent<NEOLBaseResponse>()
    val badRequestLiveData = SingleLiveEvent<NEOLBaseResponse>()
    val errorLiveData = SingleLiveEvent<NEOLBaseResponse>()
    val connectionErrorLiveData = SingleLiveEvent<NEOLBaseResponse>()

    /**
     * Takes part 0 of the slash split, so "2023/04/17" gives 2023; a non-numeric part throws
     * NumberFormatException.
     */
    internal fun yearOf(date: String): Int {
        return date.split("/")[0].toInt()
    }

    /**
     * Takes part 1 of the same split, so "2023/04/17" gives 4; a string with no slash throws
     * IndexOutOfBoundsException.
     */
    internal fun monthOf(date: String): Int {
        return date.split("/")[1].toInt()
    }

    private fun dayOf(date: String): Int {
        return date.split("/")[2].toInt()
    }

    private fun monthName(date: String, context: Context): String {
        val mes = date.split("/")[1].toInt()
        return DateUtils.INSTANCE.getMonthName(mes, context)
    }

    fun fetchConsumption(clientID: String, contractID: String) {
        repository.getOpenConsumptionDetails(clientID, contractID, object: ConsumptionUseCase.ConsumptionCallback {
            override fun onSuccess(result: Any?) {
                consumptionLiveData.postValue(result as NEOLConsumptionDetailsResponse)
            }

            override fun onErrorAuthentication(result: Any?) {
                authErrorLiveData.postValue(result as NEOLBaseResponse)
            }

            override fun onErrorBadRequest(result: Any?) {
                badRequestLiveData.postValue(result as NEOLBaseResponse)
            }

            override fun onError() {
                errorLiveData.postValue(NEOLBaseResponse())
            }

            override fun onErrorConnection() {
                connectionErrorLiveData.postValue(NEOLBaseResponse())
            }
        })
    }

    fun fetchConsumptionDetails(neolConsumptionDetailsRequest: NEOLConsumptionDetailsRequest) {
        repository.getConsumptionDetails(neolConsumptionDetailsRequest, object: ConsumptionUseCase.ConsumptionCallback {
            override fun onSuccess(result: Any?) {
                detailsLiveData.postValue(result as NEOLConsumptionDetailsResponse)
            }

            override fun onErrorAuthentication(result: Any?) {
                detailsErrorLiveData.postValue(result as NEOLConsumptionDetailsResponse)
            }

            override fun onErrorBadRequest(result: Any?) {
                detailsErrorLiveData.postValue(result as NEOLConsumptionDetailsResponse)
            }

            override fun onError() {
                // These failures carry no payload, so a response with both fields null is posted,
                // keeping one error type for observers.
                detailsErrorLiveData.postValue(NEOLConsumptionDetailsResponse(null, null))
            }

            override fun onErrorConnection() {
                detailsErrorLiveData.postValue(NEOLConsumptionDetailsResponse(null, null))
            }
        })
    }

    fun formatDateFull(date: String, context: Context): String {
        // For "2023/04/07" this yields "2023 ", then the lowercased month name from DateUtils,
        // then " 7", since toInt drops the leading zero.
        return yearOf(date).toString() + " " + monthName(date, context).lowercase(Locale.getDefault()) + " " + dayOf(date).toString()
    }

    fun formatDateMonth(date: String, context: Context): String {
        return yearOf(date).toString() + " " + monthName(date, context).lowercase(Locale.getDefault())
    }

    fun formatPeriods(periodsSorted: List<NEOLBillingPeriod>): List<String> {
        // Periods missing either end are skipped, so the result can be shorter than the input and
        // its indices may not line up with periodsSorted.
        return periodsSorted.mapNotNull {
            it.invoicedPeriod?.to?.let { to ->
                it.invoicedPeriod?.from?.let { from ->
                    (FormatUtils.formatDayMonthYearSafe(from).capitalizeWords() + " - " + FormatUtils.formatDayMonthYearSafe(to).capitalizeWords())
                }
            }
        }
    }

    fun sortPeriods(periods: List<NEOLBillingPeriod>): List<NEOLBillingPeriod>? {
        // One period with no invoicedPeriod or no end date makes the whole result null; start
        // dates are not checked, and a null one throws in the comparators.
        periods.forEach {
            if (it.invoicedPeriod   == null)         return null
            if (it.invoicedPeriod?.to   == null)     return null
        }
        // Descending by the third, then second, then first part of the start date
        val c = compareByDescending<NEOLBillingPeriod> { item -> dayOf(item.invoicedPeriod!!.from!!) }
        // Each wrapper asks its inner comparator first, so for 2023/05/10 and 2024/05/03 the day
        // key alone decides: 10 beats 3, and the 2023 period comes first.
        return periods.sortedWith(ByYearComparator(ByMonthComparator(c, this), this))
    }
}
