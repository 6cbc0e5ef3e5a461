/*
 * Sends a token through LoginUseCase.sendActivationMail and maps each callback to one of three
 * SingleLiveEvent streams. Success goes to successResult, authentication and bad-request errors go
 * to errorResult, and connection or generic errors go to loginResult. postValue is used, so the
 * callbacks may arrive on any thread.
 */
package es.quavivik.movilidadEOL.main.ui.validate

import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLLoginResponse
import es.quavivik.movilidadEOL.domain.login.LoginUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent

class TokenValidationViewModel: ViewModel() {

    /**
     * Obtained once per ViewModel through LoginUseCase.getInstance.
     */
    private val useCase = LoginUseCase.getInstance()

    val successResult = SingleLiveEvent<NEOLBaseResponse>()
    val errorResult = SingleLiveEvent<NEOLBaseResponse>()
    val loginResult  = SingleLiveEvent<NEOLLoginResponse>()

    fun login(token: String){
        useCase.sendActivationMail(token, object: LoginUseCase.LoginCallback{

            override fun onErrorConnection(error: MovilidadRepository.ErrorType){
                // This and onError post the same NEOLLoginResponse of four empty strings, so
                // loginResult observers cannot tell the two cases apart.
                loginResult.postValue(NEOLLoginResponse("","","",""))
            }

            // This variant posts nothing, so no observer receives an event.
            override fun onErrorConnection() {
            }

            override fun onError() {
                loginResult.postValue(NEOLLoginResponse("","","",""))
            }

            override fun onErrorAuthentication(data: Any?) {
                // The cast requires data to be a non-null NEOLBaseResponse; any other value
                // throws.
                errorResult.postValue(data as NEOLBaseResponse)
            }

            override fun onErrorBadRequest(data: Any?) {
                errorResult.postValue(data as NEOLBaseResponse)
            }

            override fun onSuccess(data: Any?) {
                successResult.postValue(data as NEOLBaseResponse)
            }
        })
    }
}
