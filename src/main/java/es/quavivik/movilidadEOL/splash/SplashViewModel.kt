/*
 * Backs the splash screen by starting requests through use-case objects (token refresh, user info,
 * version check, tariffs catalogue, chat parameters) and turning each callback outcome into a post
 * on one of its SingleLiveEvent fields, which the screen observes. Session reads and writes run as
 * coroutines on Dispatchers.IO inside a scope built from a SupervisorJob plus the main dispatcher,
 * and onCleared cancels that job. A failed or rejected token refresh clears the stored session
 * before the error is reported. The tariffs and chat requests share a counter so that
 * initialDataLiveData signals once both have answered, and login analytics go to the
 * SplashActivity's analytics object.
 */
package es.quavivik.movilidadEOL.splash

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModel
import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.chat.NEOLChatParametersRequest
import es.quavivik.movilidadEOL.data.models.chat.NEOLChatParametersResponse
import es.quavivik.movilidadEOL.data.models.contract.NEOLTariffsCatalogueResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginResponse
import es.quavivik.movilidadEOL.data.models.version.NEOLVersionControlResponse
import es.quavivik.movilidadEOL.database.entity.LoginSessionEntity
import es.quavivik.movilidadEOL.domain.chat.ChatUseCase
import es.quavivik.movilidadEOL.domain.contract.ContractInfoUseCase
import es.quavivik.movilidadEOL.domain.login.LoginUseCase
import es.quavivik.movilidadEOL.domain.neoltransaction.NeolTransactionSender
import es.quavivik.movilidadEOL.domain.session.UserSessionStore
import es.quavivik.movilidadEOL.domain.version.VersionChecker
import es.quavivik.movilidadEOL.livedata.SingleLiveEvent
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.SystemUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale

class SplashViewModel : ViewModel() {

    /**
     * Parent of every coroutine launched from scope; being a SupervisorJob, a failing child such
     * as a save does not cancel its siblings.
     */
    private var job: Job = SupervisorJob()
    /**
     * Must stay below job, because createScopeContext reads job while properties initialise in
     * declaration order and would otherwise see it unset.
     */
    private val scope: CoroutineScope = CoroutineScope(createScopeContext())

    private val authUseCase = LoginUseCase.instance
    private val sessionUseCase = UserSessionStore.instance
    private val tariffsUseCase = ContractInfoUseCase.instance
    private val transactionUseCase = NeolTransactionSender.instance
    private val versionUseCase = VersionChecker.instance
    private val chatUseCase = ChatUseCase.instance

    /**
     * Posted by getCurrentUniqueIdSessionIfExists with whatever the session store returns.
     */
    val sessionLiveData = SingleLiveEvent<LoginSessionEntity>()
    /**
     * Used by fetchUserInfo: this one gets successes, the refresh event gets authentication errors
     * and the login event gets bad-request bodies.
     */
    val userInfoLiveData = SingleLiveEvent<NEOLUserInfoResponse>()
    val userInfoRefreshLiveData = SingleLiveEvent<NEOLUserInfoResponse>()
    val userInfoLoginLiveData = SingleLiveEvent<NEOLUserInfoResponse>()
    /**
     * fetchUserInfo's connection and generic failures; a timeout arrives as a response with code
     * "TIMEOUT" and an empty description.
     */
    val baseResponseLiveData = SingleLiveEvent<NEOLBaseResponse>()

    /** Livedata used for version control response */
    val versionLiveData = SingleLiveEvent<NEOLVersionControlResponse>()
    /**
     * Gets an empty response on a generic error and the server body on an authentication error.
     */
    val versionErrorLiveData = SingleLiveEvent<NEOLVersionControlResponse>()

    /** Livedata used for tariffs response */
    val tariffsLiveData = SingleLiveEvent<NEOLTariffsCatalogueResponse>()
    val tariffsErrorLiveData = SingleLiveEvent<NEOLBaseResponse>()

    /** Livedata used for unique id login */
    val uniqueIdLiveData = SingleLiveEvent<NEOLUniqueIdLoginResponse>()
    /**
     * Gets the server body when a token refresh fails authentication or is rejected as a bad
     * request.
     */
    val uniqueIdErrorLiveData = SingleLiveEvent<NEOLUniqueIdLoginResponse>()

