/*
 * Click listener singleton that does nothing. It fills the final listener slot of the contact-data
 * error modal.
 */
package es.quavivik.movilidadEOL.home.ui.myprofile;

import android.view.View;

final class ContactErrorNoOpListener implements View.OnClickListener {
    public static final ContactErrorNoOpListener INSTANCE = new ContactErrorNoOpListener();

    private ContactErrorNoOpListener() {
    }

    @Override
    public final void onClick(View it) {
    }
}
