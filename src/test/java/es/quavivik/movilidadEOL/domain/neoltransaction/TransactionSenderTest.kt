package es.quavivik.movilidadEOL.domain.neoltransaction

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.data.api.NetworkLayerTest
import es.quavivik.movilidadEOL.data.models.transactions.NEOLTransactionRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The login transaction (120) as the login screens hand it to the sender: the server records it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TransactionSenderTest {

    @Test
    fun loginTransactionReachesTheServerWithUserAndDocument() {
        val server = NetworkLayerTest.server
        MovilidadRepository.instance.initialize(ApplicationProvider.getApplicationContext())
        val before = server.transactions.size
        val request = NEOLTransactionRequest().apply {
            userId = 7L
            documentType = "NIF"
            document = "12345678Z"
            managementType = 2
            transaction = 120
        }

        NeolTransactionSender.create().sendTransaction(request)

        repeat(500) {
            if (server.transactions.size > before) {
                val sent = server.transactions.last()
                assertEquals(120, sent.get("transaction").asInt)
                assertEquals(7L, sent.get("userId").asLong)
                assertEquals("12345678Z", sent.get("document").asString)
                return
            }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        fail("the server recorded no transaction")
    }
}
