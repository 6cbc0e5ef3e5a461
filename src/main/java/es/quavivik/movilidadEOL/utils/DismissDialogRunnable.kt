/*
 * Runnable singleton that dismisses the dialog DialogState currently holds, doing nothing when
 * none is held.
 */
package es.quavivik.movilidadEOL.utils

object DismissDialogRunnable : Runnable {
    override fun run() {
        DialogState.instance.dialog?.dismiss()
    }

}
