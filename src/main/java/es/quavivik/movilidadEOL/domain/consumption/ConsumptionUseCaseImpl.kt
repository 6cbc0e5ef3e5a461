/*
 * Wraps each caller's ConsumptionCallback in an adapter, sends the request to one of two
 * singletons, and turns the untyped Any? reply into typed calls back to the caller. On success the
 * adapters also reshape the payload. Consumption details get legend types copied onto bar
 * fragments and their hours, fragment hours sorted, and days put in date order. Recommendation
 * bars get a weekday value and are sorted by day and hour. The holder's typed errors all reach the
 * caller as connection errors. Only RemoteDataSource detail responses are stored in ResponseCache,
 * after that reshaping.
 */
package es.quavivik.movilidadEOL.domain.consumption

import cache.ResponseCache
import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.data.api.RemoteDataSource
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.consumption.NEOLChartBars
import es.quavivik.movilidadEOL.data.models.consumption.NEOLChartBars.ChartBarDay
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumption
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsRequest
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsResponse
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionHappyDetailsRequest
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionHappyDetailsResponse
import es.quavivik.movilidadEOL.data.models.consumption.NEOLFragmentHours
import es.quavivik.movilidadEOL.data.models.home.NEOLAggregatedConsumptionResponse
import es.quavivik.movilidadEOL.data.models.home.NEOLHomeHappyRecommendationResponse
import es.quavivik.movilidadEOL.domain.consumption.ConsumptionUseCase.ConsumptionCallback

/**
 * Adapts two backends to ConsumptionCallback. Happy details and consumption details go through
 * RemoteDataSource, while aggregated consumption, open consumption details and the happy
 * recommendation go through the MovilidadRepository holder. Each callback class turns the raw Any?
 * response into the typed model.
 */
class ConsumptionUseCaseImpl : ConsumptionUseCase {
    /**
     * Holds the RemoteDataSource instance, used for the happy details and consumption details
     * requests.
     */
    private val repository = RemoteDataSource.getInstance()
    /**
     * Nullable holder; each call on it uses a safe call, so when getInstance gives null the
     * request is skipped and the caller's callback is never invoked.
     */
    private val service = MovilidadRepository.getInstance()

    override fun getHappyDetails(neolConsumptionHappyDetailsRequest: NEOLConsumptionHappyDetailsRequest, callback: ConsumptionCallback) {
        repository.consumptionHappyDetails(neolConsumptionHappyDetailsRequest, HappyDetailsCallback(callback))
    }

    override fun getAggregatedConsumption(clientID: String, contractID: String, callback: ConsumptionCallback) {
        // Wraps the callback so the Any? reply is cast to NEOLAggregatedConsumptionResponse before
        // it reaches the caller.
        service?.getAggregatedConsumption(clientID, contractID, AggregatedConsumptionCallback(callback))
    }

    override fun getOpenConsumptionDetails(clientID: String, contractID: String, callback: ConsumptionCallback) {
        // Uses the sorting adapter, so open details reach the caller in the same ordered form that
        // getConsumptionDetails gives, without being cached.
        service?.getOpenConsumptionDetails(clientID, contractID, SortedConsumptionDetailsCallback(callback))
    }

    override fun getConsumptionDetails(neolConsumptionDetailsRequest: NEOLConsumptionDetailsRequest, callback: ConsumptionCallback) {
        repository.consumptionDetails(neolConsumptionDetailsRequest, ConsumptionDetailsCallback(callback))
    }

    override fun getHappyRecommendation(clientID: String, contractID: String, callback: ConsumptionCallback) {
        // Anonymous adapter: unlike the named ones, a reply of the wrong type becomes onError
        // instead of a ClassCastException.
        service?.getHomeHappyRecommendation(clientID, contractID, object: MovilidadRepository.Callback {
            // The ErrorType is dropped; every typed failure is reported as a connection error.
            override fun onErrorWithType(error: MovilidadRepository.ErrorType) {
                callback.onErrorConnection()
            }

            override fun onError() {
                callback.onError()
            }

            override fun onErrorAuthentication(response: Any?) {
                // Hard cast: a payload that is not an NEOLBaseResponse throws ClassCastException
                // instead of reaching the callback.
                val error = response as NEOLBaseResponse
                callback.onErrorAuthentication(error)
            }

            override fun onErrorBadRequest(response: Any?) {
                val error = response as NEOLBaseResponse
                callback.onErrorBadRequest(error)
            }

            override fun onSuccess(response: Any?) {
                val recommendation = response as? NEOLHomeHappyRecommendationResponse
                if (recommendation != null) {
                    // Weekday values must be set on every bar before sorting, because
                    // DayTypeComparator compares only dayType.
                    recommendation.dayChartBars?.let {
                        for (bars in it) {
                            assignDayType(bars)
                        }
                        // The sorted copy replaces the list, so the caller sees bars in weekday
                        // order, with bars whose dayType stayed null placed first.
                        recommendation.dayChartBars = it.sortedWith(DayTypeComparator())
                    }
                    recommendation.hourChartBars?.let {
                        recommendation.hourChartBars = it.sortedWith(ChartHourComparator())
                    }
                    callback.onSuccess(recommendation)
                } else {
                    callback.onError()
                }
            }
        })
    }

