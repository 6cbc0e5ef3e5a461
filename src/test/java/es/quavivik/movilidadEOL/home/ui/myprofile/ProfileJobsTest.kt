package es.quavivik.movilidadEOL.home.ui.myprofile

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.NEOLEmptyRequest
import es.quavivik.movilidadEOL.home.ui.myprofile.webview.WebViewActivity
import es.quavivik.movilidadEOL.home.ui.myprofile.webview.WebViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

/** The my-profile jobs against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileJobsTest {

    companion object {
        val server: BackendServer by lazy {
            BackendServer(BackendServer.defaultDataFile()).also { System.setProperty("backend.url", it.start()) }
        }

        fun idle() = shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun pointTheAppAtTheServer() {
        server
        // What ECApplication.onCreate does before any screen runs
        MovilidadRepository.instance.initialize(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun theLegalPageTheServerNamesOpensInTheWebView() {
        // The legal-terms row of the profile asks WebViewModel for the page
        val viewModel = WebViewModel()
        viewModel.fetchUrl(NEOLEmptyRequest())
        repeat(500) { if (viewModel.getSuccessData().value == null) { idle(); Thread.sleep(10) } }
        val url = viewModel.getSuccessData().value!!.url
        assertNotNull(url)

        // and the host opens it as HomeActivity.goToInvoices does
        val intent = Intent().putExtra("url", url).putExtra("type", "LEGAL").putExtra("title", "Legal notice")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("Legal notice", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.wvPsp)).lastLoadedUrl)
    }
}
