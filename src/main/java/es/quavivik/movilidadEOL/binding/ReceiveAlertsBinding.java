/*
 * Abstract binding base for the receive_alerts_new_invoices layout, exposing an included
 * ActivateFdItemBinding and one content RelativeLayout as public fields. Static factories inflate
 * the layout through data binding and cast the result to this type.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public abstract class ReceiveAlertsBinding extends ViewDataBinding {

    public final ActivateFdItemBinding alertsComponent;

    public final RelativeLayout contentLayout;

    protected ReceiveAlertsBinding(Object bindingComponent, View root, int localFieldCount, Button allowButton, AppCompatImageView contactErrorIcon, ActivateFdItemBinding fdComponent, RelativeLayout contentLayout2, RelativeLayout contentLayout, ScrollView scrollView, Toolbar toolbar, TextView textView, TextView textView2) {
        super(bindingComponent, root, localFieldCount);
        // Holds the binding passed as fdComponent, so callers reach the included layout's views
        // through it.
        this.alertsComponent = fdComponent;
        // Stores the contentLayout2 argument, the first of the two RelativeLayout parameters.
        this.contentLayout = contentLayout2;
    }

    @Deprecated
    public static ReceiveAlertsBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // Throws ClassCastException if the binding made for receive_alerts_new_invoices is not a
        // ReceiveAlertsBinding.
        return (ReceiveAlertsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.receive_alerts_new_invoices, parent, attachToParent, bindingComponent);
    }

    public static ReceiveAlertsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
