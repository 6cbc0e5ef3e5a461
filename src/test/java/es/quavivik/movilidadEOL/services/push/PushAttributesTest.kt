package es.quavivik.movilidadEOL.services.push

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import android.os.Looper
import es.quavivik.movilidadEOL.TestBackend
import es.quavivik.movilidadEOL.domain.session.UserSessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The push registration as the app sets it: defaults seeded on the first successful start, the
 * user's contact key and alert flags written over them, and a later start leaving them be.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushAttributesTest {

    private fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        MarketingCloudSdk.init(context, MarketingCloudConfig.builder().build(context), InitStatusListener.instance)
    }

    private fun attributes(): Map<String, String> {
        var result: Map<String, String> = emptyMap()
        MarketingCloudSdk.requestSdk { result = it.registrationManager.attributes }
        return result
    }

    @Test
    fun defaultsOnceThenContactKeyAndAlertFlags() {
        start()
        assertEquals("False", attributes()["IsLoggedIn"])
        assertEquals("False", attributes()["PD_LUN"])

        MarketingCloudSdk.requestSdk(SetContactKeyListener("1001"))
        MarketingCloudSdk.requestSdk(SetLoggedInListener("True"))
        MarketingCloudSdk.requestSdk(SetDayAttributesListener(true, "PD"))
        MarketingCloudSdk.requestSdk(SetAttributeListener(false, "PD_SAB"))
        start()

        val set = attributes()
        assertEquals("1001", set["SKCustom"])
        assertEquals("True", set["IsLoggedIn"])
        assertEquals("True", set["PD"])
        assertEquals("True", set["PD_LUN"])
        assertEquals("True", set["PD_DOM"])
        assertEquals("False", set["PD_SAB"])
    }

    @Test
    @Config(application = es.quavivik.movilidadEOL.ECApplication::class)
    fun afterLoginHomeGivesTheContactKeyAndTheServersAlertSwitches() {
        val home = TestBackend.logInToHome("ana@example.com", "Secret123")
        Robolectric.buildActivity(TestBackend.activity("home.HomeActivity"), home).setup()
        repeat(300) { if (attributes()["ACA"] == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        runBlocking(Dispatchers.IO) { UserSessionStore.instance.logout() }

        val set = attributes()
        assertEquals("1001", set["SKCustom"])
        assertEquals("True", set["IsLoggedIn"])
        // The server's alerts: new-invoice mail only, consumption alert with push, no daily prices
        assertEquals("False", set["FD"])
        assertEquals("True", set["ACA"])
        assertEquals("False", set["ASA"])
        assertEquals("False", set["PD_LUN"])
    }
}
