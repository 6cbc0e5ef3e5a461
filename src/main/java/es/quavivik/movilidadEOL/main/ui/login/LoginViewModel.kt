/*
 * Backs the login screen: it starts alias/password, social-network, user-info, activation-token
 * and password-change requests through the use cases and turns each callback outcome into a
 * postValue on one of the public event fields. Logins with non-empty access, refresh and session
 * tokens are stored through SessionManager.ConnectivityCheck.saveSession before uniqueIdLoginEvent
 * fires. Local reads, writes and clears of session data run on Dispatchers.IO in a private scope
 * whose SupervisorJob is cancelled in onCleared. Social login uses loginWithSocialNetwork, which
 * records the method code and requests an init response, and loginWithSocialToken, which logs in
 * with a network name and token. The show*Error helpers build one-button dialogs through
 * DialogState.
 */
package es.quavivik.movilidadEOL.main.ui.login

import android.content.Context
import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLValidateChangePassResponse
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdInitSocialLoginResponse
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginResponse
import es.quavivik.movilidadEOL.database.entity.CredentialEntity
import es.quavivik.movilidadEOL.database.entity.UserInfoEntity
import es.quavivik.movilidadEOL.dialog.DialogButton
import es.quavivik.movilidadEOL.domain.account.RegisterUseCase
import es.quavivik.movilidadEOL.domain.login.LoginUseCase
import es.quavivik.movilidadEOL.domain.neoltransaction.NeolTransactionSender
import es.quavivik.movilidadEOL.domain.session.UserSessionStore
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.main.ui.social.SocialLoginActivity
import es.quavivik.movilidadEOL.utils.DialogState
import es.quavivik.movilidadEOL.utils.SessionManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale

class LoginViewModel : ViewModel() {

    /**
     * Each use case is built once per ViewModel through its create() factory; authRepository
     * serves login, social login, user info and password-change requests.
     */
    private val authRepository: LoginUseCase = LoginUseCase.create()
    /**
     * Only validateToken uses this one, for user activation.
     */
    private val tokenRepository: RegisterUseCase = RegisterUseCase.create()
    /**
     * Every call on sessionRepository (saving, reading, clearing and logout) is made inside a
     * coroutine launched on Dispatchers.IO.
     */
    private val sessionRepository: UserSessionStore = UserSessionStore.create()

    /**
     * Events are written with postValue, which works from any thread; the only direct value write
     * is loadingEvent in getUserInfo's no-argument connection callback.
     */
    val userInfoCacheEvent = SingleLiveEvent<UserInfoEntity>()
    val uniqueIdLoginEvent = SingleLiveEvent<NEOLUniqueIdLoginResponse>()

    val uniqueIdLoginErrorEvent = SingleLiveEvent<NEOLUniqueIdLoginResponse>()
    val generalErrorEvent = SingleLiveEvent<NEOLBaseResponse>()
    val validateChangePassEvent = SingleLiveEvent<NEOLValidateChangePassResponse>()
    val changePassErrorEvent = SingleLiveEvent<NEOLBaseResponse>()
    val userInfoEvent = SingleLiveEvent<NEOLUserInfoResponse>()
    val userInfoErrorEvent = SingleLiveEvent<NEOLUserInfoResponse>()
    val userInfoRequestErrorEvent = SingleLiveEvent<NEOLBaseResponse>()
    val loadingEvent = SingleLiveEvent<Boolean>()
    val tokenSuccessEvent = SingleLiveEvent<NEOLBaseResponse>()
    val resetPasswordErrorEvent = SingleLiveEvent<NEOLBaseResponse>()
    val tokenBadRequestEvent = SingleLiveEvent<NEOLBaseResponse>()
    val tokenErrorEvent = SingleLiveEvent<NEOLBaseResponse>()
    val connectionErrorEvent = SingleLiveEvent<NEOLBaseResponse>()
    val socialLoginInitEvent = SingleLiveEvent<NEOLUniqueIdInitSocialLoginResponse>()
    val socialLoginErrorEvent = SingleLiveEvent<NEOLBaseResponse>()
    val socialLoginFailEvent = SingleLiveEvent<NEOLBaseResponse>()
    val unlinkEvent = SingleLiveEvent<NEOLBaseResponse>()
    val socialTokenErrorEvent = SingleLiveEvent<NEOLBaseResponse>()
    val userCredentialsEvent = SingleLiveEvent<CredentialEntity>()

