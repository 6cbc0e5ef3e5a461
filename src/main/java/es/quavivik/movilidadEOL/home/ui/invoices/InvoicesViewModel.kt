/*
 * Connects the invoices screen to the bill, consumption and transaction use cases and exposes
 * their results through SingleLiveEvent fields. Each fetch method hands a request to a use case
 * with an anonymous callback, which casts the untyped result and posts it to a success event or to
 * an error event. Using postValue lets those callbacks run off the main thread. Other methods
 * parse slash-separated date strings, format addresses and show a generic error dialog.
 * saveInvoicePdf writes downloaded bill bytes to a cache file and then opens it.
 */
package es.quavivik.movilidadEOL.home.ui.invoices

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.bills.NEOLDownloadBillRequest
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionHappyDetailsRequest
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionHappyDetailsResponse
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractAddress
import es.quavivik.movilidadEOL.data.models.home.NEOLPendingPaymentInvoicesRequest
import es.quavivik.movilidadEOL.data.models.home.NEOLPendingPaymentInvoicesResponse
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.domain.bills.InvoicesUseCase
import es.quavivik.movilidadEOL.domain.consumption.ConsumptionUseCase
import es.quavivik.movilidadEOL.domain.neoltransaction.NeolTransactionSender
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.DateUtils
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.FormatUtils
import es.quavivik.movilidadEOL.utils.SystemUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class InvoicesViewModel: ViewModel() {

    /**
     * The use cases are obtained once, when the view model is built, and are reused by every call.
     */
    private val billRepository = InvoicesUseCase.instance
    private val consumptionRepository = ConsumptionUseCase.instance
    private val transactionRepository = NeolTransactionSender.Factory.getInstance()

    val consumptionLiveData = SingleLiveEvent<NEOLConsumptionHappyDetailsResponse>()
    val consumptionErrorLiveData = SingleLiveEvent<NEOLConsumptionHappyDetailsResponse>()
    val billLiveData = SingleLiveEvent<ByteArray>()
    /**
     * In downloadBill, both bad-request and authentication failures post here, not to
     * billErrorLiveData.
     */
    val authErrorLiveData = SingleLiveEvent<NEOLBaseResponse>()
    val billErrorLiveData = SingleLiveEvent<NEOLBaseResponse>()
    val pendingInvoicesLiveData = SingleLiveEvent<NEOLPendingPaymentInvoicesResponse>()
    val paymentErrorLiveData = SingleLiveEvent<NEOLBaseResponse>()

    /**
     * This call is fire-and-forget: no callback is passed and no event is posted for its outcome.
     */
    fun sendTransaction(neolTransaction: NEOLTransactionRequest) {
        transactionRepository.sendTransaction(neolTransaction)
    }

    /**
     * The dialog has a single accept button, whose ErrorClickListener keeps the activity and
     * context so a click can dismiss the dialog and reset the status bar.
     */
    fun showErrorDialog(context: Context, activity: FragmentActivity){
        val buttons = ArrayList<DialogButton>()
        val button1 = DialogButton(
            context.resources.getString(R.string.ACCEPT),
            R.style.facebookText,
            R.drawable.white_button_background,
            ErrorClickListener(activity,context)
        )
        buttons.add(button1)
        DialogState.showError(
            context,
            context.resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE),
            context.resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION),
            buttons
        )
    }

    fun fetchConsumptionDetails(neolConsumptionHappyDetailsRequest: NEOLConsumptionHappyDetailsRequest) {
        // Success goes to consumptionLiveData and every failure goes to consumptionErrorLiveData.
        // Each cast throws if data is null or of another type.
        consumptionRepository.getHappyDetails(neolConsumptionHappyDetailsRequest, object : ConsumptionUseCase.ConsumptionCallback {
            override fun onSuccess(data: Any?) {
                consumptionLiveData.postValue(data as NEOLConsumptionHappyDetailsResponse)
            }
            override fun onError() {
                // Generic and connection errors carry no server body, so a placeholder response
                // with null, empty and false fields is posted instead.
                consumptionErrorLiveData.postValue(NEOLConsumptionHappyDetailsResponse(null,"","",false,false,null))
            }
            override fun onErrorBadRequest(data: Any?) {
                consumptionErrorLiveData.postValue(data as NEOLConsumptionHappyDetailsResponse)
            }
            override fun onErrorAuthentication(data: Any?) {
                consumptionErrorLiveData.postValue(data as NEOLConsumptionHappyDetailsResponse)
            }
            override fun onErrorConnection() {
                consumptionErrorLiveData.postValue(NEOLConsumptionHappyDetailsResponse(null,"","",false,false,null))
            }
        })
    }

    fun downloadBill(neolDownloadBillRequest: NEOLDownloadBillRequest) {
        // Success posts the raw bytes to billLiveData. onError and every onStateChanged case go to
        // billErrorLiveData.
        billRepository.downloadBill(neolDownloadBillRequest, object : InvoicesUseCase.InvoicesCallback {
            override fun onSuccess(data: Any?) {
                billLiveData.postValue(data as ByteArray)
            }
            override fun onError() {
                billErrorLiveData.postValue(NEOLBaseResponse())
            }
            override fun onErrorBadRequest(data: Any?) {
                authErrorLiveData.postValue(data as NEOLBaseResponse)
            }
            override fun onErrorAuthentication(data: Any?) {
                authErrorLiveData.postValue(data as NEOLBaseResponse)
            }
            override fun onStateChanged(error: MovilidadRepository.ErrorType) {
                when (error) {
                    // Only TIMEOUT posts a response whose first constructor argument is "TIMEOUT",
                    // so observers can tell it apart from the empty response posted for every
                    // other state.
                    MovilidadRepository.ErrorType.TIMEOUT -> {
                        val errorResponse = NEOLBaseResponse("TIMEOUT", "")
                        billErrorLiveData.postValue(errorResponse)
                    }
                    else -> {
                        billErrorLiveData.postValue(NEOLBaseResponse())
                    }
                }
            }
        })
    }

    fun getMonthName(emissionDate: String, context: Context): String {
        // The method expects day/month/year. For "dd/03/yyyy", slices[1] is "03", which becomes 3.
        // Fewer than two slashes or a non-numeric month throws.
        val slices = emissionDate.split("/")
        return DateUtils.INSTANCE.getMonthName(slices[1].toInt(), context)
    }

    fun getEmissionYear(emissionDate: String): Int {
        // The third slice must be digits only. Any trailing text, such as a time, makes toInt
        // throw.
        return emissionDate.split("/")[2].toInt()
    }

    fun getEmissionDay(emissionDate: String): Int {
        return emissionDate.split("/")[0].toInt()
    }

    fun getDayMonth(date: String): String {
        // The slices are joined back unparsed, so leading zeros are kept. The input needs at least
        // one slash, or slices[1] is out of range.
        val slices = date.split("/")
        return "${slices[0]}/${slices[1]}"
    }

    // Writes the invoice PDF into the cache directory and opens it
    fun saveInvoicePdf(bytes: ByteArray?, ctx: Context, invoiceNumber: String) {
        // Null bytes do nothing: no file is written and no error event is posted.
        if (bytes != null) {
            var fos: OutputStream? = null
            val path: String?
            try {
                // The external cache is tried first, then the internal cache. If neither is
                // available, or reading them throws, the method returns silently.
                path = if (ctx.getExternalCacheDir() != null) ctx.getExternalCacheDir()?.toString() else if (ctx.getCacheDir() != null) ctx.getCacheDir().toString() else return
            } catch (e: Exception) {
                return
            }
            try {
                // The name comes only from invoiceNumber, so saving the same invoice again
                // overwrites the earlier file.
                fos = FileOutputStream("$path/Examplia_factura_$invoiceNumber.pdf")
                fos.write(bytes, 0, bytes.size)
                fos.close()
            } catch (e1: Exception) {
                Log.e("InvoicesViewModel", "Could not write invoice PDF", e1)
                // A write failure reuses the download error event, so the screen shows one error
                // path, and the method returns before trying to open anything.
                billErrorLiveData.postValue(NEOLBaseResponse())
                return
            } finally {
                // This close runs after any failure in the try block, since the early close is
                // skipped when the write throws.
                if (fos != null) {
                    try {
                        fos.close()
                    } catch (e: IOException) {
                        Log.e("", e.message)
                    }
                }
            }
            // The File is rebuilt from the same path string used for writing. createNewFile runs
            // only when the file is missing, and if it fails the method returns without opening.
            val file = File("$path/Examplia_factura_$invoiceNumber.pdf")
            if (!file.exists()) {
                try {
                    file.createNewFile()
                } catch (e: Exception) {
                    return
                }
            }
            // The title passed here is the file name without the ".pdf" extension.
            SystemUtils.openPdf(ctx,"Examplia_factura_$invoiceNumber",file)
        }
    }

    fun formatAddress(contactAddress: NEOLContractAddress): String {
        return FormatUtils.formatStreetAddress(contactAddress)
    }

    fun fetchPendingInvoices(clients: List<NEOLPendingPaymentInvoicesRequest>) {
        // Unlike downloadBill, every failure, including bad request, authentication and any
        // onStateChanged value, posts to paymentErrorLiveData, and TIMEOUT gets no special
        // response.
        billRepository.fetchPendingPayments(clients, object : InvoicesUseCase.InvoicesCallback {
            override fun onSuccess(data: Any?) {
                pendingInvoicesLiveData.postValue(data as NEOLPendingPaymentInvoicesResponse)
            }
            override fun onError() {
                paymentErrorLiveData.postValue(NEOLBaseResponse())
            }
            override fun onErrorBadRequest(data: Any?) {
                paymentErrorLiveData.postValue(data as NEOLBaseResponse)
            }
            override fun onErrorAuthentication(data: Any?) {
                paymentErrorLiveData.postValue(data as NEOLBaseResponse)
            }
            override fun onStateChanged(error: MovilidadRepository.ErrorType) {
                paymentErrorLiveData.postValue(NEOLBaseResponse())
            }
        })
    }
}
