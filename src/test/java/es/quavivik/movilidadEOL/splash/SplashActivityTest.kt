package es.quavivik.movilidadEOL.splash

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.google.gson.JsonPrimitive
import androidx.test.core.app.ApplicationProvider
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.api.ApiService2
import es.quavivik.movilidadEOL.data.api.NetworkLayerTest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginResponse
import es.quavivik.movilidadEOL.domain.session.UserSessionStore
import es.quavivik.movilidadEOL.preferences.AppPreferences
import es.quavivik.movilidadEOL.TestBackend
import es.quavivik.movilidadEOL.splash.version.maintenance.MaintenanceActivity
import es.quavivik.movilidadEOL.splash.version.update.UpdateActivity
import es.quavivik.movilidadEOL.utils.SchemeLinkValidation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start: the launcher checks the version with the backend, then opens the screen it leads to. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startInBuild() = TestBackend.assumeInBuild("ECApplication", "splash.SplashActivity")
    }

    private val version get() = TestBackend.data().getAsJsonObject("version")

    @Before
    fun server() {
        TestBackend.server
    }

    @After
    fun normalVersionPolicyNoSession() {
        runBlocking(Dispatchers.IO) { UserSessionStore.instance.logout() }
        version.add("maintenance", JsonPrimitive(false))
        version.add("minimum", JsonPrimitive("1.0.0"))
        version.add("latest", JsonPrimitive("2.0.0"))
    }

    private val main = "es.quavivik.movilidadEOL.main.MainActivity"

    private fun start(intent: Intent = Intent()) =
        Robolectric.buildActivity(TestBackend.activity("splash.SplashActivity"), intent).setup().get()

    @Test
    fun withNoSessionTheLoginOpens() {
        assertEquals(main, TestBackend.nextStarted(start()).component!!.className)
    }

    @Test
    fun inMaintenanceTheMaintenancePageOpens() {
        version.add("maintenance", JsonPrimitive(true))
        version.add("errorUrl", JsonPrimitive("http://127.0.0.1/maintenance"))
        val next = TestBackend.nextStarted(start())
        assertEquals(MaintenanceActivity::class.java.name, next.component!!.className)
        assertEquals("http://127.0.0.1/maintenance", next.getStringExtra("Update:errorUrl"))
    }

    @Test
    fun aRequiredUpdateOpensTheUpdateScreen() {
        version.add("minimum", JsonPrimitive("99.0.0"))
        version.add("urlStoreAndroid", JsonPrimitive("http://127.0.0.1/store"))
        assertEquals(UpdateActivity::class.java.name, TestBackend.nextStarted(start()).component!!.className)
    }

    @Test
    fun aRecommendedUpdateAsksFirstThenGoesOn() {
        version.add("latest", JsonPrimitive("99.0.0"))
        version.add("urlStoreAndroid", JsonPrimitive("http://127.0.0.1/store"))
        val splash = start()
        repeat(300) {
            if (ShadowDialog.getLatestDialog()?.isShowing == true) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvNot).performClick()
        assertEquals(main, TestBackend.nextStarted(splash).component!!.className)
    }

    /** A session stored as login stores it: tokens in Room, its time and length in the preferences. */
    private fun storedSession(age: Long) {
        val login = NetworkLayerTest.Outcome().also { ApiService2.getInstance().loginUniqueId("ana@example.com", "Secret123", it) }.await()
        val now = System.currentTimeMillis()
        runBlocking(Dispatchers.IO) { UserSessionStore.instance.saveUniqueIdLogin(login.value as NEOLUniqueIdLoginResponse, now) }
        AppPreferences(ApplicationProvider.getApplicationContext()).apply {
            lastLogin = now - age
            expirationTime = 3_600_000
        }
    }

    private fun homeUser(next: Intent): NEOLUserInfoResponse {
        assertEquals("es.quavivik.movilidadEOL.home.HomeActivity", next.component!!.className)
        return next.getParcelableExtra("2")!!
    }

    @Test
    fun aStoredSessionOpensHomeWithTheUsersHouses() {
        storedSession(age = 0)
        val user = homeUser(TestBackend.nextStarted(start()))
        assertEquals(listOf("Home"), user.contactPerson.clients[0].houses.map { it.alias })
    }

    @Test
    fun anExpiredSessionIsRefreshedFirst() {
        storedSession(age = 3_600_000)
        homeUser(TestBackend.nextStarted(start()))
    }

    @Test
    fun aChangePasswordLinkOpensLoginWithItsCode() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/changePassword?validationCode=ABC123"))
        val next = TestBackend.nextStarted(start(link))
        assertEquals(main, next.component!!.className)
        assertEquals(0, next.getIntExtra("key_scheme", -1))
        assertEquals("ABC123", next.getParcelableExtra<SchemeLinkValidation>("key_validation_link")!!.scheme)
    }
}
