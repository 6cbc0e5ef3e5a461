/*
 * Stateless click listener, shared through INSTANCE, that dismisses the current DialogState
 * dialog; used on the token login-result error dialog's accept button.
 */
package es.quavivik.movilidadEOL.main.ui.reactive;

import android.view.View;

import es.quavivik.movilidadEOL.utils.DialogState;

final class ReactivateFragmentDismissListenerOne implements View.OnClickListener {
    public static final ReactivateFragmentDismissListenerOne INSTANCE = new ReactivateFragmentDismissListenerOne();

    @Override
    public final void onClick(View it) {
        DialogState.instance.dismissCurrent();
    }
}
