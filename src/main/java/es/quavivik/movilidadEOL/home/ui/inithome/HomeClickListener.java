/*
 * Click listener that ignores which view was tapped and calls dismiss on the shared DialogState
 * instance; the static INSTANCE lets callers reuse one listener.
 */
package es.quavivik.movilidadEOL.home.ui.inithome;

import android.view.View;

import es.quavivik.movilidadEOL.utils.DialogState;

final class HomeClickListener implements View.OnClickListener {

    public static final HomeClickListener INSTANCE = new HomeClickListener();

    HomeClickListener() {
    }

    @Override
    public final void onClick(View view) {
        DialogState.INSTANCE.dismiss();
    }
}
