package es.quavivik.movilidadEOL.home.ui.management

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.TestBackend
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginResponse
import es.quavivik.movilidadEOL.domain.login.LoginUseCase
import es.quavivik.movilidadEOL.home.ui.management.fd.FDActivity
import es.quavivik.movilidadEOL.utils.AppSession
import es.quavivik.movilidadEOL.utils.NeolHouseUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The management jobs from a logged-in session, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ManagementJobsTest {

    /** The first answer of a use case call; Retrofit delivers it on the main looper. */
    class Answer : LoginUseCase.LoginCallback {
        @Volatile var value: Any? = null
        @Volatile var done = false
        override fun onSuccess(data: Any?) { value = data; done = true }
        override fun onError() { done = true }
        override fun onErrorConnection(errorType: MovilidadRepository.ErrorType?) { done = true }
        override fun onErrorConnection() { done = true }
        override fun onErrorAuthentication(data: Any?) { done = true }
        override fun onErrorBadRequest(data: Any?) { done = true }
        fun await(): Any? {
            waitFor { done }
            return value
        }
    }

    @Before
    fun logIn() {
        TestBackend.server
        MovilidadRepository.instance.initialize(ApplicationProvider.getApplicationContext())
        val login = Answer().also { LoginUseCase.getInstance().validateLogin("ana@example.com", "Secret123", it) }.await()
            as NEOLUniqueIdLoginResponse
        AppSession.saveLogin(login.userId, login.accessToken, login.refreshToken, login.sessionId)
        val info = Answer().also { LoginUseCase.getInstance().getUserInfo(NEOLUserInfoRequest(), it) }.await()
            as NEOLUserInfoResponse
        AppSession.setUserInfo(info)
        NeolHouseUtils.setSelectedHouse(info.contactPerson!!.clients!![0].houses!![0])
    }

    @Test
    fun digitalBillingForAChosenContractAfterTheConditions() {
        val activity = Robolectric.buildActivity(FDActivity::class.java).setup().get()
        idle()
        gasSwitch(activity).performClick()
        idle()
        activity.findViewById<Button>(R.id.btSave).performClick()
        idle()
        activity.findViewById<SwitchCompat>(R.id.switchAccept).performClick()
        activity.findViewById<Button>(R.id.btAccept).performClick()
        waitFor { gasContract().get("digitalInvoice").asBoolean }
        // Back on the house's contracts, reloaded: the gas contract now shows the e-bill on.
        waitFor { runCatching { gasSwitch(activity).isChecked }.getOrDefault(false) }
    }

    private fun gasSwitch(activity: FDActivity): SwitchCompat {
        val rows = activity.findViewById<RecyclerView>(R.id.rvContractFDItem)
        return (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvFdHouseLabel).text.contains("500002") }
            .findViewById(R.id.swActivateFd)
    }

    private fun gasContract() = TestBackend.data().getAsJsonArray("users")[0].asJsonObject
        .getAsJsonObject("contactPerson").getAsJsonArray("clients")[0].asJsonObject
        .getAsJsonArray("houses")[0].asJsonObject.getAsJsonArray("contracts")[1].asJsonObject

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        fun waitFor(condition: () -> Boolean) {
            repeat(500) {
                if (condition()) return
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(10)
            }
            fail("the screen never got its answer")
        }
    }
}