    /**
     * Maps a single-letter day code, ignoring case, to ChartBarDay; for example "x" and "X" both
     * give WEDNESDAY. A null bar, a null day or an unknown code leaves dayType unchanged, through
     * the early return.
     */
    fun assignDayType(bars: NEOLChartBars?) {
        bars?.day?.let {
            bars.dayType = when {
                it.equals("L", true) -> ChartBarDay.MONDAY
                it.equals("M", true) -> ChartBarDay.TUESDAY
                it.equals("X", true) -> ChartBarDay.WEDNESDAY
                it.equals("J", true) -> ChartBarDay.THURSDAY
                it.equals("V", true) -> ChartBarDay.FRIDAY
                it.equals("S", true) -> ChartBarDay.SATURDAY
                it.equals("D", true) -> ChartBarDay.SUNDAY
                else -> return
            }
        }
    }

    /**
     * Generic only in name: every element is cast to NEOLChartBars, so any other type throws. Uses
     * compareValues, which puts null before any value and otherwise follows the enum's declaration
     * order.
     */
    class DayTypeComparator<T> : Comparator<T> {
        override fun compare(p0: T, p1: T): Int {
            return compareValues((p0 as NEOLChartBars).dayType, (p1 as NEOLChartBars).dayType)
        }
    }

    class ChartHourComparator<T>: Comparator<T> {
        override fun compare(p0: T, p1: T): Int {
            // Compares hours after toInt(), with null hours sorting first.
            return compareValues((p0 as NEOLChartBars).hour?.toInt(), (p1 as NEOLChartBars).hour?.toInt())
        }
    }

    /**
     * Plain adapter that only casts and forwards; the aggregated response is passed on untouched.
     */
    class AggregatedConsumptionCallback(private val callback: ConsumptionCallback) : MovilidadRepository.Callback {
        override fun onErrorWithType(error: MovilidadRepository.ErrorType) {
            callback.onErrorConnection()
        }

        override fun onError() {
            callback.onError()
        }

        override fun onErrorAuthentication(response: Any?) {
            val error = response as NEOLBaseResponse
            callback.onErrorAuthentication(error)
        }

        override fun onErrorBadRequest(response: Any?) {
            val error = response as NEOLBaseResponse
            callback.onErrorBadRequest(error)
        }

        override fun onSuccess(response: Any?) {
            val consumption = response as NEOLAggregatedConsumptionResponse
            callback.onSuccess(consumption)
        }
    }

    class SortedConsumptionDetailsCallback(private val callback: ConsumptionCallback) : MovilidadRepository.Callback {
        /**
         * Orders NEOLFragmentHours by their hour field, nulls first, for use inside each bar
         * fragment.
         */
        class FragmentHourComparator<T> : Comparator<T> {
            override fun compare(p0: T, p1: T): Int {
                return compareValues((p0 as NEOLFragmentHours).hour, (p1 as NEOLFragmentHours).hour)
            }
        }

        /**
         * Compares date strings as text. Because onSuccess has already flipped each date from
         * d/m/y to y/m/d, text order matches calendar order, as long as every part is zero-padded.
         */
        class ConsumptionDateComparator<T> : Comparator<T> {
            override fun compare(p0: T, p1: T): Int {
                return compareValues((p0 as NEOLConsumption).date, (p1 as NEOLConsumption).date)
            }
        }

        override fun onErrorWithType(error: MovilidadRepository.ErrorType) {
            callback.onErrorConnection()
        }

        override fun onError() {
            callback.onError()
        }

        override fun onErrorAuthentication(response: Any?) {
            val error = response as NEOLBaseResponse
            callback.onErrorAuthentication(error)
        }

