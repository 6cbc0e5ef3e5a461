/*
 * Forwards a click to the DialogButton's own listener, passing the Button stored at construction
 * rather than the view that was clicked.
 */
package es.quavivik.movilidadEOL.utils

import android.view.View
import android.widget.Button
import es.quavivik.movilidadEOL.dialog.DialogButton

internal class ActionButtonClickListener(
    private val dialogButton: DialogButton,
    private val button: Button?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        this.dialogButton.listener.onClick(this.button)
    }
}
