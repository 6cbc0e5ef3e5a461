/*
 * Empty Runnable, shared via instance, posted when the chevron-down rotation ends.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering

internal class ChevronDownEndRunnable : Runnable {
    override fun run() {}

    companion object {
        val instance = ChevronDownEndRunnable()
    }
}
