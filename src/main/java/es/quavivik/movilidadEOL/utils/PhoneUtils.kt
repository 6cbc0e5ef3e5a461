package es.quavivik.movilidadEOL.utils

import java.util.Locale

/**
 * The device-language helpers of SystemUtils as the chat, migration and house screens call them.
 */
object PhoneUtils {

    val english: Locale
        get() = SystemUtils.getEnglishLocale()

    val catalanLocale: Locale
        @JvmName("catalanLocaleValue") get() = SystemUtils.getCatalanLocale()

    val currentLanguage: String
        @JvmName("currentLanguageValue") get() = SystemUtils.getCurrentLanguage()

    fun getCatalanLocale(): Locale = SystemUtils.getCatalanLocale()

    fun getSpanishLocale(): Locale = SystemUtils.getSpanishLocale()

    fun getCurrentLanguage(): String = SystemUtils.getCurrentLanguage()

    fun getLanguageName(): String = SystemUtils.getLanguageName()
}
