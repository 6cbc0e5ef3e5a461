package es.quavivik.movilidadEOL.main

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.TestBackend
import es.quavivik.movilidadEOL.utils.AppSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import es.quavivik.movilidadEOL.domain.session.UserSessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Log in from the login screen against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startInBuild() = TestBackend.assumeInBuild("ECApplication", "main.MainActivity")
    }

    @Before
    fun server() {
        TestBackend.server
        AppSession.clearSession()
    }

    @After
    fun noStoredUser() {
        runBlocking(Dispatchers.IO) { UserSessionStore.instance.logout() }
    }

    private fun loginScreen(user: String, password: String): Activity {
        val main = Robolectric.buildActivity(TestBackend.activity("main.MainActivity")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        if (user.isNotEmpty()) main.findViewById<EditText>(R.id.etUser).setText(user)
        main.findViewById<EditText>(R.id.etPass).setText(password)
        return main
    }

    @Test
    fun theRightPasswordLogsInAndGoesOnWithTheUsersHouses() {
        val main = loginScreen("ana@example.com", "Secret123")
        main.findViewById<Button>(R.id.btLogin).performClick()
        // A first login without fingerprint hardware goes on to the onboarding, then home.
        assertEquals("es.quavivik.movilidadEOL.main.ui.onboarding.OnboardingActivity", TestBackend.nextStarted(main).component!!.className)
        assertEquals("Home", AppSession.userInfo!!.contactPerson.clients[0].houses[0].alias)
    }

    @Test
    fun aWrongPasswordShowsTheError() {
        val main = loginScreen("ana@example.com", "wrong")
        main.findViewById<Button>(R.id.btLogin).performClick()
        val error = main.findViewById<TextView>(R.id.tvInvalidPass)
        repeat(300) {
            if (error.visibility == View.VISIBLE) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(main.getString(R.string.INVALID_CREDENTIALS), error.text.toString())
    }

    @Test
    fun changeUserForgetsTheRememberedUser() {
        val first = loginScreen("ana@example.com", "Secret123")
        first.findViewById<Button>(R.id.btLogin).performClick()
        TestBackend.nextStarted(first)
        val again = loginScreen("", "")
        repeat(300) {
            if (again.findViewById<View>(R.id.rlLoggedUser).visibility == View.VISIBLE) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("ana@example.com", again.findViewById<EditText>(R.id.etUser).text.toString())
        again.findViewById<View>(R.id.tvChangeUser).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", again.findViewById<EditText>(R.id.etUser).text.toString())
        assertNull(runBlocking(Dispatchers.IO) { UserSessionStore.instance.getSettingsEntity() })
    }

    @Test
    fun afterThreeFailuresAChatWithAnAgentIsOffered() {
        AppSession.setChatActive(true)
        val main = loginScreen("ana@example.com", "wrong")
        repeat(3) {
            main.findViewById<Button>(R.id.btLogin).performClick()
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }
        val offer = ShadowDialog.getLatestDialog()
        assertTrue(offer.isShowing)
        offer.findViewById<ViewGroup>(R.id.llButtons).getChildAt(0).performClick()
        assertNotNull(main.application.javaClass.getMethod("getChatOnlineViewModel").invoke(main.application))
    }

    @Test
    fun anEmptyFieldKeepsTheButtonOff() {
        val main = loginScreen("ana@example.com", "")
        assertFalse(main.findViewById<Button>(R.id.btLogin).isEnabled)
    }
}
