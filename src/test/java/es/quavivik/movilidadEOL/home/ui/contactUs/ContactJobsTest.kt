/*
 * Exercises the contact screens against TestBackend's server. Contact areas are fetched through
 * ContactUsUseCase. Each test opens a contact activity with the extras ContactUsFragment passes,
 * or reaches it from a logged-in HomeActivity. It then clicks a row and checks the intent started,
 * the email body built, or the chat session logged. row lays a RecyclerView out so its view
 * holders exist before a click. idle drains the main looper so posted callbacks run. chatStartedBy
 * sets chat ids in the backend data for one block and resets them afterward.
 */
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
import es.quavivik.movilidadEOL.TestBackend
import es.quavivik.movilidadEOL.domain.session.UserSessionStore
import es.quavivik.movilidadEOL.utils.AppSession
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import android.view.ViewGroup
import server.BackendServer

/** The contact jobs against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ContactJobsTest {

    companion object {
        val server: BackendServer get() = TestBackend.server

        /**
         * Runs the tasks already due on the main looper without advancing its clock.
         */
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** Lays the list out so its rows exist, and returns the row at position. */
        fun row(list: RecyclerView, position: Int): android.view.View {
            // A RecyclerView creates view holders only once measured and laid out. The 10000-pixel
            // height leaves room for the rows these tests use.
            list.measure(1080, 10000)
            list.layout(0, 0, 1080, 10000)
            // fail throws, so the trailing throw only gives the elvis branch the Nothing type it
            // needs.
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
        // areas is written by the callback on the main looper. The loop below idles up to 500
        // times, 10 ms apart, until it is set.
        var areas: List<NEOLContactAreas>? = null
        ContactUsUseCase.UseCaseProvider.instance.sendContactForm(object : ContactUsUseCase.ContactUsCallback {
            override fun onSuccess(obj: Any?) { areas = (obj as NEOLContactUsResponse).areas }
            override fun onError() = fail("error")
            override fun onErrorConnection() = fail("connection")
            override fun onErrorAuthentication(obj: Any?) = fail("authentication")
            override fun onErrorBadRequest(obj: Any?) = fail("bad request")
        })
        repeat(500) { if (areas == null) { idle(); Thread.sleep(10) } }
        // Without an answer fail throws; emptyList only satisfies the return type.
        return areas ?: run { fail("no answer"); emptyList() }
    }

    @Test
    fun aPhoneOfThePhoneAreaStartsTheDialerWithItsNumber() {
        // first throws if no area has tipo "Teléfono".
        val phoneArea = contactAreas().first { it.tipo == "Teléfono" }
        // As ContactUsFragment opens it for a phone area
        val intent = Intent().putParcelableArrayListExtra("requestPhoneElements", ArrayList(phoneArea.elementos))
        val activity = Robolectric.buildActivity(ContactPhoneActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvContactListItem)
        // Row 0 is the section header, row 1 its phone
        assertEquals(2, list.adapter!!.itemCount)
        row(list, 1).performClick()
        // Robolectric records the started intent instead of launching it, and nextStartedActivity
        // returns it.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, started.action)
        assertEquals(Uri.parse("tel:900000000"), started.data)
    }

    @Test
    fun theOfficesListShowsTheServersOfficesAndTheSearchNarrowsIt() {
        // Opened with a plain intent, as HomeActivity does
        val activity = Robolectric.buildActivity(OfficesActivity::class.java).setup().get()
        // single fails unless OfficesActivity hosts exactly one OfficesFragment.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<OfficesFragment>().single()
        // Waits up to 500 rounds for the view model to mark the offices loaded before reading the
        // list.
        repeat(500) { if (!fragment.viewModel.officesLoaded) { idle(); Thread.sleep(10) } }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.lvResults)
        assertEquals(2, list.adapter!!.itemCount)
        // The first row's second line holds the office address.
        assertEquals("CL Office Street 10, 28013", row(list, 0).findViewById<TextView>(android.R.id.text2).text.toString())

        // The count is checked with no looper idle in between, so the search filter must already
        // apply when setText returns.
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
        // The title shown comes from the CONECT_WITH_US_TITLE extra, the area's nombre.
        assertEquals("Connect with us", activity.findViewById<TextView>(R.id.tvContactUsTitle).text.toString())
        row(activity.findViewById(R.id.rvContactListItem), 0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // Only the scheme is checked, not the page address.
        assertEquals("https", started.data!!.scheme)
    }

    @Test
    fun connectWithUsFromHomeWritesTheUsersNameAndAliasInTheEmail() {
        // HomeActivity is built from the intent TestBackend.logInToHome returns after logging in,
        // so the screen opens as that user.
        val home = Robolectric.buildActivity(TestBackend.activity("home.HomeActivity"), TestBackend.logInToHome("ana@example.com", "Secret123")).setup().get()
        home.findViewById<android.view.View>(R.id.action_contact).performClick()
        TestBackend.waitFor { home.findViewById<RecyclerView>(R.id.rvContactListItem)?.adapter != null }
        // Row 1 of the contact tab leads to ConectWithUsActivity. It is built from the recorded
        // intent, and buildMessageBody is called directly instead of sending anything.
        row(home.findViewById(R.id.rvContactListItem), 1).performClick()
        val body = Robolectric.buildActivity(ConectWithUsActivity::class.java, TestBackend.nextStarted(home)).setup().get().buildMessageBody()
        // Logs out before asserting, so a failing check still leaves no stored user for later
        // tests.
        runBlocking(Dispatchers.IO) { UserSessionStore.instance.logout() }
        assertTrue(body, body.contains("Ana") && body.contains("ana@example.com"))
    }

    /** Gives the server's chat ids for the block, runs the chat until it ends, and returns what the chat stand-in was started with. */
    private fun chatStartedBy(block: () -> Unit): String {
        // TestBackend.data() is changed in place. The test-prefixed ids let the logged session be
        // recognized, as in "org test-orgId" below.
        val chat = TestBackend.data().getAsJsonObject("chat")
        val ids = listOf("orgId", "buttonId", "deploymentId", "liveAgentPod")
        ids.forEach { chat.add(it, JsonPrimitive("test-$it")) }
        AppSession.setChatActive(true)
        try {
            block()
            // Waits up to 500 rounds for the NoAgentsAvailable toast, which this helper takes as
            // the chat's end.
            repeat(500) { if (!ShadowToast.showedToast("NoAgentsAvailable")) { idle(); Thread.sleep(10) } }
        } finally {
            // Runs even if the block or the wait throws: the ids go back to empty strings and the
            // user is logged out.
            ids.forEach { chat.add(it, JsonPrimitive("")) }
            runBlocking(Dispatchers.IO) { UserSessionStore.instance.logout() }
        }
        // Both the Connected and Disconnected toasts must have been shown during the chat.
        assertTrue(ShadowToast.showedToast("Connected") && ShadowToast.showedToast("Disconnected"))
        // single requires exactly one ChatUI log entry; its message is the chat start line.
        return ShadowLog.getLogsForTag("ChatUI").single().msg
    }

    @Test
    fun theChatAreaStartsAChatWithTheUsersDataAndShowsItsStates() {
        val started = chatStartedBy {
            val home = Robolectric.buildActivity(TestBackend.activity("home.HomeActivity"), TestBackend.logInToHome("ana@example.com", "Secret123")).setup().get()
            home.findViewById<android.view.View>(R.id.action_contact).performClick()
            repeat(500) { if (home.findViewById<RecyclerView>(R.id.rvContactListItem)?.adapter == null) { idle(); Thread.sleep(10) } }
            // Row 2 of the contact list is the chat area.
            row(home.findViewById(R.id.rvContactListItem), 2).performClick()
        }
        // A logged-in chat fills first name, NIF, email and phone from the user. Only the start of
        // CaseType is checked.
        assertTrue(started, started.startsWith("startChatSession org test-orgId visitor Ana [ContactFirstName=Ana, ContactNif=11111111H, ContactEmail=ana@example.com, ContactPhone=600111222, CaseType="))
    }

    @Test
    fun theChatOfferedAtLoginAsksTheVisitorForTheirData() {
        val started = chatStartedBy {
            val main = Robolectric.buildActivity(TestBackend.activity("main.MainActivity")).setup().get()
            main.findViewById<EditText>(R.id.etUser).setText("ana@example.com")
            main.findViewById<EditText>(R.id.etPass).setText("wrong")
            // Three failed logins with the wrong password, each followed by 100 idle rounds, come
            // before the dialog whose first llButtons child is clicked to start the chat.
            repeat(3) {
                main.findViewById<android.view.View>(R.id.btLogin).performClick()
                repeat(100) { idle(); Thread.sleep(10) }
            }
            ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.llButtons).getChildAt(0).performClick()
        }
        val subject = ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.ONLINE_CHAT_LOGIN_SUBJECT)
        // With no user logged in, the visitor is null and the contact fields are empty. CaseType
        // is the ONLINE_CHAT_LOGIN_SUBJECT string.
        assertTrue(started, started.startsWith("startChatSession org test-orgId visitor null [ContactFirstName=, ContactLastName=, ContactNif=, ContactEmail=, ContactPhone=, CaseType=$subject,"))
    }
}
