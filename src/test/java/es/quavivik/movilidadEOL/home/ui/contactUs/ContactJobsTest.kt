package es.quavivik.movilidadEOL.home.ui.contactUs

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import android.widget.EditText
import android.widget.TextView
import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.home.ui.contact.offices.OfficesActivity
import es.quavivik.movilidadEOL.home.ui.contact.offices.OfficesFragment
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.models.contactUs.NEOLContactAreas
import es.quavivik.movilidadEOL.data.models.contactUs.NEOLContactUsResponse
import es.quavivik.movilidadEOL.domain.contactus.ContactUsUseCase
import es.quavivik.movilidadEOL.home.ui.contactUs.conectWithUs.ConectWithUsActivity
import es.quavivik.movilidadEOL.home.ui.contactUs.contactPhones.ContactPhoneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

/** The contact jobs against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContactJobsTest {

    companion object {
        val server: BackendServer by lazy {
            BackendServer(BackendServer.defaultDataFile()).also { System.setProperty("backend.url", it.start()) }
        }

        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** Lays the list out so its rows exist, and returns the row at position. */
        fun row(list: RecyclerView, position: Int): android.view.View {
            list.measure(1080, 10000)
            list.layout(0, 0, 1080, 10000)
            return list.findViewHolderForAdapterPosition(position)?.itemView ?: run { fail("no row $position"); throw AssertionError() }
        }
    }

    @Before
    fun pointTheAppAtTheServer() {
        server
        // What ECApplication.onCreate does before any screen runs
        MovilidadRepository.instance.initialize(ApplicationProvider.getApplicationContext())
    }

    /** The contact areas as ContactUsViewModel asks the server for them. */
    private fun contactAreas(): List<NEOLContactAreas> {
        var areas: List<NEOLContactAreas>? = null
        ContactUsUseCase.UseCaseProvider.instance.sendContactForm(object : ContactUsUseCase.ContactUsCallback {
            override fun onSuccess(obj: Any?) { areas = (obj as NEOLContactUsResponse).areas }
            override fun onError() = fail("error")
            override fun onErrorConnection() = fail("connection")
            override fun onErrorAuthentication(obj: Any?) = fail("authentication")
            override fun onErrorBadRequest(obj: Any?) = fail("bad request")
        })
        repeat(500) { if (areas == null) { idle(); Thread.sleep(10) } }
        return areas ?: run { fail("no answer"); emptyList() }
    }

    @Test
    fun aPhoneOfThePhoneAreaStartsTheDialerWithItsNumber() {
        val phoneArea = contactAreas().first { it.tipo == "Teléfono" }
        // As ContactUsFragment opens it for a phone area
        val intent = Intent().putParcelableArrayListExtra("requestPhoneElements", ArrayList(phoneArea.elementos))
        val activity = Robolectric.buildActivity(ContactPhoneActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvContactListItem)
        // Row 0 is the section header, row 1 its phone
        assertEquals(2, list.adapter!!.itemCount)
        row(list, 1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, started.action)
        assertEquals(Uri.parse("tel:900000000"), started.data)
    }

    @Test
    fun theOfficesListShowsTheServersOfficesAndTheSearchNarrowsIt() {
        // Opened with a plain intent, as HomeActivity does
        val activity = Robolectric.buildActivity(OfficesActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<OfficesFragment>().single()
        repeat(500) { if (!fragment.viewModel.officesLoaded) { idle(); Thread.sleep(10) } }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.lvResults)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("CL Office Street 10, 28013", row(list, 0).findViewById<TextView>(android.R.id.text2).text.toString())

        fragment.requireView().findViewById<EditText>(R.id.etSearch).setText("harbour")
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Harbour service point", row(list, 0).findViewById<TextView>(android.R.id.text1).text.toString())
    }

    @Test
    fun eachSocialPageOfConnectWithUsOpensItsPage() {
        val connectArea = contactAreas().first { it.tipo == "Conecta" }
        // As ContactUsFragment opens it for the connect-with-us area
        val intent = Intent().putExtra("CONECT_WITH_US_TITLE", connectArea.nombre)
            .putParcelableArrayListExtra("requestConnectElements", ArrayList(connectArea.elementos))
        val activity = Robolectric.buildActivity(ConectWithUsActivity::class.java, intent).setup().get()
        assertEquals("Connect with us", activity.findViewById<TextView>(R.id.tvContactUsTitle).text.toString())
        row(activity.findViewById(R.id.rvContactListItem), 0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https", started.data!!.scheme)
    }
}
