/*
 * Drives registration end to end under Robolectric. It starts from the login screen's register
 * link and moves through RegisterUidActivity's navigation destinations by filling
 * EditTextWithError fields and clicking Next. Server answers arrive on the main looper, so each
 * step is followed by until, which idles that looper until the navigation controller reports the
 * expected destination or a field shows the expected error. Secrets a user would receive are read
 * back from TestBackend.server with lastMessageTo: the SMS code from the phone and the activation
 * link from the e-mail. Before each test the in-memory session is cleared, and after it the stored
 * user is logged out.
 */
package es.quavivik.movilidadEOL.register

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.TestBackend
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.domain.session.UserSessionStore
import es.quavivik.movilidadEOL.register.registerUid.ui.stepone.LegalLinkSpan
import es.quavivik.movilidadEOL.utils.AppSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Registration from the login screen's link through RegisterUidActivity's steps against the
 * stand-in backend: the SMS code comes from its outbox, the activation link from its e-mails.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationFlowTest {

    /**
     * A getter rather than a stored value, so each use reads TestBackend.server at that moment.
     */
    private val server get() = TestBackend.server

    @Before
    fun noSession() {
        // The result of this bare read is unused. It only forces TestBackend.server to be
        // evaluated before any screen is built.
        server
        // Clears any in-memory user left by an earlier test. The last test reads
        // AppSession.userInfo after its own login, so that value must come from this test.
        AppSession.clearSession()
    }

    @After
    fun noStoredUser() {
        // runBlocking waits for the IO-dispatched logout, so nothing persisted by one test's login
        // is still stored when the next test starts.
        runBlocking(Dispatchers.IO) { UserSessionStore.instance.logout() }
    }

    /** Runs the main looper (answers arrive on it) until the check holds. */
    private fun until(check: () -> Boolean) {
        // Runs at most 600 rounds, each advancing the looper clock by 100 ms and sleeping 10 ms of
        // real time. A check therefore gets about 60 simulated seconds before the test fails.
        repeat(600) {
            // The check runs before idling, so a condition that already holds returns at once
            // without running queued work.
            if (check()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The real sleep gives other threads time to post their answers to the main looper.
            Thread.sleep(10)
        }
        // fail throws, so this line is reached only when the check never held.
        fail("waited in vain")
    }

    /**
     * Gives the id of the destination shown in the R.id.container nav host, or null if there is
     * none. Tests compare it with the R.id.register_* ids.
     */
    private fun at(screen: Activity) = Navigation.findNavController(screen, R.id.container).currentDestination?.id

    /**
     * Registration fields are EditTextWithError. The tests compare their error property with
     * string resources.
     */
    private fun field(screen: Activity, id: Int) = screen.findViewById<EditTextWithError>(id)

    private fun next(screen: Activity) = screen.findViewById<Button>(R.id.btNext)

    /** The dialog showing, once its title is this one. */
    private fun dialog(screen: Activity, title: Int): Dialog {
        // Keeps waiting while there is no dialog or while the latest one has another title.
        until { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == screen.getString(title) }
        // Reads the latest dialog again; the wait just proved it carries the requested title.
        return ShadowDialog.getLatestDialog()
    }

    /** The login screen's register link, then the welcome screen's button: step one. */
    private fun registration(): Activity {
        // MainActivity is looked up by name through TestBackend.activity. The looper is then idled
        // so its start-up work settles before the register link is clicked.
        val main = Robolectric.buildActivity(TestBackend.activity("main.MainActivity")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.tvRegister).performClick()
        // Robolectric does not launch started activities itself. The intent MainActivity started
        // is taken from TestBackend.nextStarted and used to build RegisterUidActivity.
        val screen = Robolectric.buildActivity(RegisterUidActivity::class.java, TestBackend.nextStarted(main)).setup().get()
        screen.findViewById<View>(R.id.btnRegister).performClick()
        // The idle lets the navigation that btnRegister triggered run before the destination is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.register_step_one, at(screen))
        return screen
    }

    /**
     * Fills all five step-one fields and ticks the legal box, but does not click Next. confirm
     * defaults to password, so only a caller passing its own value gets a mismatch.
     */
    private fun stepOne(screen: Activity, document: String, email: String, password: String, confirm: String = password) {
        field(screen, R.id.etDni).setText(document)
        field(screen, R.id.etEmail).setText(email)
        field(screen, R.id.etEmailRepeat).setText(email)
        field(screen, R.id.etPassword).setText(password)
        field(screen, R.id.etPasswordConfirm).setText(confirm)
        screen.findViewById<CheckBox>(R.id.cbLegalConditions).isChecked = true
    }

    /** A document that asks for a contract number: the number, then the phone's step up to the SMS code step. */
    private fun byContractUpToTheCode(screen: Activity, document: String, email: String, contract: String) {
        // The fixed password Secret789 passes the form's local checks, as the third test shows.
        stepOne(screen, document, email, "Secret789")
        next(screen).performClick()
        // A document with a contract goes to register_step_one_part_two for the contract number
        // before the phone step.
        until { at(screen) == R.id.register_step_one_part_two }
        field(screen, R.id.etContractNumber).setText(contract)
        next(screen).performClick()
        until { at(screen) == R.id.register_step_two }
        // Next is clicked on register_step_two with nothing typed. The SMS is then expected at the
        // phone number each test passes to smsCode.
        next(screen).performClick()
        until { at(screen) == R.id.register_step_two_part_two }
    }

    /**
     * Of seven candidate ids, only edtxtCode, btNext, btnCancel and imgvwBack may be shown;
     * etCode, btBack and ivClose must not be. It then types the last message sent to the phone and
     * clicks Next.
     */
    private fun smsCode(screen: Activity, phone: String) {
        // the SMS step shows registration's code field and buttons only
        assertEquals(listOf(R.id.edtxtCode, R.id.btNext, R.id.btnCancel, R.id.imgvwBack),
            listOf(R.id.edtxtCode, R.id.etCode, R.id.btNext, R.id.btBack, R.id.btnCancel, R.id.imgvwBack, R.id.ivClose).filter { screen.findViewById<View>(it).isShown })
        // The !! fails the test if nothing was sent to that phone yet. The whole message text is
        // used as the code.
        field(screen, R.id.edtxtCode).setText(server.lastMessageTo(phone)!!.text)
        next(screen).performClick()
    }

    /** The last step's dialog; its button closes the registration. */
    private fun finish(screen: Activity) {
        // Waits for the dialog titled REGISTER_LAST_STEP_TITLE.
        val done = dialog(screen, R.string.REGISTER_LAST_STEP_TITLE)
        // It says where the activation link went.
        assertTrue(done.findViewById<TextView>(R.id.tvErrorSubtitle).isShown)
        // The first child of llButtons is clicked, and that click must finish RegisterUidActivity.
        done.findViewById<ViewGroup>(R.id.llButtons).getChildAt(0).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun registerLinkingTheContractByItsNumber() {
        val screen = registration()
        // The first LegalLinkSpan in the text is clicked directly on this TextView. It must
        // navigate to register_conditions_fragment, whose WebView must have loaded some URL.
        val legal = screen.findViewById<TextView>(R.id.tvLegalConditions)
        (legal.text as Spanned).let { it.getSpans(0, it.length, LegalLinkSpan::class.java)[0].onClick(legal) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.register_conditions_fragment, at(screen))
        assertNotNull(shadowOf(screen.findViewById<WebView>(R.id.wvRegisterConditions)).lastLoadedUrl)
        // ivBack returns to step one before the form is filled.
        screen.findViewById<View>(R.id.ivBack).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        byContractUpToTheCode(screen, "55555555K", "pablo@example.com", "500005")
        // The real code is read so the wrong one is sure to differ: if the code is 000000, 111111
        // is typed; otherwise 000000 is.
        val code = server.lastMessageTo("600777888")!!.text
        field(screen, R.id.edtxtCode).setText(if (code == "000000") "111111" else "000000")
        next(screen).performClick()
        // A wrong code keeps the step open and puts ERROR_VERIFY_OTP on the field. smsCode then
        // types the real code.
        until { field(screen, R.id.edtxtCode).error == screen.getString(R.string.ERROR_VERIFY_OTP) }
        smsCode(screen, "600777888")
        // For this account the step after the code is contract_number_verification, where the
        // contract number 500005 is asked for again.
        until { at(screen) == R.id.contract_number_verification }
        field(screen, R.id.etContractNumber).setText("500005")
        next(screen).performClick()
        finish(screen)
    }

    @Test
    fun registerLinkingTheContractByBankAccount() {
        // Uses another contract account. After the code it reaches bank_account_verification,
        // where 00000 is refused with REGISTER_INVALID_INFORMATION and 66666 is accepted.
        val screen = registration()
        byContractUpToTheCode(screen, "66666666Q", "rosa@example.com", "500006")
        smsCode(screen, "600999000")
        until { at(screen) == R.id.bank_account_verification }
        field(screen, R.id.etAccountCode).setText("00000")
        next(screen).performClick()
        until { field(screen, R.id.etAccountCode).error == screen.getString(R.string.REGISTER_INVALID_INFORMATION) }
        field(screen, R.id.etAccountCode).setText("66666")
        next(screen).performClick()
        finish(screen)
    }

    @Test
    fun formMistakesKeepNextOffAndAUsedEmailIsRefused() {
        // Step one validates as fields change. Next stays disabled and each bad field gets its own
        // error. A form that passes locally is still refused by the server when its e-mail is
        // already used.
        val screen = registration()
        // Each of the three values here is expected to draw an error. The three-letter password is
        // also rated LOW.
        stepOne(screen, "44444444B", "eva@example", "abc")
        assertFalse(next(screen).isEnabled)
        assertEquals(screen.getString(R.string.REGISTER_INVALID_INFORMATION), field(screen, R.id.etDni).error)
        assertEquals(screen.getString(R.string.INVALID_EMAIL), field(screen, R.id.etEmail).error)
        assertEquals(screen.getString(R.string.RECOVER_REPEAT_PASSWORD_EXPLAIN), field(screen, R.id.etPassword).error)
        // The strength label is PASSWORD_EVALUATION, then ": ", then LOW. It is built from
        // resources, so the check holds in any locale.
        assertEquals(screen.getString(R.string.PASSWORD_EVALUATION) + ": " + screen.getString(R.string.LOW),
            screen.findViewById<TextView>(R.id.tvPasswordStrength).text.toString())

        // Now everything is valid except the confirmation, Secret788 against Secret789.
        stepOne(screen, "44444444A", "ana@example.com", "Secret789", "Secret788")
        assertFalse(next(screen).isEnabled)
        assertEquals(screen.getString(R.string.PASSWORD_DOESNT_MATCH), field(screen, R.id.etPasswordConfirm).error)

        // Correcting only the confirmation enables Next, which shows that no other error remained.
        field(screen, R.id.etPasswordConfirm).setText("Secret789")
        assertTrue(next(screen).isEnabled)
        next(screen).performClick()
        dialog(screen, R.string.UNIQUE_ID_REGISTER_ERROR_EMAIL_EXISTS)
        assertEquals(R.id.register_step_one, at(screen))
    }

    @Test
    fun theEmailedLinkCompletesTheRegistrationThenTheUserLogsIn() {
        // This document has no contract step, so step one leads straight to register_step_two.
        // After finishing, the mailed link is opened through the splash screen, and the new
        // account then logs in.
        val screen = registration()
        stepOne(screen, "44444444A", "eva@example.com", "Secret789")
        next(screen).performClick()
        until { at(screen) == R.id.register_step_two }
        next(screen).performClick()
        until { at(screen) == R.id.register_step_two_part_two }
        smsCode(screen, "600555666")
        finish(screen)

        // The last message to the e-mail is appended to an https base to build the VIEW intent
        // that the splash screen receives.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/" + server.lastMessageTo("eva@example.com")!!.text))
        val splash = Robolectric.buildActivity(TestBackend.activity("splash.SplashActivity"), link).setup().get()
        // The splash screen's next started intent opens MainActivity. There the
        // USER_ACTIVATE_TITLE dialog must appear, and its first button closes it.
        val main = Robolectric.buildActivity(TestBackend.activity("main.MainActivity"), TestBackend.nextStarted(splash)).setup().get()
        dialog(main, R.string.USER_ACTIVATE_TITLE).findViewById<ViewGroup>(R.id.llButtons).getChildAt(0).performClick()
        main.findViewById<EditText>(R.id.etUser).setText("eva@example.com")
        main.findViewById<EditText>(R.id.etPass).setText("Secret789")
        main.findViewById<Button>(R.id.btLogin).performClick()
        // The result of nextStarted is not used. The check is on AppSession.userInfo, whose first
        // client must be C400.
        TestBackend.nextStarted(main)
        assertEquals("C400", AppSession.userInfo!!.contactPerson.clients[0].idClient)
    }
}
