/*
 * Logs in through TestBackend.logInToHome and checks what reaches the server: exactly one new
 * transaction, 120, with the user id and document, and a telemetry request for each of K1, K2 and
 * K3. Sizes are taken before logging in so only this test's entries are checked. The @After logout
 * clears the stored user.
 */
package es.quavivik.movilidadEOL.domain.neoltransaction

import android.os.Looper
import es.quavivik.movilidadEOL.TestBackend
import es.quavivik.movilidadEOL.domain.session.UserSessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Logging in sends the login transaction (120) and asks the telemetry of each contract. */
@RunWith(RobolectricTestRunner::class)
class TransactionSenderTest {

    @After
    fun noStoredUser() {
        runBlocking(Dispatchers.IO) { UserSessionStore.instance.logout() }
    }

    @Test
    fun loginSendsTheLoginTransactionAndTheTelemetryOfEachContract() {
        val server = TestBackend.server
        val before = server.transactions.size
        val telemetryBefore = server.telemetryAsked.size

        TestBackend.logInToHome("ana@example.com", "Secret123")
        // Makes up to 300 rounds of looper idle plus 10 ms while no new transaction has arrived.
        // Once one does, the remaining rounds do nothing.
        repeat(300) { if (server.transactions.size == before) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }

        val sent = server.transactions.subList(before, server.transactions.size).single()
        assertEquals(120, sent.get("transaction").asInt)
        assertEquals(1001L, sent.get("userId").asLong)
        assertEquals("11111111H", sent.get("document").asString)
        val asked = server.telemetryAsked.subList(telemetryBefore, server.telemetryAsked.size)
        // Sorted so the check does not depend on the order the telemetry requests arrived in.
        assertEquals(listOf("K1", "K2", "K3"), asked.map { it.get("contractId").asString }.sorted())
    }
}
