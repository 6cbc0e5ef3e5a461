/*
 * Forwards to AppSession, the single process-wide session object, so values read or written here
 * are the ones AppSession holds; nothing is stored in this object itself.
 */
package es.quavivik.movilidadEOL.utils

import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse

/**
 * The session holder as the home and register screens name it: every member reads or writes
 * [AppSession].
 */
object SessionManager {

    @JvmField val instance = AppSession
    @JvmField val connectivityCheck = AppSession
    @JvmField val ConnectivityCheck = AppSession

    val userInfo: NEOLUserInfoResponse?
        @JvmName("userInfoValue") get() = AppSession.getUserInfo()

    /**
     * Writing here sets AppSession.isReported, which clearSession resets to false.
     */
    var isReported: Boolean
        get() = AppSession.isReported
        set(value) {
            AppSession.isReported = value
        }

    fun getUserInfo(): NEOLUserInfoResponse? = AppSession.getUserInfo()

    /**
     * Reports AppSession's chat flag, not the network state.
     */
    fun isConnected(): Boolean = AppSession.isConnected()

    fun updateSelectedHouse(house: NEOLHouse?) = AppSession.updateSelectedHouse(house)

    fun getSelectedHouse(): NEOLHouse? = AppSession.getSelectedHouse()
}
