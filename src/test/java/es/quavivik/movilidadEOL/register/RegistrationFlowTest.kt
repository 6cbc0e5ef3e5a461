package es.quavivik.movilidadEOL.register

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.data.api.NetworkLayerTest
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.register.NEOLBillingDataResponse
import es.quavivik.movilidadEOL.domain.account.RegisterUseCase
import es.quavivik.movilidadEOL.domain.login.LoginUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The registration calls the step screens make (RegisterStepOneViewModel2, RegisterStepTwoViewModel)
 * through RegisterUseCase against the stand-in backend, up to logging in as the new user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RegistrationFlowTest {

    private class Step : RegisterUseCase.Callback {
        @Volatile var kind: String? = null
        var value: Any? = null
        private fun done(k: String, v: Any?) { value = v; kind = k }
        override fun onSuccess(paramObject: Any?) = done("success", paramObject)
        override fun onError() = done("error", null)
        override fun onErrorAuthentication(paramObject: Any?) = done("authentication", paramObject)
        override fun onErrorBadRequest(paramObject: Any?) = done("badRequest", paramObject)
        override fun onErrorConnection() = done("connection", null)

        fun await(): Step {
            repeat(1000) {
                if (kind != null) return this
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            fail("no answer from the backend")
            return this
        }
    }

    private val register by lazy { RegisterUseCase.create() }
    private val server get() = NetworkLayerTest.server

    private fun step(call: (Step) -> Unit) = Step().also(call).await()

    @Before
    fun startAsTheAppDoes() {
        server
        MovilidadRepository.instance.initialize(ApplicationProvider.getApplicationContext())
    }

    /** Document → REG-005 → contract number → SMS code → no billing data → contract again → activation → login. */
    @Test
    fun registerByContractNumberThenActivateAndLogIn() {
        val init = step { register.registerWithProfile("55555555K", "1", "pablo@example.com", "Secret789", true, it) }
        assertEquals("badRequest", init.kind)
        val flowId = (init.value as NEOLBaseResponse).flowId
        assertEquals("REG-005", (init.value as NEOLBaseResponse).errorCode)

        assertEquals("success", step { register.setNotifications("500005", true, flowId, it) }.kind)
        assertEquals("success", step { register.checkStatus(flowId, it) }.kind)
        assertEquals("REG-007", ((step { register.requestCode(flowId, "000000x", it) }).value as NEOLBaseResponse).errorCode)
        assertEquals("success", step { register.requestCode(flowId, server.lastMessageTo("600777888")!!.text, it) }.kind)
        assertEquals(false, (step { register.checkEmail(flowId, it) }.value as NEOLBillingDataResponse).hasBillingData)
        assertEquals("success", step { register.setNotifications("500005", true, flowId, it) }.kind)

        val link = server.lastMessageTo("pablo@example.com")!!.text
        assertEquals("success", step { register.verifyCode(link.substringAfter("validationCode="), it) }.kind)
        val login = NetworkLayerTest.Outcome().also { LoginUseCase.getInstance().validateLogin("pablo@example.com", "Secret789", it) }.await()
        assertEquals("success", login.kind)
    }

    /** With billing data the contract is proven by its account: a wrong IBAN is REG-002, the right one ends it. */
    @Test
    fun registerByBankAccountAndRepeatIsRefused() {
        val flowId = (step { register.registerWithProfile("66666666Q", "1", "rosa@example.com", "Secret789", true, it) }.value as NEOLBaseResponse).flowId
        step { register.setNotifications("500006", true, flowId, it) }
        step { register.checkStatus(flowId, it) }
        step { register.requestCode(flowId, server.lastMessageTo("600999000")!!.text, it) }
        assertEquals(true, (step { register.checkEmail(flowId, it) }.value as NEOLBillingDataResponse).hasBillingData)

        assertEquals("REG-002", (step { register.registerUser(flowId, "ES0000000000000000000000", it) }.value as NEOLBaseResponse).errorCode)
        assertEquals("success", step { register.registerUser(flowId, "ES69 2100 0418 4502 0006 6666", it) }.kind)
        assertEquals("REG-010", (step { register.registerWithProfile("66666666Q", "1", "rosa2@example.com", "Secret789", true, it) }.value as NEOLBaseResponse).errorCode)
    }
}
