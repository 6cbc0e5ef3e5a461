package es.quavivik.movilidadEOL.utils.text;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import b.a.o.b_2;

import h.z.d.j_2;

public final class PasteBlockerKt {
    public static final void disablePaste(EditText editText) {
        j_2.d(editText, "$this$disablePaste");
        // Long press and selection are turned off as well as the callback. Otherwise selection
        // could still start without reaching the refusing callback.
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        // A new callback is made on each call, and it replaces any callback set before on this
        // field.
        ActionMode.Callback callback = new PasteBlockingCallback();
        editText.setCustomSelectionActionModeCallback(callback);
    }

    // Refuses every action mode so no selection or paste menu is shown.
    private static final class PasteBlockingCallback implements b_2.a, ActionMode.Callback {
        PasteBlockingCallback() {
        }

        @Override // b.a.o.b_2.a
        public boolean b(b_2 mode, Menu menu) {
            return false;
        }

        @Override // b.a.o.b_2.a
        public boolean c(b_2 mode, Menu menu) {
            return false;
        }

        @Override // b.a.o.b_2.a
        public boolean d(b_2 mode, MenuItem item) {
            return false;
        }

        @Override // b.a.o.b_2.a
        public void a(b_2 mode) {
            j_2.d(mode, "mode");
        }

        @Override // android.view.ActionMode.Callback
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override // android.view.ActionMode.Callback
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override // android.view.ActionMode.Callback
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override // android.view.ActionMode.Callback
        public void onDestroyActionMode(ActionMode mode) {
        }
    }
}
