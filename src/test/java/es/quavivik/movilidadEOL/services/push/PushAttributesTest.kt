/*
 * Checks the attributes the Marketing Cloud SDK holds after the app's listeners write them. The
 * first test uses direct listener calls on a reset SDK; the second goes through a full login into
 * home and an edit on the alert configuration screen. start runs MarketingCloudSdk.init with
 * InitStatusListener.instance, and attributes reads the registration manager's map through
 * requestSdk. awaitView idles the main looper between tries, and row lays a RecyclerView out by
 * hand so its view holders exist.
 */
package es.quavivik.movilidadEOL.services.push

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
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
        // Each call initializes the SDK again with the same listener. The first test calls it
        // twice to show that the second start keeps what was written.
        MarketingCloudSdk.init(context, MarketingCloudConfig.builder().build(context), InitStatusListener.instance)
    }

    private fun attributes(): Map<String, String> {
        var result: Map<String, String> = emptyMap()
        MarketingCloudSdk.requestSdk { result = it.registrationManager.attributes }
        return result
    }

    @Test
    fun defaultsOnceThenContactKeyAndAlertFlags() {
        // A fresh install: no SDK registration left by an earlier test of this run
        MarketingCloudSdk::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // After the reset this start counts as the first, so IsLoggedIn and PD_LUN must read
        // False.
        start()
        assertEquals("False", attributes()["IsLoggedIn"])
        assertEquals("False", attributes()["PD_LUN"])

        // The listeners are applied in order. SetDayAttributesListener with PD sets PD and the PD_
        // day flags to True, and then only PD_SAB is set back to False.
        MarketingCloudSdk.requestSdk(SetContactKeyListener("1001"))
        MarketingCloudSdk.requestSdk(SetLoggedInListener("True"))
        MarketingCloudSdk.requestSdk(SetDayAttributesListener(true, "PD"))
        MarketingCloudSdk.requestSdk(SetAttributeListener(false, "PD_SAB"))
        // This second start must not write the defaults over these values.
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
    fun afterLoginPushHoldsTheContactKeyAndAlertSwitchesAndAnAlertChangeUpdatesThem() {
        // home is the intent used to build HomeActivity. ACA appearing in the attributes shows
        // that the alert flags were written.
        val home = TestBackend.logInToHome("ana@example.com", "Secret123")
        Robolectric.buildActivity(TestBackend.activity("home.HomeActivity"), home).setup()
        awaitView { attributes()["ACA"] }

        val set = attributes()
        assertEquals("1001", set["SKCustom"])
        assertEquals("True", set["IsLoggedIn"])
        // The server's alerts: new-invoice mail only, consumption alert with push, no daily prices
        assertEquals("False", set["FD"])
        assertEquals("True", set["ACA"])
        assertEquals("False", set["ASA"])
        assertEquals("False", set["PD_LUN"])

        // Choosing the house-consumption notice for the contract switches the attributes over
        val seeded = TestBackend.data().get("alerts").deepCopy()
        val alerts = Robolectric.buildActivity(TestBackend.activity("home.ui.management.alertConfig.AlertConfigActivity")).setup().get()
        // Waits until the alert list has rows. Row 1's config_selector opens a chooser, the
        // chooser's row 1 is picked, and btSave stores it.
        val list = awaitView { alerts.findViewById<RecyclerView>(R.id.rvAlerts)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        row(list, 1).findViewById<android.view.View>(R.id.config_selector).performClick()
        val options = awaitView { alerts.findViewById<RecyclerView>(R.id.rvChoose)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        row(options, 1).findViewById<android.view.View>(R.id.tvDocumentItem).performClick()
        alerts.findViewById<android.view.View>(R.id.btSave).performClick()
        // Waits for ASA to become True. ACA, True before, must then be False.
        awaitView { attributes()["ASA"]?.takeIf { it == "True" } }
        assertEquals("False", attributes()["ACA"])
        TestBackend.data().add("alerts", seeded)
        // Logs out so no stored session carries into later tests.
        runBlocking(Dispatchers.IO) { UserSessionStore.instance.logout() }
    }

    private fun row(list: RecyclerView, position: Int): android.view.View {
        // A RecyclerView that is not laid out has no view holders. The list is scrolled to the
        // position and laid out at 1080 by 10000 pixels, and the !! fails if the row is still not
        // bound.
        list.scrollToPosition(position)
        list.measure(1080, 10000)
        list.layout(0, 0, 1080, 10000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun <T> awaitView(find: () -> T?): T {
        // idle runs only the work already due, without advancing the clock. There are 300 tries
        // with a 10 ms sleep between them.
        repeat(300) { find()?.let { return it }; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        throw AssertionError("not shown")
    }
}
