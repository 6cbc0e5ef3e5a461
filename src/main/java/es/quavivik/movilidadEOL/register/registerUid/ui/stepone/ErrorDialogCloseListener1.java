/*
 * Click handler for the first button of the REG-013 error dialog. It closes whatever dialog
 * DialogState currently shows and turns the stored activity's status bar white again.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.stepone;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.utils.DialogState;
import es.quavivik.movilidadEOL.utils.text.UiHelpersKt;

final class ErrorDialogCloseListener1 implements View.OnClickListener {
    /**
     * The activity captured when the dialog is built; its status bar is recoloured on click.
     */
    final FragmentActivity activity;

    ErrorDialogCloseListener1(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        boolean openingPublicLink = false;
        DialogState.instance.dismissCurrent();
        FragmentActivity act = this.activity;
        UiHelpersKt.setStatusBarColor(act, R.color.white, openingPublicLink);
    }
}
