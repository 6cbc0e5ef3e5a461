/*
 * Shared singleton click listener for the accept button of the modal shown when the URL request
 * fails. A click closes whatever dialog DialogState currently holds, and it changes nothing else.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile;

import android.view.View;

import es.quavivik.movilidadEOL.utils.DialogState;

final class ErrorDismissListener implements View.OnClickListener {
    public static final ErrorDismissListener INSTANCE = new ErrorDismissListener();

    private ErrorDismissListener() {
    }

    @Override
    public final void onClick(View it) {
        DialogState.instance.dismissCurrent();
    }
}