        override fun onErrorBadRequest(response: Any?) {
            val error = response as NEOLBaseResponse
            callback.onErrorBadRequest(error)
        }

        override fun onSuccess(response: Any?) {
            // Everything after this cast only runs when product legends and the consumption list
            // are both non-empty. Otherwise the response is forwarded unchanged, and its dates
            // keep their original order and format.
            val consumption = response as NEOLConsumptionDetailsResponse

            // Sorted consumption in every bar
            consumption.product?.let { product ->
                // Extract legends
                val legends: List<Int>?
                val legendType = product.legends

                // Check empty
                if (legendType == null || legendType.isEmpty()) {
                } else {
                    // The legends list drives the fragment loop below: legend i is the type of
                    // fragment i in every day's barFragments.
                    legends = legendType
                    val consumptionDetails = consumption.consumption
                    // Check empty
                    if (consumptionDetails == null || consumptionDetails.isEmpty()) {
                    } else {
                        for (consumptionDetail in consumptionDetails) {
                            var date: String?
                            date = consumptionDetail.date
                            // First flip: a d/m/y text date such as dd/mm/yyyy becomes yyyy/mm/dd,
                            // so the text sort below gives chronological order. A date with fewer
                            // than two slashes makes split[2] throw IndexOutOfBoundsException.
                            date?.let {
                                // Reverse format Date
                                val split = it.split("/")
                                consumptionDetail.date = split[2] + "/" + split[1] + "/" + split[0]
                            }

                            // Check empty
                            consumptionDetail.barFragments?.let {
                                // Check empty
                                if (it.isNotEmpty() && it.size == legends.size) {
                                    // Runs only when a day has exactly as many fragments as there
                                    // are legends. With 3 legends and 2 fragments that day's
                                    // fragments get no type and no sorting, but its date is still
                                    // flipped.
                                    for (i in legends.indices) {
                                        // Assing fragment type
                                        it[i].fragmentType = legends[i]

                                        // Get fragment hours
                                        val fragmentHours = it[i].fragmentHours

                                        // Check empty list
                                        if (fragmentHours == null || fragmentHours.isEmpty()) {
                                            // A fragment with no hours still keeps the fragment
                                            // type set above; only the hour tagging and sorting
                                            // are skipped.
                                            continue
                                        } else {
                                            // Assign hour type
                                            for (fragmentHour in fragmentHours) {
                                                // Each hour carries its fragment's legend value, so
                                                // the hour keeps its type once it has been sorted.
                                                fragmentHour.hourType = legends[i]
                                            }

                                            // Sort hours
                                            val sortedFragmentHours = fragmentHours.sortedWith(FragmentHourComparator())

                                            // Asing sorted hours
                                            it[i].fragmentHours = sortedFragmentHours
                                        }
                                    }
                                }
                            }
                        }

                        // Sort consumptions depending on DATE
                        val sortedConsumptionDetails = consumptionDetails.sortedWith(ConsumptionDateComparator())
                        // Reformat date
                        for (sortedConsumptionDetail in sortedConsumptionDetails) {
                            // Second flip: it reverses the three parts again and restores the
                            // original d/m/y layout, so callers see dates as received but in date
                            // order.
                            sortedConsumptionDetail.date?.let {
                                // Reverse format Date
                                val split = it.split("/")
                                sortedConsumptionDetail.date = split[2] + "/" + split[1] + "/" + split[0]
                            }
                        }
                        // The sorted copy replaces the list on the response object itself, so the
                        // caller receives the same instance it was sent, now reordered.
                        consumption.consumption = sortedConsumptionDetails
                    }
                }
            }
            callback.onSuccess(consumption)
        }
    }

    /**
     * Does the same processing as SortedConsumptionDetailsCallback for RemoteDataSource responses, and
     * also caches the result.
     */
    class ConsumptionDetailsCallback(private val callback: ConsumptionCallback) : RemoteDataSource.Callback {
        /**
         * Same ordering as FragmentHourComparator: it compares the hour field with nulls first.
         */
        class HourComparator<T> : Comparator<T> {
            override fun compare(p0: T, p1: T): Int {
                return compareValues((p0 as NEOLFragmentHours).hour, (p1 as NEOLFragmentHours).hour)
            }
        }

        /**
         * Text comparison of dates. It gives calendar order only because the dates have been
         * flipped to year-first before sorting.
         */
        class DateComparator<T> : Comparator<T> {
            override fun compare(p0: T, p1: T): Int {
                return compareValues((p0 as NEOLConsumption).date, (p1 as NEOLConsumption).date)
            }
        }

