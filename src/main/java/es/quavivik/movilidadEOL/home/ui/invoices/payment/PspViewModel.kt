/*
 * Wraps two payment use-case calls, fetching PSP data and checking a payment result, and turns
 * each callback into a single-shot LiveData event. Success posts the cast response. Connection and
 * generic errors post null, and bad-request and authentication errors post the cast response body.
 * postValue lets the callbacks arrive on any thread. The class also builds a generic error modal
 * and opens the payment dialog through DialogState; besides the use case and the four events it
 * holds no state.
 */
package es.quavivik.movilidadEOL.home.ui.invoices.payment

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLPSPDataRequest
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLPSPDataResponse
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLResultPSPPaymentRequest
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLResultPSPPaymentResponse
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.domain.payments.PaymentsUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.DialogState

class PspViewModel : ViewModel()
{
	private val repository: PaymentsUseCase = PaymentsUseCase.instance
	val pspDataSuccess: SingleLiveEvent<NEOLPSPDataResponse> = SingleLiveEvent()
	/**
	 * Nullable because connection and generic failures carry no body, so observers must handle
	 * null.
	 */
	val pspDataError: SingleLiveEvent<NEOLPSPDataResponse?> = SingleLiveEvent()
	val pspPaymentResultSuccess: SingleLiveEvent<NEOLResultPSPPaymentResponse> = SingleLiveEvent()
	val pspPaymentResultError: SingleLiveEvent<NEOLResultPSPPaymentResponse?> = SingleLiveEvent()
	fun requestPspData(pspDataRequest: NEOLPSPDataRequest) {
		repository.getPspData(
			pspDataRequest,
			object : PaymentsUseCase.PaymentsCallback {
				override fun onErrorConnection() {
					pspDataError.postValue(null)
				}
				
				override fun onError() {
					pspDataError.postValue(null)
				}
				
				// The cast requires the use case to hand over a non-null NEOLPSPDataResponse;
				// anything else throws before a value is posted.
				override fun onSuccess(`object`: Any?) {
					pspDataSuccess.postValue(`object` as NEOLPSPDataResponse)
				}
				
				// Bad-request and authentication errors reuse the response type, so error
				// observers can read its fields; the object must be non-null here as well.
				override fun onErrorBadRequest(`object`: Any?) {
					pspDataError.postValue(`object` as NEOLPSPDataResponse)
				}
				
				override fun onErrorAuthentication(`object`: Any?) {
					pspDataError.postValue(`object` as NEOLPSPDataResponse)
				}
			})
	}
	
	fun requestPspPaymentResult(pspPaymentResultRequest: NEOLResultPSPPaymentRequest) {
		// Same mapping as requestPspData, with NEOLResultPSPPaymentResponse as the body type for
		// success and for bad-request and authentication errors.
		repository.checkPaymentResult(pspPaymentResultRequest, object : PaymentsUseCase.PaymentsCallback {
			override fun onErrorConnection() {
				pspPaymentResultError.postValue(null)
			}

			override fun onError() {
				pspPaymentResultError.postValue(null)
			}

			override fun onSuccess(`object`: Any?) {
				pspPaymentResultSuccess.postValue(`object` as NEOLResultPSPPaymentResponse)
			}

			override fun onErrorBadRequest(`object`: Any?) {
				pspPaymentResultError.postValue(`object` as NEOLResultPSPPaymentResponse)
			}

			override fun onErrorAuthentication(`object`: Any?) {
				pspPaymentResultError.postValue(`object` as NEOLResultPSPPaymentResponse)
			}
		})
	}
	
	/**
	 * One stateless listener shared by every error modal; it only dismisses the current dialog and
	 * triggers no navigation.
	 */
	private object DismissClickListener : View.OnClickListener {
		override fun onClick(v: View) {
			DialogState.dismissCurrent()
		}
	}
	
	/**
	 * Builds a single Accept button and shows it with the generic error title and description from
	 * the context's resources.
	 */
	fun showErrorDialog(context: Context) {
		val dialogButtonList = ArrayList<DialogButton>()
		val dialogButtonTitle: String = context.resources.getString(
			R.string.ACCEPT
		)
		dialogButtonList.add(
			DialogButton(
				dialogButtonTitle, R.style.pinkButtonLoginText,
				R.drawable.white_button_background,
				DismissClickListener
			)
		)
		val dialogTitle: String = context.resources.getString(
			R.string.MODAL_GENERIC_ERROR_TITLE
		)
		val dialogErrorMessage: String = context.resources.getString(
			R.string.MODAL_GENERIC_ERROR_DESCRIPTION
		)
		DialogState.showErrorModal(
			context, dialogTitle, dialogErrorMessage,
			dialogButtonList
		)
	}
	
	/**
	 * Passes the listener straight to DialogState.showPaymentDialog; this view model keeps no
	 * reference to it.
	 */
	fun showDialog(context: Context, listener: PspCallback) {
		DialogState.showPaymentDialog(context, listener)
	}
}
