/*
 * Breaks ties left by the wrapped comparator by ordering billing periods on the year of their
 * start date, newest first, because compareValuesBy receives the arguments swapped.
 */
package es.quavivik.movilidadEOL.home.ui.inithome.openconsumption

import es.quavivik.movilidadEOL.data.models.home.NEOLBillingPeriod
import java.util.Comparator

class ByYearComparator<T>(private val comparator: Comparator<T>, private val owner: ConsumptionViewModel): Comparator<T> {
    override fun compare(obj1: T, obj2: T): Int {
        val initCompare = comparator.compare(obj1, obj2)
        return if (initCompare == 0) {
            compareValuesBy(obj2 as NEOLBillingPeriod, obj1 as NEOLBillingPeriod) {
                owner.yearOf(it.invoicedPeriod?.from!!)
            }
        } else initCompare
    }
}
