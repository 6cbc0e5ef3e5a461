/*
 * Negative-button handler for an AlertDialog that only closes the dialog; one shared stateless
 * INSTANCE serves every dialog that uses it.
 */
package es.quavivik.movilidadEOL.home;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
