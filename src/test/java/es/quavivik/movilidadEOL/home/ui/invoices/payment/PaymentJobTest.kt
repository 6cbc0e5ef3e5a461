package es.quavivik.movilidadEOL.home.ui.invoices.payment

import android.content.Intent
import android.os.Looper
import android.view.View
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
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Paying pending invoices, as the home screen's pending prompt opens it (HomeActivity.showMessage). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentJobTest {

    @Before
    fun logIn() {
        TestBackend.server
        MovilidadRepository.instance.initialize(ApplicationProvider.getApplicationContext())
        val login = Outcome().also { LoginUseCase.getInstance().validateLogin("ana@example.com", "Secret123", it) }.await()
        val session = login.value as NEOLUniqueIdLoginResponse
        AppSession.saveLogin(session.userId, session.accessToken, session.refreshToken, session.sessionId)
        val info = Outcome().also { LoginUseCase.getInstance().getUserInfo(NEOLUserInfoRequest(), it) }.await()
        AppSession.setUserInfo(info.value as NEOLUserInfoResponse)
    }

    private fun idle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    @Test
    fun pendingInvoicesListedThenPaySelectionOpens() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PaymentActivity::class.java).putExtra("origin", "home")
        val activity = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.rvPendingPayment)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(1, activity.bills!!.size)
        activity.findViewById<View>(R.id.btnPay).performClick()
        idle()
        assertNotNull(activity.findViewById<View>(R.id.btPay))
    }
}
