/*
 * Checks MarketingCloudManager under Robolectric with a plain Application. Results are read back
 * from AppPreferences and from the attributes the Marketing Cloud SDK's registration manager
 * holds. Each test calls initialize, with settings or with null, and the second then changes alert
 * switches with setPushTypeEnabled.
 */
package es.quavivik.movilidadEOL.services.push

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.salesforce.marketingcloud.MarketingCloudSdk
import es.quavivik.movilidadEOL.data.models.pushnotifications.NEOLSalesforceMCSettingsResponse
import es.quavivik.movilidadEOL.preferences.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the push jobs rest on: which server settings are kept, and how alert switches map to attributes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MarketingCloudManagerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun attributes(): Map<String, String> {
        // result keeps the empty map unless requestSdk's callback has run by the time the function
        // returns.
        var result: Map<String, String> = emptyMap()
        MarketingCloudSdk.requestSdk { result = it.registrationManager.attributes }
        return result
    }

    @Test
    fun onlyACompleteServerAnswerIsKept() {
        // The second field is empty, so nothing may be saved and the install must still count as
        // first.
        MarketingCloudManager.instance.initialize(context, NEOLSalesforceMCSettingsResponse("https://push.invalid/", "", "token", "app", "sender"))
        assertEquals(null, AppPreferences(context).pushSettings)
        assertEquals(true, AppPreferences(context).isFirstInstall)

        // With every field filled, mid is stored under PUSH_MID and isFirstInstall turns false.
        MarketingCloudManager.instance.initialize(context, NEOLSalesforceMCSettingsResponse("https://push.invalid/", "mid", "token", "app", "sender"))
        assertEquals("mid", AppPreferences(context).pushSettings?.get("PUSH_MID"))
        assertEquals(false, AppPreferences(context).isFirstInstall)
    }

    @Test
    fun advertisementAlertsExcludeEachOtherAndPricesSetEveryDay() {
        // The settings are null here, but the manager is still initialized before the switches are
        // set.
        MarketingCloudManager.instance.initialize(context, null)
        MarketingCloudManager.instance.setPushTypeEnabled("ASA", true)
        MarketingCloudManager.instance.setPushTypeEnabled("ACA", true)
        MarketingCloudManager.instance.setPushTypeEnabled("PD", true)
        // Both ACA and ASA must end False: switching ACA on turned ASA off, and ACA is then
        // switched off. PD must have set PD_MIE and PD_DOM to True.
        MarketingCloudManager.instance.setPushTypeEnabled("ACA", false)

        val set = attributes()
        assertEquals("False", set["ACA"])
        assertEquals("False", set["ASA"])
        assertEquals("True", set["PD_MIE"])
        assertEquals("True", set["PD_DOM"])
    }
}