    /**
     * Gets an empty response for refresh connection or generic errors, or the server body when a
     * refresh success lacks tokens.
     */
    val errorLiveData = SingleLiveEvent<NEOLBaseResponse>()
    /**
     * Only ever set to true, by fetchUserInfo's parameterless connection-error callback.
     */
    val loadingLiveData = SingleLiveEvent<Boolean>()
    val initialDataLiveData = SingleLiveEvent<Boolean>()

    /**
     * Shared by fetchTariffsCatalogue and getChatParameters. Each call adds one, and each of its
     * callbacks removes exactly one, so initialDataLiveData fires only once both have answered, whatever
     * the outcome.
     */
    private var pendingRequests = 0

    /**
     * Fire-and-forget: callers post their error right after launching this, so observers may react
     * before the logout has finished.
     */
    private fun removeSessionData(): Job = scope.launch(Dispatchers.IO) {
        sessionUseCase.logout()
    }

    private fun saveUniqueIdUserSession(loginResponse: NEOLUniqueIdLoginResponse): Job = scope.launch(Dispatchers.IO) {
        // The locale does not change the instant, so this is the current epoch time in
        // milliseconds.
        val timestamp = Calendar.getInstance(Locale.getDefault()).timeInMillis
        sessionUseCase.saveUniqueIdLogin(loginResponse, timestamp)
    }

    private fun saveUserInfo(userInfo: NEOLUserInfoResponse): Job = scope.launch(Dispatchers.IO) {
        val timestamp = Calendar.getInstance(Locale.getDefault()).timeInMillis
        sessionUseCase.saveUserInfo(userInfo, timestamp)
    }

    /**
     * Routes each LoginCallback outcome to a LiveData; every failure except the parameterless
     * connection error also clears the stored session.
     */
    fun refreshSession(refreshToken: String) {
        authUseCase.refreshToken(refreshToken, object : LoginUseCase.LoginCallback {
            override fun onErrorConnection(error: MovilidadRepository.ErrorType) {
                removeSessionData()
                errorLiveData.postValue(NEOLBaseResponse())
            }

            // This overload does nothing, so on this path the session is kept and no observer is
            // told.
            override fun onErrorConnection() {
            }

            override fun onError() {
                removeSessionData()
                errorLiveData.postValue(NEOLBaseResponse())
            }

            override fun onErrorAuthentication(response: Any?) {
                removeSessionData()
                // Requires response to be a non-null NEOLUniqueIdLoginResponse; anything else
                // makes the cast throw inside the callback.
                uniqueIdErrorLiveData.postValue(response as NEOLUniqueIdLoginResponse)
            }

            override fun onErrorBadRequest(response: Any?) {
                removeSessionData()
                uniqueIdErrorLiveData.postValue(response as NEOLUniqueIdLoginResponse)
            }

            override fun onSuccess(response: Any?) {
                // Missing fields become empty strings, so null and empty tokens are treated the
                // same by the check below.
                val uniqueIdResponse = response as? NEOLUniqueIdLoginResponse
                if (uniqueIdResponse != null) {
                    val userId = uniqueIdResponse.userId ?: ""
                    val accessToken = uniqueIdResponse.accessToken ?: ""
                    val refreshToken = uniqueIdResponse.refreshToken ?: ""
                    val sessionId = uniqueIdResponse.sessionId ?: ""
                    // userId is not checked: accessToken "a", refreshToken "r", sessionId ""
                    // fails, while an empty userId with all three tokens passes and is saved as
                    // "".
                    if (accessToken.isNotEmpty() && refreshToken.isNotEmpty() && sessionId.isNotEmpty()) {
                        AppSession.SessionManager.connectivityCheck.saveLogin(userId, accessToken, refreshToken, sessionId)
                        saveUniqueIdUserSession(uniqueIdResponse)
                        uniqueIdLiveData.postValue(uniqueIdResponse)
                        // Skips the error path below once the new session has been stored and
                        // posted.
                        return
                    }
                }
                (response as? NEOLBaseResponse)?.let {
                    // Reached when the body is not a usable login response; it is cleared and
                    // reported only if it is also a NEOLBaseResponse, otherwise nothing happens.
                    removeSessionData()
                    errorLiveData.postValue(it)
                }
            }
        })
    }

