/*
 * Fetches the legal-conditions URL through the shared UrlUseCase and reports the result as
 * one-shot events. fetchUrl forwards the request and maps each callback to successData or
 * errorData. Connection and generic failures post a response built with a null string. Bad-request
 * and authentication failures post the body returned by the use case.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.webview

import androidx.lifecycle.ViewModel

import es.quavivik.movilidadEOL.data.models.NEOLEmptyRequest
import es.quavivik.movilidadEOL.data.models.NEOLURLResponse
import es.quavivik.movilidadEOL.domain.UrlUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent

class WebViewModel: ViewModel() {
    private val useCase = UrlUseCase.getInstance()

    private val successData = SingleLiveEvent<NEOLURLResponse>()
    fun getSuccessData(): SingleLiveEvent<NEOLURLResponse> {
        return this.successData
    }

    private val errorData = SingleLiveEvent<NEOLURLResponse>()
    fun getErrorData(): SingleLiveEvent<NEOLURLResponse> {
        return this.errorData
    }

    fun fetchUrl(neolEmptyRequest: NEOLEmptyRequest) {

        this.useCase.fetchLegalConditions(neolEmptyRequest, object : UrlUseCase.Callback {
            override fun onSuccess(t: Any?) {
                this@WebViewModel.successData.postValue(t as NEOLURLResponse)
            }

            override fun onErrorConnection() {
                // A placeholder response is posted instead of null. The cast gives the null
                // argument an explicit String? type for the constructor.
                this@WebViewModel.errorData.postValue(
                    NEOLURLResponse(
                        null as String?
                    )
                )
            }

            override fun onError() {
                this@WebViewModel.errorData.postValue(
                    NEOLURLResponse(
                        null as String?
                    )
                )
            }

            override fun onErrorBadRequest(t: Any?) {
                // The cast throws if t is null or is not a NEOLURLResponse.
                this@WebViewModel.errorData.postValue(t as NEOLURLResponse)
            }

            override fun onErrorAuthentication(t: Any?) {
                this@WebViewModel.errorData.postValue(t as NEOLURLResponse)
            }
        })
    }
}
