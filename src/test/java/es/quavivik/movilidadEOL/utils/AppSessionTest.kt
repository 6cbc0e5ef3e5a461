/*
 * Saves a session through SessionManager.ConnectivityCheck with four values and marks the chat
 * active. It then expects AppSession, the static token getter and ConnectivityCheck.isConnected to
 * report that session. Clearing through AppSession.sessionManager must then leave an empty access
 * token and make AppSession.check() false.
 */
package es.quavivik.movilidadEOL.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AppSessionTest {

    @Test
    fun keepsWhatLoginStoresUnderEveryNameUntilCleared() {
        // Login stores through one name; the headers and the logout read through others.
        SessionManager.ConnectivityCheck.saveSession("7", "access", "refresh", "session")
        AppSession.sessionManager.connectivityCheck.setChatActive(true)

        assertEquals("access", AppSession.accessToken)
        assertEquals("session", AppSession.sessionId)
        assertEquals("access", SessionManager.ConnectivityCheck.getSessionToken())
        assertTrue(ConnectivityCheck.isConnected())

        AppSession.sessionManager.connectivityCheck.clearSession()
        assertEquals("", AppSession.accessToken)
        assertFalse(AppSession.check())
    }
}