    // 0 = alias/password, 1 = Google, 2 = Facebook
    var socialLoginType: Int = 0
        private set

    /**
     * Parent of every coroutine launched here: as a SupervisorJob, one failing child does not
     * cancel its siblings, and cancelling it stops all of them at once.
     */
    private var viewModelJob = SupervisorJob()
    /**
     * Must stay below viewModelJob, because createCoroutineContext reads that field during
     * construction and Kotlin initialises properties in declaration order. Inside this class, this
     * private property shadows the androidx viewModelScope extension.
     */
    private val viewModelScope = CoroutineScope(createCoroutineContext())
    private val transactionRepository: NeolTransactionSender = NeolTransactionSender.instance.create()

    /**
     * Cancelling stops pending IO saves, reads and clears, so their events are not posted later.
     * The completion handlers in removeUserInfo and removeUserCredentials still run on
     * cancellation and post null. Use-case callbacks are not tied to this job.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    /**
     * Main is only the default dispatcher; every launch in this class passes Dispatchers.IO, which
     * replaces it while viewModelJob stays the parent.
     */
    private fun createCoroutineContext(): CoroutineContext {
        return viewModelJob + Dispatchers.Main
    }

    /**
     * Records the method code and asks authRepository to start a login for the chosen network; the
     * init response arrives on socialLoginInitEvent.
     */
    fun loginWithSocialNetwork(socialNetWork: SocialLoginActivity.SocialLoginProvider) {
        // FACEBOOK maps to 2 and every other provider to 1, the same codes showSocialLoginError
        // reads; code 0 is set only by login.
        this.socialLoginType = when (socialNetWork) {
            SocialLoginActivity.SocialLoginProvider.FACEBOOK -> {
                2
            }
            else -> {
                1
            }
        }

        // The network name follows the same split: "facebook" for FACEBOOK and "google" for any
        // other provider.
        val networkType = when (socialNetWork) {
            SocialLoginActivity.SocialLoginProvider.FACEBOOK -> {
                "facebook"
            }
            else -> {
                "google"
            }
        }

        authRepository.initLoginWithSocialNetwork(
                networkType,
                object : LoginUseCase.LoginCallback {
                    override fun onSuccess(o: Any?) {
                        // Unchecked cast: the use case must pass a non-null
                        // NEOLUniqueIdInitSocialLoginResponse, otherwise this line throws.
                        socialLoginInitEvent.postValue(o as NEOLUniqueIdInitSocialLoginResponse)

                    }

                    // The no-argument connection error posts nothing, so observers get no event on
                    // this path; the typed overload below does post.
                    override fun onErrorConnection() {
                    }

                    // Bad request and authentication failures both forward the payload on
                    // socialLoginErrorEvent. Generic and typed connection failures post an empty
                    // NEOLBaseResponse on socialLoginFailEvent instead.
                    override fun onErrorBadRequest(o: Any?) {
                        socialLoginErrorEvent.postValue(o as NEOLBaseResponse)
                    }

                    override fun onErrorAuthentication(o: Any?) {
                        socialLoginErrorEvent.postValue(o as NEOLBaseResponse)
                    }

                    override fun onError() {
                        socialLoginFailEvent.postValue(NEOLBaseResponse())
                    }

                    override fun onErrorConnection(error: MovilidadRepository.ErrorType) {
                        socialLoginFailEvent.postValue(NEOLBaseResponse())
                    }


                }
        )
    }

