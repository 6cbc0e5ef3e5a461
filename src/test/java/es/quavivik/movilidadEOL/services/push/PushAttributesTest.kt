package es.quavivik.movilidadEOL.services.push

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
}
