package es.quavivik.movilidadEOL.alert;

import android.content.DialogInterface;
import android.view.KeyEvent;

// Consumes the back key so the dialog cannot be dismissed with it.
final class BackKeyListener implements DialogInterface.OnKeyListener {
    public static final BackKeyListener INSTANCE = new BackKeyListener();

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent ev) {
        // 4 is KeyEvent.KEYCODE_BACK; other keys return false and pass through.
        return keyCode == 4;
    }
}
