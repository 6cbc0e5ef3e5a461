/*
 * Walks a forgotten-password recovery through RecoverPasswordActivity. It starts from the login
 * screen's link, sends a code to the seeded address, checks that code, sets a new password, and
 * finally logs in with it. Progress is followed through the container's navigation destination
 * with the at helper, and codeSentByEmail and enterCode chain the shared steps. A successful run
 * changes the first seeded user's password in TestBackend's data, so @After writes "Secret123"
 * back and logs out.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.TestBackend
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.domain.session.UserSessionStore
import es.quavivik.movilidadEOL.main.ui.datarecovering.passwdrecovering.RecoverPasswordActivity
import es.quavivik.movilidadEOL.utils.AppSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A forgotten password, from the login screen's "forgot password" link, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class PasswordRecoveryFlowTest {

    @Before
    fun server() {
        TestBackend.server
        AppSession.clearSession()
    }

    @After
    fun anaAsSeeded() {
        // This restores the first user in the data, which the tests take to be the one whose
        // password they change.
        TestBackend.data().getAsJsonArray("users")[0].asJsonObject.addProperty("password", "Secret123")
        runBlocking(Dispatchers.IO) { UserSessionStore.instance.logout() }
    }


    /**
     * Polls until the NavController of the container in the given activity reaches this
     * destination id.
     */
    private fun at(activity: Activity, destination: Int) = TestBackend.waitFor {
        Navigation.findNavController(activity, R.id.container).currentDestination?.id == destination
    }

    /** From the login screen to the e-mail code step, the code sent to Ana's address. */
    private fun codeSentByEmail(): Activity {
        val main = Robolectric.buildActivity(TestBackend.activity("main.MainActivity")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.tvForgotPassword).performClick()
        // The link starts an intent, which is checked and then used to build
        // RecoverPasswordActivity by hand.
        val intent = TestBackend.nextStarted(main)
        assertEquals(RecoverPasswordActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(RecoverPasswordActivity::class.java, intent).setup().get()
        activity.findViewById<EditTextWithError>(R.id.etEmailAddress).setText("ana@example.com")
        activity.findViewById<Button>(R.id.btContinue).performClick()
        at(activity, R.id.email_verification)
        return activity
    }

    private fun enterCode(activity: Activity, code: String) {
        activity.findViewById<EditTextWithError>(R.id.resDatatransaction_emailVerificationInput).setText(code)
        activity.findViewById<Button>(R.id.btContinue).performClick()
        at(activity, R.id.change_password)
    }

    @Test
    fun aNewPasswordSetWithTheEmailCodeLogsIn() {
        val activity = codeSentByEmail()
        // The code is the full text of the last message sent to the address.
        enterCode(activity, TestBackend.server.lastMessageTo("ana@example.com")!!.text)
        activity.findViewById<EditTextWithError>(R.id.etNewPassword).setText("Changed789")
        activity.findViewById<EditTextWithError>(R.id.etRepeatNewPassword).setText("Changed789")
        // On the whole window, only two EditText views can take focus at this step: the two
        // new-password fields.
        assertEquals(2, activity.window.decorView.getFocusables(View.FOCUS_DOWN).count { it is EditText })
        activity.findViewById<Button>(R.id.btSave).performClick()
        // A showing dialog marks the save as answered. The new password is then used for a login
        // on a freshly built login screen.
        TestBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }

        val main = Robolectric.buildActivity(TestBackend.activity("main.MainActivity")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<EditText>(R.id.etUser).setText("ana@example.com")
        main.findViewById<EditText>(R.id.etPass).setText("Changed789")
        main.findViewById<Button>(R.id.btLogin).performClick()
        assertEquals("es.quavivik.movilidadEOL.main.ui.onboarding.OnboardingActivity", TestBackend.nextStarted(main).component!!.className)
    }

    @Test
    fun aResentCodeArrivesAndAPasswordBreakingTheRuleIsRefused() {
        val activity = codeSentByEmail()
        val sent = TestBackend.server.lastMessageTo("ana@example.com")
        val request = activity.findViewById<TextView>(R.id.tvRequest)
        assertEquals(View.GONE, request.visibility)
        // The resend link is hidden at first. Advancing the looper clock by 46 s makes it visible,
        // with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46))
        assertEquals(View.VISIBLE, request.visibility)
        request.performClick()
        // The check compares references with !==, so a new message counts even if its text matched
        // the old one.
        TestBackend.waitFor { TestBackend.server.lastMessageTo("ana@example.com") !== sent }

        enterCode(activity, TestBackend.server.lastMessageTo("ana@example.com")!!.text)
        val password = activity.findViewById<EditTextWithError>(R.id.etNewPassword)
        // "changed789" differs from the accepted "Changed789" only by its first capital. That is
        // enough to disable save and show the SECURE_PASSWORD error on the field.
        password.setText("changed789")
        activity.findViewById<EditTextWithError>(R.id.etRepeatNewPassword).setText("changed789")
        assertFalse(activity.findViewById<Button>(R.id.btSave).isEnabled)
        assertEquals(activity.getString(R.string.SECURE_PASSWORD), password.error)
    }
}
