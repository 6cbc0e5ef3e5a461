/*
 * Sends the contact form request through the shared MovilidadRepository and relays its untyped
 * answer to a ContactUsCallback. The nested adapter casts each payload to the type the callback
 * expects and turns every typed error into a connection error.
 */
package es.quavivik.movilidadEOL.domain.contactus

import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.contactUs.NEOLContactUsResponse

class ContactUsRepositoryImpl : ContactUsUseCase {
    /**
     * Nullable: when getInstance yields null, sendContactForm sends nothing and the callback is
     * never called.
     */
    private val api: MovilidadRepository? = MovilidadRepository.getInstance()

    override fun sendContactForm(callback: ContactUsUseCase.ContactUsCallback) {
        api?.getContactUs(ContactUsCallbackAdapter(callback))
    }

    class ContactUsCallbackAdapter(private val callback: ContactUsUseCase.ContactUsCallback) : MovilidadRepository.Callback {
        override fun onErrorWithType(error: MovilidadRepository.ErrorType) { callback.onErrorConnection() }
        override fun onError() { callback.onError() }
        override fun onErrorAuthentication(o: Any?) { callback.onErrorAuthentication(o as NEOLBaseResponse) }
        override fun onErrorBadRequest(o: Any?) { callback.onErrorBadRequest(o as NEOLBaseResponse) }
        override fun onSuccess(o: Any?) { callback.onSuccess(o as NEOLContactUsResponse) }
    }
}
