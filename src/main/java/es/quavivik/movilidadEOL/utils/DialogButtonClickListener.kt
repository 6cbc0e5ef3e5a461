/*
 * Forwards each click to the DialogButton's listener, passing the stored Button instead of the
 * clicked view.
 */
package es.quavivik.movilidadEOL.utils

import android.view.View
import android.widget.Button
import es.quavivik.movilidadEOL.dialog.DialogButton

class DialogButtonClickListener(val button: DialogButton, val view: Button) : View.OnClickListener {
    override fun onClick(p0: View?) {
        button.listener.onClick(view)
    }
}
