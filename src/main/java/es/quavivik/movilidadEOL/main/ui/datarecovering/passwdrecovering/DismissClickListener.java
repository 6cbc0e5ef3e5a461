/*
 * Stateless click listener, shared through its single instance, that dismisses whichever dialog
 * DialogState currently shows.
 */
package es.quavivik.movilidadEOL.main.ui.datarecovering.passwdrecovering;

import android.view.View;

import es.quavivik.movilidadEOL.utils.DialogState;

final class DismissClickListener implements View.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(View view) {
        DialogState.instance.dismissCurrent();
    }
}
