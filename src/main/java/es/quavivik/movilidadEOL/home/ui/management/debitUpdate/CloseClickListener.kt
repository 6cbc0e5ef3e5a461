/*
 * Passes a click to closeCancelled on the navigator and does nothing when the navigator is null.
 */
package es.quavivik.movilidadEOL.home.ui.management.debitUpdate

import android.view.View

class CloseClickListener(
    private val navigator: DebitUpdateNavigator?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        navigator?.closeCancelled()
    }
}
