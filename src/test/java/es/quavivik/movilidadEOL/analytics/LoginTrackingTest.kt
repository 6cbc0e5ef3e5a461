package es.quavivik.movilidadEOL.analytics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import es.quavivik.movilidadEOL.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The login screen's tracking calls reach the Adobe stand-in under the names the code builds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginTrackingTest {

    @Test
    fun loginScreenAndSuccessAreTrackedWithTheirNames() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val screen = context.getString(R.string.SIG_IN_MAIN_SCREEN)

        AdobeLoginTracker.instance.trackLoginMainScreen(context)
        AdobeLoginTracker.instance.trackLoginSuccess(context, "password", "7")
        AdobeLoginTracker.instance.trackLoginSuccess(null, "password", "7")

        val tracked = ShadowLog.getLogsForTag("MobileCore").map { it.msg }
        assertEquals(2, tracked.size)
        assertEquals("trackState $screen {}", tracked[0])
        val success = "trackAction " + context.getString(R.string.ADOBE_UNIQUE_ID_SUCCESS_LOGIN) + " password "
        assertEquals(true, tracked[1].startsWith(success))
        assertEquals(true, tracked[1].contains("screenName=$screen") && tracked[1].contains("userID=7"))
    }
}
