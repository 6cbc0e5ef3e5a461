/*
 * Declares the binding type for the alert configuration layout and offers two static factories
 * that inflate that layout through the data binding library and return its binding. The
 * three-argument factory only adds the default binding component and forwards to the four-argument
 * one.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class AlertConfigFragmentBinding extends ViewDataBinding {
    protected AlertConfigFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivBack
        , android.widget.RelativeLayout rlBack
        , androidx.recyclerview.widget.RecyclerView rvConfig
        , android.widget.ScrollView scrollView
        , android.widget.Toolbar toolbar
        , android.widget.TextView tvConfigTitle
        , android.widget.TextView tvRVHeader
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public static AlertConfigFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AlertConfigFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the alert_config_fragment resource and returns the binding for
        // it; the cast narrows that result, and a layout bound to another binding type would throw
        // ClassCastException here.
        return (AlertConfigFragmentBinding)ViewDataBinding.inflateInternal(inflater, es.quavivik.movilidadEOL.R.layout.alert_config_fragment, root, attachToRoot, bindingComponent);
    }
}
