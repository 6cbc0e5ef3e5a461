/*
 * Maps a contract to its state string, returning it unchanged.
 */
package es.quavivik.movilidadEOL.home.ui.inithome

import es.quavivik.movilidadEOL.data.models.login.NEOLContract

object ContractStateMapper : (NEOLContract) -> String {
    override fun invoke(it: NEOLContract): String {
        return it.state
    }
}
