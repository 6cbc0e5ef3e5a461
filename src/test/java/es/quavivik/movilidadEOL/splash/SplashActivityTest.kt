package es.quavivik.movilidadEOL.splash

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.google.gson.JsonPrimitive
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.TestBackend
import es.quavivik.movilidadEOL.main.MainActivity
import es.quavivik.movilidadEOL.splash.version.maintenance.MaintenanceActivity
import es.quavivik.movilidadEOL.splash.version.update.UpdateActivity
import es.quavivik.movilidadEOL.utils.SchemeLinkValidation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start: the launcher checks the version with the backend, then opens the screen it leads to. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val version get() = TestBackend.data().getAsJsonObject("version")

    @Before
    fun server() {
        TestBackend.server
    }

    @After
    fun normalVersionPolicy() {
        version.add("maintenance", JsonPrimitive(false))
        version.add("minimum", JsonPrimitive("1.0.0"))
        version.add("latest", JsonPrimitive("2.0.0"))
    }

    private fun start(intent: Intent = Intent()) = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

    @Test
    fun withNoSessionTheLoginOpens() {
        assertEquals(MainActivity::class.java.name, TestBackend.nextStarted(start()).component!!.className)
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
        assertEquals(MainActivity::class.java.name, TestBackend.nextStarted(splash).component!!.className)
    }

    @Test
    fun aChangePasswordLinkOpensLoginWithItsCode() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/changePassword?validationCode=ABC123"))
        val next = TestBackend.nextStarted(start(link))
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(0, next.getIntExtra("key_scheme", -1))
        assertEquals("ABC123", next.getParcelableExtra<SchemeLinkValidation>("key_validation_link")!!.scheme)
    }
}