        override fun onError() {
            callback.onError()
        }

        override fun onErrorAuthentication(response: Any?) {
            // Error payloads from RemoteDataSource are cast to NEOLConsumptionDetailsResponse, not
            // NEOLBaseResponse, before being passed on.
            val errorCallback = response as NEOLConsumptionDetailsResponse
            callback.onErrorAuthentication(errorCallback)
        }

        override fun onErrorBadRequest(response: Any?) {
            val errorCallback = response as NEOLConsumptionDetailsResponse
            callback.onErrorBadRequest(errorCallback)
        }

        override fun onErrorConnection() {
            callback.onErrorConnection()
        }

        override fun onSuccess(response: Any?) {
            val consumption = response as NEOLConsumptionDetailsResponse

            // Sorted consumption in every bar
            consumption.product?.let { product ->
                // Extract legends
                val legends: List<Int>?
                val legendType = product.legends

                // Check empty
                if (legendType == null || legendType.isEmpty()) {
                } else {
                    legends = legendType
                    val consumptionDetails = consumption.consumption
                    // Check empty
                    if (consumptionDetails == null || consumptionDetails.isEmpty()) {
                    } else {
                        for (consumptionDetail in consumptionDetails) {
                            var date: String? = consumptionDetail.date
                            // Flips the date to year-first before sorting. The second flip after
                            // sorting restores the original layout.
                            date?.let {
                                // Reverse format Date
                                val split = it.split("/")
                                consumptionDetail.date = split[2] + "/" + split[1] + "/" + split[0]
                            }

                            // Check empty
                            consumptionDetail.barFragments?.let {
                                // Check empty
                                if (it.isNotEmpty() && it.size == legends.size) {
                                    for (i in legends.indices) {
                                        // Assing fragment type
                                        it[i].fragmentType = legends[i]

                                        // Get fragment hours
                                        val fragmentHours = it[i].fragmentHours

                                        // Check empty list
                                        if (fragmentHours == null || fragmentHours.isEmpty()) {
                                            continue
                                        } else {
                                            // Assign hour type
                                            for (fragmentHour in fragmentHours) {
                                                // Tags every hour with the legend value of the
                                                // fragment it belongs to.
                                                fragmentHour.hourType = legends[i]
                                            }

                                            // Sort hours
                                            val sortedFragmentHours = fragmentHours.sortedWith(HourComparator())

                                            // Asing sorted hours
                                            it[i].fragmentHours = sortedFragmentHours
                                        }
                                    }
                                }
                            }
                        }
                        // Sort consumptions depending on DATE
                        val sortedConsumptionDetails = consumptionDetails.sortedWith(DateComparator())
                        // Reformat date
                        for (sortedConsumptionDetail in sortedConsumptionDetails) {
                            // Restores the d/m/y layout, so the cached and returned objects hold
                            // dates in the original format.
                            sortedConsumptionDetail.date?.let {
                                // Reverse format Date
                                val newSplit = it.split("/")
                                sortedConsumptionDetail.date = newSplit[2] + "/" + newSplit[1] + "/" + newSplit[0]
                            }
                        }
                        consumption.consumption = sortedConsumptionDetails
                    }
                }
            }
            // Cached after processing, so the stored object has typed fragments, sorted hours and
            // date-ordered days. It also shares that instance with the caller, and any later
            // change by either side shows in both.
            ResponseCache.put(consumption)
            callback.onSuccess(consumption)
        }
    }

    class HappyDetailsCallback(private val callback: ConsumptionCallback) : RemoteDataSource.Callback {
        override fun onError() {
            callback.onError()
        }

        override fun onErrorAuthentication(response: Any?) {
            // Casts the error payload to the happy details response type; another type throws
            // ClassCastException.
            callback.onErrorAuthentication(response as NEOLConsumptionHappyDetailsResponse)
        }

        override fun onErrorBadRequest(response: Any?) {
            callback.onErrorBadRequest(response as NEOLConsumptionHappyDetailsResponse)
        }

        override fun onErrorConnection() {
            callback.onErrorConnection()
        }

        override fun onSuccess(response: Any?) {
            // Safe cast: a reply of another type, or null, is forwarded to onSuccess as null
            // rather than turned into an error.
            val happyResponse = response as? NEOLConsumptionHappyDetailsResponse
            callback.onSuccess(happyResponse)
        }
    }
}
