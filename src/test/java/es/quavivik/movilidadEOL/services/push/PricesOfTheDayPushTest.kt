package es.quavivik.movilidadEOL.services.push

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.salesforce.marketingcloud.notifications.NotificationMessage
import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.data.api.NetworkLayerTest
import es.quavivik.movilidadEOL.data.models.NEOLEmptyRequest
import es.quavivik.movilidadEOL.h.startup.StartupConfigLoader
import es.quavivik.movilidadEOL.preferences.AppPreferences
import es.quavivik.movilidadEOL.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Push configured from the server's settings at start; a "prices of the day" push opens the app
 * and the server's prices address in the browser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PricesOfTheDayPushTest {

    private fun <T> awaitMain(what: String, value: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            Thread.sleep(10)
        }
        fail(what)
        throw AssertionError()
    }

    @Test
    fun settingsFromTheServerThenPricesPushOpensTheAddress() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = NetworkLayerTest.server
        val data = server.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(server) as JsonObject
        MovilidadRepository.instance.initialize(app)

        StartupConfigLoader.loadSettings(NEOLEmptyRequest(), app)
        val saved = awaitMain("no push settings saved") { AppPreferences(app).pushSettings }
        assertEquals(data.getAsJsonObject("salesforce").get("mid").asString, saved["PUSH_MID"])

        val message = NotificationMessage("Prices", "Today's prices", mapOf("actionNav" to "PD"))
        val notification = NotificationBuilderImpl.instance.setupNotificationBuilder(app, message).build()
        assertEquals(SplashActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)

        val opened = awaitMain("no address opened") { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(data.getAsJsonObject("urls").get("prices").asString, opened.dataString)
    }
}
