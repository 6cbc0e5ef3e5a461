/*
 * Runs the pending-invoice payment flow of PaymentActivity against TestBackend. Before each test,
 * two bills are marked pending and a saved card for client C100 is put back. selectBothPending
 * takes the activity from its start screen to the selection with both invoices ticked. Each test
 * then pays, either through the card options or by a cancel on the payment provider's page. Both
 * tests check the current fragment, the dialogs, and which bills the server data still holds as
 * pending.
 */
package es.quavivik.movilidadEOL.home.ui.invoices.payment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.TestBackend
import es.quavivik.movilidadEOL.data.api.NetworkLayerTest.Outcome
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginResponse
import es.quavivik.movilidadEOL.domain.login.LoginUseCase
import es.quavivik.movilidadEOL.utils.AppSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Paying pending invoices, as the home screen's pending prompt opens it (HomeActivity.goToPendingPayment). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentJobTest {

    /**
     * Logs in and loads the user info, then edits TestBackend's JSON so that each test starts from
     * the same data.
     */
    @Before
    fun logIn() {
        TestBackend.server
        MovilidadRepository.instance.initialize(ApplicationProvider.getApplicationContext())
        val login = Outcome().also { LoginUseCase.getInstance().validateLogin("ana@example.com", "Secret123", it) }.await()
        val session = login.value as NEOLUniqueIdLoginResponse
        AppSession.saveLogin(session.userId, session.accessToken, session.refreshToken, session.sessionId)
        val info = Outcome().also { LoginUseCase.getInstance().getUserInfo(NEOLUserInfoRequest(), it) }.await()
        AppSession.setUserInfo(info.value as NEOLUserInfoResponse)
        // Sets statePay "3" on F2024-002 and G2024-002 in every client's bill list;
        // pendingOnServer treats "3" as pending.
        TestBackend.data().getAsJsonObject("bills").entrySet().flatMap { it.value.asJsonArray }.map { it.asJsonObject }
            .filter { it.get("billNumber").asString in listOf("F2024-002", "G2024-002") }.forEach { it.addProperty("statePay", "3") }
        // Other jobs of this server may have removed the saved card.
        TestBackend.data().getAsJsonObject("cards").add("C100", com.google.gson.JsonParser.parseString(
            """[{"idToken":"T1","alias":"My card","codigoOfuscadoTarjeta":"************4242"}]"""))
    }

    /**
     * 30 rounds of 100 ms looper time plus 20 ms real sleep, so that asynchronous answers land
     * between steps.
     */
    private fun idle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /**
     * The current step of the flow is the first fragment in the child manager of the activity's
     * first fragment.
     */
    private fun shown(activity: PaymentActivity) =
        activity.supportFragmentManager.fragments[0].childFragmentManager.fragments[0]

    /**
     * Collects the bill numbers still marked "3" across every client's bills in the server data.
     */
    private fun pendingOnServer(): List<String> = TestBackend.data().getAsJsonObject("bills").entrySet()
        .flatMap { it.value.asJsonArray }.map { it.asJsonObject }
        .filter { it.get("statePay").asString == "3" }.map { it.get("billNumber").asString }

    /** From the pending prompt to the pay button of the pay selection, both pending invoices picked. */
    private fun selectBothPending(): PaymentActivity {
        // The "home" origin extra opens the flow as the home screen's pending prompt does.
        val intent = Intent(ApplicationProvider.getApplicationContext(), PaymentActivity::class.java).putExtra("origin", "home")
        val activity = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
        idle()
        // Sorted, because the order in which the activity receives the bills is not part of the
        // check.
        assertEquals(listOf("F2024-002", "G2024-002"), activity.bills!!.map { it.billNumber }.sorted())
        activity.findViewById<View>(R.id.btnPay).performClick()
        idle()
        val rows = activity.findViewById<RecyclerView>(R.id.rvPendingPaymentSelect)
        assertEquals(2, rows.adapter!!.itemCount)
        // Each row is scrolled into place and laid out before its view holder is read; without
        // that, findViewHolderForAdapterPosition can return null for a row never bound.
        for (i in 0 until rows.adapter!!.itemCount) {
            rows.scrollToPosition(i)
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 1920)
            // Ticking the checkbox directly goes through its change listener, which is where the
            // selection is recorded.
            rows.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<CheckBox>(R.id.cbPaySelection).isChecked = true
        }
        idle()
        return activity
    }

    @Test
    fun payTwoPendingInvoicesWithASavedCard() {
        val activity = selectBothPending()
        activity.findViewById<View>(R.id.btPay).performClick()
        idle()
        assertTrue(shown(activity) is CardPaymentFragment)
        // The saved card, then the new-card row; the chosen row is framed, and a tap moves the frame
        val cards = activity.findViewById<RecyclerView>(R.id.rvCardsOptions)
        // Lays the card list out again on every call, so the row views reflect the latest
        // selection before they are read.
        fun rows() = cards.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
            (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }
        }
        assertEquals(listOf("My card", "New card"), rows().map { it.findViewById<TextView>(R.id.tvTitle).text.toString() })
        // A row counts as framed when it has a background; at first only the saved card is framed.
        assertEquals(listOf(true, false), rows().map { it.background != null })
        rows()[1].performClick()
        assertEquals(listOf(false, true), rows().map { it.background != null })
        // The saved card is chosen again before continuing, so the payment uses card T1.
        rows()[0].performClick()
        activity.findViewById<View>(R.id.btnContinue).performClick()
        idle()
        assertTrue(shown(activity) is ResultPaymentFragment)
        assertEquals("Payment accepted", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        // After the accepted payment, neither bill is pending on the server any longer.
        assertFalse(pendingOnServer().any { it == "F2024-002" || it == "G2024-002" })
    }

    @Test
    fun cancelOnTheProvidersPageFailsAndPaysNothing() {
        // With client C100's saved card removed, the pay button cannot go to the card options.
        val cards = TestBackend.data().getAsJsonObject("cards")
        val saved = cards.remove("C100")
        val activity = selectBothPending()
        activity.findViewById<View>(R.id.btPay).performClick()
        idle()
        // Instead a dialog shows and the selection step stays current.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(shown(activity) is PaySelectionFragment)
        // The card list goes back into the shared server data, even though the rest of this test
        // no longer needs it.
        cards.add("C100", saved)
        (shown(activity) as PspCallback).onCallPsp(false)
        idle()
        assertTrue(shown(activity) is PaymentGatewayFragment)
        val web = activity.findViewById<WebView>(R.id.wvPsp)
        // The WebView was given Base64 page data; the code decodes it and takes the value of the
        // transactionId form field with the regex.
        val id = Regex("name=\"transactionId\" value=\"([^\"]+)\"").find(String(android.util.Base64.decode(shadowOf(web).lastLoadData.data, android.util.Base64.DEFAULT)))!!.groupValues[1]
        // Reporting the cancel URL with that transaction id as a page start is what the gateway
        // fragment reacts to.
        shadowOf(web).webViewClient.onPageStarted(web, "${System.getProperty("backend.url")}cancelUrlPSP.html?transactionId=$id", null)
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The cancelled payment leaves both bills pending.
        assertTrue(pendingOnServer().containsAll(listOf("F2024-002", "G2024-002")))
    }
}
