/*
 * Shared, stateless click listener that closes the dialog DialogState currently tracks.
 * ValidateMailFragment attaches it to the accept button of its error-result dialog.
 */
package es.quavivik.movilidadEOL.main.ui.validate;

import android.view.View;

import es.quavivik.movilidadEOL.utils.DialogState;

final class BaseErrorDismissListener implements View.OnClickListener {
    public static final BaseErrorDismissListener INSTANCE;

    static {
        INSTANCE=new BaseErrorDismissListener();
    }

    @Override
    public final void onClick(View it) {
        DialogState.instance.dismissCurrent();
    }
}
