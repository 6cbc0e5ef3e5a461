/*
 * Sends a contact data request through the shared DataUseCase and turns each callback outcome into
 * an event on one of two SingleLiveEvent streams. Every outcome posts a value, so an observer
 * always hears back on one stream. Failures that carry no payload post a response that wraps null.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.datacontact

import androidx.lifecycle.ViewModel

import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactData
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactDataRequest
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactDataResponse
import es.quavivik.movilidadEOL.domain.repository.DataUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.FormatUtils

class UpdateContactDataViewModel : ViewModel() {
    private val repository = DataUseCase.getInstance()
    /**
     * Receives the response of a successful request.
     */
    val successData = SingleLiveEvent<NEOLContactDataResponse>()
    /**
     * Receives every failure: bad request, authentication, connection and generic errors.
     */
    val errorData = SingleLiveEvent<NEOLContactDataResponse>()

    fun updateContactData(contactDataRequest: NEOLContactDataRequest) {
        // postValue lets the callbacks run off the main thread; LiveData delivers the value to
        // observers on the main thread.
        repository.getContactData(contactDataRequest, object : DataUseCase.DataCallback {
            override fun onError() {
                errorData.postValue(NEOLContactDataResponse(null))
            }

            override fun onSuccess(o: Any?) {
                // Assumes a successful call always returns a NEOLContactDataResponse.
                val response = o as NEOLContactDataResponse
                successData.postValue(response)
            }

            override fun onErrorBadRequest(o: Any?) {
                errorData.postValue(o as NEOLContactDataResponse)
            }

            override fun onErrorAuthentication(o: Any?) {
                errorData.postValue(o as NEOLContactDataResponse)
            }

            override fun onErrorConnection() {
                errorData.postValue(NEOLContactDataResponse(null))
            }
        })
    }

    fun formatContactData(contactData: NEOLContactData): String {
        // Formatting is delegated entirely to FormatUtils.formatContactAddress.
        return FormatUtils.formatContactAddress(contactData)
    }
}
