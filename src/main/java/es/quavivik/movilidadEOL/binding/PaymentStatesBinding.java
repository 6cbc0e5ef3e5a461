/*
 * Abstract binding for the payment_states_fragment layout. Its static factories inflate the layout
 * via ViewDataBinding.inflateInternal and cast the result, and inflate() fills in
 * DataBindingUtil.getDefaultComponent() as the component. The constructor passes the component,
 * root view and local field count to ViewDataBinding.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

public abstract class PaymentStatesBinding extends ViewDataBinding {
    protected PaymentStatesBinding(Object component, View root, int localFieldCount, Button btLoadPayment, AppCompatImageView ivChange, AppCompatImageView ivClose, AppCompatImageView ivImportUsage, RelativeLayout llButtons, RelativeLayout rlAutomaticRecharge, RelativeLayout rlManualRecharge, RelativeLayout rlPayments, RelativeLayout rlPrincipalContainer, RelativeLayout rlRecharge, RecyclerView rvAutomaticRecharge, RecyclerView rvManualRecharge, ScrollView scrollView, Toolbar toolbar, TextView tvAutomaticRecharge, TextView tvLoadPayment, TextView tvManualPayment, TextView tvRecharge, TextView tvRechargeAutomatic, TextView tvRegisteredCards) {
        super(component, root, localFieldCount);
    }

    @Deprecated
    public static PaymentStatesBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Deprecated in favour of inflate(). With attachToRoot true the inflated view is added to
        // root, and a binding of another type for this layout throws ClassCastException.
        return (PaymentStatesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.payment_states_fragment, root, attachToRoot, component);
    }

    /**
     * Entry point that is not deprecated. It always passes the component from
     * androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static PaymentStatesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
