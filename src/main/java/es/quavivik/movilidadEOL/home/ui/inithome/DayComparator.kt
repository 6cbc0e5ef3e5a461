/*
 * Orders daily entries by their day after ISO date conversion; a null day is passed to the
 * conversion as an empty string.
 */
package es.quavivik.movilidadEOL.home.ui.inithome

import es.quavivik.movilidadEOL.data.models.home.NEOLDayList
import es.quavivik.movilidadEOL.utils.FormatUtils

class DayComparator : Comparator<NEOLDayList> {
    override fun compare(o1: NEOLDayList, o2: NEOLDayList): Int {
        return compareValues(
            FormatUtils.convertToIsoDate(o1.day?:""),
            FormatUtils.convertToIsoDate(o2.day?: "")
        )
    }
}
