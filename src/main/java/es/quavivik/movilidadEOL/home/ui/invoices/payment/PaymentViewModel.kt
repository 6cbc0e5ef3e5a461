/*
 * Sends a PSP payment result through the shared PaymentsUseCase instance and turns the callback
 * outcome into one-shot events for the screen. A successful check posts the response on
 * successLiveData. Authentication and bad-request errors post their response on errorLiveData,
 * while connection and generic errors post null there, so an observer of errorLiveData must handle
 * a missing response.
 */
package es.quavivik.movilidadEOL.home.ui.invoices.payment

import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLResultPSPPaymentRequest
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLResultPSPPaymentResponse
import es.quavivik.movilidadEOL.domain.payments.PaymentsUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent

class PaymentViewModel : ViewModel(){
    val successLiveData = SingleLiveEvent<NEOLResultPSPPaymentResponse?>()
    /**
     * Carries both server error bodies and null, where null marks failures that return no response
     * at all.
     */
    val errorLiveData = SingleLiveEvent<NEOLResultPSPPaymentResponse?>()
    private val paymentService = PaymentsUseCase.getInstance()

    /**
     * Notifies the psp payment result
     */
    fun submitPspPaymentResult(pspPaymentResultRequest: NEOLResultPSPPaymentRequest){
        paymentService.checkPaymentResult(pspPaymentResultRequest, object : PaymentsUseCase.PaymentsCallback{
            override fun onSuccess(response: Any?) {
                successLiveData.postValue(response as NEOLResultPSPPaymentResponse)
            }

            override fun onErrorAuthentication(response: Any?) {
                errorLiveData.postValue(response as NEOLResultPSPPaymentResponse)
            }

            override fun onErrorConnection() {
                errorLiveData.postValue(null)
            }

            override fun onErrorBadRequest(response: Any?) {
                errorLiveData.postValue(response as NEOLResultPSPPaymentResponse)
            }

            override fun onError() {
                errorLiveData.postValue(null)
            }

        })
    }
}
