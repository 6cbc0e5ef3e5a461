/*
 * Logs in through the app's screens and reads the messages written under the MobileCore log tag,
 * then checks the first entry, the single action and the last entry. The @After logout clears the
 * stored session so that later tests start logged out.
 */
package es.quavivik.movilidadEOL.analytics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.TestBackend
import es.quavivik.movilidadEOL.domain.session.UserSessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Logging in: the screens' tracking calls reach the Adobe stand-in under the names the code gives. */
@RunWith(RobolectricTestRunner::class)
class LoginTrackingTest {

    @After
    fun noStoredUser() {
        runBlocking(Dispatchers.IO) { UserSessionStore.instance.logout() }
    }

    @Test
    fun loginScreenSuccessAndOnboardingAreTrackedWithTheirNames() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestBackend.logInToHome("ana@example.com", "Secret123")

        // The check relies on tracking calls being logged under this tag as lines such as
        // "trackState name {}" and "trackAction name ...".
        val tracked = ShadowLog.getLogsForTag("MobileCore").map { it.msg }
        val login = context.getString(R.string.SIG_IN_MAIN_SCREEN)
        assertEquals("trackState $login {}", tracked.first())
        // single fails if the login produced no action or more than one.
        val success = tracked.single { it.startsWith("trackAction ") }
        // The action name must be followed by the login-method string and a space; the rest of the
        // line must include the login screen's name.
        assertTrue(success, success.startsWith("trackAction " + context.getString(R.string.ADOBE_UNIQUE_ID_SUCCESS_LOGIN) + " " + context.getString(R.string.USER_PASS) + " "))
        assertTrue(success, success.contains("screenName=$login"))
        assertEquals("trackState " + context.getString(R.string.ADOBE_ONBOARDING_WELCOME) + " {}", tracked.last())
    }
}
