package es.quavivik.movilidadEOL.main.ui.datarecovering

import androidx.test.core.app.ApplicationProvider
import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.data.api.NetworkLayerTest
import es.quavivik.movilidadEOL.data.api.NetworkLayerTest.Outcome
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse
import es.quavivik.movilidadEOL.data.models.recoveringdata.NEOLGetIdentificationResponse
import es.quavivik.movilidadEOL.domain.account.RecoveringDataUseCase
import es.quavivik.movilidadEOL.domain.login.LoginUseCase
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The calls AccountViewModel makes for a forgotten password (identification, code by SMS, check,
 * new password) through RecoveringDataUseCase against the stand-in backend, then logins with the
 * new and the old password.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PasswordRecoveryFlowTest {

    @Before
    fun startAsTheAppDoes() {
        NetworkLayerTest.server
        MovilidadRepository.instance.initialize(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun newPasswordBySmsCodeThenLogIn() {
        val recovery = RecoveringDataUseCase.getInstance()
        val unknown = Outcome().also { recovery.confirmRecovery("99999999R", "DNI", "flowId", it) }.await()
        assertEquals("REG-004", (unknown.value as NEOLBaseResponse).errorCode)

        val found = Outcome().also { recovery.confirmRecovery("22222222J", "DNI", "flowId", it) }.await()
        val flowId = (found.value as NEOLGetIdentificationResponse).flowId
        Outcome().also { recovery.updateRecoveryPreferences(true, false, flowId, it) }.await()
        Outcome().also { recovery.sendRecoveryEmail(flowId, it) }.await()
        val code = NetworkLayerTest.server.lastMessageTo("600333444")!!.text
        assertEquals("success", Outcome().also { recovery.recoverAccess(code, flowId, it) }.await().kind)

        assertEquals("success", Outcome().also { recovery.recoverWithCode(flowId, code, "Changed789", it) }.await().kind)
        // This user has not activated the account yet: the new password gets past the password
        // check to AUT-002, the old one no longer does.
        val login = Outcome().also { LoginUseCase.getInstance().validateLogin("luis@example.com", "Changed789", it) }.await()
        assertEquals("AUT-002", (login.value as NEOLBaseResponse).errorCode)
        val old = Outcome().also { LoginUseCase.getInstance().validateLogin("luis@example.com", "Secret456", it) }.await()
        assertEquals("AUT-001", (old.value as NEOLBaseResponse).errorCode)
    }
}
