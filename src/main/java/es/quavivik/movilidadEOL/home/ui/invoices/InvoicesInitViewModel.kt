/*
 * Sorts, groups and filters lists of NEOLBill by their '/'-separated emissionDate and by
 * businessLine, and starts bill listing, bill detail, consumption detail and PDF download requests
 * through the use-case instances held in its fields. Each request's callback posts its outcome to
 * one of the SingleLiveEvent fields at the bottom. Successes, server error bodies and locally
 * built failure responses go to separate fields. A downloaded PDF arrives as bytes on invoicePdf.
 * saveInvoicePdf writes bytes to a cache file and hands it to SystemUtils.openPdf, reporting write
 * failures on downloadFailure.
 */
package es.quavivik.movilidadEOL.home.ui.invoices

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.ErrorType
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill
import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsRequest
import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsResponse
import es.quavivik.movilidadEOL.data.models.bills.NEOLDownloadBillRequest
import es.quavivik.movilidadEOL.data.models.bills.NEOLListAllRequest
import es.quavivik.movilidadEOL.data.models.bills.NEOLListAllResponse
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsRequest
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsResponse
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.domain.bills.BillSummary
import es.quavivik.movilidadEOL.domain.bills.InvoicesUseCase
import es.quavivik.movilidadEOL.domain.consumption.ConsumptionUseCase
import es.quavivik.movilidadEOL.domain.neoltransaction.NeolTransactionSender
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.SystemUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Comparator

class InvoicesInitViewModel : ViewModel() {

    private val invoicesUseCase: InvoicesUseCase = InvoicesUseCase.getInstance()
    private val consumptionUseCase: ConsumptionUseCase = ConsumptionUseCase.getInstance()
    private val transactionUseCase: NeolTransactionSender = NeolTransactionSender.instance

    /**
     * Takes the third '/'-separated part as an Int. A string with fewer than three parts throws
     * IndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
     */
    private fun parseDay(string: String): Int {
        return string.split("/")[2].toInt()
    }

    /**
     * Same as parseDay, but reads the second part.
     */
    private fun parseMonth(string: String): Int {
        return string.split("/")[1].toInt()
    }

    /**
     * Same as parseDay, but reads the first part.
     */
    private fun parseYear(string: String): Int {
        return string.split("/")[0].toInt()
    }

    /**
     * These are function values so that the nested (not inner) comparator classes can call the
     * parse helpers, since those classes have no reference to the ViewModel.
     */
    private val yearOf = { str: String -> parseYear(str) }

    private val monthOf = { str: String -> parseMonth(str) }

    private val dayOf = { str: String -> parseDay(str) }

    /**
     * Consults the first date component, larger first, only when the wrapped comparator returns a
     * tie.
     */
    private class ThenByYearComparator(
        private val comparator: Comparator<NEOLBill>,
        private val yearOf: (String) -> Int
    ) : Comparator<NEOLBill> {
        override fun compare(p0: NEOLBill, p1: NEOLBill): Int {
            var compare = comparator.compare(p0, p1)
            if (compare == 0) {
                // The arguments are swapped (p1 before p0) to get descending order. If p0's first
                // part is 2020 and p1's is 2019, compareValues(2019, 2020) is negative, so p0
                // sorts first.
                compare = compareValues(yearOf(p1.emissionDate!!), yearOf(p0.emissionDate!!))
            }
            return compare
        }
    }

    /**
     * Breaks ties of the wrapped comparator on the second date component, larger first, with the
     * same swapped arguments.
     */
    private class ThenByMonthComparator(
        private val comparator: Comparator<NEOLBill>,
        private val monthOf: (String) -> Int
    ) : Comparator<NEOLBill> {
        override fun compare(p0: NEOLBill, p1: NEOLBill): Int {
            var compare = comparator.compare(p0, p1)
            if (compare == 0) {
                compare = compareValues(monthOf(p1.emissionDate!!), monthOf(p0.emissionDate!!))
            }
            return compare
        }
    }

    // Descending order on the date's third, then second, then first component
    fun sortBillsByDate(bills: List<NEOLBill>): List<NEOLBill> {
        // The innermost lambda sets the primary key, so a bill dated "1/2/3" precedes one dated
        // "9/9/2" whatever their other parts. With two or more bills, a null emissionDate throws
        // at the !!.
        return bills.sortedWith(
            ThenByYearComparator(
                ThenByMonthComparator(
                    Comparator { p0: NEOLBill, p1: NEOLBill ->
                        compareValues(dayOf(p1.emissionDate!!), dayOf(p0.emissionDate!!))
                    }, monthOf), yearOf))
    }