    fun getCurrentUniqueIdSessionIfExists(): Job = scope.launch(Dispatchers.IO) {
        // postValue is used because this runs on an IO thread.
        sessionLiveData.postValue(sessionUseCase.getLoginSessionEntity())
    }

    fun fetchTariffsCatalogue() {
        // Counted before the request starts, so a callback that answers at once still finds this
        // request included.
        pendingRequests += 1
        tariffsUseCase.fetchTariffsCatalogue(object : ContractInfoUseCase.ContractInfoCallback {
            override fun onError() {
                tariffsErrorLiveData.postValue(NEOLBaseResponse())
                pendingRequests -= 1
                notifyIfIdle()
            }

            override fun onErrorAuthentication(response: Any?) {
                tariffsErrorLiveData.postValue(response as NEOLBaseResponse)
                pendingRequests -= 1
                notifyIfIdle()
            }

            override fun onErrorBadRequest(response: Any?) {
                tariffsErrorLiveData.postValue(response as NEOLBaseResponse)
                pendingRequests -= 1
                notifyIfIdle()
            }

            override fun onErrorConnection() {
                tariffsErrorLiveData.postValue(NEOLBaseResponse())
                pendingRequests -= 1
                notifyIfIdle()
            }

            override fun onSuccess(response: Any?) {
                // Requires a non-null NEOLTariffsCatalogueResponse; the decrement below follows
                // the post, so observers of tariffsLiveData receive it before initialDataLiveData.
                tariffsLiveData.postValue(response as NEOLTariffsCatalogueResponse)
                pendingRequests -= 1
                notifyIfIdle()
            }
        })
    }

    fun sendTransaction(neolTransaction: NEOLTransactionRequest) {
        // No callback is passed, so nothing about the outcome reaches this ViewModel's observers.
        transactionUseCase.sendTransaction(neolTransaction)
    }

    /**
     * Has no bad-request or connection-error overrides, so only these three outcomes post
     * anything.
     */
    fun checkAppVersion(appVersion: String) {
        versionUseCase.checkVersion(appVersion, object : VersionChecker.VersionCallback {
            override fun onError() {
                versionErrorLiveData.postValue(NEOLVersionControlResponse())
            }

            override fun onErrorAuthentication(response: Any?) {
                versionErrorLiveData.postValue(response as NEOLVersionControlResponse)
            }

            override fun onSuccess(response: Any?) {
                versionLiveData.postValue(response as NEOLVersionControlResponse)
            }
        })
    }

    fun sendLoginFailureAnalytics(activity: Activity, response: NEOLBaseResponse) {
        sendLoginAnalytics(activity, false, response)
    }

    fun sendLoginSuccessAnalytics(activity: Activity) {
        sendLoginAnalytics(activity, true, null)
    }

    /**
     * Code "E1" with description "Bad" gives "E1 - Bad"; code "E1" alone gives "E1"; a null code
     * gives "" even when a description exists.
     */
    private fun buildErrorMessage(response: NEOLBaseResponse?): String {
        var message = ""
        if (response != null && response.errorCode != null) {
            message += response.errorCode
            if (response.errorDescription != null) {
                message += " - " + response.errorDescription
            }
        }
        return message
    }

