/*
 * Turns LoginUseCase callbacks into SingleLiveEvent streams for observers. login goes through
 * identifyUser and verifyToken through sendReactivationMail, and each callback posts to at most
 * one stream. postValue is used, so callbacks may arrive on any thread. Success and server errors
 * forward the NEOLBaseResponse from the use case; generic and connection errors post a
 * NEOLLoginResponse with four empty strings; the onErrorConnection overload with no parameter
 * posts nothing.
 */
package es.quavivik.movilidadEOL.main.ui.reactive

import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.ErrorType
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLLoginResponse
import es.quavivik.movilidadEOL.domain.login.LoginUseCase
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent

class AuthViewModel : ViewModel() {

    /**
     * Shared use-case instance from getInstance, used by both login and verifyToken.
     */
    private val repository = LoginUseCase.getInstance()

    /**
     * The token streams are fed only by verifyToken and the login streams only by login.
     */
    val tokenSuccess = SingleLiveEvent<NEOLBaseResponse>()
    val tokenError = SingleLiveEvent<NEOLBaseResponse>()
    val tokenLoginResult = SingleLiveEvent<NEOLLoginResponse>()
    val loginSuccess = SingleLiveEvent<NEOLBaseResponse>()
    val loginBadRequest = SingleLiveEvent<NEOLBaseResponse>()
    val loginAuthError = SingleLiveEvent<NEOLBaseResponse>()
    val loginResult = SingleLiveEvent<NEOLLoginResponse>()

    /**
     * A bad request goes to loginBadRequest, an authentication error to loginAuthError, and
     * success to loginSuccess.
     */
    fun login(mail: String, documentNumber: String, documentType: String) {
        repository.identifyUser(
                mail,
                documentNumber,
                documentType,
                object : LoginUseCase.LoginCallback {
                    override fun onErrorConnection() {
                    }

                    override fun onError() {
                        // A response with four blank fields stands for failure here, so observers
                        // of loginResult must treat blank values as an error.
                        loginResult.postValue(NEOLLoginResponse("", "", "", ""))
                    }

                    override fun onErrorAuthentication(error: Any?) {
                        // The cast is to a non-null type, so a null or non-NEOLBaseResponse error
                        // throws inside the callback.
                        loginAuthError.postValue(error as NEOLBaseResponse)
                    }

                    override fun onErrorConnection(error: ErrorType) {
                        loginResult.postValue(NEOLLoginResponse("", "", "", ""))
                    }

                    override fun onErrorBadRequest(error: Any?) {
                        loginBadRequest.postValue(error as NEOLBaseResponse)
                    }

                    override fun onSuccess(response: Any?) {
                        loginSuccess.postValue(response as NEOLBaseResponse)
                    }

                })
    }

    fun verifyToken(token: String, mail: String) {
        // Token verification goes through sendReactivationMail. Unlike login, both bad-request and
        // authentication errors go to tokenError.
        repository.sendReactivationMail(
                token,
                mail,
                object : LoginUseCase.LoginCallback {
                    override fun onErrorConnection() {

                    }

                    override fun onError() {
                        // Failure uses the same blank-response marker as login, posted to
                        // tokenLoginResult.
                        tokenLoginResult.postValue(NEOLLoginResponse("", "", "", ""))
                    }

                    override fun onErrorAuthentication(error: Any?) {
                        tokenError.postValue(error as NEOLBaseResponse)
                    }

                    override fun onErrorConnection(error: ErrorType) {
                        tokenLoginResult.postValue(NEOLLoginResponse("", "", "", ""))
                    }

                    override fun onErrorBadRequest(error: Any?) {
                        tokenError.postValue(error as NEOLBaseResponse)
                    }

                    override fun onSuccess(response: Any?) {
                        // The response must be a non-null NEOLBaseResponse, or this cast throws.
                        tokenSuccess.postValue(response as NEOLBaseResponse)
                    }
                })
    }

}
