/*
 * Drives the app's login, user-info, bills, social-link and identity-recovery calls through the
 * real repositories and use cases, against TestBackend's server over Retrofit. Each call gets a
 * fresh Outcome, which implements every callback interface these calls take. It records which
 * callback fired and with what, and await pumps Robolectric's main looper until that happens.
 * MovilidadRepository is initialized before each test. Tests that need a signed-in user first log
 * in and save the returned ids and tokens to AppSession before making the calls that follow.
 */
package es.quavivik.movilidadEOL.data.api

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.TestBackend
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.bills.NEOLListAllRequest
import es.quavivik.movilidadEOL.data.models.bills.NEOLListAllResponse
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoRequest
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetIdentificationResponse
import es.quavivik.movilidadEOL.data.models.uniqueid.NEOLUniqueIdLoginResponse
import es.quavivik.movilidadEOL.domain.account.RecoveringDataUseCase
import es.quavivik.movilidadEOL.domain.bills.InvoicesUseCase
import es.quavivik.movilidadEOL.domain.login.LoginUseCase
import es.quavivik.movilidadEOL.utils.AppSession
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

/** The app's repositories and use cases against the stand-in backend, through Retrofit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkLayerTest {

    companion object {
        // ApiService builds its client once, so one server serves every test of this JVM.
        val server: BackendServer get() = TestBackend.server
    }

    /** Records the first outcome of a call; Retrofit delivers it on the main looper. */
    class Outcome : MovilidadRepository.Callback, RemoteDataSource.Callback, RecoveringDataUseCase.Callback,
        LoginUseCase.LoginCallback, InvoicesUseCase.InvoicesCallback {
        @Volatile var kind: String? = null
        var value: Any? = null
        /**
         * value is written before kind. Once await sees a non-null kind, value is already set for
         * the test to cast.
         */
        private fun done(k: String, v: Any?) { value = v; kind = k }
        override fun onSuccess(response: Any?) = done("success", response)
        override fun onError() = done("error", null)
        override fun onErrorAuthentication(obj: Any?) = done("authentication", obj)
        override fun onErrorBadRequest(obj: Any?) = done("badRequest", obj)
        /**
         * All four connection-style callbacks share the kind "connection", so kind alone does not
         * tell them apart; value holds the ErrorType, or null.
         */
        override fun onErrorWithType(errorType: MovilidadRepository.ErrorType?) = done("connection", errorType)
        override fun onErrorConnection(errorType: MovilidadRepository.ErrorType?) = done("connection", errorType)
        override fun onErrorConnection() = done("connection", null)
        override fun onStateChanged(state: MovilidadRepository.ErrorType?) = done("connection", state)

        /**
         * Makes up to 1000 rounds, each idling the main looper so posted callbacks run, then
         * sleeping 10 ms. That gives about 10 s of waiting before the test fails.
         */
        fun await(): Outcome {
            repeat(1000) {
                if (kind != null) return this
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            // fail throws AssertionError, so the return after it only satisfies the declared
            // return type.
            fail("no answer from the backend")
            return this
        }
    }

    @Before
    fun startAsTheAppDoes() {
        // Reads TestBackend.server before the repository is initialized, so the server is obtained
        // first.
        server
        MovilidadRepository.instance.initialize(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun logInThenUserInfoAndBillsOfAContract() {
        // The correct password succeeds. The response's user id, tokens and session id go into
        // AppSession before the user-info and bills calls.
        val login = Outcome().also { LoginUseCase.getInstance().validateLogin("ana@example.com", "Secret123", it) }.await()
        assertEquals("success", login.kind)
        val session = login.value as NEOLUniqueIdLoginResponse
        AppSession.saveLogin(session.userId, session.accessToken, session.refreshToken, session.sessionId)

        val info = Outcome().also { LoginUseCase.getInstance().getUserInfo(NEOLUserInfoRequest(), it) }.await()
        assertEquals("success", info.kind)
        // The first client's first house is expected to hold contracts 500001, with telemetry, and
        // 500002, without.
        val client = (info.value as NEOLUserInfoResponse).contactPerson.clients[0]
        val contracts = client.houses[0].contracts
        assertEquals(listOf("500001", "500002"), contracts.map { it.contractNumber })
        assertEquals(listOf(true, false), contracts.map { it.hasTelemetry })

        // Bills are asked for only contract 500001 of that client and come back in this order.
        val bills = Outcome().also { InvoicesUseCase.getInstance().listAllBills(NEOLListAllRequest(client.idClient, listOf("500001")), it) }.await()
        assertEquals(listOf("F2024-001", "F2024-002"), (bills.value as NEOLListAllResponse).bills!!.map { it.billNumber })
    }

    @Test
    fun wrongPasswordIsAnAuthenticationErrorWithItsCode() {
        val login = Outcome().also { LoginUseCase.getInstance().validateLogin("ana@example.com", "wrong", it) }.await()
        assertEquals("authentication", login.kind)
        // A wrong password lands in onErrorAuthentication, whose object is the server's
        // NEOLBaseResponse carrying the error code.
        assertEquals("AUT-001", (login.value as NEOLBaseResponse).errorCode)
    }

    @Test
    fun aSignInCodeTheServerRefusesIsABadRequestWithItsCode() {
        val session = Outcome().also { LoginUseCase.getInstance().validateLogin("ana@example.com", "Secret123", it) }.await().value as NEOLUniqueIdLoginResponse
        AppSession.saveLogin(session.userId, session.accessToken, session.refreshToken, session.sessionId)
        // Runs after a real login. The refused code must arrive through onErrorBadRequest, not
        // onError.
        val refused = Outcome().also { MovilidadRepository.instance.getInstance().notifySocialNetworkLinked("facebook", "NOT-A-CODE", it) }.await()
        assertEquals("badRequest", refused.kind)
        assertEquals("AUT-004", (refused.value as NEOLBaseResponse).errorCode)
    }

    @Test
    fun recoveryCodeComesByEmailAndOnlyTheRightOneIsAccepted() {
        val recovery = RecoveringDataUseCase.getInstance()
        // fetchIdentification returns the flowId that links requestOtp and validateOtp. After
        // requestOtp, the code is read from the last message the server recorded for the user's
        // address.
        val found = Outcome().also { recovery.fetchIdentification("11111111H", "DNI", "flowId", it) }.await()
        val flowId = (found.value as NEOLGetIdentificationResponse).flowId
        Outcome().also { recovery.requestOtp(false, false, flowId, it) }.await()
        val code = server.lastMessageTo("ana@example.com")!!.text

        // A code other than the one sent yields error USU-005. Only its code is checked, not its
        // kind. The sent code then succeeds on the same flowId.
        val wrong = Outcome().also { recovery.validateOtp("000000" + "x", flowId, it) }.await()
        assertEquals("USU-005", (wrong.value as NEOLBaseResponse).errorCode)
        assertEquals("success", Outcome().also { recovery.validateOtp(code, flowId, it) }.await().kind)
    }
}