    /**
     * Logs in with a provider token; on success saveSession is called before uniqueIdLoginEvent
     * fires.
     */
    fun loginWithSocialToken(network: String, token: String) {

        authRepository.loginWithSocialNetwork(network, token, object : LoginUseCase.LoginCallback {
            override fun onSuccess(o: Any?) {

                // Safe cast: a null payload or one of another type goes to the else branch instead
                // of throwing.
                val loginSuccess = o as? NEOLUniqueIdLoginResponse
                if (loginSuccess != null) {
                    // Null fields become empty strings; userId is not checked, so an empty id is
                    // still saved when all three tokens are present.
                    val userId: String = loginSuccess.userId ?: ""
                    val accessToken: String = loginSuccess.accessToken ?: ""
                    val refreshToken: String = loginSuccess.refreshToken ?: ""
                    val sessionId: String = loginSuccess.sessionId ?: ""

                    // Example: accessToken "a", refreshToken null and sessionId "s" give
                    // refreshToken "", so nothing is saved and the error branch runs.
                    if (accessToken.isNotEmpty() && refreshToken.isNotEmpty() && sessionId.isNotEmpty()) {

                        SessionManager.ConnectivityCheck.saveSession(
                            userId,
                            accessToken,
                            refreshToken,
                            sessionId
                        )


                        uniqueIdLoginEvent.postValue(loginSuccess)
                    } else {
                        // This forwards the payload itself, and only when it is also a
                        // NEOLBaseResponse; otherwise no event is posted at all.
                        val error = o as? NEOLBaseResponse
                        if(error != null){
                                generalErrorEvent.postValue(error)
                        }
                    }

                } else {
                    val error = o as? NEOLBaseResponse
                    if(error != null){
                        generalErrorEvent.postValue(error)
                    }
                }


            }

            override fun onErrorConnection() {
            }

            // Every failure here posts on socialTokenErrorEvent: the payload for bad request and
            // authentication, and an empty response for generic and typed connection errors. The
            // no-argument connection error posts nothing.
            override fun onErrorBadRequest(o: Any?) {
                socialTokenErrorEvent.postValue(o as NEOLBaseResponse)
            }

            override fun onErrorAuthentication(o: Any?) {
                socialTokenErrorEvent.postValue(o as NEOLBaseResponse)
            }

            override fun onError() {
                socialTokenErrorEvent.postValue(NEOLBaseResponse())
            }

            override fun onErrorConnection(error: MovilidadRepository.ErrorType) {
                socialTokenErrorEvent.postValue(NEOLBaseResponse())
            }


        })
    }

    /**
     * Sets socialLoginType back to 0 before the request, so it reflects this attempt rather than
     * an earlier social login.
     */
    fun login(alias: String, password: String) {
        socialLoginType = 0
        authRepository.validateLogin(alias, password, createLoginCallback())
    }

