/*
 * Starts SplashActivity against TestBackend's server and checks which activity it starts next,
 * under different version policies, stored sessions and incoming links. Tests change the version
 * object or add accounts in TestBackend.data(). The @After restores maintenance false, minimum
 * 1.0.0 and latest 2.0.0, removes the accounts listed in added and logs out. Robolectric does not
 * run started activities, so follow takes the intent from TestBackend.nextStarted and builds the
 * named activity with it; that is how tests move from splash to login and beyond.
 */
package es.quavivik.movilidadEOL.splash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import androidx.test.core.app.ApplicationProvider
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.data.api.RemoteDataSource
import es.quavivik.movilidadEOL.data.api.NetworkLayerTest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetDataCheckRequest
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginResponse
import es.quavivik.movilidadEOL.domain.session.UserSessionStore
import es.quavivik.movilidadEOL.main.MainActivity
import es.quavivik.movilidadEOL.preferences.AppPreferences
import es.quavivik.movilidadEOL.TestBackend
import es.quavivik.movilidadEOL.splash.version.maintenance.MaintenanceActivity
import es.quavivik.movilidadEOL.splash.version.update.UpdateActivity
import es.quavivik.movilidadEOL.utils.SchemeLinkValidation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start: the launcher checks the version with the backend, then opens the screen it leads to. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startInBuild() = TestBackend.assumeInBuild("ECApplication", "splash.SplashActivity")
    }

    /**
     * A getter, so each use reads the version object from TestBackend.data(). add on it changes
     * that object in the server's data.
     */
    private val version get() = TestBackend.data().getAsJsonObject("version")

    @Before
    fun server() {
        // The bare read only forces TestBackend.server to be evaluated before the splash screen
        // starts.
        TestBackend.server
    }

    @After
    fun normalVersionPolicyNoSession() {
        runBlocking(Dispatchers.IO) { UserSessionStore.instance.logout() }
        version.add("maintenance", JsonPrimitive(false))
        version.add("minimum", JsonPrimitive("1.0.0"))
        version.add("latest", JsonPrimitive("2.0.0"))
        // JUnit builds a new instance for each test, so added holds only this test's accounts, and
        // each of them is removed from users.
        TestBackend.data().getAsJsonArray("users").apply { added.forEach { remove(it) } }
    }

    /** Accounts a test adds to the server's users (taken out again after it). */
    private val added = mutableListOf<JsonObject>()

    /**
     * Booleans are stored as JSON booleans and every other value as its string. For example,
     * "active" to false stays a boolean, while "password" to "Secret789" becomes a string
     * property.
     */
    private fun account(alias: String, vararg fields: Pair<String, Any>) = JsonObject().apply {
        addProperty("alias", alias)
        fields.forEach { (name, value) -> if (value is Boolean) addProperty(name, value) else addProperty(name, value.toString()) }
        TestBackend.data().getAsJsonArray("users").add(this)
        added.add(this)
    }

    /** Builds the activity the given one started, with the intent it was started with. */
    private fun follow(from: Activity): Activity {
        val next = TestBackend.nextStarted(from)
        // The package prefix is removed because TestBackend.activity takes names relative to it,
        // as in splash.SplashActivity.
        return Robolectric.buildActivity(TestBackend.activity(next.component!!.className.removePrefix("es.quavivik.movilidadEOL.")), next).setup().get()
    }


    /** From the launcher with no session, logs in on the login screen it opens. */
    private fun logIn(user: String, password: String): Activity {
        // With no session the splash leads to the login screen, which is followed and idled before
        // its fields are filled. The login screen is returned so the caller can follow what it
        // starts.
        val login = follow(start())
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<EditText>(R.id.etUser).setText(user)
        login.findViewById<EditText>(R.id.etPass).setText(password)
        login.findViewById<View>(R.id.btLogin).performClick()
        return login
    }

    /**
     * The full class name, compared with the component of the intent the splash started.
     */
    private val main = "es.quavivik.movilidadEOL.main.MainActivity"

    /**
     * Uses a plain Intent by default; the link tests pass a VIEW intent.
     */
    private fun start(intent: Intent = Intent()) =
        Robolectric.buildActivity(TestBackend.activity("splash.SplashActivity"), intent).setup().get()

    @Test
    fun withNoSessionTheLoginOpens() {
        assertEquals(main, TestBackend.nextStarted(start()).component!!.className)
    }

    @Test
    fun inMaintenanceTheMaintenancePageOpens() {
        // With maintenance on, the errorUrl reaches MaintenanceActivity as the Update:errorUrl
        // extra.
        version.add("maintenance", JsonPrimitive(true))
        version.add("errorUrl", JsonPrimitive("http://127.0.0.1/maintenance"))
        val next = TestBackend.nextStarted(start())
        assertEquals(MaintenanceActivity::class.java.name, next.component!!.className)
        assertEquals("http://127.0.0.1/maintenance", next.getStringExtra("Update:errorUrl"))
    }

    @Test
    fun aRequiredUpdateOpensTheUpdateScreen() {
        // Raising minimum to 99.0.0 must send the splash to UpdateActivity.
        version.add("minimum", JsonPrimitive("99.0.0"))
        version.add("urlStoreAndroid", JsonPrimitive("http://127.0.0.1/store"))
        val next = TestBackend.nextStarted(start())
        assertEquals(UpdateActivity::class.java.name, next.component!!.className)
        // one Update button shows: the one the screen wires
        val update = Robolectric.buildActivity(UpdateActivity::class.java, next).setup().get()
        // Of btnUpdate and btUpdate, only btnUpdate may be shown.
        assertEquals(listOf(R.id.btnUpdate), listOf(R.id.btnUpdate, R.id.btUpdate).filter { update.findViewById<View>(it).isShown })
    }

    @Test
    fun aRecommendedUpdateAsksFirstThenGoesOn() {
        // Only latest is raised, so a dialog offers the update instead of the splash requiring it.
        version.add("latest", JsonPrimitive("99.0.0"))
        version.add("urlStoreAndroid", JsonPrimitive("http://127.0.0.1/store"))
        val splash = start()
        // return@repeat ends only the current round, so all 300 rounds of idling run before the
        // dialog is read.
        repeat(300) {
            if (ShadowDialog.getLatestDialog()?.isShowing == true) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // tvNot declines the update, after which the splash must go on to the login screen.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvNot).performClick()
        assertEquals(main, TestBackend.nextStarted(splash).component!!.className)
    }

    /** A session stored as login stores it: tokens in Room, its time and length in the preferences. */
    private fun storedSession(age: Long) {
        // Logs in through RemoteDataSource and waits on the Outcome. The response is then saved
        // with UserSessionStore at the current time.
        val login = NetworkLayerTest.Outcome().also { RemoteDataSource.getInstance().loginUniqueId("ana@example.com", "Secret123", it) }.await()
        val now = System.currentTimeMillis()
        runBlocking(Dispatchers.IO) { UserSessionStore.instance.saveUniqueIdLogin(login.value as NEOLUniqueIdLoginResponse, now) }
        AppPreferences(ApplicationProvider.getApplicationContext()).apply {
            // lastLogin is set age milliseconds back, with expirationTime one hour (3,600,000 ms).
            // Age 0 is a fresh login, and age 3,600,000 puts it a full hour back, which the next
            // test treats as expired.
            lastLogin = now - age
            expirationTime = 3_600_000
        }
    }

    private fun homeUser(next: Intent): NEOLUserInfoResponse {
        assertEquals("es.quavivik.movilidadEOL.home.HomeActivity", next.component!!.className)
        // HomeActivity must receive the user as a parcelable NEOLUserInfoResponse under the extra
        // key "2"; the !! fails if it is missing.
        return next.getParcelableExtra("2")!!
    }

    @Test
    fun aStoredSessionOpensHomeWithTheUsersHouses() {
        // With a fresh session, home must open with the first client's houses being exactly one,
        // aliased Home.
        storedSession(age = 0)
        val user = homeUser(TestBackend.nextStarted(start()))
        assertEquals(listOf("Home"), user.contactPerson.clients[0].houses.map { it.alias })
    }

    @Test
    fun anExpiredSessionIsRefreshedFirst() {
        storedSession(age = 3_600_000)
        // An expired session must still lead to HomeActivity with its user extra.
        homeUser(TestBackend.nextStarted(start()))
    }

    @Test
    fun aChangePasswordLinkOpensLoginWhereOnlyAnIssuedCodeValidates() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/changePassword?validationCode=ABC123"))
        // The splash must pass the changePassword link on to MainActivity with key_scheme 0 and
        // the validationCode in key_validation_link.
        val next = TestBackend.nextStarted(start(link))
        assertEquals(main, next.component!!.className)
        assertEquals(0, next.getIntExtra("key_scheme", -1))
        assertEquals("ABC123", next.getParcelableExtra<SchemeLinkValidation>("key_validation_link")!!.scheme)
        // a code the stand-in never issued is refused
        Robolectric.buildActivity(MainActivity::class.java, next).setup()
        // Gives the title of the latest dialog only while it shows, else null. The final null
        // check therefore means no dialog is up.
        val title = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tvTitle)?.text?.toString() }
        TestBackend.waitFor { title() == ApplicationProvider.getApplicationContext<android.app.Application>().getString(R.string.USER_ACTIVATE_ERROR_TITLE) }
        ShadowDialog.getLatestDialog().dismiss()

        // a code that a password recovery e-mailed validates: no error, the login drops the link
        NetworkLayerTest.Outcome().also { RemoteDataSource.getInstance().getRecoverPasswdIdentification(NEOLGetDataCheckRequest("ana@example.com", ""), it) }.await()
        val code = TestBackend.server.lastMessageTo("ana@example.com")!!.text
        val login = follow(start(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/changePassword?validationCode=$code")))) as MainActivity
        // A valid code makes the login clear validationLink to empty, and then no dialog may be
        // showing.
        TestBackend.waitFor { login.validationLink == "" }
        assertEquals(null, title())
    }

    @Test
    fun activationAndRegistrationLinksActivateTheAccountOnTheLoginScreen() {
        // Both link kinds run the same check, each with its own inactive account whose activation
        // code matches the link.
        listOf("activateUser", "registerUser").forEach { kind ->
            val user = account("$kind@example.com", "active" to false, "activation" to "T-$kind")
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/$kind?validationCode=T-$kind"))
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            // The manifest must route such a VIEW link to SplashActivity.
            assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
            follow(start(link))
            // Waits until the server marks the account active and a dialog shows; that dialog's
            // title must be USER_ACTIVATE_TITLE.
            TestBackend.waitFor { user.get("active").asBoolean && ShadowDialog.getLatestDialog()?.isShowing == true }
            assertTrue(user.get("active").asBoolean)
            assertEquals(app.getString(R.string.USER_ACTIVATE_TITLE),
                ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTitle).text.toString())
        }
    }

    @Test
    fun anExpiredLinkOpensThePlainLoginForm() {
        // An expiredUrl link must reach the login with key_scheme 3, an empty validationLink and
        // the login button shown.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/expiredUrl?validationCode=OLD"))
        val login = follow(start(link)) as MainActivity
        assertEquals(3, login.intent.getIntExtra("key_scheme", -1))
        assertEquals("", login.validationLink)
        assertTrue(login.findViewById<View>(R.id.btLogin).isShown)
    }

    @Test
    fun aFirstLoginShowsTheOnboardingPagesThenHome() {
        // Logging in as ana leads to onboarding, where btnStart opens a pager of exactly four
        // pages.
        val onboarding = follow(logIn("ana@example.com", "Secret123"))
        onboarding.findViewById<View>(R.id.btnStart).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pages = onboarding.findViewById<ViewPager>(R.id.vpPageSelector)
        assertEquals(4, pages.adapter!!.count)
        // Jumps to the last page, index 3, before btEnd is clicked.
        pages.currentItem = 3
        // sent is the list of transactions the server received. Its size before btEnd marks where
        // the new transaction will land.
        val sent = TestBackend.server.transactions
        val before = sent.size
        onboarding.findViewById<View>(R.id.btEnd).performClick()
        assertEquals("es.quavivik.movilidadEOL.home.HomeActivity", TestBackend.nextStarted(onboarding).component!!.className)
        TestBackend.waitFor { sent.size > before }
        // The first transaction after btEnd must carry transaction 120.
        assertEquals(120, sent[before].get("transaction").asInt)
    }

    @Test
    fun aUserWithNoCustomerIdIsSentToTheCourtesyAreaAndOnToThePortal() {
        // This account has only alias, password and active. Logging in with it must lead to the
        // courtesy area.
        account("web@example.com", "password" to "Secret789", "active" to true)
        val courtesy = follow(logIn("web@example.com", "Secret789"))
        courtesy.findViewById<View>(R.id.customerAreaButton).performClick()
        // customerAreaButton must start a VIEW intent whose address ends with /login.html.
        val portal = TestBackend.nextStarted(courtesy)
        assertEquals(Intent.ACTION_VIEW, portal.action)
        assertTrue(portal.dataString!!.endsWith("/login.html"))
    }
}
