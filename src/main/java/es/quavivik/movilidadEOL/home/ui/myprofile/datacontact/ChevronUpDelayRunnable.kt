/*
 * Does nothing when run; EditPhoneFragment posts it 200 ms after the chevron turns up.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile.datacontact

internal object ChevronUpDelayRunnable : Runnable {
    override fun run() {}
}
