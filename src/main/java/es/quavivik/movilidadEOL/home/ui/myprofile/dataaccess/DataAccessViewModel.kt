/*
 * Backs the profile data-access screen by forwarding each public action to a use case or
 * UserSessionStore along with an anonymous callback. Each callback branch posts to a
 * SingleLiveEvent chosen for that outcome, and some events are shared between operations. The
 * outcomes are success, authentication error, bad request, generic error and connection error.
 * Storage work runs in coroutines on Dispatchers.IO inside a scope tied to job: saving, reading
 * and clearing user info and the session. onCleared cancels that job, so pending storage work
 * stops with the ViewModel, and the stored session is cleared only after the server accepts a
 * logout.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.dataaccess

import android.content.Context
import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.ErrorType
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLUniqueIdLinkSocialNetworkResponse
import es.quavivik.movilidadEOL.database.entity.UserInfoEntity
import es.quavivik.movilidadEOL.domain.login.LoginUseCase
import es.quavivik.movilidadEOL.domain.logout.LogoutUseCase
import es.quavivik.movilidadEOL.domain.repository.DataUseCase
import es.quavivik.movilidadEOL.domain.session.UserSessionStore
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.fingerprint.FingerprintHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale

class DataAccessViewModel : ViewModel() {

    /**
     * This is the parent of every coroutine launched in scope. It must be declared before scope,
     * because createCoroutineContext reads it during property initialization and a later
     * declaration would leave it null at that point.
     */
    private var job: Job = Job()

    /**
     * The launches below override the main dispatcher with Dispatchers.IO but still inherit job as
     * their parent.
     */
    private val scope: CoroutineScope = CoroutineScope(createCoroutineContext())

    private val socialNetworkRepository: DataUseCase = DataUseCase.getInstance()

    private val userInfoRepository: LoginUseCase = LoginUseCase.getInstance()

    private val accountRepository: LogoutUseCase = LogoutUseCase.getInstance()

    private val sessionRepository: UserSessionStore = UserSessionStore.getInstance()

    val uniqueIdLinkResult: SingleLiveEvent<NEOLUniqueIdLinkSocialNetworkResponse> =
        SingleLiveEvent()

    val socialLinkAuthResult: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()

    val socialLinkBadRequestResult: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()

    val socialLinkErrorResult: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()

    val socialLinkConnectionResult: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()

    val socialUnlinkSuccessResult: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()

    val socialUnlinkAuthResult: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()

    val socialUnlinkErrorResult: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()

    /**
     * Both the unlink listener and linkSocialNetworkWithToken post here on success, so an observer
     * sees the same event for either outcome.
     */
    val socialLinkSuccessResult: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()

    val linkAuthResult: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()

    val linkBadRequestResult: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()

    val linkErrorResult: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()

    val unlinkConnectionResult: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()

    val userInfoSuccessResult: SingleLiveEvent<NEOLUserInfoResponse> = SingleLiveEvent()

    val userInfoAuthResult: SingleLiveEvent<NEOLUserInfoResponse> = SingleLiveEvent()

    val userInfoBadRequestResult: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()

    val userInfoErrorResult: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()

    /**
     * A successful logout posts here twice: once with the server response and once with null when
     * removeSessionData's coroutine completes.
     */
    val removeSessionErrorResult: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()

    val sessionAuthResult: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()

    val sessionBadRequestResult: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()

    val sessionErrorResult: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()

    val sessionConnectionResult: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()

    val removeUserInfoResult: SingleLiveEvent<UserInfoEntity> = SingleLiveEvent()

    val userInfoConnectionResult: SingleLiveEvent<NEOLBaseResponse> = SingleLiveEvent()

    /** The user info stored on the device (null when none is stored), read by onUserInfoLoaded. */
    val localUserInfo: SingleLiveEvent<UserInfoEntity?> = SingleLiveEvent()

    /** Reads the stored user info once the server's copy is shown, so the screen can store it if missing. */
    fun onUserInfoLoaded() = scope.launch(Dispatchers.IO) {
        // postValue is used rather than setValue because this block runs off the main thread.
        localUserInfo.postValue(sessionRepository.getUserInfoEntity())
    }

    private fun createCoroutineContext(): CoroutineContext {
        // Combining job with Dispatchers.Main means cancelling job cancels every child launched in
        // scope.
        return job + Dispatchers.Main
    }

    /**
     * A fresh callback is built for each linkSocialNetwork call. Success goes to
     * uniqueIdLinkResult and the other branches go to socialLink events. The casts expect the use
     * case to pass the named response types, and a null or other type makes them throw.
     */
    private fun createSocialLinkListener(): DataUseCase.DataCallback {
        return object : DataUseCase.DataCallback {
            @Suppress("UNCHECKED_CAST")
            override fun onSuccess(result: Any?) {
                uniqueIdLinkResult.postValue(result as NEOLUniqueIdLinkSocialNetworkResponse)
            }

            override fun onErrorAuthentication(result: Any?) {
                socialLinkAuthResult.postValue(result as NEOLBaseResponse)
            }

            override fun onErrorBadRequest(result: Any?) {
                socialLinkBadRequestResult.postValue(result as NEOLBaseResponse)
            }

            override fun onError() {
                // onError carries no payload, so an empty NEOLBaseResponse is posted to give
                // observers a non-null value; the same holds for every payload-free branch below.
                socialLinkErrorResult.postValue(NEOLBaseResponse())
            }

            override fun onErrorConnection() {
                socialLinkConnectionResult.postValue(NEOLBaseResponse())
            }
        }
    }

    /**
     * The branches post to linkAuthResult, linkBadRequestResult, linkErrorResult and
     * unlinkConnectionResult rather than the socialUnlink events, while success goes to
     * socialLinkSuccessResult.
     */
    private fun createSocialUnlinkListener(): DataUseCase.DataCallback {
        return object : DataUseCase.DataCallback {
            @Suppress("UNCHECKED_CAST")
            override fun onSuccess(result: Any?) {
                socialLinkSuccessResult.postValue(result as NEOLBaseResponse)
            }

            override fun onErrorAuthentication(result: Any?) {
                linkAuthResult.postValue(result as NEOLBaseResponse)
            }

            override fun onErrorBadRequest(result: Any?) {
                linkBadRequestResult.postValue(result as NEOLBaseResponse)
            }

            override fun onError() {
                linkErrorResult.postValue(NEOLBaseResponse())
            }

            override fun onErrorConnection() {
                unlinkConnectionResult.postValue(NEOLBaseResponse())
            }
        }
    }

    /**
     * Comprueba si el dispositivo dispone de lector de huella
     *
     */
    fun isOnline(context: Context): Boolean {
        return FingerprintHelper.isHardwareDetected(context)
    }

    /**
     * Conecta con el primer canal social
     *
     */
    fun connectFirstSocialNetwork() {
        // Passes the facebookProvider constant as the provider string; the second-network variants
        // use googleProvider.
        connectSocialNetwork(LoginUseCase.COMPANION.facebookProvider)
    }

    /**
     * Conecta con el segundo canal social
     *
     */
    fun connectSecondSocialNetwork() {
        connectSocialNetwork(LoginUseCase.COMPANION.googleProvider)
    }

    /**
     * Conecta con el canal social seleccionado
     *
     * @param socialNetwork canal social a conectar
     */
    fun connectSocialNetwork(socialNetwork: String) {
        // The outcome arrives only through the listener, so callers must observe
        // uniqueIdLinkResult and the socialLink events rather than rely on a return value.
        socialNetworkRepository.linkSocialNetwork(socialNetwork, createSocialLinkListener())
    }

    /**
     * Desconecta del primer canal social
     *
     */
    fun disconnectFirstSocialNetwork() {
        disconnectSocialNetwork(LoginUseCase.COMPANION.facebookProvider)
    }

    /**
     * Desconecta del segundo canal social
     *
     */
    fun disconnectSecondSocialNetwork() {
        disconnectSocialNetwork(LoginUseCase.COMPANION.googleProvider)
    }

    /**
     * Desconecta del canal social seleccionado
     *
     * @param socialNetwork canal social a desconectar
     */
    fun disconnectSocialNetwork(socialNetwork: String) {
        // Each call creates its own unlink listener, so overlapping calls each post their own
        // outcome.
        socialNetworkRepository.unlinkSocialNetwork(socialNetwork, createSocialUnlinkListener())
    }

    /**
     * Actualiza los datos del usuario
     *
     * @param userInfoRequest datos del usuario
     */
    fun updateUserInfo(userInfoRequest: NEOLUserInfoRequest) {
        // The request goes through getUserInfo, and a successful NEOLUserInfoResponse is posted to
        // userInfoSuccessResult; its type matches the parameter of saveUserInfo.
        userInfoRepository.getUserInfo(
            userInfoRequest,
            object : LoginUseCase.LoginCallback {
                // This ErrorType overload and onError both post an empty response to
                // userInfoErrorResult. The ErrorType value is dropped, so observers cannot tell
                // the two apart.
                override fun onErrorConnection(errorType: ErrorType) {
                    userInfoErrorResult.postValue(NEOLBaseResponse())
                }

                override fun onErrorConnection() {
                    userInfoConnectionResult.postValue(NEOLBaseResponse())
                }

                override fun onError() {
                    userInfoErrorResult.postValue(NEOLBaseResponse())
                }

                override fun onErrorAuthentication(result: Any?) {
                    userInfoAuthResult.postValue(result as NEOLUserInfoResponse)
                }

                override fun onErrorBadRequest(result: Any?) {
                    // A NEOLBaseResponse event accepts this cast value, so NEOLUserInfoResponse
                    // must be a subtype of NEOLBaseResponse.
                    userInfoBadRequestResult.postValue(result as NEOLUserInfoResponse)
                }

                @Suppress("UNCHECKED_CAST")
                override fun onSuccess(result: Any?) {
                    userInfoSuccessResult.postValue(result as NEOLUserInfoResponse)
                }
            }
        )
    }

    /**
     * Enlaza mediante token el canal social con EOL
     *
     * @param socialNetwork canal social a enlazar
     * @param userSocialToken token generado por el canal social
     */
    fun linkSocialNetworkWithToken(socialNetwork: String, userSocialToken: String) {
        // The branch mapping mixes event sets. Authentication and generic errors go to
        // socialUnlink events, while bad request and connection errors go to the socialLink events
        // also used by connectSocialNetwork.
        socialNetworkRepository.notifySocialNetworkLinked(
            socialNetwork,
            userSocialToken,
            object : DataUseCase.DataCallback {

                @Suppress("UNCHECKED_CAST")
                override fun onSuccess(result: Any?) {
                    socialLinkSuccessResult.postValue(result as NEOLBaseResponse)
                }

                override fun onErrorAuthentication(result: Any?) {
                    socialUnlinkAuthResult.postValue(result as NEOLBaseResponse)
                }

                override fun onErrorBadRequest(result: Any?) {
                    socialLinkBadRequestResult.postValue(result as NEOLBaseResponse)
                }

                override fun onError() {
                    socialUnlinkErrorResult.postValue(NEOLBaseResponse())
                }

                override fun onErrorConnection() {
                    socialLinkConnectionResult.postValue(NEOLBaseResponse())
                }
            }
        )
    }

    /**
     * Cierra sesión
     *
     */
    fun logout() {
        accountRepository.logout(object : LogoutUseCase.LogoutCallback {
            @Suppress("UNCHECKED_CAST")
            override fun onSuccess(result: Any?) {
                // Clearing the stored session starts only after the server accepts the logout, so
                // the error branches leave local data as it was.
                removeSessionData()
                removeSessionErrorResult.postValue(result as NEOLBaseResponse)
            }

            override fun onErrorAuthentication(result: Any?) {
                sessionAuthResult.postValue(result as NEOLBaseResponse)
            }

            override fun onErrorBadRequest(result: Any?) {
                sessionBadRequestResult.postValue(result as NEOLBaseResponse)
            }

            override fun onError() {
                sessionErrorResult.postValue(NEOLBaseResponse())
            }

            override fun onErrorConnection() {
                sessionConnectionResult.postValue(NEOLBaseResponse())
            }

        })
    }

    /**
     * Guarda los datos del usuario
     *
     */
    fun saveUserInfo(userInfoResponse: NEOLUserInfoResponse) = scope.launch(Dispatchers.IO) {
        // timeInMillis is epoch milliseconds, so the default locale does not change the stored
        // value, which records when the save happened.
        val date = Calendar.getInstance(Locale.getDefault())
        val timeMillis = date.timeInMillis
        sessionRepository.saveUserInfo(userInfoResponse, timeMillis)
    }

    /**
     * This returns the DisposableHandle from invokeOnCompletion, not the Job, so callers cannot
     * join or cancel this work.
     */
    private fun removeSessionData() = scope.launch(Dispatchers.IO) {
        sessionRepository.logout()
    }.invokeOnCompletion {
        // This runs after sessionRepository.logout finishes, fails or is cancelled by onCleared,
        // and posts null to the same event the logout success branch uses.
        removeSessionErrorResult.postValue(null)
    }

    /**
     * Elimina la información del usuario
     *
     */
    fun removeUserInfo() = scope.launch(Dispatchers.IO) {
        // Like removeSessionData, this method returns the completion handle rather than the Job.
        sessionRepository.clearCredentials()
    }.invokeOnCompletion {
        // The handler also runs when the block fails or is cancelled, so observers are notified
        // even if clearCredentials did not finish.
        removeUserInfoResult.postValue(null)
    }

    /**
     * On Cleared
     *
     */
    override fun onCleared() {
        super.onCleared()
        // Cancelling job stops every coroutine started in scope. Their completion handlers still
        // fire, so removeSessionErrorResult and removeUserInfoResult may still receive null.
        job.cancel()
    }

}
