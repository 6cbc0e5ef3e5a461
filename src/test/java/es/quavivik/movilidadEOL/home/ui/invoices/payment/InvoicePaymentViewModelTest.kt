/*
 * Checks the selection logic of InvoicePaymentViewModel directly, with no screen. Bills are built
 * through Gson with just a number, a holder company code and an amount. The tests cover splitting
 * by holder code, a running total, and whether the selection covers every given bill.
 */
package es.quavivik.movilidadEOL.home.ui.invoices.payment

import android.os.Looper
import com.google.gson.Gson
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The selection rules of the pay selection screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InvoicePaymentViewModelTest {

    /**
     * Only billNumber, holderCompanyCode and amount are set; Gson leaves every other field of
     * NEOLBill at its default.
     */
    private fun bill(number: String, holderCode: String, amount: Double) = Gson().fromJson(
        """{"billNumber":"$number","holderCompanyCode":"$holderCode","amount":$amount}""", NEOLBill::class.java)

    /**
     * A and C share holder code 20 and B has 70, so each filter has a known expected result.
     */
    private val a = bill("A", "20", 10.5)
    private val b = bill("B", "70", 4.25)
    private val c = bill("C", "20", 1.0)

    @Test
    fun billsSplitByHolderCode() {
        val model = InvoicePaymentViewModel()
        // The filter keeps the input order: A, then C.
        assertEquals(listOf("A", "C"), model.filterByHolderCode20(listOf(a, b, c)).map { it.billNumber })
        assertEquals(listOf("B"), model.filterByHolderCode70(listOf(a, b, c)).map { it.billNumber })
        // A null list gives an empty result rather than null.
        assertTrue(model.filterByHolderCode70(null).isEmpty())
    }

    @Test
    fun totalFollowsTheSelectionAndCountsEachBillOnce() {
        val model = InvoicePaymentViewModel()
        model.setBillSelected(a, true)
        // Selecting A a second time must not add its amount again.
        model.setBillSelected(a, true)
        model.setBillSelected(b, true)
        // The looper is idled before totalAmount is read, so any value delivered through the main
        // looper has arrived.
        shadowOf(Looper.getMainLooper()).idle()
        // 10.5 + 4.25 = 14.75, with A counted once.
        assertEquals(14.75, model.totalAmount.value!!, 0.001)
        model.setBillSelected(a, false)
        shadowOf(Looper.getMainLooper()).idle()
        // Deselecting A leaves only B: 14.75 − 10.5 = 4.25.
        assertEquals(4.25, model.totalAmount.value!!, 0.001)
    }

    @Test
    fun selectionChangedWhenNotEveryBillIsPicked() {
        val model = InvoicePaymentViewModel()
        model.setBillSelected(a, true)
        // Only A of [A, C] is picked, so the selection differs from the full list.
        assertTrue(model.hasSelectionChanged(listOf(a, c)))
        model.setBillSelected(c, true)
        // With both A and C picked, the selection equals the list and no change is reported.
        assertFalse(model.hasSelectionChanged(listOf(a, c)))
    }
}
