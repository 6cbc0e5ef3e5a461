/*
 * Does nothing when run; EditPhoneFragment posts it 200 ms after the chevron turns down.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.datacontact

internal object ChevronDownDelayRunnable : Runnable {
    override fun run() {}
}
