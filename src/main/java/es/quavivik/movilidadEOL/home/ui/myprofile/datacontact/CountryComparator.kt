/*
 * Orders prefix entries by country name. Each element is cast to NEOLlistPrefix, and compareValues
 * sorts a null entry or null country before any other.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.datacontact

import es.quavivik.movilidadEOL.data.models.register.NEOLlistPrefix

import java.util.Comparator

class CountryComparator<T> : Comparator<T> {
    override fun compare(country1: T, country2: T): Int =
            compareValues(
                    (country1 as NEOLlistPrefix?)?.country,
                    (country2 as NEOLlistPrefix?)?.country
            )
}
