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

/** A bill's detail as the invoices list opens it (HomeNavigator.goToInvoiceDetail): breakdown and download. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InvoiceDetailJobTest {

    @Test
    fun billBreakdownShownAndDownloadSaved() {
        TestBackend.server
        MovilidadRepository.instance.initialize(ApplicationProvider.getApplicationContext())
        val login = Outcome().also { LoginUseCase.getInstance().validateLogin("ana@example.com", "Secret123", it) }.await()
        val session = login.value as NEOLUniqueIdLoginResponse
        AppSession.saveLogin(session.userId, session.accessToken, session.refreshToken, session.sessionId)
        val bill = (Outcome().also { InvoicesUseCase.getInstance().listAllBills(NEOLListAllRequest("C100", listOf("500001")), it) }
            .await().value as NEOLListAllResponse).bills!!.first { it.billNumber == "F2024-001" }
        val details = Outcome().also {
            InvoicesUseCase.getInstance().getBillDetails(NEOLBillDetailsRequest("C100", "20", "F2024-001", "1", "01", "500001", "5", "5", "N", "N", "N", "1"), it)
        }.await().value as NEOLBillDetailsResponse

        val intent = Intent(ApplicationProvider.getApplicationContext(), InvoicesActivity::class.java)
            .putExtra("bill", bill).putExtra("contractNumber", "500001").putExtra("detailResponse", details)
            .putExtra("emissionDate", bill.emissionDate).putExtra("amount", "61,25").putExtra("statePay", bill.statePay).putExtra("billSec", "1")
        val activity = Robolectric.buildActivity(InvoicesActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("61,25", activity.findViewById<TextView>(R.id.tvAmount).text.toString())
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.rvLegend).adapter!!.itemCount)

        activity.findViewById<View>(R.id.btDownload).performClick()
        val pdf = File(activity.externalCacheDir ?: activity.cacheDir, "Examplia_factura_F2024-001.pdf")
        repeat(300) {
            if (pdf.exists()) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(pdf.readText().contains("F2024-001"))
    }
}
