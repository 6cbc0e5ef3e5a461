/*
 * Checks the rule methods of three management view models without any backend: the day selection
 * and save check of the light-price alert, the IBAN body check of the add-account screen, and the
 * required and numeric checks of the correspondence-address form. Robolectric supplies an
 * application context so that real EditTextWithError views can be built for the address fields.
 * Each test creates its own view models, so no state passes between tests.
 */
package es.quavivik.movilidadEOL.home.ui.management

import androidx.test.core.app.ApplicationProvider
import es.quavivik.movilidadEOL.components.EditTextWithError
import es.quavivik.movilidadEOL.data.models.alerts.NEOLAlert
import es.quavivik.movilidadEOL.home.ui.management.correspondenceData.CorrespondenceDataViewModel
import es.quavivik.movilidadEOL.home.ui.management.alertConfig.ReceiveAlertLightPriceViewModel
import es.quavivik.movilidadEOL.home.ui.management.debitUpdate.AddAccountViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the alert, direct-debit and address screens rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ManagementRulesTest {

    /**
     * Only the day map varies between calls; the other constructor arguments are fixed. The map is
     * copied into a HashMap<Any, Any> because that is the type the constructor takes.
     */
    private fun alert(days: Map<String, Boolean>) = NEOLAlert(7L, 2, false, true, HashMap<Any, Any>(days))

    @Test
    fun aNewLightPriceAlertNeedsADayLeftChecked() {
        val viewModel = ReceiveAlertLightPriceViewModel()
        // A new alert has no stored days, so loading null must leave every day unchecked.
        viewModel.loadDays(null)
        assertFalse(viewModel.hasAnyDaySelected())
        // Checking and then unchecking the same index shows that hasAnyDaySelected follows the
        // current checks, not a flag that stays set once a day was picked.
        viewModel.onDayChecked(0, true)
        assertTrue(viewModel.hasAnyDaySelected())
        viewModel.onDayChecked(0, false)
        assertFalse(viewModel.hasAnyDaySelected())
    }

    @Test
    fun daysGiveTheRepetitionAndSavingNeedsAChange() {
        val viewModel = ReceiveAlertLightPriceViewModel()
        val week = listOf("L", "M", "X", "J", "V", "S", "D")
        val some = alert(week.associateWith { it == "L" || it == "V" })
        // The state is 0 when no day is true, 1 for a partial week (here two of the seven days),
        // and 2 when all seven are true.
        assertEquals(0, viewModel.getDaysSelectionState(alert(week.associateWith { false })))
        assertEquals(1, viewModel.getDaysSelectionState(some))
        assertEquals(2, viewModel.getDaysSelectionState(alert(week.associateWith { true })))

        // Option 1 means repeating on chosen days, which is not the same as every day. Option 0
        // later turns repetition off.
        viewModel.setSelectedOption(1)
        assertTrue(viewModel.isRepeating())
        assertFalse(viewModel.isEveryDay())
        viewModel.loadDays(some)
        // Loading the alert's own days leaves the selection equal to the stored one, so saving is
        // refused until a day changes.
        assertFalse(viewModel.isSaveAllowed(some, 1))
        viewModel.onDayChecked(2, true)
        assertTrue(viewModel.isSaveAllowed(some, 1))
        viewModel.setSelectedOption(0)
        assertFalse(viewModel.isRepeating())
    }

    @Test
    fun theIbanBodyMustBeAValidAccountNumber() {
        val viewModel = AddAccountViewModel()
        // The same body is accepted with and without grouping spaces, so the check must ignore
        // spaces before it validates.
        assertTrue(viewModel.isValidIbanBody("ES7620770024003102575766"))
        assertTrue(viewModel.isValidIbanBody("ES76 2077 0024 0031 0257 5766"))
        // This body is two characters shorter than the 24-character one above and is refused. The
        // next line swaps its last digit for a letter and is refused too.
        assertFalse(viewModel.isValidIbanBody("ES76207700240031025757"))
        assertFalse(viewModel.isValidIbanBody("ES762077002400310257576X"))
    }

    @Test
    fun aNewAddressNeedsItsFiveFieldsAndNumbersWhereNumbersGo() {
        val viewModel = CorrespondenceDataViewModel()
        // Five fields are needed, one for each argument of areAddressFieldsFilled, and each starts
        // with the one-digit text "1".
        val fields = List(5) { EditTextWithError(ApplicationProvider.getApplicationContext()).apply { setText("1") } }
        assertTrue(viewModel.areAddressFieldsFilled(fields[0], fields[1], fields[2], fields[3], fields[4]))
        // Emptying one field is enough to fail the group check, and validateFilled fails on that
        // field alone.
        fields[3].setText("")
        assertFalse(viewModel.areAddressFieldsFilled(fields[0], fields[1], fields[2], fields[3], fields[4]))
        assertFalse(viewModel.validateFilled(fields[3]))
        // A letter inside an otherwise numeric value fails validateNumeric.
        fields[1].setText("28A01")
        assertFalse(viewModel.validateNumeric(fields[1]))
        // The refused field is marked with an empty error text rather than a message.
        assertEquals("", fields[1].getError())
        fields[1].setText("28001")
        assertTrue(viewModel.validateNumeric(fields[1]))
    }
}
