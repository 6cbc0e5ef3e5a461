package es.quavivik.movilidadEOL.main

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.TestBackend
import es.quavivik.movilidadEOL.utils.AppSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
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

    private fun loginScreen(user: String, password: String): Activity {
        val main = Robolectric.buildActivity(TestBackend.activity("main.MainActivity")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<EditText>(R.id.etUser).setText(user)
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
    fun anEmptyFieldKeepsTheButtonOff() {
        val main = loginScreen("ana@example.com", "")
        assertFalse(main.findViewById<Button>(R.id.btLogin).isEnabled)
    }
}
