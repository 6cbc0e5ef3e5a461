/*
 * Declares the binding type for the payment result layout, whose constructor takes the close icon,
 * date containers, title container, scroll view and seven text views. It provides static factories
 * that inflate the layout and return its binding. The three-argument factory forwards to the
 * four-argument one with the default binding component.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class ResultPaymentFragmentBinding extends ViewDataBinding {
    /**
     * The thirteen parameters are in alphabetical order of name, ending with tvTitle before
     * tvTitleDate, and subclasses must pass views in that order. Swapping two TextViews would
     * still compile.
     */
    protected ResultPaymentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivClose
        , android.widget.LinearLayout llDate
        , android.widget.RelativeLayout rlDate
        , android.widget.RelativeLayout rlPrincipalContainer
        , android.widget.RelativeLayout rlTitle
        , android.widget.ScrollView scrollView
        , android.widget.TextView tvAmount
        , android.widget.TextView tvAmountTitle
        , android.widget.TextView tvDate
        , android.widget.TextView tvInfo
        , android.widget.TextView tvStatus
        , android.widget.TextView tvTitle
        , android.widget.TextView tvTitleDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public static ResultPaymentFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ResultPaymentFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates result_payment_fragment and narrows the returned binding, throwing
        // ClassCastException if it is another type.
        return (ResultPaymentFragmentBinding)ViewDataBinding.inflateInternal(inflater, es.quavivik.movilidadEOL.R.layout.result_payment_fragment, root, attachToRoot, bindingComponent);
    }
}
