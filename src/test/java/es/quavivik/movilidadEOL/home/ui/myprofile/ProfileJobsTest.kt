/*
 * Runs the my-profile screens end to end against the in-process TestBackend, driving real
 * activities with Robolectric and then reading the server's JSON to see what each job stored.
 * Before each test the backend data is copied, and afterwards its top-level entries are written
 * back, because the jobs change that shared JSON. Most flows first log in through RemoteDataSource
 * and keep the tokens and user info in AppSession. They then fetch the data a screen opens with
 * through its view model, and only after that build the activity with this data as extras.
 * Asynchronous answers are awaited by idling the paused main looper and by polling with
 * TestBackend.waitFor.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.TestBackend
import es.quavivik.movilidadEOL.TestBackend.row
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.components.SelectionComponent
import es.quavivik.movilidadEOL.data.api.RemoteDataSource
import es.quavivik.movilidadEOL.data.models.NEOLEmptyRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactData
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactDataRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataRequest
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataResponse
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginResponse
import es.quavivik.movilidadEOL.home.ui.myprofile.dataaccess.DataAccessActivity
import es.quavivik.movilidadEOL.home.ui.myprofile.datacontact.DataContactActivity
import es.quavivik.movilidadEOL.home.ui.myprofile.datacontact.UpdateContactDataViewModel
import es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod.PaymentMethodActivity
import es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod.PaymentMethodViewModel
import es.quavivik.movilidadEOL.home.ui.myprofile.webview.WebViewActivity
import es.quavivik.movilidadEOL.home.ui.myprofile.webview.WebViewModel
import es.quavivik.movilidadEOL.main.ui.login.FingerprintFragment
import es.quavivik.movilidadEOL.preferences.AppPreferences
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import java.net.URL
import java.time.Duration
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
import org.robolectric.shadows.ShadowLog

/** The my-profile jobs against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    companion object {
        /**
         * Robolectric's main looper runs posted work only when it is idled, so every UI step that
         * posts work or delivers LiveData must be followed by this call.
         */
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Holds a deep copy of the server data taken before the test, so restore has untouched values
     * to put back.
     */
    private lateinit var seed: JsonObject

    @Before
    fun server() {
        // deepCopy is needed because the jobs change the objects inside TestBackend.data() in
        // place, and a plain reference would change along with them.
        seed = TestBackend.data().deepCopy()
    }

    /** Puts back what a job changed on the server, for the tests after it. */
    @After
    fun restore() = seed.entrySet().forEach { TestBackend.data().add(it.key, it.value) }

    @Test
    fun theLegalPageTheServerNamesOpensInTheWebView() {
        // The legal-terms row of the profile asks WebViewModel for the page
        val viewModel = WebViewModel()
        // The empty request is enough here, because this call needs no client id and no login.
        viewModel.fetchUrl(NEOLEmptyRequest())
        // Polls at most 500 times with a 10 ms sleep each, about five seconds in all, and idles
        // the looper on each pass so a posted value can arrive. If nothing arrives, the !! on the
        // next line fails the test.
        repeat(500) { if (viewModel.getSuccessData().value == null) { idle(); Thread.sleep(10) } }
        val url = viewModel.getSuccessData().value!!.url
        assertNotNull(url)

        // and the host opens it as HomeActivity.goToLegalNotice does
        val intent = Intent().putExtra("url", url).putExtra("type", "LEGAL").putExtra("title", "Legal notice")
        // setup() takes the activity through create, start and resume, so the title and the
        // WebView are already bound when the test reads them.
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("Legal notice", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        // ShadowWebView records the URL last passed to loadUrl, which shows that the screen loads
        // exactly the URL from the extra.
        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.wvPsp)).lastLoadedUrl)
    }

    /** Logs Ana in as the login screen does and keeps her user info in the session. */
    private fun logIn() {
        // The callbacks fill these locals, and waitFor polls until they are set. Answer fails the
        // test on any error callback, so a refused call fails here and does not time out.
        var login: NEOLUniqueIdLoginResponse? = null
        var info: NEOLUserInfoResponse? = null
        val api = RemoteDataSource.getInstance()
        api.loginUniqueId("ana@example.com", "Secret123", Answer { login = it as NEOLUniqueIdLoginResponse })
        TestBackend.waitFor { login != null }
        // The tokens are stored in AppSession before the user-info call, so that call is made
        // after the login's session data is in place.
        AppSession.saveLogin(login!!.userId, login!!.accessToken, login!!.refreshToken, login!!.sessionId)
        api.userInfo(NEOLUserInfoRequest(), Answer { info = it as NEOLUserInfoResponse })
        TestBackend.waitFor { info != null }
        AppSession.saveUserInfo(info)
    }


    /** The contact data as the profile's contact row asks for it. */
    private fun contactData(): NEOLContactData {
        val viewModel = UpdateContactDataViewModel()
        // The client id comes from NeolHouseUtils and is read after logIn has run, because both
        // contactScreen and the language test call logIn first.
        viewModel.updateContactData(NEOLContactDataRequest(NeolHouseUtils.getHolderClientId()))
        TestBackend.waitFor { viewModel.successData.value != null }
        // Both !! fail the test if the server answers without contact data.
        return viewModel.successData.value!!.contactData!!
    }

    /** The contact screen as the profile's contact row opens it, once Ana is logged in. */
    private fun contactScreen(): DataContactActivity {
        logIn()
        // The fetched contact data goes in as the extra the contact screen is opened with, which
        // mirrors how the profile row opens it.
        val intent = Intent().putExtra("neolcontactData", contactData())
        return Robolectric.buildActivity(DataContactActivity::class.java, intent).setup().get()
    }

    @Test
    fun theLanguageChosenOnTheContactScreenIsSavedOnTheServer() {
        val activity = contactScreen()
        // Tapping the language row opens the selector, and idling lets its views appear before the
        // radio button is looked up.
        activity.findViewById<View>(R.id.scLanguage).performClick()
        idle()
        activity.findViewById<RadioButton>(R.id.rbtEnglish).isChecked = true
        activity.findViewById<Button>(R.id.btSave).performClick()
        // The test waits on the server's stored value rather than on the UI, so it passes only
        // after the save has reached the backend.
        TestBackend.waitFor { contactData().language == "EN" }
        // The change is tracked as the change action on the language screen
        val tracked = ShadowLog.getLogsForTag("MobileCore").map { it.msg }.single { it.startsWith("trackAction " + activity.getString(R.string.PROFILE_CHANGE_LANGUAGE_ACTION)) }
        assertTrue(tracked, tracked.contains("screenName=" + activity.getString(R.string.PROFILE_EDIT_LANGUAGE_YOUR_INFORMATION_WILL_RECIVED_SCREEN)))
        // and the rest of the contact data stays
        contactData().run { assertEquals(listOf("ana@example.com", "600111222", "Main Street"), listOf(email, phone, contactAddress?.street)) }
        // Back on the contact screen once the server took it, which reads it back
        TestBackend.waitFor { activity.findViewById<View?>(R.id.rbtEnglish) == null }
        // The subtitle is polled because the screen shows it only after reading the contact data
        // back from the server.
        TestBackend.waitFor { activity.findViewById<View>(R.id.scLanguage).findViewById<TextView>(R.id.tvSubtitle).text == activity.getString(R.string.MY_PROFILE_ENGLISH) }
        // The stored "EN" is the language already set, so Save stays off for it
        activity.findViewById<View>(R.id.scLanguage).performClick()
        idle()
        assertTrue(activity.findViewById<RadioButton>(R.id.rbtEnglish).isChecked)
        // Save stays disabled because the language has not changed since it was loaded.
        assertFalse(activity.findViewById<Button>(R.id.btSave).isEnabled)
    }

    /** Opens the address form from the contact screen, types these fields and saves. */
    private fun saveAddress(activity: Activity, fields: Map<Int, String>) {
        // Any field that is missing from the map keeps the text the form was prefilled with.
        activity.findViewById<View>(R.id.scAddress).performClick()
        idle()
        // Text is set directly on each EditTextWithError, so the form's text watchers run just as
        // they would for typed input.
        fields.forEach { (id, text) -> activity.findViewById<EditTextWithError>(id).setText(text) }
        activity.findViewById<Button>(R.id.btSave).performClick()
        idle()
    }

    @Test
    fun aNewContactAddressIsSavedOnTheServerAndShownOnTheContactScreen() {
        val activity = contactScreen()
        // The number is typed with a leading zero, and the assertion below shows that the server
        // stores the number the postal check returns.
        saveAddress(activity, mapOf(R.id.etStreet to "Rose Street", R.id.etNumber to "07", R.id.etFloor to "2",
            R.id.etPostalCode to "28003", R.id.etCity to "Madrid", R.id.etProvince to "Madrid"))
        // The address the postal check found is saved: its number is 7, not the typed "07"
        TestBackend.waitFor { contactData().contactAddress?.run { street == "Rose Street" && number == "7" } == true }
        // The form's street field disappearing means the form has closed after the save.
        TestBackend.waitFor { activity.findViewById<View?>(R.id.etStreet) == null }
        // The screen's summary puts the street and the normalised number together, separated by a
        // comma.
        TestBackend.waitFor { activity.findViewById<SelectionComponent>(R.id.scAddress).getTextSubtitle().contains("Rose Street, 7") }
    }

    @Test
    fun anEmptyRequiredFieldOrLettersInThePostalCodeAreRefusedWithTheFieldMarked() {
        val activity = contactScreen()
        // Number and floor are left out of the map, so they keep the stored values. Only the empty
        // street and the postal code containing a letter are wrong.
        saveAddress(activity, mapOf(R.id.etStreet to "", R.id.etPostalCode to "28A03", R.id.etCity to "Madrid", R.id.etProvince to "Madrid"))
        // The stored street and number were filled in; the two wrong fields are marked and the form stays
        assertEquals("1", activity.findViewById<EditTextWithError>(R.id.etNumber).text)
        // Marked fields carry an empty error text, and an untouched valid field has a null error,
        // so comparing with null tells the two apart.
        assertEquals(listOf("", "", null), listOf(R.id.etStreet, R.id.etPostalCode, R.id.etNumber).map { activity.findViewById<EditTextWithError>(it).error })
    }

    /** The accounts and cards as the payment-methods row of the profile asks for them. */
    private fun paymentData(): NEOLPaymentDataResponse {
        // Like contactData, this fetch runs after logIn in every test that uses it.
        val viewModel = PaymentMethodViewModel()
        viewModel.fetchPaymentData(NEOLPaymentDataRequest(NeolHouseUtils.getHolderClientId()))
        TestBackend.waitFor { viewModel.getSuccessData().value != null }
        return viewModel.getSuccessData().value!!
    }

    private fun paymentMethods(): PaymentMethodActivity {
        // The origin extra "perfil" and the fetched payment data are what the screen is opened
        // with here.
        val intent = Intent().putExtra("origin", "perfil").putExtra("paymentData", paymentData())
        return Robolectric.buildActivity(PaymentMethodActivity::class.java, intent).setup().get()
    }

    /**
     * Follows the first client, then its first house, then that house's contracts in the server
     * JSON. first{} throws if no contract has that number, which fails the test.
     */
    private fun contractOf(number: String) = ana().getAsJsonObject("contactPerson").getAsJsonArray("clients")[0].asJsonObject
        .getAsJsonArray("houses")[0].asJsonObject.getAsJsonArray("contracts").map { it.asJsonObject }
        .first { it.get("contractNumber").asString == number }

    /** Taps the first button of the dialog that shows next. */
    private fun firstDialogButton() {
        // Waits until the latest dialog is showing and has its button row, because dialogs here
        // appear only after a server answer.
        TestBackend.waitFor { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View?>(R.id.llButtons) != null } == true }
        // The first child of the button row is taken as the affirmative choice in every dialog
        // this class answers.
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.llButtons).getChildAt(0).performClick()
        idle()
    }

    /**
     * Reads the account list that the server keeps under the key C100, which is what the removal
     * and association checks compare against.
     */
    private fun accounts() = TestBackend.data().getAsJsonObject("accounts").getAsJsonArray("C100").map { it.asJsonObject }

    @Test
    fun anAddedAccountTakesAContractIsRenamedAndTheOldOneIsRemoved() {
        logIn()
        var activity = paymentMethods()
        activity.findViewById<View>(R.id.btAddAccount).performClick()
        idle()
        val iban = activity.findViewById<EditTextWithError>(R.id.etIBAN)
        // An incomplete IBAN is marked with INVALID_FORMAT straight away while it is typed, not
        // only on save.
        iban.setText("ES12 3456")
        assertEquals(activity.getString(R.string.INVALID_FORMAT), iban.error)
        // An alias typed after a malformed IBAN, or a foreign IBAN without BIC, keeps Save off
        activity.findViewById<EditTextWithError>(R.id.etAccountAlias).setText("Savings")
        assertFalse(activity.findViewById<Button>(R.id.btSave).isEnabled)
        // This IBAN has a valid format but is not Spanish, and Save stays disabled because no BIC
        // was given.
        iban.setText("SE4550000000058398257466")
        assertFalse(activity.findViewById<Button>(R.id.btSave).isEnabled)
        // A valid Spanish IBAN together with an alias is what finally enables Save.
        iban.setText("ES9121000418450200051332")
        activity.findViewById<EditTextWithError>(R.id.etAccountAlias).setText("Savings")
        activity.findViewById<Button>(R.id.btSave).performClick()
        // "Associate contracts" on the confirmation, then tick the light contract (paid from A1)
        firstDialogButton()
        idle()
        // Only the first house's first contract is ticked, which is contract 500001 according to
        // the check below.
        val house = row(activity.findViewById(R.id.rvHouses), 0)
        row(house.findViewById(R.id.rvContracts), 0).findViewById<CheckBox>(R.id.cbInvCondition).isChecked = true
        activity.findViewById<Button>(R.id.btSave).performClick()
        // The server assigns the new account's id, so the id is found by the alias the test typed.
        val added = accounts().first { it.get("aliasAccount").asString == "Savings" }.get("id").asString
        // The contract now points to the new account, which shows that saving the association
        // moved it away from its old account.
        TestBackend.waitFor { contractOf("500001").get("accountId").asString == added }

        // Rename it from its screen
        activity = paymentMethods()
        // Row 0 is the account that was already stored and row 1 is the one just added.
        row(activity.findViewById(R.id.rvAccounts), 1).performClick()
        idle()
        // Its detail lists the light contract by alias and supply address
        val contract = row(activity.findViewById(R.id.rvContracts), 0)
        // The contract row of the account detail shows the contract's alias and its supply
        // address.
        assertEquals(listOf("Light", "Main Street 1, 28001 Madrid"),
            listOf(R.id.tvContractAlias, R.id.tvContractAddress).map { contract.findViewById<TextView>(it).text.toString() })
        activity.findViewById<View>(R.id.selectionAccountAlias).performClick()
        idle()
        activity.findViewById<EditTextWithError>(R.id.etAccountAlias).setText("Holiday savings")
        activity.findViewById<Button>(R.id.btSaveAccountName).performClick()
        // The rename is confirmed by polling the server's account list for the new alias.
        TestBackend.waitFor { accounts().any { it.get("aliasAccount").asString == "Holiday savings" } }

        // The old account pays nothing now: removed after the confirmation
        activity = paymentMethods()
        // Row 0 is the original account. It now pays no contract, so removing it needs only the
        // confirmation.
        row(activity.findViewById(R.id.rvAccounts), 0).performClick()
        idle()
        activity.findViewById<Button>(R.id.btnRemoveAccount).performClick()
        firstDialogButton()
        // Polling until no account with that id remains shows that the removal reached the server.
        TestBackend.waitFor { accounts().none { it.get("id").asString == "A1" } }
    }

    @Test
    fun removingAnAccountThatPaysContractsMovesThemToTheChosenOne() {
        // Two extra accounts share one valid IBAN and differ only in id and alias, which gives the
        // move dialog two accounts to choose between.
        val second = JsonObject().apply {
            addProperty("id", "A2"); addProperty("aliasAccount", "Second"); addProperty("numberAccount", "ES9121000418450200051332")
        }
        // deepCopy keeps the third account separate, so changing its id and alias leaves the
        // second one unchanged.
        val third = second.deepCopy().apply { addProperty("id", "A3"); addProperty("aliasAccount", "Third") }
        // The accounts are added before the payment data is fetched, so the screen lists them.
        TestBackend.data().getAsJsonObject("accounts").getAsJsonArray("C100").run { add(second); add(third) }
        logIn()
        val activity = paymentMethods()
        // The account in row 0 pays contract 500001, so removing it asks where that contract
        // should go.
        row(activity.findViewById(R.id.rvAccounts), 0).performClick()
        idle()
        activity.findViewById<Button>(R.id.btnRemoveAccount).performClick()
        // "Move them to another account", then one of the other two and the other instead, then confirm
        firstDialogButton()
        TestBackend.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View?>(R.id.rvAccountsSelector) != null }
        val selector = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvAccountsSelector)
        // Tapping row 1 and then row 0 checks that the selector keeps only the last choice.
        row(selector, 1).performClick()
        row(selector, 0).performClick()
        // Only the row chosen last is checked
        assertEquals(listOf(true, false), (0..1).map { row(selector, it).findViewById<RadioButton>(R.id.rbtSelector).isChecked })
        firstDialogButton()
        TestBackend.waitFor { accounts().none { it.get("id").asString == "A1" } }
        // The contract lands on the account in selector row 0, the last one chosen.
        assertEquals("A2", contractOf("500001").get("accountId").asString)
    }

    @Test
    fun aCardRemovedOnItsScreenLeavesTheServersList() {
        logIn()
        val activity = paymentMethods()
        row(activity.findViewById(R.id.rvCard), 0).performClick()
        idle()
        // The card's screen keeps its last four digits.
        assertEquals("**** **** **** 4242", activity.findViewById<View>(R.id.scNumberAcount).findViewById<TextView>(R.id.tvSubtitle).text.trim())
        activity.findViewById<Button>(R.id.btnRemoveCard).performClick()
        // The !! fails the test if the server answers without a card list, and the poll ends once
        // that list is empty.
        TestBackend.waitFor { paymentData().creditCardsList!!.isEmpty() }
        // and the screen goes back to the list
        TestBackend.waitFor { activity.findViewById<View?>(R.id.btnRemoveCard) == null }
    }

    /** The access-data screen as the profile's access row opens it, once Ana is logged in. */
    private fun accessData(): DataAccessActivity {
        logIn()
        // Idling after setup lets the work the screen posts at start-up run before the test
        // touches its switches and rows.
        return Robolectric.buildActivity(DataAccessActivity::class.java, Intent()).setup().get().also { idle() }
    }

    @Test
    fun aNewPasswordSavedOnTheAccessScreenLogsInAfterwards() {
        val activity = accessData()
        activity.findViewById<View>(R.id.selectionPassword).performClick()
        idle()
        activity.findViewById<EditTextWithError>(R.id.etNewPassword).setText("Newpass789")
        activity.findViewById<EditTextWithError>(R.id.etRepeatNewPassword).setText("Newpass789")
        activity.findViewById<Button>(R.id.btSave).performClick()
        // The password fields disappearing means the screen has accepted the save and left the
        // form.
        TestBackend.waitFor { activity.findViewById<View?>(R.id.etNewPassword) == null }
        var login: NEOLUniqueIdLoginResponse? = null
        // A new login with the new password must succeed, because Answer fails the test on any
        // error callback.
        RemoteDataSource.getInstance().loginUniqueId("ana@example.com", "Newpass789", Answer { login = it as NEOLUniqueIdLoginResponse })
        TestBackend.waitFor { login != null }
    }

    /** Ana's record on the server (tests that change it put it back). */
    private fun ana() = TestBackend.data().getAsJsonArray("users")[0].asJsonObject

    @Test
    fun aNewUserNameIsTakenWithTheCodeTheServerMailed() {
        val activity = accessData()
        activity.findViewById<View>(R.id.selectionEmail).performClick()
        idle()
        activity.findViewById<EditTextWithError>(R.id.etEmail).setText("ana.new@example.com")
        activity.findViewById<EditTextWithError>(R.id.etRepeatEmail).setText("ana.new@example.com")
        activity.findViewById<Button>(R.id.btSave).performClick()
        // The code input appears only after the server has accepted the new address and sent the
        // code.
        TestBackend.waitFor { activity.findViewById<View?>(R.id.resDatatransaction_emailVerificationInput) != null }
        // The code is taken from the last message the server sent to the new address.
        activity.findViewById<EditTextWithError>(R.id.resDatatransaction_emailVerificationInput)
            .setText(TestBackend.server.lastMessageTo("ana.new@example.com").text)
        activity.findViewById<Button>(R.id.btContinue).performClick()
        // The new address becomes the user's alias on the server only after the code is accepted.
        TestBackend.waitFor { ana().get("alias").asString == "ana.new@example.com" }
    }

    private fun touch(view: View) {
        // Only an ACTION_DOWN event at (0, 0) is sent, with no matching up event, so this reaches
        // views that act on the touch itself. performClick would not reach them.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        idle()
    }

    @Test
    fun googleIsUnlinkedAndFacebookLinkedWithTheCodeOfItsSignInPage() {
        val activity = accessData()
        // This reads what a switch currently shows, so the UI state can be checked together with
        // the server state in one poll.
        val shown = { name: Int -> activity.findViewById<SwitchCompat>(name).isChecked }
        // No dialog showing is taken to mean no error was reported.
        val noError = { ShadowDialog.getLatestDialog()?.isShowing != true }
        touch(activity.findViewById(R.id.switchGoogle))
        // One poll checks the server flag, the switch and the absence of an error dialog together,
        // because each of them updates asynchronously.
        TestBackend.waitFor { !ana().get("googleAccess").asBoolean && !shown(R.id.switchGoogle) && noError() }

        touch(activity.findViewById(R.id.switchFacebook))
        // The intent the screen started next is the sign-in page request, and it carries the page
        // address as an extra.
        val signIn = TestBackend.nextStarted(activity)
        // The sign-in page (SocialLoginActivity's web view) ends on the app's address with a code
        val page = URL(signIn.getStringExtra("SocialLogin:Url")).readText()
        // Captures everything after "code=" up to the next double quote, and the !! fails the test
        // if the page has no code.
        val code = Regex("code=([^\"]+)").find(page)!!.groupValues[1]
        // The code is returned as the token in the result, as the sign-in activity would return
        // it.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("SocialLogin:Token", code))
        // Advances the paused looper's clock by six seconds, so tasks posted with a delay also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        TestBackend.waitFor { ana().get("facebookAccess").asBoolean && shown(R.id.switchFacebook) && noError() }
    }

    @Test
    fun aSignInCodeTheServerRefusesLeavesFacebookUnlinkedWithTheError() {
        val activity = accessData()
        touch(activity.findViewById(R.id.switchFacebook))
        // A token the server does not know must lead to the error dialog and leave the account
        // unlinked.
        shadowOf(activity).receiveResult(TestBackend.nextStarted(activity), Activity.RESULT_OK, Intent().putExtra("SocialLogin:Token", "NOT-A-CODE"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // An error dialog with its button row is what this flow shows when the server refuses the
        // token.
        TestBackend.waitFor { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View?>(R.id.llButtons) != null } == true }
        assertFalse(ana().get("facebookAccess").asBoolean)
        assertFalse(activity.findViewById<SwitchCompat>(R.id.switchFacebook).isChecked)
    }

    @Test
    fun fingerprintLoginIsTurnedOnThroughThePromptAndOffWithTheSwitch() {
        // The fingerprint feature must be reported before the activity is built, because the
        // screen checks the package manager while it is built.
        shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager)
            .setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val activity = accessData()
        val switch = activity.findViewById<SwitchCompat>(R.id.switchFingerprint)
        touch(switch)
        // The fingerprint screen; the platform prompt answers a recognised finger
        activity.findViewById<Button>(R.id.activateButton).performClick()
        (activity.supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as FingerprintFragment).onAuthenticationSucceeded()
        // The preference is set as soon as authentication succeeds, before the fingerprint screen
        // is closed.
        assertTrue(AppPreferences(activity).isLoggedWithFingerprint())

        // Cancelling only closes the fingerprint screen, and the switch stays on afterwards.
        activity.findViewById<Button>(R.id.cancelButton).performClick()
        idle()
        assertTrue(activity.findViewById<SwitchCompat>(R.id.switchFingerprint).isChecked)
        // A second touch on the switch is enough to turn fingerprint login off, with no prompt.
        touch(activity.findViewById(R.id.switchFingerprint))
        assertFalse(AppPreferences(activity).isLoggedWithFingerprint())
    }

    @Test
    fun twoDifferentEmailsOrAMalformedPhoneKeepSaveOff() {
        val activity = accessData()
        activity.findViewById<View>(R.id.selectionEmail).performClick()
        idle()
        activity.findViewById<EditTextWithError>(R.id.etEmail).setText("ana.new@example.com")
        activity.findViewById<EditTextWithError>(R.id.etRepeatEmail).setText("ana.old@example.com")
        // The error is set on the repeat field as soon as the two addresses differ.
        assertEquals(activity.getString(R.string.EMAIL_DOESNT_MATCH), activity.findViewById<EditTextWithError>(R.id.etRepeatEmail).error)
        assertFalse(activity.findViewById<Button>(R.id.btSave).isEnabled)

        // Going back returns from the email form to the access screen, so the phone row can be
        // opened next.
        activity.onBackPressed()
        idle()
        activity.findViewById<View>(R.id.selectionPhone).performClick()
        // The phone form is polled for rather than idled for, because it appears only after
        // asynchronous work.
        TestBackend.waitFor { activity.findViewById<View?>(R.id.etPhone) != null }
        // Five digits is too short for a phone number, so the field shows INVALID_FORMAT and Save
        // stays disabled.
        activity.findViewById<EditTextWithError>(R.id.etPhone).setText("12345")
        assertEquals(activity.getString(R.string.INVALID_FORMAT), activity.findViewById<EditTextWithError>(R.id.etPhone).error)
        assertFalse(activity.findViewById<Button>(R.id.btSavePhone).isEnabled)
    }

    @Test
    fun aNewPhoneIsTakenWithTheCodeTheServerTexted() {
        val activity = accessData()
        activity.findViewById<View>(R.id.selectionPhone).performClick()
        // The form is ready once its prefix chooser shows the +34 prefix.
        TestBackend.waitFor { activity.findViewById<TextView?>(R.id.tvChoose)?.text?.startsWith("+34") == true }
        activity.findViewById<EditTextWithError>(R.id.etPhone).setText("611222333")
        activity.findViewById<Button>(R.id.btSavePhone).performClick()
        // The code field appearing means the server accepted the number and texted a code.
        TestBackend.waitFor { activity.findViewById<View?>(R.id.etCode) != null }
        // the SMS step shows this flow's code field and buttons only
        assertEquals(listOf(R.id.etCode, R.id.btNext, R.id.btBack, R.id.ivClose),
            listOf(R.id.edtxtCode, R.id.etCode, R.id.btNext, R.id.btBack, R.id.btnCancel, R.id.imgvwBack, R.id.ivClose).filter { activity.findViewById<View>(it).isShown })
        // The code is taken from the last message the server sent to that number.
        activity.findViewById<EditTextWithError>(R.id.etCode).setText(TestBackend.server.lastMessageTo("611222333").text)
        // Pressing Next sends the code, and the access screen then shows the new number in its
        // phone row.
        activity.findViewById<Button>(R.id.btNext).performClick()
        // back on the access screen, which reads the phone back from the server
        TestBackend.waitFor { activity.findViewById<View?>(R.id.selectionPhone)?.findViewById<TextView>(R.id.tvSubtitle)?.text.toString() == "611222333" }
    }
}

/** Hands the successful answer of a call to onSuccess; any failure fails the test. */
class Answer(private val onSuccess: (Any?) -> Unit) : RemoteDataSource.Callback, MovilidadRepository.Callback {
    /**
     * The raw response is passed on unchanged, and callers cast it to the type they expect.
     */
    override fun onSuccess(response: Any?) = onSuccess.invoke(response)
    /**
     * Every error callback fails with its own message, except that a typed error and a connection
     * error both read "connection".
     */
    override fun onError() = fail("error")
    override fun onErrorAuthentication(obj: Any?) = fail("authentication")
    override fun onErrorBadRequest(obj: Any?) = fail("bad request")
    override fun onErrorWithType(errorType: MovilidadRepository.ErrorType?) = fail("connection")
    override fun onErrorConnection() = fail("connection")
}
