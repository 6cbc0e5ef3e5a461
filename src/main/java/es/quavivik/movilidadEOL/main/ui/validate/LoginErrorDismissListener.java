/*
 * Shared, stateless click listener that closes the dialog DialogState currently tracks.
 * ValidateMailFragment attaches it to the accept button of the dialog shown for a login result.
 */
package es.quavivik.movilidadEOL.main.ui.validate;

import android.view.View;

import es.quavivik.movilidadEOL.utils.DialogState;

final class LoginErrorDismissListener implements View.OnClickListener {
    public static final LoginErrorDismissListener INSTANCE;

    static {
        INSTANCE=new LoginErrorDismissListener();
    }

    @Override
    public final void onClick(View it) {
        DialogState.instance.dismissCurrent();
    }
}
