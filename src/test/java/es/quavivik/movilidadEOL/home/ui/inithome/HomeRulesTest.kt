/*
 * Checks three ordering rules of the home screen under Robolectric with a US English locale.
 * ConsumptionViewModel sorts billing periods newest first and formats them as labels,
 * DayComparator orders consumption days, and ActiveContractOrderComparator orders houses. Each
 * test builds its own inputs, with no backend.
 */
package es.quavivik.movilidadEOL.home.ui.inithome

import com.google.gson.Gson
import es.quavivik.movilidadEOL.data.models.home.NEOLBillingPeriod
import es.quavivik.movilidadEOL.data.models.home.NEOLDayList
import es.quavivik.movilidadEOL.data.models.home.NEOLInvoicedPeriod
import es.quavivik.movilidadEOL.data.models.login.NEOLHouse
import es.quavivik.movilidadEOL.home.ui.inithome.openconsumption.ConsumptionViewModel
import es.quavivik.movilidadEOL.utils.ActiveContractOrderComparator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the home screen's periods and house order rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "en-rUS")
class HomeRulesTest {

    /**
     * Builds a billing period invoiced from one dd/MM/yyyy date to another; a null end gives a
     * period with no end date.
     */
    private fun period(from: String, to: String?) = NEOLBillingPeriod(NEOLInvoicedPeriod(from, to))

    @Test
    fun periodsNewestFirstWithTheirLabels() {
        val model = ConsumptionViewModel()
        // The periods are given out of order, so the newest-first result cannot come from the
        // input order.
        val sorted = model.sortPeriods(listOf(period("01/01/2024", "31/01/2024"), period("01/12/2023", "31/12/2023"),
            period("01/02/2024", "29/02/2024")))!!
        assertEquals(listOf("01/02/2024", "01/01/2024", "01/12/2023"), sorted.map { it.invoicedPeriod!!.from })
        // The en-rUS qualifier fixes the month names, so 01/02/2024 to 29/02/2024 reads "01 Feb
        // 2024 - 29 Feb 2024".
        assertEquals("01 Feb 2024 - 29 Feb 2024", model.formatPeriods(sorted)[0])
        // A single period with no end makes sortPeriods return null instead of a list.
        assertNull(model.sortPeriods(listOf(period("01/03/2024", null))))
    }

    @Test
    fun consumptionDaysGoInDateOrderAcrossMonths() {
        val days = listOf(NEOLDayList("02/03/2024"), NEOLDayList("31/01/2024"), NEOLDayList("15/02/2024"))
        // Compared as plain text these days would come out 02/03, 15/02, 31/01; the expected order
        // holds only if month and year are compared as well.
        assertEquals(listOf("31/01/2024", "15/02/2024", "02/03/2024"), days.sortedWith(DayComparator()).map { it.day })
    }

    @Test
    fun housesWithMoreLiveContractsComeFirst() {
        // Gson builds the house from JSON holding just an alias and one contract per given state,
        // so every other field keeps its default.
        fun house(alias: String, vararg states: String) = Gson().fromJson(
            """{"alias":"$alias","contracts":[${states.joinToString(",") { """{"state":"$it"}""" }}]}""", NEOLHouse::class.java)
        val houses = listOf(house("one", "Active", "Suspended"), house("two", "Active", "Active"), house("none", "Inactive"))
        // The expected order follows each house's count of "Active" states: two has 2, one has 1
        // and none has 0.
        assertEquals(listOf("two", "one", "none"), houses.sortedWith(ActiveContractOrderComparator<NEOLHouse>()).map { it.alias })
    }
}
