/*
 * Fetches payment data through the shared PaymentUseCase and exposes the result to the UI as
 * one-shot events. It also looks up the session user's contract-holder client id. fetchPaymentData
 * passes the request to the use case and turns each callback into a post on either successData or
 * errorData. Bad-request and authentication failures carry the response body, while connection and
 * generic failures post null.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod

import androidx.lifecycle.ViewModel

import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataResponse
import es.quavivik.movilidadEOL.domain.payment.repository.PaymentUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.AppSession

class PaymentMethodViewModel : ViewModel() {
    private val useCase = PaymentUseCase.getInstance()

    private val successData = SingleLiveEvent<NEOLPaymentDataResponse>()

    fun getSuccessData(): SingleLiveEvent<NEOLPaymentDataResponse> {
        return successData
    }

    private val errorData = SingleLiveEvent<NEOLPaymentDataResponse>()

    fun getErrorData(): SingleLiveEvent<NEOLPaymentDataResponse> {
        return errorData
    }

    /**
     * Walks every client of the session user's contact person and keeps the idClient of the last
     * client whose rol matches the contract-holder label. For example, with holders A (id "1") and
     * B (id "2") the result is "2". The result is an empty string when there is no user, no
     * clients, no match or only null ids.
     */
    fun getContractHolderId(): String {
        var result = ""

        val user = AppSession.SessionManager.ConnectivityCheck.getUserInfo()
        user?.let {
            it.contactPerson?.clients?.forEach { client ->
                if (client.rol == "Titular de contrato") {
                    client.idClient?.let { idClient ->
                        result = idClient
                    }
                }
            }
        }

        return result
    }

    fun fetchPaymentData(getPaymentDataRequest: NEOLPaymentDataRequest) {

        useCase.getPaymentData(getPaymentDataRequest, object : PaymentUseCase.PaymentCallback {
            override fun onSuccess(t: Any?) {
                // The cast throws if t is null or is not a NEOLPaymentDataResponse.
                successData.postValue(t as NEOLPaymentDataResponse)
            }

            override fun onErrorConnection() {
                // These failures have no body, so errorData observers must accept a null value.
                errorData.postValue(null)
            }

            override fun onError() {
                errorData.postValue(null)
            }

            override fun onErrorBadRequest(t: Any?) {
                errorData.postValue(t as NEOLPaymentDataResponse)
            }

            override fun onErrorAuthentication(t: Any?) {
                errorData.postValue(t as NEOLPaymentDataResponse)
            }
        })
    }
}
