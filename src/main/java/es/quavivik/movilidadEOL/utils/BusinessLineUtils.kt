package es.quavivik.movilidadEOL.utils

/** The product catalogue as the splash and home screens reach it. */
object BusinessLineUtils {
    object ProductCatalog {
        val instance: es.quavivik.movilidadEOL.utils.catalogue.ProductCatalog
            get() = es.quavivik.movilidadEOL.utils.catalogue.ProductCatalog.instance
    }
}
