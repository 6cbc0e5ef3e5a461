/*
 * Orders bill comparison entries by ascending order value; compareValues puts a null order before
 * any non-null one.
 */
package es.quavivik.movilidadEOL.home.ui.inithome

import es.quavivik.movilidadEOL.data.models.home.NEOLBillsComparation

class BillsOrderComparator: Comparator<NEOLBillsComparation> {
    override fun compare(o1: NEOLBillsComparation, o2: NEOLBillsComparation): Int {
        return compareValues(o1.order,
            o2.order
        )
    }
}
