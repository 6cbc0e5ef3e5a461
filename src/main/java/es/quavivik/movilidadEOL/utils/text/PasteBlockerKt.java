/*
 * Turns off the selection toolbar on an EditText by disabling long-click and text selection, and
 * by installing a selection callback that declines to start any action mode.
 */
package es.quavivik.movilidadEOL.utils.text;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class PasteBlockerKt {
    public static final void disablePaste(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "$this$disablePaste");
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        // Returning false from onCreateActionMode makes Android abort the mode, so any selection
        // toolbar that still starts is cancelled before its menu appears.
        ActionMode.Callback callback = new PasteBlockingCallback();
        editText.setCustomSelectionActionModeCallback(callback);
    }

    // Refuses every action mode so no selection or paste menu is shown.
    private static final class PasteBlockingCallback implements androidx.appcompat.view.ActionMode.Callback, ActionMode.Callback {
        PasteBlockingCallback() {
        }

        /**
         * The androidx overloads mirror the platform ones below, with the same false results.
         * setCustomSelectionActionModeCallback uses only the platform overloads.
         */
        @Override // androidx.appcompat.view.ActionMode.Callback
        public boolean onCreateActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
            return false;
        }

        @Override // androidx.appcompat.view.ActionMode.Callback
        public boolean onPrepareActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
            return false;
        }

        @Override // androidx.appcompat.view.ActionMode.Callback
        public boolean onActionItemClicked(androidx.appcompat.view.ActionMode mode, MenuItem item) {
            return false;
        }

        @Override // androidx.appcompat.view.ActionMode.Callback
        public void onDestroyActionMode(androidx.appcompat.view.ActionMode mode) {
            // Only this overload rejects a null mode; the platform onDestroyActionMode has no
            // check and does nothing.
            Intrinsics.checkNotNullParameter(mode, "mode");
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
            // Returning false reports that no item was handled. With creation refused, no items
            // are shown for this method to receive.
            return false;
        }

        @Override // android.view.ActionMode.Callback
        public void onDestroyActionMode(ActionMode mode) {
        }
    }
}
