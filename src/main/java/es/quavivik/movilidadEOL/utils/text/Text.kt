/*
 * Lowercases each space-separated word, then uppercases its first letter: "hELLO wORLD" becomes
 * "Hello World".
 */
package es.quavivik.movilidadEOL.utils.text

fun String.capitalizeWords(): String =
    split(" ").map { it.lowercase().capitalize() }.joinToString(" ")
