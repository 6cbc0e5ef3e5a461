package es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering

import android.os.Looper
import android.widget.Button
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import es.quavivik.movilidadEOL.MovilidadRepository
import es.quavivik.movilidadEOL.R
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.data.api.NetworkLayerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The user-name recovery host opens on the document step; the form and the backend's answer decide what follows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RecoverUserActivityTest {

    @Before
    fun startAsTheAppDoes() {
        NetworkLayerTest.server
        MovilidadRepository.instance.initialize(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun badThenUnknownDocumentKeepsTheStepWithTheError() {
        val activity = Robolectric.buildActivity(RecoverUserActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val document = activity.findViewById<EditTextWithError>(R.id.etDocument)
        val next = activity.findViewById<Button>(R.id.btContinue)

        document.setText("99999999A")
        assertFalse(next.isEnabled)
        assertNotNull(document.error)

        document.setText("99999999R")
        assertTrue(next.isEnabled)
        next.performClick()
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowDialog.getLatestDialog()?.isShowing == true) break
            Thread.sleep(10)
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(R.id.recover_user, Navigation.findNavController(activity, R.id.container).currentDestination?.id)
    }
}
