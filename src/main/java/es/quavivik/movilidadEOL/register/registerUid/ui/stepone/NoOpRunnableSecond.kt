/*
 * Runnable singleton whose run method does nothing when invoked.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.stepone

internal object NoOpRunnableSecond : Runnable { override fun run() {} }