    /**
     * Returns one BillSummary per run of equal third date components (read through parseDay), in
     * order of first appearance. Each summary holds every bill with that value.
     */
    fun groupBillsByDate(bills: List<NEOLBill>): List<BillSummary> {
        val yearsList = arrayListOf<Int>()
        val summaryList = arrayListOf<BillSummary>()
        // bills[0] throws on an empty list. If the first bill has no emissionDate, no keys are
        // collected and the result is empty, even when later bills have dates.
        bills[0].emissionDate?.let {
            var year = parseDay(it)
            yearsList.add(year)
            // A key is added only where it differs from the previous bill's value. Third parts 3,
            // 2, 3 give keys [3, 2, 3] and two identical summaries for 3, whereas input ordered by
            // sortBillsByDate keeps equal values adjacent.
            for (x in bills) {
                x.emissionDate?.let {
                    val aux = parseDay(it)
                    if (aux != year) {
                        year = aux
                        yearsList.add(year)
                    }
                }
            }
        }
        yearsList.forEach {
            val billsSummary = arrayListOf<NEOLBill>()
            // The whole list is rescanned for each key, so the cost is keys × bills. Bills without
            // a date land in no summary.
            for (bill in bills) {
                if (bill.emissionDate != null && parseDay(bill.emissionDate!!) == it) {
                    billsSummary.add(bill)
                }
            }
            summaryList.add(BillSummary(it, billsSummary))
        }
        return summaryList
    }

    /**
     * Pads a one-character code such as "1" to "01" so both forms select the same bills. Only "01"
     * and "02" are recognised; any other value returns an empty list.
     */
    fun filterByBusinessLine(bills : List<NEOLBill>, businessLine: String) : List<NEOLBill> {
        val filterBills = arrayListOf<NEOLBill>()
        var auxBusinessLine = businessLine
        if (auxBusinessLine.length == 1)
            auxBusinessLine = "0$auxBusinessLine"
        when(auxBusinessLine) {
           "01" -> for (i in bills.indices) {
               // Matches lines starting with the code, such as "0123", and the bare digit "1",
               // which becomes "01" after prefixing. "10" does not match.
               if (bills[i].businessLine.startsWith("01") || "0${bills[i].businessLine}" == "01")
                   filterBills.add(bills[i])
           }
            "02" -> for (i in bills.indices) {
                if (bills[i].businessLine.startsWith("02") || "0${bills[i].businessLine}" == "02")
                    filterBills.add(bills[i])
            }
        }
        return filterBills
    }

    /**
     * The parsed list goes to listAllResult. Server bodies for bad-request and authentication
     * errors go to listAllErrorResult. A locally built NEOLBaseResponse goes to listAllFailure for
     * the remaining errors.
     */
    fun fetchBills(neolListAllRequest: NEOLListAllRequest) {
        invoicesUseCase.listAllBills(neolListAllRequest, object :
            InvoicesUseCase.InvoicesCallback {

            override fun onSuccess(response: Any?) {
                // The cast throws if the use case hands back another type or null, because the
                // target type is non-null.
                listAllResult.postValue(response as NEOLListAllResponse)
            }

            override fun onError() {
                listAllFailure.postValue(NEOLBaseResponse())
            }

            override fun onStateChanged(errorType: ErrorType) {
                when(errorType) {
                    // Timeout is the only state marked, with "TIMEOUT" as the first constructor
                    // argument, so observers can tell it apart from other failures, which arrive
                    // as a default NEOLBaseResponse.
                    ErrorType.TIMEOUT -> {
                        val responseBase = NEOLBaseResponse("TIMEOUT", "")
                        listAllFailure.postValue(responseBase)
                    }
                    else -> listAllFailure.postValue(NEOLBaseResponse())
                }
            }

            override fun onErrorBadRequest(response: Any?) {
                listAllErrorResult.postValue(response as NEOLBaseResponse)
            }

            override fun onErrorAuthentication(response: Any?) {
                listAllErrorResult.postValue(response as NEOLBaseResponse)
            }

        })
    }

    /**
     * Generic and connection errors post an empty NEOLConsumptionDetailsResponse(null, null) to
     * the same consumptionErrorResult as the server error bodies. Observers therefore cannot tell
     * these cases apart by field.
     */
    fun fetchConsumptionDetails(neolConsumptionDetailsRequest: NEOLConsumptionDetailsRequest) {
        consumptionUseCase.getConsumptionDetails(neolConsumptionDetailsRequest, object : ConsumptionUseCase.ConsumptionCallback {

            override fun onSuccess(response: Any?) {
                consumptionResult.postValue(response as NEOLConsumptionDetailsResponse)
            }

            override fun onError() {
                consumptionErrorResult.postValue(NEOLConsumptionDetailsResponse(null, null))
            }

            override fun onErrorBadRequest(response: Any?) {
                consumptionErrorResult.postValue(response as NEOLConsumptionDetailsResponse)
            }

            override fun onErrorAuthentication(response: Any?) {
                consumptionErrorResult.postValue(response as NEOLConsumptionDetailsResponse)
            }

            override fun onErrorConnection() {
                consumptionErrorResult.postValue(NEOLConsumptionDetailsResponse(null, null))
            }

        })
    }

