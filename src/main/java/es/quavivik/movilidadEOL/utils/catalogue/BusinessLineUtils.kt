package es.quavivik.movilidadEOL.utils.catalogue

/** The members of [ProductCatalog] the consumption screens call without its instance. */
object BusinessLineUtils {
    val legendIndex: Int
        get() = ProductCatalog.instance.legendIndex

    fun mapLegendCodesToType(legendCodes: List<Int>): Int = ProductCatalog.instance.mapLegendCodesToType(legendCodes)

    fun isTemposiempre(code: String?): Boolean = ProductCatalog.instance.isTemposiempre(code)

    fun padCodeToTwoDigits(code: String?): String = ProductCatalog.instance.padCodeToTwoDigits(code)
}
