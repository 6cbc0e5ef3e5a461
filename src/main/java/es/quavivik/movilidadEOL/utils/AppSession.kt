package es.quavivik.movilidadEOL.utils

import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse

/**
 * The logged-in user's session while the app runs: user info, the tokens login and splash store,
 * the chat flag and the selected house. The screens reach this one holder under several names
 * (SessionManager, ConnectivityCheck, sessionManager.connectivityCheck, instance...).
 */
object AppSession {

    @JvmField val instance = this
    @JvmField val Holder = this
    @JvmField val sessionManager = this
    @JvmField val SessionManager = this
    @JvmField val connectivityCheck = this
    @JvmField val ConnectivityCheck = this

    var userInfo: NEOLUserInfoResponse? = null
        @JvmName("userInfoValue") get
        @JvmName("userInfoValue") set
    var userId: String = ""
    var accessToken: String = ""
    var refreshToken: String = ""
    var sessionId: String = ""
    /** Chat with an agent is offered (after repeated failures) only while this is set. */
    private var chatActive = false
    private var selectedHouse: NEOLHouse? = null
    /** Set once the home screen has reported its data, so it is not reported twice. */
    var isReported = false

    val language: String
        get() = SystemUtils.getCurrentLanguage()

    fun getUserInfo(): NEOLUserInfoResponse? = userInfo

    fun setUserInfo(info: NEOLUserInfoResponse?) {
        userInfo = info
    }

    fun saveUserInfo(info: NEOLUserInfoResponse?) = setUserInfo(info)
    fun saveUser(info: NEOLUserInfoResponse?) = setUserInfo(info)
    fun setSessionUserInfo(info: NEOLUserInfoResponse?) = setUserInfo(info)
    fun readUser(): NEOLUserInfoResponse? = userInfo
    fun currentUserInfo(): NEOLUserInfoResponse? = userInfo
    fun getSessionUserInfo(): NEOLUserInfoResponse? = userInfo
    fun getValue(): NEOLUserInfoResponse? = userInfo

    fun saveSession(userId: String, accessToken: String, refreshToken: String, sessionId: String) {
        this.userId = userId
        this.accessToken = accessToken
        this.refreshToken = refreshToken
        this.sessionId = sessionId
    }

    fun saveLogin(userId: String, accessToken: String, refreshToken: String, sessionId: String) =
        saveSession(userId, accessToken, refreshToken, sessionId)

    fun saveCredentials(userId: String, accessToken: String, refreshToken: String, sessionId: String) =
        saveSession(userId, accessToken, refreshToken, sessionId)

    fun getSessionToken(): String = accessToken

    /** True while a session is held. */
    fun check(): Boolean = accessToken.isNotEmpty()

    fun clearSession() {
        saveSession("", "", "", "")
        userInfo = null
        selectedHouse = null
        isReported = false
    }

    fun setChatActive(active: Boolean) {
        chatActive = active
    }

    fun isConnected(): Boolean = chatActive
    fun isOnline(): Boolean = chatActive
    fun isChatEnabled(): Boolean = chatActive
    fun isChatAvailable(): Boolean = chatActive

    fun updateSelectedHouse(house: NEOLHouse?) {
        selectedHouse = house
    }

    fun getSelectedHouse(): NEOLHouse? = selectedHouse
}