    /**
     * Each outcome maps to one event. A success with all tokens goes to uniqueIdLoginEvent, a
     * rejected request to uniqueIdLoginErrorEvent, and every other posted outcome to
     * generalErrorEvent.
     */
    private fun createLoginCallback(): LoginUseCase.LoginCallback {
        return object : LoginUseCase.LoginCallback {

            override fun onSuccess(o: Any?) {
                val loginSuccess = o as? NEOLUniqueIdLoginResponse
                if (loginSuccess != null) {

                    val userId: String = loginSuccess.userId ?: ""
                    val accessToken: String = loginSuccess.accessToken ?: ""
                    val refreshToken: String = loginSuccess.refreshToken ?: ""
                    val sessionId: String = loginSuccess.sessionId ?: ""

                    // Same token rule as loginWithSocialToken, but a failed check always posts an
                    // empty NEOLBaseResponse rather than the payload.
                    if (accessToken.isNotEmpty() && refreshToken.isNotEmpty() && sessionId.isNotEmpty()) {

                        SessionManager.ConnectivityCheck.saveSession(
                            userId,
                            accessToken,
                            refreshToken,
                            sessionId
                        )


                        uniqueIdLoginEvent.postValue(loginSuccess)
                    } else {
                        generalErrorEvent.postValue(NEOLBaseResponse())
                    }

                } else {
                    generalErrorEvent.postValue(NEOLBaseResponse())
                }
            }


            override fun onErrorConnection() {
            }

            /**
             * The use case must pass a non-null NEOLUniqueIdLoginResponse for bad request and
             * authentication failures, otherwise the unchecked cast throws.
             */
            override fun onErrorBadRequest(o: Any?) {
                uniqueIdLoginErrorEvent.postValue(o as NEOLUniqueIdLoginResponse)
            }

            override fun onErrorAuthentication(o: Any?) {
                uniqueIdLoginErrorEvent.postValue(o as NEOLUniqueIdLoginResponse)
            }

            override fun onError() {
                generalErrorEvent.postValue(NEOLBaseResponse())
            }

            /**
             * For TIMEOUT the response is built with "TIMEOUT" as its first argument, so observers
             * can tell it apart from other connection errors, which post a default
             * NEOLBaseResponse.
             */
            override fun onErrorConnection(error: MovilidadRepository.ErrorType) {
                when (error) {
                    MovilidadRepository.ErrorType.TIMEOUT -> {
                        generalErrorEvent.postValue(NEOLBaseResponse("TIMEOUT", ""))
                    }
                    else -> {
                        generalErrorEvent.postValue(NEOLBaseResponse())

                    }
                }
            }
        }
    }

    /**
     * Stores the user info with the current time in epoch milliseconds. Calendar.timeInMillis
     * gives the same instant whatever the locale, which only selects the calendar system.
     */
    private fun saveUserInfo(userInfo: NEOLUserInfoResponse): Job {

        return viewModelScope.launch(Dispatchers.IO) {
            val calendar = Calendar.getInstance(Locale.getDefault())
            val loginTime = calendar.timeInMillis


            sessionRepository.saveUserInfo(userInfo, loginTime)


        }

    }

