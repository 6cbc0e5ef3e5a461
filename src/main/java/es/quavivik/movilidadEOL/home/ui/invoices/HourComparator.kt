/*
 * Orders items by their NEOLFragmentHours hour; every compared item is cast, so any other type
 * throws.
 */
package es.quavivik.movilidadEOL.home.ui.invoices

import es.quavivik.movilidadEOL.data.models.consumption.NEOLFragmentHours

class HourComparator<T>() : Comparator<T>
{
    override fun compare(o1: T, o2: T): Int
    {
        return compareValues((o1 as NEOLFragmentHours).hour, (o2 as NEOLFragmentHours).hour)
    }
}