    fun fetchBillDetails(neolBillDetailsRequest: NEOLBillDetailsRequest) {
        invoicesUseCase.getBillDetails(neolBillDetailsRequest, object : InvoicesUseCase.InvoicesCallback {

            override fun onSuccess(response: Any?) {
                billDetailsResult.postValue(response as NEOLBillDetailsResponse)
            }

            override fun onError() {
                billDetailsErrorResult.postValue(NEOLBillDetailsResponse(null, null))
            }

            // Every state change, timeout included, becomes the same empty error response, because
            // errorType is not inspected.
            override fun onStateChanged(errorType: ErrorType) {
                billDetailsErrorResult.postValue(NEOLBillDetailsResponse(null, null))
            }

            override fun onErrorBadRequest(response: Any?) {
                billDetailsErrorResult.postValue(response as NEOLBillDetailsResponse)
            }

            override fun onErrorAuthentication(response: Any?) {
                billDetailsErrorResult.postValue(response as NEOLBillDetailsResponse)
            }

        })
    }

    /**
     * Nothing is posted back, so no field reports whether the transaction was sent.
     */
    fun sendTransaction(neolTransaction: NEOLTransactionRequest) {
        transactionUseCase.sendTransaction(neolTransaction)
    }

    /**
     * Routes results like fetchBills, except that success posts the raw PDF ByteArray to
     * invoicePdf and failures go to downloadErrorResult or downloadFailure.
     */
    fun downloadBill(neolDownloadBillRequest: NEOLDownloadBillRequest) {
        invoicesUseCase.downloadBill(neolDownloadBillRequest, object :
            InvoicesUseCase.InvoicesCallback {
            override fun onSuccess(response: Any?) {
                invoicePdf.postValue(response as ByteArray)
            }

            override fun onError() {
                downloadFailure.postValue(NEOLBaseResponse())
            }

            override fun onStateChanged(errorType: ErrorType) {
                when(errorType) {
                    ErrorType.TIMEOUT -> {
                        val responseBase = NEOLBaseResponse("TIMEOUT", "")
                        downloadFailure.postValue(responseBase)
                    }
                    else -> downloadFailure.postValue(NEOLBaseResponse())
                }
            }

            override fun onErrorBadRequest(response: Any?) {
                downloadErrorResult.postValue(response as NEOLBaseResponse)
            }

            override fun onErrorAuthentication(response: Any?) {
                downloadErrorResult.postValue(response as NEOLBaseResponse)
            }

        })
    }

    // Writes the PDF into the cache directory and opens it
    fun saveInvoicePdf(bytes: ByteArray?, ctx : Context, invoiceNumber: String) {
        // Null bytes do nothing and post no failure.
        if (bytes != null) {
            var fos: FileOutputStream? = null
            var parentPath : String? = null
            try {
                // Prefers the external cache and falls back to the internal one. If both are null
                // it returns silently, and the finally block still runs with fos null.
                if (ctx.externalCacheDir != null) {
                    parentPath = ctx.externalCacheDir?.toString()
                } else if (ctx.cacheDir != null) {
                    parentPath = ctx.cacheDir.toString()
                } else {
                    return
                }
                // The same path string is rebuilt below for the File passed to openPdf, so the two
                // must stay in step.
                fos = FileOutputStream("$parentPath/Endesa_factura_$invoiceNumber.pdf")
                fos.write(bytes, 0, bytes.size)
                fos.close()
            } catch (e: Exception) {
                // Write failures share downloadFailure with the network failures from
                // downloadBill, carrying a default NEOLBaseResponse.
                downloadFailure.postValue(NEOLBaseResponse())
                return
            } finally {
                try {
                    // Covers the case where write throws before the explicit close runs; after a
                    // successful write this is a second close.
                    fos?.close()
                } catch (e: IOException) {
                    Log.e("", e.message)
                }
            }
            val file : File?
            file = File("$parentPath/Endesa_factura_$invoiceNumber.pdf")
            // After a successful write the file already exists, so it is only created here if it
            // went missing in between. If creation fails, the method returns without opening
            // anything.
            if (!file.exists()) {
                try {
                    file.createNewFile()
                } catch (e: Exception) {
                    return
                }
            }
            // The title passed has no .pdf extension, unlike the file name.
            SystemUtils.openPdf(ctx, "Endesa_factura_$invoiceNumber", file)
        }
    }

    /**
     * Each request has its own success, server-error and local-failure fields, all written with
     * postValue from the callbacks above.
     */
    val listAllResult = SingleLiveEvent<NEOLListAllResponse>()
    val listAllErrorResult = SingleLiveEvent<NEOLBaseResponse>()
    val listAllFailure = SingleLiveEvent<NEOLBaseResponse>()
    val consumptionResult = SingleLiveEvent<NEOLConsumptionDetailsResponse>()
    val consumptionErrorResult = SingleLiveEvent<NEOLConsumptionDetailsResponse>()
    val billDetailsResult = SingleLiveEvent<NEOLBillDetailsResponse>()
    val billDetailsErrorResult = SingleLiveEvent<NEOLBillDetailsResponse>()
    /**
     * Holds the downloaded PDF bytes. This class never passes them to saveInvoicePdf itself, which
     * takes its bytes as an argument.
     */
    val invoicePdf = SingleLiveEvent<ByteArray>()
    val downloadErrorResult = SingleLiveEvent<NEOLBaseResponse>()
    val downloadFailure = SingleLiveEvent<NEOLBaseResponse>()

}
