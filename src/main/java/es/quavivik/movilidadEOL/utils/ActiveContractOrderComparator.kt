/*
 * Sorts NEOLHouse items in descending order of contracts that are neither suspended nor inactive,
 * by comparing o2's count to o1's; null contract lists come last.
 */
package es.quavivik.movilidadEOL.utils

import es.quavivik.movilidadEOL.data.models.login.NEOLHouse

class ActiveContractOrderComparator<T>: Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int {
        return compareValues(
            (o2 as NEOLHouse).contracts?.filter { contract ->
                !contract.isSuspended && !contract.isInactiveContract
            }?.size,
            (o1 as NEOLHouse).contracts?.filter { contract ->
                !contract.isSuspended && !contract.isInactiveContract
            }?.size
        )
    }
}
