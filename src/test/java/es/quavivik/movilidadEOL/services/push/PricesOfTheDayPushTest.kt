/*
 * Runs StartupConfigLoader against NetworkLayerTest's server and waits for the push settings it
 * saves. It then builds a notification for a PD message and follows its tap through SplashActivity
 * to a browser intent. Expected values come from the server's own data object, read by reflection,
 * so the test holds whatever that data says. awaitMain idles the main looper until a value
 * appears, since both results arrive asynchronously.
 */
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
import es.quavivik.movilidadEOL.startup.StartupConfigLoader
import es.quavivik.movilidadEOL.preferences.AppPreferences
import es.quavivik.movilidadEOL.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Push configured from the server's settings at start; a tapped "prices of the day" push opens the
 * app and the server's prices address in the browser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PricesOfTheDayPushTest {

    /**
     * Runs up to 300 rounds of 100 ms looper time plus a 10 ms real sleep. Each round idles first,
     * then returns the value if it is not null.
     */
    private fun <T> awaitMain(what: String, value: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            Thread.sleep(10)
        }
        fail(what)
        // fail always throws; this throw only gives Kotlin a path that ends the function without a
        // value.
        throw AssertionError()
    }

    @Test
    fun settingsFromTheServerThenATappedPricesPushOpensTheAddress() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = NetworkLayerTest.server
        // The server keeps its data in a private field, read by reflection to get salesforce.mid
        // and urls.prices.
        val data = server.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(server) as JsonObject
        MovilidadRepository.instance.initialize(app)

        StartupConfigLoader.loadSettings(NEOLEmptyRequest(), app)
        val saved = awaitMain("no push settings saved") { AppPreferences(app).pushSettings }
        assertEquals(data.getAsJsonObject("salesforce").get("mid").asString, saved["PUSH_MID"])

        val message = NotificationMessage("Prices", "Today's prices", mapOf("actionNav" to "PD"))
        val notification = NotificationBuilderImpl.instance.setupNotificationBuilder(app, message).build()
        // Two seconds of looper time let any delayed work run. The null check then shows that
        // building the notification alone starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull("nothing opens before the tap", shadowOf(app).nextStartedActivity)

        // The content intent's saved Intent is what a tap would send, and it must target
        // SplashActivity.
        val tapped = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tapped.component?.className)
        Robolectric.buildActivity(SplashActivity::class.java, tapped).setup()
        // Drains the started intents in order and keeps the first ACTION_VIEW, skipping any other
        // activity the splash starts. Its data must equal urls.prices.
        val opened = awaitMain("no address opened") {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
        }
        assertEquals(data.getAsJsonObject("urls").get("prices").asString, opened.dataString)
    }
}
