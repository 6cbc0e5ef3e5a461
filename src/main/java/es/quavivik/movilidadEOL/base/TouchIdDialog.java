/*
 * Dialog on AlertBaseDialog built from the login_access_touch_id_dialog layout, with an empty
 * title and message, used around fingerprint login. The cancel text only dismisses it. The
 * dialog's own onClick dismisses it and then reports success to the FingerprintCallback when one
 * was given.
 */
package es.quavivik.movilidadEOL.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.alert.AlertBaseDialog;
import es.quavivik.movilidadEOL.utils.fingerprint.FingerprintCallback;

public final class TouchIdDialog extends AlertBaseDialog implements View.OnClickListener {
    private final FingerprintCallback listener;
    /**
     * Bound to tvCancel in onCreate; it closes the dialog without telling the listener.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
            dismissFromListener(TouchIdDialog.this);
        }
    };

    public TouchIdDialog(Context context, FingerprintCallback listener) {
        super(context);
        this.listener = listener;
    }

    public static final void dismissFromListener(TouchIdDialog dialog) {
        dialog.closeDialog();
    }

    private final void closeDialog() {
        this.dismiss();
    }

    /**
     * Passes empty strings as title and message and returns this, so the call can be chained onto
     * the constructor.
     */
    public final TouchIdDialog showDialog() {
        super.configure("", "", R.layout.login_access_touch_id_dialog);
        return this;
    }

    public final void setDescription(String text) {
        // Looks the text view up in the dialog's content, so the layout must already be set;
        // otherwise the lookup gives null and setText throws.
        TextView tvImageDescription = findViewById(ResourceIds.tvImageDescription);
        tvImageDescription.setText(text);
    }

    @Override
    public void onClick(View it) {
        // Dismisses before calling onSucceeded, so the callback runs with the dialog already
        // closing; a null listener just closes it.
        closeDialog();
        if (listener != null) {
            listener.onSucceeded();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        findViewById(ResourceIds.tvCancel).setOnClickListener(clickListener);
    }
}
