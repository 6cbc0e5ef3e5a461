/*
 * Sends an updated set of contact data through the singleton DataUseCase and reports the outcome
 * on two SingleLiveEvent fields. Success carries the server's NEOLBaseResponse. Authentication and
 * bad-request failures forward the server body, while generic and connection failures emit an
 * empty NEOLBaseResponse.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.datacontact

import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUpdateContactDataRequest
import es.quavivik.movilidadEOL.domain.repository.DataUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent

class UpdateContactViewModel : ViewModel() {
    private val repository = DataUseCase.getInstance()

    val successLiveData = SingleLiveEvent<NEOLBaseResponse>()
    val errorLiveData = SingleLiveEvent<NEOLBaseResponse>()

    fun updateContactData(updateContactDataRequest: NEOLUpdateContactDataRequest) {
        repository.updateContactData(updateContactDataRequest, object : DataUseCase.DataCallback {
            override fun onSuccess(obj: Any?) {
                // Results are posted with postValue, unlike the setValue used by the other view
                // models here. A null obj makes the cast throw before anything is posted.
                successLiveData.postValue(obj as NEOLBaseResponse)
            }

            override fun onError() {
                errorLiveData.postValue(NEOLBaseResponse())
            }

            override fun onErrorAuthentication(obj: Any?) {
                errorLiveData.postValue(obj as NEOLBaseResponse)
            }

            override fun onErrorConnection() {
                errorLiveData.postValue(NEOLBaseResponse())
            }

            override fun onErrorBadRequest(obj: Any?) {
                errorLiveData.postValue(obj as NEOLBaseResponse)
            }

        })
    }


}
