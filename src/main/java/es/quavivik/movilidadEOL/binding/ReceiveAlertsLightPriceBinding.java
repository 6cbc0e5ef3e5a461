/*
 * Declares the binding type for the light price alert layout, whose constructor takes its button,
 * icons, containers, two lists, scroll view, toolbar and four text views. It offers static
 * factories that inflate that layout and return its binding. The three-argument factory forwards
 * to the four-argument one with the default binding component.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class ReceiveAlertsLightPriceBinding extends ViewDataBinding {
    /**
     * Subclasses pass sixteen views in this order; parameters of the same type, such as the four
     * TextViews or the two RecyclerViews, can be swapped without a compile error.
     */
    protected ReceiveAlertsLightPriceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btNext
        , androidx.appcompat.widget.AppCompatImageView ivBack
        , androidx.appcompat.widget.AppCompatImageView ivCollapse
        , android.widget.RelativeLayout llButtons
        , android.widget.RelativeLayout rlCollapse
        , android.widget.RelativeLayout rlMain
        , android.widget.RelativeLayout rlPrincipalContainer
        , android.widget.RelativeLayout rlSelected
        , androidx.recyclerview.widget.RecyclerView rvCollapse
        , androidx.recyclerview.widget.RecyclerView rvMain
        , android.widget.ScrollView scrollView
        , android.widget.Toolbar toolbar
        , android.widget.TextView tvInfo
        , android.widget.TextView tvNumber
        , android.widget.TextView tvSelected
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public static ReceiveAlertsLightPriceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReceiveAlertsLightPriceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates receive_alerts_light_price; the cast narrows the binding the library returns
        // for it.
        return (ReceiveAlertsLightPriceBinding)ViewDataBinding.inflateInternal(inflater, es.quavivik.movilidadEOL.R.layout.receive_alerts_light_price, root, attachToRoot, bindingComponent);
    }
}
