/*
 * Empty Runnable, shared via instance, posted when the chevron-up rotation ends.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering.userrecovering

internal class ChevronUpEndRunnable : Runnable {
    override fun run() {}

    companion object {
        val instance = ChevronUpEndRunnable()
    }
}
