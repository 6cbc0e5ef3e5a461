/*
 * Wraps another comparator and, only when it reports a tie, orders the two NEOLHouse items by
 * alias ascending, with a null alias first.
 */
package es.quavivik.movilidadEOL.utils

import es.quavivik.movilidadEOL.data.models.login.NEOLHouse

class AliasFallbackComparator<T>(private val delegate: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int {
        val result = delegate.compare(o1, o2)
        return if (result == 0) {
            compareValues(
                (o1 as NEOLHouse).alias,
                (o2 as NEOLHouse).alias
            )
        } else {
            result
        }
    }
}
