/*
 * Runs the management jobs from a logged-in session against TestBackend. These are e-billing,
 * alert settings, direct debit and correspondence address. Most tests open HomeActivity's
 * management tab, tap a button by its label and build the activity it starts. They then act on its
 * views and poll TestBackend.waitFor until the server JSON or the screen shows the result. The
 * server JSON is shared by every test: logIn resets the gas contract before each test, and tests
 * that change other data put it back in a finally block. The helpers find rows by their visible
 * text, and return null or an empty list while a list is not there yet, so that polling keeps
 * going instead of failing.
 */
package es.quavivik.movilidadEOL.home.ui.management

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.components.SelectionComponent
import es.quavivik.movilidadEOL.home.HomeActivity
import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.TestBackend
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginResponse
import es.quavivik.movilidadEOL.domain.login.LoginUseCase
import es.quavivik.movilidadEOL.home.ui.management.fd.DigitalBillingViewModel
import es.quavivik.movilidadEOL.home.ui.management.fd.FDActivity
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import es.quavivik.movilidadEOL.utils.catalogue.ProductCatalog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The management jobs from a logged-in session, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ManagementJobsTest {

    /** The first answer of a use case call; Retrofit delivers it on the main looper. */
    class Answer : LoginUseCase.LoginCallback {
        /**
         * Stays null on every error callback, so await() then returns null and the casts in logIn
         * fail.
         */
        @Volatile var value: Any? = null
        /**
         * Set by every callback, success or error, so await() returns whichever way the call ends.
         */
        @Volatile var done = false
        override fun onSuccess(data: Any?) { value = data; done = true }
        override fun onError() { done = true }
        override fun onErrorConnection(errorType: MovilidadRepository.ErrorType?) { done = true }
        override fun onErrorConnection() { done = true }
        override fun onErrorAuthentication(data: Any?) { done = true }
        override fun onErrorBadRequest(data: Any?) { done = true }
        /**
         * Polls through TestBackend.waitFor until a callback has fired, then returns the success
         * data or null.
         */
        fun await(): Any? {
            TestBackend.waitFor { done }
            return value
        }
    }

    @Before
    fun logIn() {
        // Touches TestBackend.server before its data is read or changed below.
        TestBackend.server
        // The gas contract starts each test with the e-bill off and no debit account, which the
        // e-billing and direct-debit tests rely on.
        gasContract().addProperty("digitalInvoice", false)
        gasContract().remove("accountId")
        MovilidadRepository.instance.initialize(ApplicationProvider.getApplicationContext())
        // The cast fails if the login answer is an error, because value is then null.
        val login = Answer().also { LoginUseCase.getInstance().validateLogin("ana@example.com", "Secret123", it) }.await()
            as NEOLUniqueIdLoginResponse
        AppSession.saveLogin(login.userId, login.accessToken, login.refreshToken, login.sessionId)
        val info = Answer().also { LoginUseCase.getInstance().getUserInfo(NEOLUserInfoRequest(), it) }.await()
            as NEOLUserInfoResponse
        AppSession.setUserInfo(info)
        // The first house of the first client becomes the selected house that the management
        // screens work on.
        NeolHouseUtils.setSelectedHouse(info.contactPerson!!.clients!![0].houses!![0])
        // The regulated-price tariffs, as the start screen loads them from the server.
        ProductCatalog.instance.allowedCodes = TestBackend.data().getAsJsonObject("tariffs").getAsJsonArray("mrTarifs").map { it.asString }
    }

    /**
     * Lets the answers the screens still wait for land: the user info waits for every contract's
     * telemetry answer, counted across calls, so an answer dropped with the test would hold the
     * next test's user info.
     */
    @After
    fun letTheAnswersLand() = repeat(50) {
        // 50 rounds of 100 ms looper time plus 20 ms real sleep: 5 s of looper time for the
        // answers still on their way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    @Test
    fun digitalBillingForAllContractsAfterTheConditions() {
        // The activity started by the e-billing button of the management tab.
        val screen = fromManagement(R.string.FD_MANAGEMENT_BUTTON)
        screen.findViewById<View>(R.id.btActivateAll).performClick()
        idle()
        // The activate-all switch turns every contract on before the save.
        screen.findViewById<View>(R.id.layoutActivate).findViewById<SwitchCompat>(R.id.switchActivateItem).performClick()
        screen.findViewById<Button>(R.id.btSave).performClick()
        idle()
        // The accept button stays disabled until the conditions switch is turned on.
        assertFalse(screen.findViewById<Button>(R.id.btAccept).isEnabled)
        screen.findViewById<SwitchCompat>(R.id.switchAccept).performClick()
        screen.findViewById<Button>(R.id.btAccept).performClick()
        // Waits on the gas contract, the one that logIn turned off.
        TestBackend.waitFor { gasContract().get("digitalInvoice").asBoolean }
        assertTrue(homeContracts().all { it.asJsonObject.get("digitalInvoice").asBoolean })
    }

    @Test
    fun onlyTheHolderContractsWhoseEBillChangesAreSent() {
        // The activity is only constructed, not set up, and serves as the context that
        // getChangedContracts needs.
        val activity = Robolectric.buildActivity(FDActivity::class.java).get()
        val viewModel = DigitalBillingViewModel()
        // Loads the contracts the view model itself reports for the selected house, as the screen
        // would.
        viewModel.loadContracts(viewModel.getContracts())
        viewModel.setStatesForAllContracts(true)
        // The light contract has it already and the authorised flat's contract is not the holder's.
        assertEquals(listOf("500002" to true), viewModel.getChangedContracts(activity).map { it.contractNumber to it.activate })
        viewModel.setStatesForAllContracts(false)
        // Turning all off changes only 500001, whose e-bill was on.
        assertEquals(listOf("500001" to false), viewModel.getChangedContracts(activity).map { it.contractNumber to it.activate })
        // A change list in which every contract is turned off has no active contract.
        assertFalse(viewModel.hasActiveContract(viewModel.getChangedContracts(activity)))
    }

    @Test
    fun digitalBillingForAChosenContractAfterTheConditions() {
        // Opened directly, not from the management tab, and fully set up so its contract list
        // loads.
        val activity = Robolectric.buildActivity(FDActivity::class.java).setup().get()
        idle()
        // The gas row is found by its contract number, 500002.
        gasSwitch(activity).performClick()
        idle()
        activity.findViewById<Button>(R.id.btSave).performClick()
        idle()
        activity.findViewById<SwitchCompat>(R.id.switchAccept).performClick()
        activity.findViewById<Button>(R.id.btAccept).performClick()
        TestBackend.waitFor { gasContract().get("digitalInvoice").asBoolean }
        // Back on the house's contracts, reloaded: the gas contract now shows the e-bill on.
        TestBackend.waitFor { runCatching { gasSwitch(activity).isChecked }.getOrDefault(false) }
    }

    @Test
    fun alertsAreSavedAndReadBackOnTheNextVisit() {
        // The alert settings screen opened from the management tab.
        var screen = fromManagement(R.string.NOTIFICATIONS_CONFIGURATE)
        // The new-invoice notice: push on.
        row(screen, R.string.TO_RECIVE_NEW_BILLS).performClick()
        idle()
        screen.findViewById<SwitchCompat>(R.id.swActivateFd).performClick()
        screen.findViewById<Button>(R.id.allowButton).performClick()
        // The saved state shows up as the row's subtitle once the server answers.
        TestBackend.waitFor { subtitle(screen, R.string.TO_RECIVE_NEW_BILLS) == screen.getString(R.string.NOTIFICATIONS_ACTIVATE) }
        // The electricity price on Monday and Friday only.
        row(screen, R.string.NOTIFICATION_LIGHT_POWER).performClick()
        idle()
        // Opens the frequency choices and picks certain days of the week, which shows the day
        // list.
        screen.findViewById<TextView>(R.id.tvChoose).performClick()
        option(screen, R.string.SOMEDAY_AT_WEEK).performClick()
        idle()
        val days = screen.findViewById<RecyclerView>(R.id.rvDays)
        // Rows 0 and 4 of the day list are switched on.
        for (day in listOf(0, 4)) days.getChildAt(day).findViewById<SwitchCompat>(R.id.switchActivateItem).performClick()
        screen.findViewById<Button>(R.id.btSave).performClick()
        TestBackend.waitFor { subtitle(screen, R.string.NOTIFICATION_LIGHT_POWER) == screen.getString(R.string.SOMEDAY_AT_WEEK) }
        // The light contract's consumption alert: off.
        row(screen, R.string.COMSUPTION_ALERT_EXCEEDED).performClick()
        idle()
        // one consumption-limit field shows: the one the screen reads
        assertEquals(listOf(R.id.etAcaThreshold), listOf(R.id.etKwh, R.id.etAcaThreshold).filter { screen.findViewById<View>(it).isShown })
        screen.findViewById<View>(R.id.rlChooseOption).performClick()
        option(screen, R.string.NOT_NOTIFICATION).performClick()
        screen.findViewById<Button>(R.id.btSave).performClick()
        TestBackend.waitFor { subtitle(screen, R.string.COMSUPTION_ALERT_EXCEEDED) == screen.getString(R.string.NOTIFICATIONS_DESACTIVATE) }

        // The alerts the server saved for client C100.
        val kept = TestBackend.data().getAsJsonObject("alerts").getAsJsonObject("C100")
        val client = kept.getAsJsonArray("clientAlerts").map { it.asJsonObject }
        // Client alert type 1 is the new-invoice notice and must now have push on.
        assertTrue(client.first { it.get("alertType").asInt == 1 }.get("push").asBoolean)
        val week = client.first { it.get("alertType").asInt == 2 }.getAsJsonObject("extraData")
        // Only the two days switched on are true in the type-2 alert's extra data.
        assertEquals(listOf("L", "V"), week.keySet().filter { week.get(it).asBoolean }.sorted())
        // The first alert of the first contract is the consumption alert, now with push off.
        assertFalse(kept.getAsJsonArray("contractsAlerts")[0].asJsonObject.getAsJsonArray("alerts")[0].asJsonObject.get("push").asBoolean)

        screen.finish()
        // A fresh screen reads the alerts from the server again, so the subtitles prove the saved
        // state and not the screen's memory.
        screen = fromManagement(R.string.NOTIFICATIONS_CONFIGURATE)
        TestBackend.waitFor { subtitle(screen, R.string.NOTIFICATION_LIGHT_POWER) == screen.getString(R.string.SOMEDAY_AT_WEEK) }
        assertEquals(screen.getString(R.string.NOTIFICATIONS_ACTIVATE), subtitle(screen, R.string.TO_RECIVE_NEW_BILLS))
        assertEquals(screen.getString(R.string.NOTIFICATIONS_DESACTIVATE), subtitle(screen, R.string.COMSUPTION_ALERT_EXCEEDED))
    }

    @Test
    fun aLightContractWithTwoAlertsShowsOneConsumptionAlertRow() {
        // The alert list of the first contract of client C100 in the server data.
        val alerts = TestBackend.data().getAsJsonObject("alerts").getAsJsonObject("C100").getAsJsonArray("contractsAlerts")[0]
            .asJsonObject.getAsJsonArray("alerts")
        // Adds a second alert to the same contract, which this test expects to be shown as a
        // single consumption row.
        alerts.add(JsonParser.parseString("""{"alertId": 3, "alertType": "4", "mail": false, "push": true, "extraData": {}}"""))
        try {
            val screen = fromManagement(R.string.NOTIFICATIONS_CONFIGURATE)
            // Waits until the consumption row exists before counting.
            row(screen, R.string.COMSUPTION_ALERT_EXCEEDED)
            assertEquals(1, alertRows(screen).count { it.getTextTitle() == screen.getString(R.string.COMSUPTION_ALERT_EXCEEDED) })
        } finally {
            // Removes the alert added above, so the shared server data is as before for later
            // tests.
            alerts.remove(alerts.size() - 1)
        }
    }

    @Test
    fun aRefusedSaveShowsTheErrorAndKeepsTheOldState() {
        val screen = fromManagement(R.string.NOTIFICATIONS_CONFIGURATE)
        row(screen, R.string.TO_RECIVE_NEW_BILLS).performClick()
        idle()
        screen.findViewById<SwitchCompat>(R.id.swActivateFd).performClick()
        // Meanwhile the alert was replaced on the server: it refuses the change of the old one.
        val kept = TestBackend.data().getAsJsonObject("alerts").getAsJsonObject("C100").getAsJsonArray("clientAlerts")[0].asJsonObject
        val before = kept.get("push").asBoolean
        // A changed alertId stands for the replaced alert.
        kept.addProperty("alertId", 999)
        screen.findViewById<Button>(R.id.allowButton).performClick()
        // Polls until the latest dialog is showing and any of its texts is the generic error
        // title.
        TestBackend.waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && texts(it.window!!.decorView).contains(screen.getString(R.string.MODAL_GENERIC_ERROR_TITLE)) } == true }
        assertEquals(before, kept.get("push").asBoolean)
        // The form stays open with the user's choice, and the list still shows the old state.
        assertEquals(!before, screen.findViewById<SwitchCompat>(R.id.swActivateFd).isChecked)
        ShadowDialog.getLatestDialog().dismiss()
        screen.onBackPressed()
        // The subtitle the list should show for the state the server kept.
        val old = if (before) R.string.NOTIFICATIONS_ACTIVATE else R.string.NOTIFICATIONS_DESACTIVATE
        TestBackend.waitFor { subtitle(screen, R.string.TO_RECIVE_NEW_BILLS) == screen.getString(old) }
    }

    /**
     * Collects the text of each TextView in the tree, depth first; buttons and edit fields count,
     * as they are TextViews.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun directDebitMovesToAnExistingAccountThenToANewIban() {
        // The bank account screen opened from the management tab.
        val screen = fromManagement(R.string.CHANGE_BANK_ACCOUNT_BUTTON)
        // The gas contract, paid from no account yet, goes to the client's main account.
        debitRow(screen, screen.getString(R.string.GAS)).performClick()
        // Waits until the account options show exactly one row, the client's existing account.
        TestBackend.waitFor { screen.findViewById<RecyclerView>(R.id.rvAccountsOptions)?.childCount == 1 }
        screen.findViewById<RecyclerView>(R.id.rvAccountsOptions).getChildAt(0).performClick()
        idle()
        screen.findViewById<Button>(R.id.btSave).performClick()
        // The gas contract's debit now points at account A1 on the server.
        TestBackend.waitFor { gasContract().get("accountId")?.asString == "A1" }
        // Then to a new account: a malformed IBAN is refused by the form.
        TestBackend.waitFor { screen.findViewById<View>(R.id.rlOtherAccount) != null }
        screen.findViewById<View>(R.id.rlOtherAccount).performClick()
        idle()
        screen.findViewById<EditTextWithError>(R.id.etAccountAlias).setText("Savings")
        val iban = screen.findViewById<EditTextWithError>(R.id.etIBAN)
        iban.setText("ES76 2077 0024 0031 0257")
        // The malformed IBAN keeps save disabled and puts INVALID_FORMAT on the field.
        assertFalse(screen.findViewById<Button>(R.id.btSave).isEnabled)
        assertEquals(screen.getString(R.string.INVALID_FORMAT), iban.getError())
        iban.setText("ES9121000418450200051332")
        // A well-formed IBAN enables save.
        assertTrue(screen.findViewById<Button>(R.id.btSave).isEnabled)
        screen.findViewById<Button>(R.id.btSave).performClick()
        // Saving a new account asks for confirmation in a dialog whose button carries the
        // CONTRACT_DOMICILED_BUTTON text.
        TestBackend.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && dialogButton(screen.getString(R.string.CONTRACT_DOMICILED_BUTTON)) != null }
        dialogButton(screen.getString(R.string.CONTRACT_DOMICILED_BUTTON))!!.performClick()
        idle()
        // A second save after the confirmation sends the change of account.
        screen.findViewById<Button>(R.id.btSave).performClick()
        // Waits until the gas contract has moved off A1.
        TestBackend.waitFor { gasContract().get("accountId")?.asString != "A1" }
        val accounts = TestBackend.data().getAsJsonObject("accounts").getAsJsonArray("C100").map { it.asJsonObject }
        // The account whose id the gas contract now holds has the IBAN typed above.
        assertEquals("ES9121000418450200051332", accounts.first { it.get("id") == gasContract().get("accountId") }.get("numberAccount").asString)
    }

    /**
     * Finds the row for a contract title by going through every house's contract list; it returns
     * the row view that holds the selection component.
     */
    private fun debitRow(screen: Activity, title: String): View {
        fun rows(): List<SelectionComponent> {
            // No house list yet gives no rows, so waitFor keeps polling instead of throwing.
            val houses = screen.findViewById<RecyclerView>(R.id.rvHouses) ?: return emptyList()
            return (0 until houses.childCount).flatMap { h ->
                val contracts = houses.getChildAt(h).findViewById<RecyclerView>(R.id.rvContracts)
                (0 until contracts.childCount).map { contracts.getChildAt(it).findViewById<SelectionComponent>(R.id.scDebitCreditContract) }
            }
        }
        TestBackend.waitFor { rows().any { it.getTextTitle() == title } }
        // The selection component's parent is the row view that takes the click.
        return rows().first { it.getTextTitle() == title }.parent as View
    }

    /**
     * Finds, depth first, the first view in the latest dialog whose text equals the given text;
     * null when no dialog or no match.
     */
    private fun dialogButton(text: String): View? {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return ShadowDialog.getLatestDialog()?.window?.decorView?.let { find(it) }
    }

    @Test
    fun correspondenceGoesToAnotherAddressOfTheClientThenToANewOne() {
        // The correspondence address screen opened from the management tab.
        val screen = fromManagement(R.string.MODIFY_CORRESP_BUTTON)
        // Both contracts of the house move, one after the other, to the client's Park Avenue
        // address.
        for (number in listOf("500001", "500002")) {
            (correspondenceRow(screen, number).parent as View).performClick()
            TestBackend.waitFor { addressRadio(screen, "Park Avenue") != null }
            addressRadio(screen, "Park Avenue")!!.performClick()
            idle()
            screen.findViewById<Button>(R.id.btSave).performClick()
            // The all-houses button shows again once the screen is back on the contract list.
            TestBackend.waitFor { screen.findViewById<View>(R.id.btAllHouses) != null }
        }
        val contracts = homeContracts()
        // On the server every contract of the house now has a Park Avenue street.
        assertTrue(contracts.all { it.asJsonObject.getAsJsonObject("correspondence").get("street").asString.contains("Park Avenue") })
        // Then the light contract to a new address, typed in the form and found by the postal check.
        (correspondenceRow(screen, "500001").parent as View).performClick()
        TestBackend.waitFor { screen.findViewById<View>(R.id.rlSelectedContract) != null }
        // Opens the form for typing a new address.
        screen.findViewById<View>(R.id.rlSelectedContract).performClick()
        idle()
        mapOf(R.id.etProvince to "Madrid", R.id.etPostalCode to "28003", R.id.etStreetType to "CL", R.id.etStreet to "Rose Street",
            R.id.etNumber to "07").forEach { (id, text) -> screen.findViewById<EditTextWithError>(id).setText(text) }
        screen.findViewById<Button>(R.id.btSave).performClick()
        // The address the postal check found is saved: its number is 7, not the typed "07"
        TestBackend.waitFor { contracts[0].asJsonObject.getAsJsonObject("correspondence").run { get("street").asString == "Rose Street" && get("number").asString == "7" } }
        TestBackend.waitFor { screen.findViewById<View>(R.id.rlSelectedContract) != null }
        screen.findViewById<View>(R.id.ivBack).performClick()
        // The all-houses screen reads the addresses again from the server.
        TestBackend.waitFor { screen.findViewById<View>(R.id.btAllHouses) != null }
        screen.findViewById<View>(R.id.btAllHouses).performClick()
        // Reads both rows again after the reload; runCatching covers rows that are still missing.
        TestBackend.waitFor { runCatching { correspondenceRow(screen, "500001").text.contains("Rose Street") && correspondenceRow(screen, "500002").text.contains("Park Avenue") }.getOrDefault(false) }
    }

    @Test
    fun aHouseNumberWithALetterStopsTheSaveWithNoLoaderLeft() {
        // The first address of the first client in the server data.
        val address = TestBackend.data().getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("contactPerson")
            .getAsJsonArray("clients")[0].asJsonObject.getAsJsonArray("addresses")[0].asJsonObject
        // A letter in the house number, to check that the save stops.
        address.addProperty("number", "5B")
        try {
            val screen = fromManagement(R.string.MODIFY_CORRESP_BUTTON)
            (correspondenceRow(screen, "500001").parent as View).performClick()
            TestBackend.waitFor { addressRadio(screen, "Park Avenue") != null }
            addressRadio(screen, "Park Avenue")!!.performClick()
            idle()
            screen.findViewById<Button>(R.id.btSave).performClick()
            idle()
            // No dialog, and so no loader, is left showing after the save.
            assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        } finally {
            // Sets the number back to 5 for the later tests.
            address.addProperty("number", "5")
        }
    }

    /**
     * Waits until a row whose condition text starts with the contract number is bound, then
     * returns that text view.
     */
    private fun correspondenceRow(screen: Activity, number: String): TextView {
        val rows = screen.findViewById<RecyclerView>(R.id.rvContracts)
        TestBackend.waitFor { (0 until rows.childCount).any { rows.getChildAt(it).findViewById<TextView>(R.id.tvInvCondition).text.startsWith(number) } }
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvInvCondition) }.first { it.text.startsWith(number) }
    }

    /**
     * Returns the radio button of the first client address whose subtitle contains the street, or
     * null while the list or the row is not there.
     */
    private fun addressRadio(screen: Activity, street: String): View? {
        val rows = screen.findViewById<RecyclerView>(R.id.rvClientAddresses) ?: return null
        return (0 until rows.childCount).map { rows.getChildAt(it) }
            .firstOrNull { it.findViewById<SelectionComponent>(R.id.selectionComponent).getTextSubtitle().contains(street) }
            ?.findViewById(R.id.rbtSelector)
    }

    /**
     * Opens the home's management tab and taps the button with this label (the tab's own click
     * handler; the home tab is left before it is drawn: it is another area's), then starts what it opens.
     */
    private fun fromManagement(button: Int): Activity {
        // Brought to resumed without visible(), so the home tab's content is never drawn.
        val home = Robolectric.buildActivity(HomeActivity::class.java).create().start().postCreate(null).resume().get()
        home.findViewById<BottomNavigationView>(R.id.nvMainMenu).selectedItemId = R.id.action_managment
        idle()
        // The management tab is a child fragment of the fragment in the container.
        val tab = home.supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager.fragments
            .first { it is ManagementFragment } as ManagementFragment
        // Calls the tab's button handler with the label text, as the tab does when the button is
        // tapped.
        tab.onButtonClick(home.getString(button))
        // TestBackend.nextStarted returns the intent the tab started from the home activity.
        val started = TestBackend.nextStarted(home)
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
        idle()
        return screen
    }

    /**
     * The selection component of each bound alert row; empty while the alert list is not there.
     */
    private fun alertRows(screen: Activity): List<SelectionComponent> {
        val rows = screen.findViewById<RecyclerView>(R.id.rvAlerts) ?: return emptyList()
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById(R.id.config_selector) }
    }

    private fun row(screen: Activity, title: Int): SelectionComponent {
        // Waits until a row with that title is bound, then returns it.
        TestBackend.waitFor { alertRows(screen).any { it.getTextTitle() == screen.getString(title) } }
        return alertRows(screen).first { it.getTextTitle() == screen.getString(title) }
    }

    /**
     * The subtitle of the row with that title, or null while that row is not there.
     */
    private fun subtitle(screen: Activity, title: Int) =
        alertRows(screen).firstOrNull { it.getTextTitle() == screen.getString(title) }?.getTextSubtitle()

    private fun option(screen: Activity, text: Int): View {
        // Idles first so the choice list is filled, then returns the option whose text matches.
        val options = screen.findViewById<RecyclerView>(R.id.rvChoose)
        idle()
        return (0 until options.childCount).map { options.getChildAt(it).findViewById<TextView>(R.id.tvDocumentItem) }
            .first { it.text == screen.getString(text) }
    }

    private fun gasSwitch(activity: FDActivity): SwitchCompat {
        // Returns the e-bill switch of the row whose house label contains contract 500002.
        val rows = activity.findViewById<RecyclerView>(R.id.rvContractFDItem)
        return (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvFdHouseLabel).text.contains("500002") }
            .findViewById(R.id.swActivateFd)
    }

    /** The server's contracts of ana's home (light, gas). */
    private fun homeContracts() = TestBackend.data().getAsJsonArray("users")[0].asJsonObject
        .getAsJsonObject("contactPerson").getAsJsonArray("clients")[0].asJsonObject
        .getAsJsonArray("houses")[0].asJsonObject.getAsJsonArray("contracts")

    /**
     * The second contract of the home, the gas contract.
     */
    private fun gasContract() = homeContracts()[1].asJsonObject

    companion object {
        /**
         * A single 500 ms advance of the main looper, with no real sleep; tests that wait for
         * server data poll with TestBackend.waitFor afterwards.
         */
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
}
