/*
 * Maps a contract to its business line code, padded to two digits by the product catalogue, as
 * BusinessLineMapper does.
 */
package es.quavivik.movilidadEOL.home.ui.inithome

import es.quavivik.movilidadEOL.data.models.login.NEOLContract
import es.quavivik.movilidadEOL.utils.catalogue.ProductCatalog

object BusinessLineMapper2 : (NEOLContract) -> String {
    override fun invoke(contract: NEOLContract) = ProductCatalog.instance.padCodeToTwoDigits(contract.businessLine)
}
