/*
 * Drives the app's login flows end to end under Robolectric: password login, the remembered user,
 * repeated failures, the fingerprint offer and fingerprint starts, social and migration web pages,
 * account activation and reactivation, logout, stored credentials and session expiry. Each test
 * builds real activities from TestBackend's class names, types into their views and clicks. It
 * then either idles the main looper or polls with TestBackend.waitFor until asynchronous work
 * shows on screen, and reads the activity that was started through TestBackend.nextStarted.
 * AppSession is cleared before each test and the stored user is logged out after it, so no test
 * sees a session left by another. Private helpers such as loginScreen,
 * loginTurningTheFingerprintOn and loginAfterALink hold the steps shared by several tests.
 */
package es.quavivik.movilidadEOL.main

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import es.quavivik.movilidadEOL.data.api.RemoteDataSource
import es.quavivik.movilidadEOL.data.api.NetworkLayerTest
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginResponse
import es.quavivik.movilidadEOL.database.ECRoomDatabase
import es.quavivik.movilidadEOL.domain.login.LoginUseCase
import es.quavivik.movilidadEOL.home.ui.myprofile.dataaccess.DataAccessActivity
import es.quavivik.movilidadEOL.main.ui.migrationandmerge.MigrationAndMergeActivity
import es.quavivik.movilidadEOL.main.ui.social.SocialLoginActivity
import es.quavivik.movilidadEOL.preferences.AppPreferences
import es.quavivik.movilidadEOL.utils.SchemeLinkValidation
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowBiometricPrompt
import java.net.URL
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.TestBackend
import es.quavivik.movilidadEOL.utils.AppSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import com.google.gson.JsonArray
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import es.quavivik.movilidadEOL.domain.session.UserSessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Log in from the login screen against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    companion object {
        /**
         * Runs once for the class, before any per-test setup, with the application class name and
         * the main activity name.
         */
        @BeforeClass
        @JvmStatic
        fun startInBuild() = TestBackend.assumeInBuild("ECApplication", "main.MainActivity")
    }

    @Before
    fun server() {
        // The value is dropped; only the access itself matters. AppSession is then emptied, so
        // userInfo checks later in a test can only see that test's login.
        TestBackend.server
        AppSession.clearSession()
    }

    @After
    fun noStoredUser() {
        // runBlocking keeps the test from ending until logout has finished on the IO dispatcher,
        // so the next test starts with no stored user or session.
        runBlocking(Dispatchers.IO) { UserSessionStore.instance.logout() }
    }

    /**
     * Builds MainActivity and idles the main looper so its startup work has run before any field
     * is typed. An empty user leaves etUser as the screen set it, which lets a remembered user
     * stay visible. The password is always written, even when it is empty.
     */
    private fun loginScreen(user: String, password: String): Activity {
        val main = Robolectric.buildActivity(TestBackend.activity("main.MainActivity")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        if (user.isNotEmpty()) main.findViewById<EditText>(R.id.etUser).setText(user)
        main.findViewById<EditText>(R.id.etPass).setText(password)
        return main
    }

    @Test
    fun theRightPasswordLogsInAndGoesOnWithTheUsersHouses() {
        val main = loginScreen("ana@example.com", "Secret123")
        main.findViewById<Button>(R.id.btLogin).performClick()
        // A first login without fingerprint hardware goes on to the onboarding, then home.
        assertEquals("es.quavivik.movilidadEOL.main.ui.onboarding.OnboardingActivity", TestBackend.nextStarted(main).component!!.className)
        // userInfo is filled by the login. The first client's first house having the alias "Home"
        // shows that the houses came back with the user.
        assertEquals("Home", AppSession.userInfo!!.contactPerson.clients[0].houses[0].alias)
    }

    @Test
    fun aUserWhoseHousesHoldNoContractStillLogsIn() {
        // The users array is TestBackend's live data, so changes here are seen by the server. A
        // deep copy of the seeded user is given a new alias and id, and every house of every
        // client gets an empty contracts array.
        val users = TestBackend.data().getAsJsonArray("users")
        val ana = users.map { it.asJsonObject }.first { it["alias"].asString == "ana@example.com" }
        val noContracts = ana.deepCopy().apply {
            addProperty("alias", "nocontract@example.com")
            addProperty("id", "1099")
            getAsJsonObject("contactPerson").getAsJsonArray("clients").forEach { client ->
                client.asJsonObject.getAsJsonArray("houses").forEach { it.asJsonObject.add("contracts", JsonArray()) }
            }
        }
        // The finally block takes the extra user out again, so later tests see the seeded list
        // even if an assertion here fails.
        users.add(noContracts)
        try {
            val main = loginScreen("nocontract@example.com", "Secret123")
            main.findViewById<Button>(R.id.btLogin).performClick()
            assertEquals("es.quavivik.movilidadEOL.main.ui.onboarding.OnboardingActivity", TestBackend.nextStarted(main).component!!.className)
        } finally {
            users.remove(noContracts)
        }
    }

    @Test
    fun aWrongPasswordShowsTheError() {
        val main = loginScreen("ana@example.com", "wrong")
        main.findViewById<Button>(R.id.btLogin).performClick()
        val error = main.findViewById<TextView>(R.id.tvInvalidPass)
        // Polls for up to 300 passes, with 10 ms of sleep and a looper idle each time (about 3 s).
        // return@repeat ends only the current pass, so once the error is visible the remaining
        // passes just recheck it without idling or sleeping.
        repeat(300) {
            if (error.visibility == View.VISIBLE) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(main.getString(R.string.INVALID_CREDENTIALS), error.text.toString())
    }

    @Test
    fun changeUserForgetsTheRememberedUser() {
        val first = loginScreen("ana@example.com", "Secret123")
        first.findViewById<Button>(R.id.btLogin).performClick()
        // The started activity is taken from the first screen, and the successful login leaves the
        // user remembered for the next screen.
        TestBackend.nextStarted(first)
        // Both fields are left empty, so any user shown in etUser must come from what the first
        // login stored.
        val again = loginScreen("", "")
        repeat(300) {
            if (again.findViewById<View>(R.id.rlLoggedUser).visibility == View.VISIBLE) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("ana@example.com", again.findViewById<EditText>(R.id.etUser).text.toString())
        // Change user empties the field at once, but the stored record goes only later, which is
        // why the wait below is needed.
        again.findViewById<View>(R.id.tvChangeUser).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", again.findViewById<EditText>(R.id.etUser).text.toString())
        // The remembered user is cleared on a background thread, so it is gone once that ends.
        TestBackend.waitFor { runBlocking(Dispatchers.IO) { UserSessionStore.instance.getUserInfoEntity() } == null }
    }

    @Test
    fun afterThreeFailuresAChatWithAnAgentIsOffered() {
        // Chat is switched on before the screen is built, so the login screen can offer it.
        AppSession.setChatActive(true)
        val main = loginScreen("ana@example.com", "wrong")
        // Three failed clicks. After each one, 100 idle-and-sleep passes (about 1 s) let the
        // failure be answered before the next click.
        repeat(3) {
            main.findViewById<Button>(R.id.btLogin).performClick()
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }
        val offer = ShadowDialog.getLatestDialog()
        assertTrue(offer.isShowing)
        // The first child of llButtons in the offer dialog is clicked. The check that follows
        // calls getChatOnlineViewModel on the application by reflection and expects a non-null
        // result.
        offer.findViewById<ViewGroup>(R.id.llButtons).getChildAt(0).performClick()
        assertNotNull(main.application.javaClass.getMethod("getChatOnlineViewModel").invoke(main.application))
    }

    @Test
    fun anEmptyFieldKeepsTheButtonOff() {
        val main = loginScreen("ana@example.com", "")
        // A user with an empty password must leave the login button disabled, with no click
        // needed.
        assertFalse(main.findViewById<Button>(R.id.btLogin).isEnabled)
    }


    /**
     * The id of the container's current navigation destination, or null when there is none. The
     * cast needs MainActivity to be a FragmentActivity.
     */
    private fun destination(main: Activity) = (main as FragmentActivity).findNavController(R.id.container).currentDestination?.id

    private val onboarding = "es.quavivik.movilidadEOL.main.ui.onboarding.OnboardingActivity"

    /** A device with a fingerprint reader the app may use. */
    private fun fingerprintReader() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The shadow package manager reports the fingerprint feature, and the permission is
        // granted on the application, so the app sees a usable reader.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT)
    }

    /** What a web page asks to load next (a link or a redirect). */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun afterAFirstLoginTheFingerprintIsOfferedAndDecliningGoesOn() {
        fingerprintReader()
        val main = loginScreen("ana@example.com", "Secret123")
        main.findViewById<Button>(R.id.btLogin).performClick()
        // Both conditions are needed: the destination can switch before the fragment's view, and
        // so cancelButton, exists.
        TestBackend.waitFor { destination(main) == R.id.fingerprint_fragment && main.findViewById<View>(R.id.cancelButton) != null }
        main.findViewById<Button>(R.id.cancelButton).performClick()
        assertEquals(onboarding, TestBackend.nextStarted(main).component!!.className)
        // Declining the offer goes on to onboarding and leaves the fingerprint preference off.
        assertFalse(AppPreferences(main).isLoggedWithFingerprint)
    }

    /** A first login that accepts the fingerprint offer. */
    private fun loginTurningTheFingerprintOn() {
        fingerprintReader()
        val main = loginScreen("ana@example.com", "Secret123")
        main.findViewById<Button>(R.id.btLogin).performClick()
        TestBackend.waitFor { main.findViewById<View>(R.id.activateButton) != null }
        main.findViewById<Button>(R.id.activateButton).performClick()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppPreferences(main).isLoggedWithFingerprint)
        main.findViewById<Button>(R.id.cancelButton).performClick()
        TestBackend.nextStarted(main)
    }

    @Test
    fun withTheFingerprintTurnedOnTheNextStartLogsInWithIt() {
        loginTurningTheFingerprintOn()
        // The next app start begins at the splash screen, which must raise the biometric prompt by
        // itself, so the test waits for the prompt before answering it.
        val splash = Robolectric.buildActivity(TestBackend.activity("splash.SplashActivity")).setup().get()
        TestBackend.waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertEquals("es.quavivik.movilidadEOL.home.HomeActivity", TestBackend.nextStarted(splash).component!!.className)
    }

    @Test
    fun aFingerprintThatFailsAtStartLeadsToTheLoginScreenOnly() {
        loginTurningTheFingerprintOn()
        val splash = Robolectric.buildActivity(TestBackend.activity("splash.SplashActivity")).setup().get()
        TestBackend.waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // A lockout error at start is expected to lead to MainActivity and not home.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts")
        assertEquals(MainActivity::class.java.name, TestBackend.nextStarted(splash).component!!.className)
    }

    @Test
    fun theLoginScreensFingerprintButtonLogsInWithTheStoredCredentials() {
        loginTurningTheFingerprintOn()
        val main = Robolectric.buildActivity(TestBackend.activity("main.MainActivity")).setup().get()
        // The fingerprint button on the login screen shows only after waiting, once the screen has
        // found the stored credentials.
        TestBackend.waitFor { main.findViewById<View>(R.id.rlFingerprintButton).visibility == View.VISIBLE }
        main.findViewById<View>(R.id.rlFingerprintButton).performClick()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertEquals("es.quavivik.movilidadEOL.home.HomeActivity", TestBackend.nextStarted(main).component!!.className)
    }

    @Test
    fun theSocialPagesRedirectWithACodeLogsIn() {
        val main = loginScreen("", "")
        // Tapping the Google icon starts a SocialLoginActivity intent, which is then built by hand
        // with that same intent.
        main.findViewById<View>(R.id.ivGoogle).performClick()
        val page = TestBackend.nextStarted(main)
        val social = Robolectric.buildActivity(SocialLoginActivity::class.java, page).setup().get()
        val web = social.findViewById<WebView>(R.id.wvSocial)
        // The provider's page (the stand-in's) signs in and redirects back with a code
        val redirect = Regex("url=([^\"]*)").find(URL(shadowOf(web).lastLoadedUrl).readText())!!.groupValues[1]
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(redirect))
        // The social activity's result code and intent are handed to MainActivity as the answer to
        // the intent it started.
        shadowOf(main).receiveResult(page, shadowOf(social).resultCode, shadowOf(social).resultIntent)
        assertEquals(onboarding, TestBackend.nextStarted(main).component!!.className)
        assertEquals("1001", AppSession.userInfo!!.id)
    }

    @Test
    fun anUnvalidatedAccountGetsANewActivationMail() {
        // Nina opens her activation link once it has expired, then logs in: the validation screen sends a new one
        val main = loginAfterALink("NINA-OLD-LINK", "nina@example.com", "Secret321")
        // The wait covers both the destination switch and the inflation of btAcept.
        TestBackend.waitFor { destination(main) == R.id.validate_mail_fragment && main.findViewById<View>(R.id.btAcept) != null }
        main.findViewById<Button>(R.id.btAcept).performClick()
        TestBackend.waitFor { main.findViewById<TextView>(R.id.tvTitle).text == main.getString(R.string.REACTIVATION_EMAIL_SENT_TITLE) }
        val mail = TestBackend.server.lastMessageTo("nina@example.com")!!.text
        // The mail must start like an activation link and must not end with the expired code, so a
        // new code was issued. The mail text is passed as the assertion message.
        assertTrue(mail, mail.startsWith("activateUser?validationCode=") && !mail.endsWith("NINA-OLD-LINK"))
    }

    /** Opens an activation link as the start screen hands it on (which the server refuses), then logs in. */
    private fun loginAfterALink(code: String, user: String, password: String): Activity {
        val link = SchemeLinkValidation().apply { this.link = "activateUser"; scheme = code }
        val main = Robolectric.buildActivity(TestBackend.activity("main.MainActivity"),
            Intent().putExtra("key_scheme", 1).putExtra("key_validation_link", link)).setup().get()
        TestBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        main.findViewById<EditText>(R.id.etUser).setText(user)
        main.findViewById<EditText>(R.id.etPass).setText(password)
        main.findViewById<Button>(R.id.btLogin).performClick()
        return main
    }

    @Test
    fun aDormantAccountIsReactivatedWithItsLinksToken() {
        // With a link's token, giving the e-mail alone on the reactivation screen is enough for an
        // activation mail to be sent.
        val main = loginAfterALink("MARC-LINK", "marc@example.com", "Secret789")
        TestBackend.waitFor { destination(main) == R.id.reactive_date_fragment && main.findViewById<View>(R.id.etMail) != null }
        main.findViewById<EditText>(R.id.etMail).setText("marc@example.com")
        main.findViewById<Button>(R.id.btLogin).performClick()
        TestBackend.waitFor { main.findViewById<View>(R.id.btAcept).visibility == View.VISIBLE }
        assertTrue(TestBackend.server.lastMessageTo("marc@example.com")!!.text.startsWith("activateUser?validationCode="))
    }

    /** Opens the document types and picks the one at this position. */
    private fun document(main: Activity, position: Int) {
        main.findViewById<View>(R.id.ivDocumentArrow).performClick()
        TestBackend.row(main.findViewById(R.id.rvDocuments), position).performClick()
    }

    @Test
    fun aDormantAccountIsReactivatedWithItsDocument() {
        // The same dormant account as above, but logged in without opening a link, so the
        // reactivation screen has no token.
        val main = loginScreen("marc@example.com", "Secret789")
        main.findViewById<Button>(R.id.btLogin).performClick()
        TestBackend.waitFor { destination(main) == R.id.reactive_date_fragment && main.findViewById<View>(R.id.etMail) != null }
        main.findViewById<EditText>(R.id.etMail).setText("marc@example.com")
        main.findViewById<Button>(R.id.btLogin).performClick()
        // Without a link's token the screen asks for the document
        TestBackend.waitFor { main.findViewById<View>(R.id.rlNumberDocument).visibility == View.VISIBLE }
        // A company's CIF is taken as well as a DNI
        document(main, 3)
        // Position 3 with "B12345678" enables the button. The test then goes back to position 0
        // and "77777777B" for the actual request.
        main.findViewById<EditText>(R.id.etNumberDocument).setText("B12345678")
        assertTrue(main.findViewById<Button>(R.id.btLogin).isEnabled)
        document(main, 0)
        main.findViewById<EditText>(R.id.etNumberDocument).setText("77777777B")
        main.findViewById<Button>(R.id.btLogin).performClick()
        TestBackend.waitFor { main.findViewById<View>(R.id.btAcept).visibility == View.VISIBLE }
        assertTrue(TestBackend.server.lastMessageTo("marc@example.com")!!.text.startsWith("activateUser?validationCode="))
    }

    @Test
    fun anAccountToMigrateGoesThroughTheMigrationPageAndComesBackLoggedIn() {
        val main = loginScreen("old@example.com", "Secret000")
        main.findViewById<Button>(R.id.btLogin).performClick()
        // The login of this account starts MigrationAndMergeActivity and not onboarding; that
        // intent is used to build the page.
        val migration = TestBackend.nextStarted(main)
        val page = Robolectric.buildActivity(MigrationAndMergeActivity::class.java, migration).setup().get()
        val web = page.findViewById<WebView>(R.id.wvContent)
        // The trailing "&" makes sure the whole uid value is matched, not just a prefix of a
        // longer id.
        assertTrue(shadowOf(web).lastLoadedUrl.contains("uid=EX-7001&"))
        // The web area moves the account and hands back the session of the account it now is
        val session = NetworkLayerTest.Outcome().also { RemoteDataSource.getInstance().loginUniqueId("ana@example.com", "Secret123", it) }
            .await().value as NEOLUniqueIdLoginResponse
        // The return URL carries the access token, refresh token, user id and an expiry in query
        // parameters a, r, u and e. They come from a real unique-id login of the seeded user made
        // just above.
        val back = "https://www.customer-area.example/app?a=${session.accessToken}&r=${session.refreshToken}&u=${session.userId}&e=3600000"
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(back))
        shadowOf(main).receiveResult(migration, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertEquals(onboarding, TestBackend.nextStarted(main).component!!.className)
        // The app ends up logged in as the account whose session it was handed, id "1001", not the
        // migrated one.
        assertEquals("1001", AppSession.userInfo!!.id)
    }

    @Test
    fun loggingOutGoesBackToTheLoginWithTheStoredSessionGone() {
        val main = loginScreen("ana@example.com", "Secret123")
        main.findViewById<Button>(R.id.btLogin).performClick()
        TestBackend.nextStarted(main)
        // The session is saved asynchronously, so the test waits for it to be stored before
        // logging out.
        TestBackend.waitFor { runBlocking(Dispatchers.IO) { UserSessionStore.instance.getLoginSessionEntity() } != null }
        val access = Robolectric.buildActivity(DataAccessActivity::class.java).setup().get()
        TestBackend.waitFor { access.findViewById<View>(R.id.buttonLogout) != null }
        access.findViewById<Button>(R.id.buttonLogout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(MainActivity::class.java.name, TestBackend.nextStarted(access).component!!.className)
        // MainActivity is started before the stored session is gone, so the removal is awaited
        // separately.
        TestBackend.waitFor { runBlocking(Dispatchers.IO) { UserSessionStore.instance.getLoginSessionEntity() } == null }
    }

    @Test
    fun storedCredentialsComeBackAsTypedButAreKeptCiphered() {
        // Saves credentials directly through the store, with no screen involved, and reads them
        // back through the store in plain text.
        runBlocking(Dispatchers.IO) { UserSessionStore.instance.saveCredentials("ana@example.com", "Secret123", System.currentTimeMillis()) }
        val back = runBlocking(Dispatchers.IO) { UserSessionStore.instance.getCredentialEntity() }!!
        assertEquals("ana@example.com" to "Secret123", back.alias to back.password)
        // The raw row is read from the Room DAO. Neither the password nor even the "ana@" part of
        // the alias may appear in it.
        val row = runBlocking(Dispatchers.IO) { ECRoomDatabase.getDatabase(ApplicationProvider.getApplicationContext()).dao().getCredentials() }.single()
        assertFalse(row.password.contains("Secret123") || row.alias.contains("ana@"))
    }

    @Test
    fun aSessionCountsAsExpiredTenMinutesBeforeItsEnd() {
        val main = loginScreen("ana@example.com", "Secret123")
        main.findViewById<Button>(R.id.btLogin).performClick()
        TestBackend.nextStarted(main)
        TestBackend.waitFor { runBlocking(Dispatchers.IO) { UserSessionStore.instance.getLoginSessionEntity() } != null }
        // This refresh token is kept from before the next start, so it can be used again
        // afterwards.
        val stored = runBlocking(Dispatchers.IO) { UserSessionStore.instance.getLoginSessionEntity() }!!
        // Five of its sixty minutes left: the next start refreshes it before going home
        AppPreferences(main).lastLogin = System.currentTimeMillis() - 55 * 60_000
        val splash = Robolectric.buildActivity(TestBackend.activity("splash.SplashActivity")).setup().get()
        assertEquals("es.quavivik.movilidadEOL.home.HomeActivity", TestBackend.nextStarted(splash).component!!.className)
        // Asking again with the pre-start refresh token is expected to give an "authentication"
        // outcome, which shows the start really did refresh the session.
        val again = NetworkLayerTest.Outcome().also { LoginUseCase.getInstance().refreshToken(stored.refreshToken, it) }.await()
        assertEquals("authentication", again.kind)
    }
}
