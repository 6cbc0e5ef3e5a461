/*
 * Loads the contact-us data through the shared ContactUsUseCase and republishes each callback
 * outcome on its own SingleLiveEvent. Observers can then react separately to success,
 * authentication, bad-request, generic and connection errors. Values are sent with postValue, so
 * the callback may arrive on any thread. The use case instance is taken from its provider once,
 * when the view model is built.
 */
package es.quavivik.movilidadEOL.home.ui.contactUs

import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.contactUs.NEOLContactUsResponse
import es.quavivik.movilidadEOL.domain.contactus.ContactUsUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent

class ContactUsViewModel : ViewModel() {
  val contactUsData = SingleLiveEvent<NEOLContactUsResponse>()
  val authErrorData = SingleLiveEvent<NEOLBaseResponse?>()
  val badRequestData = SingleLiveEvent<NEOLBaseResponse?>()
  val genericErrorData = SingleLiveEvent<NEOLBaseResponse?>()
  val connectionErrorData = SingleLiveEvent<NEOLBaseResponse?>()


  private val repository: ContactUsUseCase

  fun loadContactUs() {
    repository.sendContactForm(object: ContactUsUseCase.ContactUsCallback {
      // The cast needs a non-null NEOLContactUsResponse, and any other value makes it throw.
      override fun onSuccess(response: Any?) {
        contactUsData.postValue(response as NEOLContactUsResponse)
      }

      override fun onError() {
        genericErrorData.postValue(NEOLBaseResponse())
      }

      override fun onErrorConnection() {
        connectionErrorData.postValue(NEOLBaseResponse())
      }

      override fun onErrorAuthentication(response: Any?) {
        authErrorData.postValue(response as NEOLBaseResponse)
      }

      override fun onErrorBadRequest(response: Any?) {
        badRequestData.postValue(response as NEOLBaseResponse)
      }
    })
  }

  init {
    this.repository = ContactUsUseCase.UseCaseProvider.instance
  }
}
