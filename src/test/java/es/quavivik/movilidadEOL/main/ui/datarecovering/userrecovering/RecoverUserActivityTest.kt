/*
 * Walks the user-name recovery through RecoverUserActivity, from the login screen's link. A
 * document number finds the account and its alias is shown. Changing it needs an SMS code, then
 * the new e-mail is confirmed by a code mailed to it, and finally a login with the new alias is
 * made. The helpers fromLogin, identify and at chain these steps, and codes are read from the last
 * message TestBackend's server sent. Because the happy path renames the first seeded user, @After
 * writes its alias and e-mail back and logs out.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.TestBackend
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.domain.session.UserSessionStore
import es.quavivik.movilidadEOL.utils.AppSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The user-name recovery, from the login screen's "forgot user" link, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class RecoverUserActivityTest {

    @Before
    fun server() {
        TestBackend.server
        AppSession.clearSession()
    }

    @After
    fun anaAsSeeded() {
        // Both alias and email are restored, as the rename changes the user's login name and mail
        // address.
        TestBackend.data().getAsJsonArray("users")[0].asJsonObject.apply {
            addProperty("alias", "ana@example.com")
            addProperty("email", "ana@example.com")
        }
        runBlocking(Dispatchers.IO) { UserSessionStore.instance.logout() }
    }


    /**
     * Polls until the container's NavController reaches this destination id.
     */
    private fun at(activity: Activity, destination: Int) = TestBackend.waitFor {
        Navigation.findNavController(activity, R.id.container).currentDestination?.id == destination
    }

    private fun fromLogin(): Activity {
        // The looper is idled so the login screen has finished starting before the link is
        // clicked.
        val main = Robolectric.buildActivity(TestBackend.activity("main.MainActivity")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.tvForgotUser).performClick()
        val intent = TestBackend.nextStarted(main)
        assertEquals(RecoverUserActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(RecoverUserActivity::class.java, intent).setup().get()
    }

    private fun identify(activity: Activity, document: String) {
        // Types the document number and asks to continue. Where the flow goes next is left to the
        // caller to wait for.
        activity.findViewById<EditTextWithError>(R.id.etDocument).setText(document)
        activity.findViewById<Button>(R.id.btContinue).performClick()
    }

    @Test
    fun theUserFoundForTheDocumentIsChangedBySmsCodeAndLogsInWithTheNewOne() {
        val activity = fromLogin()
        // A lower-case final letter is used here and an upper-case one in the next test, and both
        // find the same user.
        identify(activity, "11111111h")
        at(activity, R.id.access_user)
        assertEquals("Ana", activity.findViewById<TextView>(R.id.tvSubtitle).text.toString())
        // The alias is only checked for its ending, so it may be shown partly hidden.
        assertTrue(activity.findViewById<EditText>(R.id.etAccessUser).text.endsWith("com"))

        activity.findViewById<Button>(R.id.btModifyUser).performClick()
        at(activity, R.id.modify_user)
        activity.findViewById<Button>(R.id.btContinue).performClick()
        at(activity, R.id.sms_verification)
        // The SMS code is the whole text of the last message sent to that phone number.
        activity.findViewById<EditTextWithError>(R.id.etCode).setText(TestBackend.server.lastMessageTo("600111222")!!.text)
        activity.findViewById<Button>(R.id.btNext).performClick()

        at(activity, R.id.change_user)
        activity.findViewById<EditTextWithError>(R.id.etEmail).setText("ana.new@example.com")
        activity.findViewById<EditTextWithError>(R.id.etConfirmEmail).setText("ana.new@example.com")
        activity.findViewById<Button>(R.id.btContinue).performClick()
        at(activity, R.id.email_verification)
        activity.findViewById<EditTextWithError>(R.id.resDatatransaction_emailVerificationInput)
            .setText(TestBackend.server.lastMessageTo("ana.new@example.com")!!.text)
        activity.findViewById<Button>(R.id.btContinue).performClick()
        // A showing dialog ends the flow. The new alias then logs in with the unchanged password
        // "Secret123".
        TestBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }

        val main = Robolectric.buildActivity(TestBackend.activity("main.MainActivity")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<EditText>(R.id.etUser).setText("ana.new@example.com")
        main.findViewById<EditText>(R.id.etPass).setText("Secret123")
        main.findViewById<Button>(R.id.btLogin).performClick()
        assertEquals("es.quavivik.movilidadEOL.main.ui.onboarding.OnboardingActivity", TestBackend.nextStarted(main).component!!.className)
    }

    @Test
    fun aWrongSmsCodeShowsTheErrorAndKeepsTheStep() {
        val activity = fromLogin()
        identify(activity, "11111111H")
        at(activity, R.id.access_user)
        activity.findViewById<Button>(R.id.btModifyUser).performClick()
        at(activity, R.id.modify_user)
        activity.findViewById<Button>(R.id.btContinue).performClick()
        at(activity, R.id.sms_verification)
        val code = TestBackend.server.lastMessageTo("600111222")!!.text
        // Whatever the sent code is, the typed one differs: "000001" if the sent code was
        // "000000", otherwise "000000".
        activity.findViewById<EditTextWithError>(R.id.etCode).setText(if (code == "000000") "000001" else "000000")
        activity.findViewById<Button>(R.id.btNext).performClick()
        TestBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // After the error dialog, the flow stays on the SMS step and does not move on.
        assertEquals(R.id.sms_verification, Navigation.findNavController(activity, R.id.container).currentDestination?.id)
    }

    @Test
    fun anotherDocumentTypeChecksTheTypedNumberAgain() {
        val activity = fromLogin()
        // "99999999R" passes for the default type, so continue is enabled.
        activity.findViewById<EditTextWithError>(R.id.etDocument).setText("99999999R")
        val next = activity.findViewById<Button>(R.id.btContinue)
        assertTrue(next.isEnabled)
        activity.findViewById<View>(R.id.tvChoose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The idle above lets the list lay out its rows before the second row is clicked. The new
        // type checks the same text again and disables continue.
        activity.findViewById<RecyclerView>(R.id.rvDocuments).getChildAt(1).performClick()
        assertFalse(next.isEnabled)
    }

    @Test
    fun badThenUnknownDocumentKeepsTheStepWithTheError() {
        val activity = fromLogin()
        val document = activity.findViewById<EditTextWithError>(R.id.etDocument)
        val next = activity.findViewById<Button>(R.id.btContinue)

        // For the same digits, "A" fails the form's own check, setting an error and disabling
        // continue, while "R" passes it.
        document.setText("99999999A")
        assertFalse(next.isEnabled)
        assertNotNull(document.error)

        identify(activity, "99999999R")
        // "99999999R" passes the form but finds no account, so a dialog shows and the flow stays
        // on recover_user.
        TestBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(R.id.recover_user, Navigation.findNavController(activity, R.id.container).currentDestination?.id)
    }
}