    /**
     * Both branches share the category and screen-name entries and differ only in action, error
     * fields and event name, all read from string resources.
     */
    private fun sendLoginAnalytics(activity: Activity, success: Boolean, response: NEOLBaseResponse?) {
        val bundle = Bundle()
        bundle.putString(activity.getString(R.string.FIREBASE_EVENT_CATEGORY), activity.getString(R.string.FIREBASE_EVENT_SCREENNAME_LOGIN))
        bundle.putString(activity.getString(R.string.FIREBASE_SCREEN_NAME_TAG), activity.getString(R.string.FIREBASE_EVENT_SCREENNAME_LOGIN))

        val eventName: Int
        if (success) {
            bundle.putString(activity.getString(R.string.FIREBASE_EVENT_ACTION), activity.getString(R.string.FIREBASE_EVENT_ACTION_LOGIN_OK))
            eventName = R.string.FIREBASE_EVENT_NAME_LOGIN_OK
            (activity as SplashActivity).analytics?.logEvent(activity.getString(eventName), bundle)
        } else {
            bundle.putString(activity.getString(R.string.FIREBASE_EVENT_ACTION), activity.getString(R.string.FIREBASE_EVENT_ACTION_LOGIN_KO))
            val errorMessage = buildErrorMessage(response)
            bundle.putString(activity.getString(R.string.FIREBASE_EVENT_LABEL), errorMessage)
            // The same combined message fills both the label and the error-code entries.
            bundle.putString(activity.getString(R.string.FIREBASE_ERROR_CODE), errorMessage)
            eventName = R.string.FIREBASE_EVENT_NAME_LOGIN_KO
            (activity as SplashActivity).analytics?.logEvent(activity.getString(eventName), bundle)
        }
    }

    /**
     * Unlike refreshSession, no outcome here clears the stored session.
     */
    fun fetchUserInfo(userInfoRequest: NEOLUserInfoRequest) {
        authUseCase.getUserInfo(userInfoRequest, object : LoginUseCase.LoginCallback {
            override fun onErrorConnection(error: MovilidadRepository.ErrorType) {
                when (error) {
                    MovilidadRepository.ErrorType.TIMEOUT -> {
                        val response = NEOLBaseResponse("TIMEOUT", "")
                        baseResponseLiveData.postValue(response)
                    }
                    else -> baseResponseLiveData.postValue(NEOLBaseResponse())
                }
            }

            override fun onErrorConnection() {
                // Sets the value directly instead of posting it, unlike every other callback in
                // this method.
                loadingLiveData.value = true
            }

            override fun onError() {
                baseResponseLiveData.postValue(NEOLBaseResponse())
            }

            override fun onErrorAuthentication(response: Any?) {
                userInfoRefreshLiveData.postValue(response as NEOLUserInfoResponse)
            }

            override fun onErrorBadRequest(response: Any?) {
                userInfoLoginLiveData.postValue(response as NEOLUserInfoResponse)
            }

            override fun onSuccess(response: Any?) {
                val userInfo = response as NEOLUserInfoResponse
                userInfoLiveData.postValue(userInfo)
                // Posted before the save is launched, and the save runs separately on IO, so
                // observers can see the user info before it is stored.
                saveUserInfo(userInfo)
            }
        })
    }

    fun getChatParameters() {
        pendingRequests += 1
        // The request uses the device language name with the fixed value "Public".
        val request = NEOLChatParametersRequest(SystemUtils.getLanguageName(), "Public")
        chatUseCase.getChatParameters(request, object : ChatUseCase.ChatCallback {
            override fun onError() {
                pendingRequests -= 1
                notifyIfIdle()
            }

            override fun onErrorAuthentication(response: Any?) {
                pendingRequests -= 1
                notifyIfIdle()
            }

            override fun onErrorBadRequest(response: Any?) {
                pendingRequests -= 1
                notifyIfIdle()
            }

            override fun onErrorConnection() {
                pendingRequests -= 1
                notifyIfIdle()
            }

            override fun onSuccess(response: Any?) {
                (response as? NEOLChatParametersResponse)?.chatActive?.let {
                    AppSession.SessionManager.connectivityCheck.setChatActive(it)
                }
                // Every ChatCallback outcome decrements the counter, so a failed chat request
                // still lets initialDataLiveData fire.
                pendingRequests -= 1
                notifyIfIdle()
            }
        })
    }

    private fun notifyIfIdle() {
        // Fires on every return to zero, so a later fetchTariffsCatalogue or getChatParameters call can
        // trigger it again.
        if (pendingRequests == 0) {
            // With both requests started the counter goes 0, 1, 2; the first answer leaves 1 and
            // fires nothing, the second reaches 0 and fires.
            initialDataLiveData.value = true
        }
    }

    private fun createScopeContext(): CoroutineContext {
        // Main is the default dispatcher, but every launch in this class names Dispatchers.IO
        // explicitly.
        return job + Dispatchers.Main
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels every coroutine still running in scope, such as pending session saves or
        // logouts.
        job.cancel()
    }
}
