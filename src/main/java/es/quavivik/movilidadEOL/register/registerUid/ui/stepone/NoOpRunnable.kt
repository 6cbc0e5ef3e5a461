package es.quavivik.movilidadEOL.register.registerUid.ui.stepone

/** Runnable that does nothing */
internal object NoOpRunnable : Runnable { override fun run() {} }