    /**
     * Same timestamping as saveUserInfo, for the alias and password; join the returned Job to wait
     * for the write.
     */
    fun saveUserCredentials(alias: String, password: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val calendar = Calendar.getInstance(Locale.getDefault())
            val loginTime = calendar.timeInMillis

            sessionRepository.saveCredentials(alias, password, loginTime)

        }

    }

    /**
     * Persists the whole login response with the current time through sessionRepository,
     * separately from the saveSession call the login callbacks make; nothing here calls it
     * automatically.
     */
    fun saveUniqueIdUserSession(loginSuccessResponse: NEOLUniqueIdLoginResponse): Job {

        return viewModelScope.launch(Dispatchers.IO) {
            val calendar = Calendar.getInstance(Locale.getDefault())
            val loginTime = calendar.timeInMillis

            sessionRepository.saveUniqueIdLogin(loginSuccessResponse, loginTime)


        }

    }


    /**
     * Builds a one-button dialog whose button dismisses whatever dialog DialogState holds as
     * current. The other show*Error helpers follow this pattern, each with its own listener
     * singleton but the same click behaviour.
     */
    fun showUserActivateError(context: Context) {
        val buttons: MutableList<DialogButton> = ArrayList()
        val displayText = context.resources.getString(R.string.ACCEPT)
        buttons.add(DialogButton(displayText, R.style.pinkButtonLoginText,
                R.drawable.white_button_background, DismissDialogListenerA.instance))

        val titleStr: String = context.resources.getString(R.string.USER_ACTIVATE_ERROR_TITLE)
        val descriptionStr: String = context.resources.getString(R.string.USER_ACTIVATE_ERROR_DESCRIPTION)

        DialogState.instance.showError(context, titleStr, descriptionStr, buttons)
    }

    fun showGenericError(context: Context) {
        val buttons: MutableList<DialogButton> = ArrayList()
        val displayText: String = context.resources.getString(R.string.ACCEPT)
        buttons.add(DialogButton(displayText, R.style.pinkButtonLoginText,
                R.drawable.white_button_background, DismissDialogListenerD.instance))

        val titleStr: String = context.resources.getString(R.string.MODAL_GENERIC_ERROR_TITLE)
        val descriptionStr: String = context.resources.getString(R.string.MODAL_GENERIC_ERROR_DESCRIPTION)

        DialogState.instance.showError(context, titleStr, descriptionStr, buttons)
    }

    /**
     * Reads the cached credential entity off the main thread and emits it, which may be null, on
     * userCredentialsEvent.
     */
    fun getCurrentCredentialsIfExist(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            userCredentialsEvent.postValue(sessionRepository.getCredentialEntity())
        }
    }

    /**
     * Runs the read on an IO thread, so the result reaches observers through postValue rather than
     * a direct write.
     */
    fun getUserInfoIfExists(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            userInfoCacheEvent.postValue(sessionRepository.getUserInfoEntity())
        }
    }

    /**
     * Returns the completion handle, not the Job, so callers can only dispose the handler, not
     * cancel or join the clearing. The handler runs when the job ends for any reason, including
     * cancellation, and may run on the IO thread, which is why it uses postValue.
     */
    fun removeUserInfo(): DisposableHandle {
        return viewModelScope.launch(Dispatchers.IO) {
            sessionRepository.clearCredentials()
        }.invokeOnCompletion {
            userInfoCacheEvent.postValue(null)
        }

    }

    /**
     * Same pattern as removeUserInfo, but clears the stored user info and emits null on
     * userCredentialsEvent.
     */
    fun removeUserCredentials(): DisposableHandle {
        return viewModelScope.launch(Dispatchers.IO) {
            sessionRepository.clearUserInfo()
        }.invokeOnCompletion {
            userCredentialsEvent.postValue(null)
        }
    }

    /**
     * Delegates the whole session removal to sessionRepository.logout and posts no event; join the
     * returned Job to know when it is done.
     */
    fun removeSessionData(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            sessionRepository.logout()
        }
    }

    /**
     * type uses the socialLoginType codes: 2 shows the Facebook text and 1 the Google text. Any
     * other value, such as 0, leaves the description empty under the social-login title.
     */
    fun showSocialLoginError(context: Context, type: Int) {
        val buttons: MutableList<DialogButton> = ArrayList()
        val displayText = context.resources.getString(R.string.ACCEPT)
        buttons.add(
                DialogButton(
                        displayText,
                        R.style.pinkButtonLoginText,
                        R.drawable.white_button_background,
                        DismissDialogListenerB.instance
                )
        )

        val titleStr: String = context.resources.getString(R.string.ERROR_LOGIN_BY_RRSS_TITLE)
        val descriptionStr: String = when (type) {
            2 -> context.resources.getString(R.string.LOGIN_ERROR_FACEBOOK)
            1 -> context.resources.getString(R.string.LOGIN_ERROR_GOOGLE)
            else -> ""
        }

        DialogState.instance.showError(context, titleStr, descriptionStr, buttons)
    }

    /**
     * Reuses the activation-error title with the PROCESS_ERROR description.
     */
    fun showProcessError(context: Context) {
        val buttons: MutableList<DialogButton> = ArrayList()
        val displayText = context.resources.getString(R.string.ACCEPT)
        buttons.add(DialogButton(displayText, R.style.pinkButtonLoginText,
                R.drawable.white_button_background, DismissDialogListenerC.instance))

        val titleStr: String = context.resources.getString(R.string.USER_ACTIVATE_ERROR_TITLE)
        val descriptionStr: String = context.resources.getString(R.string.PROCESS_ERROR)

        DialogState.instance.showError(context, titleStr, descriptionStr, buttons)
    }

    /**
     * Returns true at the first client whose houses field is non-null, even when that collection
     * is empty; the return inside forEach leaves hasHouses itself because forEach is inline.
     * Example: clients [houses=null, houses=[]] gives true, while a null contactPerson or null
     * clients gives false.
     */
    fun hasHouses(userInfo: NEOLUserInfoResponse): Boolean {
        userInfo.contactPerson?.let { person ->
            person.clients?.forEach { client ->
                if (client.houses != null) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * On success it launches the IO save and posts userInfoEvent without waiting, so observers can
     * receive the event before the save finishes.
     */
    fun getUserInfo(userInfoRequest: NEOLUserInfoRequest) {
        authRepository.getUserInfo(userInfoRequest, object : LoginUseCase.LoginCallback {
            override fun onSuccess(o: Any?) {
                // Unchecked cast: a null payload or one of another type throws here.
                val userInfo = o as NEOLUserInfoResponse
                saveUserInfo(userInfo)
                userInfoEvent.postValue(userInfo)
            }

            // This path writes loadingEvent directly with true and posts no error event.
            override fun onErrorConnection() {
                loadingEvent.value = true
            }

            override fun onErrorBadRequest(o: Any?) {
                userInfoErrorEvent.postValue(o as NEOLUserInfoResponse)
            }

            override fun onErrorAuthentication(o: Any?) {
                userInfoErrorEvent.postValue(o as NEOLUserInfoResponse)
            }

            override fun onError() {
                userInfoRequestErrorEvent.postValue(NEOLBaseResponse())
            }

            // Same TIMEOUT split as the login callback, posted on userInfoRequestErrorEvent.
            override fun onErrorConnection(error: MovilidadRepository.ErrorType) {
                when (error) {
                    MovilidadRepository.ErrorType.TIMEOUT -> {
                        userInfoRequestErrorEvent.postValue(NEOLBaseResponse("TIMEOUT", ""))
                    }
                    else -> {
                        userInfoRequestErrorEvent.postValue(NEOLBaseResponse())
                    }
                }
            }
        })
    }

    /**
     * RegisterUseCase.Callback has a single connection-error method, and here it posts
     * connectionErrorEvent rather than staying silent as in the LoginCallback flows.
     */
    fun validateToken(token: String) {
        tokenRepository.activateUser(token, object : RegisterUseCase.Callback {
            override fun onSuccess(o: Any?) {
                tokenSuccessEvent.postValue(o as NEOLBaseResponse)
            }

            // Authentication failures go to resetPasswordErrorEvent, kept apart from bad requests
            // on tokenBadRequestEvent.
            override fun onErrorAuthentication(o: Any?) {
                resetPasswordErrorEvent.postValue(o as NEOLBaseResponse)
            }

            override fun onErrorBadRequest(o: Any?) {
                tokenBadRequestEvent.postValue(o as NEOLBaseResponse)
            }

            override fun onErrorConnection() {
                connectionErrorEvent.postValue(NEOLBaseResponse())
            }

            override fun onError() {
                tokenErrorEvent.postValue(NEOLBaseResponse())
            }
        })
    }

    /**
     * Hands the transaction to the sender without a callback, so nothing here reports whether it
     * was sent.
     */
    fun saveTransaction(neolTransaction: NEOLTransactionRequest) {
        transactionRepository.sendTransaction(neolTransaction)

    }

    /**
     * Every failure except the no-argument connection error ends on changePassErrorEvent: the
     * payload for bad request and authentication, and an empty response for generic and typed
     * connection errors.
     */
    fun validateChangePass(token: String) {
        authRepository.validateChangePass(token, object : LoginUseCase.LoginCallback {
            override fun onSuccess(o: Any?) {
                validateChangePassEvent.postValue(o as NEOLValidateChangePassResponse)
            }

            override fun onErrorConnection() {
            }

            override fun onErrorBadRequest(o: Any?) {
                changePassErrorEvent.postValue(o as NEOLBaseResponse)
            }

            override fun onErrorAuthentication(o: Any?) {
                changePassErrorEvent.postValue(o as NEOLBaseResponse)
            }

            override fun onError() {
                changePassErrorEvent.postValue(NEOLBaseResponse())
            }

            override fun onErrorConnection(error: MovilidadRepository.ErrorType) {
                changePassErrorEvent.postValue(NEOLBaseResponse())
            }
        })
    }
}
