/*
 * Non-cancelable alert dialog that places a caller-chosen layout inside a shared frame.
 * configure() must run before the dialog is shown, because onCreate() inflates the layout resource
 * that configure() stores.
 */
package es.quavivik.movilidadEOL.alert;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;

public class AlertBaseDialog extends AlertDialog {
    /**
     * Layout inflated into the frame's content container; it stays zero until configure() sets it.
     */
    private int layoutRes;

    public AlertBaseDialog(Context context) {
        super(context);
    }

    public AlertBaseDialog configure(String title, String text, int layoutRes) {
        this.layoutRes = layoutRes;
        // The title bar is hidden only when both strings are exactly empty; requestWindowFeature
        // has to come before the dialog builds its content.
        if ("".equals(title) && "".equals(text)) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            setTitle(title);
            setMessage(text);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        View content = LayoutInflater.from(getContext()).inflate(R.layout.alert_base, null);
        setView(content);
        setCancelable(false);

        LayoutInflater.from(getContext());
        View contentLayout = getLayoutInflater().inflate(layoutRes, null, false);
        ((RelativeLayout) content.findViewById(ResourceIds.rlAlertContent)).addView(contentLayout);
        setOnKeyListener(BackKeyListener.INSTANCE);

        // Called last so the view set above is in place when the base class installs the dialog
        // content.
        super.onCreate(savedInstanceState);
    }
}
