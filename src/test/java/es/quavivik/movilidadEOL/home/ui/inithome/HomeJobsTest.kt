/*
 * Tests the home tab of HomeActivity after a real login against TestBackend's server. Before each
 * test, logIn clears the session, signs in, saves the tokens, fetches the user info and stores it
 * in AppSession, so the screen opens as the signed-in user. Tests that remove contracts or bills
 * from TestBackend.data() put them back in finally. follow asserts which activity a click started
 * and builds it from that intent. idle advances the main looper clock in steps so delayed work and
 * network answers arrive before assertions.
 */
package es.quavivik.movilidadEOL.home.ui.inithome

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.github.mikephil.charting.highlight.Highlight
import com.google.gson.JsonArray
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.TestBackend
import es.quavivik.movilidadEOL.data.api.NetworkLayerTest.Outcome
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginResponse
import es.quavivik.movilidadEOL.domain.login.LoginUseCase
import es.quavivik.movilidadEOL.home.HomeActivity
import es.quavivik.movilidadEOL.home.ui.contactUs.ContactUsFragment
import es.quavivik.movilidadEOL.home.ui.inithome.modifyhappydetail.ModifiyHappyDetailActivity
import es.quavivik.movilidadEOL.home.ui.inithome.openconsumption.OpenConsumptionActivity
import es.quavivik.movilidadEOL.home.ui.invoices.InvoicesInitFragment
import es.quavivik.movilidadEOL.home.ui.invoices.payment.PaymentActivity
import es.quavivik.movilidadEOL.home.ui.management.ManagementFragment
import es.quavivik.movilidadEOL.home.ui.myprofile.MyProfileFragment
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.graph.ECBarChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The home tab's jobs after logging in, from HomeActivity as login and onboarding open it. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    /**
     * Kept so a test can change the user info in place before opening home, as the happy-contract
     * test does.
     */
    private lateinit var user: NEOLUserInfoResponse

    @Before
    fun logIn() {
        TestBackend.server
        // Clears any session left by an earlier test before logging in again.
        AppSession.clearSession()
        val login = Outcome().also { LoginUseCase.getInstance().validateLogin("ana@example.com", "Secret123", it) }.await()
        val session = login.value as NEOLUniqueIdLoginResponse
        AppSession.saveLogin(session.userId, session.accessToken, session.refreshToken, session.sessionId)
        user = Outcome().also { LoginUseCase.getInstance().getUserInfo(NEOLUserInfoRequest(), it) }.await().value as NEOLUserInfoResponse
        AppSession.setUserInfo(user)
    }

    /**
     * Makes 30 rounds, each advancing the main looper clock by 100 ms and running what comes due,
     * then sleeping 20 ms of real time. That is 3 s of looper time, about 0.6 s of wall time.
     */
    private fun idle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun home(): HomeActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), HomeActivity::class.java)
        // setup drives the activity through create, start and resume before the idle lets its data
        // load.
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun <T : android.app.Activity> follow(from: android.app.Activity, type: Class<T>): T {
        val next = TestBackend.nextStarted(from)
        // Fails early if the click started a different activity than expected, before building it
        // from the intent.
        assertEquals(type.name, next.component!!.className)
        return Robolectric.buildActivity(type, next).setup().get().also { idle() }
    }

    private fun android.app.Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The contract card on show in the pager, whose button asks for the detail. */
    private fun shownCard(home: HomeActivity, line: String): View {
        // Searches the pager's current child views. first throws if none shows the given business
        // line.
        val pager = home.findViewById<ViewGroup>(R.id.vpContractSelector)
        return (0 until pager.childCount).map { pager.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvContractBusinessLine).text == line }
    }

    @Test
    fun homeShowsTheHouseItsContractsLastBillAndConsumptionAndSwitchesContract() {
        val home = home()
        assertEquals("Home", home.text(R.id.tvHouseAlias))
        // Two contracts give two pages.
        assertEquals(2, home.findViewById<ViewPager>(R.id.vpContractSelector).adapter!!.count)
        assertEquals("Your last invoice Electricity", home.text(R.id.tvLastInvoiceTitle))
        assertEquals("72.40", home.text(R.id.tvLastInvoiceAmount))
        assertEquals("01 feb - 29 feb", home.text(R.id.tvLastInvoicePeriod))
        // The open period's consumption so far, and the bars of the last bills.
        assertEquals("15.75", home.text(R.id.tvConsumptionAmount))
        val bars = home.findViewById<ECBarChart>(R.id.bcInvoicesComparationChart).data!!
        // The second data set holds the bill amounts. The later one, 72.4, matches the last
        // invoice shown above.
        assertEquals(listOf(61.25f, 72.4f), (0 until 2).map { bars.dataSets[1].getEntryForIndex(it).y })
        assertTrue(home.text(R.id.tvInvoicesSectionDescription).contains("used 18.00%"))

        // Moving to page 1 shows the gas contract: its own last bill and comparison text, and the
        // aggregate consumption layer hidden.
        home.findViewById<ViewPager>(R.id.vpContractSelector).currentItem = 1
        idle()
        assertEquals("Your last invoice Gas", home.text(R.id.tvLastInvoiceTitle))
        assertEquals("35.50", home.text(R.id.tvLastInvoiceAmount))
        assertTrue(home.text(R.id.tvInvoicesSectionDescription).contains("saved 11.00%"))
        assertEquals(View.GONE, home.findViewById<View>(R.id.rlAggregateConsumptionLayer).visibility)
    }

    @Test
    fun aHouseWithNoContractShowsASingleNoContractsCard() {
        // Navigates to the first user's first client's first house in the backend data.
        val house = TestBackend.data().getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("contactPerson")
            .getAsJsonArray("clients")[0].asJsonObject.getAsJsonArray("houses")[0].asJsonObject
        // remove returns the original array, which finally puts back.
        val contracts = house.remove("contracts")
        try {
            house.add("contracts", JsonArray())
            // The user info is fetched again so AppSession holds the house with an empty contract
            // list before home opens.
            AppSession.setUserInfo(Outcome().also { LoginUseCase.getInstance().getUserInfo(NEOLUserInfoRequest(), it) }.await().value as NEOLUserInfoResponse)
            val home = home()
            // With no contracts, the pager still has one page: the no-contracts card.
            assertEquals(1, home.findViewById<ViewPager>(R.id.vpContractSelector).adapter!!.count)
        } finally {
            house.add("contracts", contracts)
        }
    }

    @Test
    fun aContractWithNoBillYetSaysSoAboveItsRetry() {
        val bills = TestBackend.data().getAsJsonObject("bills")
        // Removing the first contract's bills leaves the first card with no bill to show.
        val electricity = bills.remove("500001")
        try {
            val home = home()
            assertEquals(View.VISIBLE, home.findViewById<View>(R.id.rlLastInvoiceError).visibility)
            assertEquals(home.getString(R.string.HOME_LOAD_ERROR), home.text(R.id.tvLastInvoiceError))
        } finally {
            bills.add("500001", electricity)
        }
    }

    @Test
    fun aContractsDetailShowsSupplyPointTariffAndAddress() {
        val home = home()
        shownCard(home, "Electricity").findViewById<View>(R.id.btnContractDetail).performClick()
        val detail = follow(home, ContractDetailActivity::class.java)
        // scCUPS is a compound view; its tvSubtitle holds the supply point code.
        assertEquals("ES0001000000000001AA", detail.findViewById<View>(R.id.scCUPS).findViewById<TextView>(R.id.tvSubtitle).text.toString())
        assertEquals("Fixed Price", detail.text(R.id.tvProductType))
        assertEquals("Main Street, 1, 28001, Madrid", detail.text(R.id.tvContractAddress))
    }

    @Test
    fun openConsumptionMovesToAnEarlierPeriod() {
        val home = home()
        home.findViewById<View>(R.id.btnAggregateConsumption).performClick()
        val consumption = follow(home, OpenConsumptionActivity::class.java)
        val current = consumption.text(R.id.tvDate)
        consumption.findViewById<View>(R.id.ivCalendar).performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog()
        // Setting the picker to 1 and accepting moves the screen to the February 2024 period.
        picker.findViewById<NumberPicker>(R.id.picker).value = 1
        picker.findViewById<View>(R.id.btnAcceptPicker).performClick()
        idle()
        assertEquals("1 february - 29 february 2024", consumption.text(R.id.tvDate))
        // The period's days: their average and one bar a day, then the last day's hours.
        assertEquals("10.83", consumption.text(R.id.tvConsumptionNumber))
        val chart = consumption.findViewById<ECBarChart>(R.id.bcConsumptionDetailsChart)
        val days = chart.data!!.dataSets[0]
        assertEquals(listOf(11.0f, 12.5f, 9.0f), (0 until days.entryCount).map { days.getEntryForIndex(it).y })
        // The hours tab redraws the same chart with 24 hourly bars, whose sum of 9.0 equals the
        // last day's 9.0.
        consumption.findViewById<View>(R.id.rlHours).performClick()
        val hours = chart.data!!.dataSets[0]
        assertEquals(24, hours.entryCount)
        assertEquals(9.0f, (0 until 24).map { hours.getEntryForIndex(it).y }.sum(), 0.01f)
    }

    @Test
    fun theHouseChooserSwitchesToTheOtherHouse() {
        val home = home()
        home.findViewById<View>(R.id.rlAddressContainer).performClick()
        idle()
        // The dialog's RecyclerView children are its laid-out rows; row 0 is the title row.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvHouses)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(home.getString(R.string.MY_HOUSES_TITLE), rows[0].findViewById<TextView>(R.id.tvTitleHouses).text.toString())
        // ?. is needed because the title row has no tvTitleAddress.
        val other = rows.first { it.findViewById<TextView>(R.id.tvTitleAddress)?.text == "Av Sea Avenue, 9, 08001, Barcelona" }
        // Only the selected house carries the check mark.
        assertTrue(other.findViewById<View>(R.id.ivCheck).visibility != View.VISIBLE)
        other.performClick()
        idle()
        // After the switch, the header shows the chosen house's address cut with an ellipsis, and
        // its single contract gives one page.
        assertEquals("Av Sea Avenue, 9, ...", home.text(R.id.tvHouseAlias))
        assertEquals(1, home.findViewById<ViewPager>(R.id.vpContractSelector).adapter!!.count)
    }

    @Test
    fun aHappyContractsRecommendationOpensItsHourlyDetail() {
        // Marks contract K1 as happy in the user info before home opens. The !! casts fail if any
        // level of the path is null.
        user.contactPerson!!.clients!![0].houses!![0].contracts!!.first { it.contractId == "K1" }.isHappy = true
        val home = home()
        home.findViewById<View>(R.id.btnSpecificProductDetail).performClick()
        val happy = follow(home, ModifiyHappyDetailActivity::class.java)
        // The detail view sits one fragment deep: the activity's first fragment, then its first
        // child fragment.
        val detail = happy.supportFragmentManager.fragments[0].childFragmentManager.fragments[0].requireView()
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.viewHours).visibility)
        val chart = detail.findViewById<ECBarChart>(R.id.bcConsumptionHappyDetailsChart)
        val bars = chart.data!!.dataSets[0]
        assertEquals(listOf(0.4f, 1.3f), (0 until bars.entryCount).map { bars.getEntryForIndex(it).y })
        // A tapped bar's bubble gives its energy in kWh alone.
        chart.highlightValue(Highlight(1f, 0f, 0))
        // Drawing into a bitmap refreshes the marker's content. Bitmap.createBitmap throws if the
        // chart's width or height is 0, so the chart must already be laid out.
        chart.draw(Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)))
        assertEquals("1,30 kWh", chart.marker.findViewById<TextView>(R.id.tvContent).text.toString())
        // The days tab redraws the chart with the days' bars.
        detail.findViewById<View>(R.id.tvDays).performClick()
        val days = chart.data!!.dataSets[0]
        assertEquals(listOf(5.1f, 7.2f), (0 until days.entryCount).map { days.getEntryForIndex(it).y })
    }

    @Test
    fun theBottomMenuReachesEachTab() {
        val home = home()
        // mapOf keeps insertion order, so the home item is clicked last, after every other tab.
        val tabs = mapOf(R.id.action_invoices to InvoicesInitFragment::class.java, R.id.action_managment to ManagementFragment::class.java,
            R.id.action_my_profile to MyProfileFragment::class.java, R.id.action_contact to ContactUsFragment::class.java,
            R.id.action_home to HomeFragment::class.java)
        for ((item, fragment) in tabs) {
            home.findViewById<View>(item).performClick()
            idle()
            // The NavHostFragment in R.id.container holds the current destination as the first
            // fragment of its child manager.
            val host = home.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
            assertEquals(fragment, host.childFragmentManager.fragments[0].javaClass)
        }
    }

    @Test
    fun theOfferOpensTheServersAddressInTheBrowser() {
        val home = home()
        home.findViewById<View>(R.id.cardViewOffer).performClick()
        val view = TestBackend.nextStarted(home)
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The browser intent must carry exactly the urls.offers address from the backend data.
        assertEquals(TestBackend.data().getAsJsonObject("urls").get("offers").asString, view.dataString)
    }

    @Test
    fun thePendingInvoicesPromptLeadsToPayingThem() {
        // Sets statePay to "3" on bills F2024-002 and G2024-002 before home opens. This is the
        // state under which the test expects the pending-invoices prompt.
        TestBackend.data().getAsJsonObject("bills").entrySet().flatMap { it.value.asJsonArray }.map { it.asJsonObject }
            .filter { it.get("billNumber").asString in listOf("F2024-002", "G2024-002") }.forEach { it.addProperty("statePay", "3") }
        val home = home()
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        prompt.findViewById<View>(R.id.btAccept).performClick()
        val payment = TestBackend.nextStarted(home)
        assertEquals(PaymentActivity::class.java.name, payment.component!!.className)
        // The payment screen is told it was opened from "home" through the origin extra.
        assertEquals("home", payment.getStringExtra("origin"))
    }
}
