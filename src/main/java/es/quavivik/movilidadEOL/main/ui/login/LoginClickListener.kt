package es.quavivik.movilidadEOL.main.ui.login

import android.view.View
import es.quavivik.movilidadEOL.utils.DialogState

/**
 * Listener para eventos de click en el login
 */
internal object LoginClickListener : View.OnClickListener {

    /**
     * Any click on a view using this listener closes the dialog currently tracked by DialogState.
     */
    override fun onClick(v: View?) {
        DialogState.dismiss()
    }
}
