/*
 * Drives the invoices flow end to end against TestBackend: a login through LoginUseCase, then real
 * screens under Robolectric. Each test logs in first and stores the session in AppSession. It then
 * either opens HomeActivity's invoices tab or calls InvoicesUseCase directly to fetch a bill and
 * its details. It puts those into the extras that InvoicesActivity reads. Server answers come back
 * asynchronously, so every screen step is followed by idle() or by a polling loop before anything
 * is asserted.
 */
package es.quavivik.movilidadEOL.home.ui.invoices

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.TestBackend
import es.quavivik.movilidadEOL.data.api.NetworkLayerTest.Outcome
import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsRequest
import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsResponse
import es.quavivik.movilidadEOL.data.models.bills.NEOLListAllRequest
import es.quavivik.movilidadEOL.data.models.bills.NEOLListAllResponse
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginResponse
import es.quavivik.movilidadEOL.domain.bills.InvoicesUseCase
import es.quavivik.movilidadEOL.domain.login.LoginUseCase
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.home.HomeActivity
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** The invoices tab's list of a contract's bills, and a bill's detail as it opens it (breakdown and download). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InvoiceDetailJobTest {

    /**
     * Logs in with the test credentials and saves the returned user id, tokens and session id in
     * AppSession before any screen is built.
     */
    private fun logIn() {
        TestBackend.server
        MovilidadRepository.instance.initialize(ApplicationProvider.getApplicationContext())
        // The Outcome is passed to the use case as its callback, and await() blocks until that
        // callback has fired.
        val login = Outcome().also { LoginUseCase.getInstance().validateLogin("ana@example.com", "Secret123", it) }.await()
        val session = login.value as NEOLUniqueIdLoginResponse
        AppSession.saveLogin(session.userId, session.accessToken, session.refreshToken, session.sessionId)
    }

    /**
     * Each of the 30 rounds advances the main looper by 100 ms and sleeps 20 ms of real time,
     * about 3 s of looper time in all. This lets answers produced on other threads reach the main
     * thread.
     */
    private fun idle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /** The amounts of the bills the invoices tab lists, laid out as on a tall screen. */
    private fun listedAmounts(home: HomeActivity): List<String> {
        // The whole root is laid out, not only the list, so the list's parents give it the full
        // height.
        val root = home.findViewById<ViewGroup>(R.id.rvInvoicesYear).rootView
        repeat(2) { // the second pass lays out the bills inside each date group
            // A 20000 px tall exact spec makes RecyclerView bind every row instead of only those a
            // phone screen would show.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 20000)
        }
        val out = mutableListOf<String>()
        // Walks the tree depth first and keeps the text of each visible cost view, including the
        // views in nested groups.
        fun walk(v: View) {
            if (v.id == R.id.cost && v.isShown) out.add((v as TextView).text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(home.findViewById(R.id.rvInvoicesYear))
        // Sorting makes the result independent of the groups' display order; the strings compare
        // as text, so "61,25" comes before "72,4".
        return out.sorted()
    }

    @Test
    fun theInvoicesTabListsTheChosenContractsBills() {
        logIn()
        val info = Outcome().also { LoginUseCase.getInstance().getUserInfo(NEOLUserInfoRequest(), it) }.await()
        AppSession.setUserInfo(info.value as NEOLUserInfoResponse)
        // setup() takes the activity through create, start and resume, so the first contract's
        // bills load as on a real launch.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        home.findViewById<View>(R.id.action_invoices).performClick()
        idle()
        assertEquals(listOf("61,25", "72,4"), listedAmounts(home))
        // The contract selector's rows are found by their title text, "500002", and not by their
        // position.
        val contracts = home.findViewById<ViewGroup>(R.id.llContractsContainer)
        (0 until contracts.childCount).map { contracts.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvTitleHouses).text == "500002" }.performClick()
        idle()
        assertEquals(listOf("35,5", "40,0"), listedAmounts(home))
    }

    @Test
    fun billBreakdownShownAndDownloadSaved() {
        logIn()
        // Fetches all bills of client C100 for contract 500001, and keeps bill F2024-001 to pass
        // on to the detail screen.
        val bill = (Outcome().also { InvoicesUseCase.getInstance().listAllBills(NEOLListAllRequest("C100", listOf("500001")), it) }
            .await().value as NEOLListAllResponse).bills!!.first { it.billNumber == "F2024-001" }
        val details = Outcome().also {
            InvoicesUseCase.getInstance().getBillDetails(NEOLBillDetailsRequest("C100", "20", "F2024-001", "1", "01", "500001", "5", "5", "N", "N", "N", "1"), it)
        }.await().value as NEOLBillDetailsResponse

        // The extras mirror what InvoicesActivity reads; the amount is given as display text,
        // which tvAmount then shows unchanged.
        val intent = Intent(ApplicationProvider.getApplicationContext(), InvoicesActivity::class.java)
            .putExtra("bill", bill).putExtra("contractNumber", "500001").putExtra("detailResponse", details)
            .putExtra("emissionDate", bill.emissionDate).putExtra("amount", "61,25").putExtra("statePay", bill.statePay).putExtra("billSec", "1")
        val activity = Robolectric.buildActivity(InvoicesActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("61,25", activity.findViewById<TextView>(R.id.tvAmount).text.toString())
        // The breakdown legend for this bill's details has three rows.
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.rvLegend).adapter!!.itemCount)

        activity.findViewById<View>(R.id.btDownload).performClick()
        // The PDF is looked up in the external cache directory, or in the internal cache when
        // there is no external one.
        val pdf = File(activity.externalCacheDir ?: activity.cacheDir, "Examplia_factura_F2024-001.pdf")
        // Polls for up to 300 rounds of 100 ms looper time and 10 ms sleep; once the file exists,
        // each remaining round returns at once.
        repeat(300) {
            if (pdf.exists()) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(pdf.readText().contains("F2024-001"))
        // and opened through the app's file provider, as Android 7 and later require
        assertEquals("es.quavivik.movilidadEOL.fileprovider", shadowOf(activity).nextStartedActivity.data!!.authority)
    }
}
