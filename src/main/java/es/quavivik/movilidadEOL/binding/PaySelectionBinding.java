package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

/**
 * Base binding for R.layout.pay_selection_fragment; a concrete subclass supplies the views.
 */
public abstract class PaySelectionBinding extends ViewDataBinding {
    protected PaySelectionBinding(Object bindingComponent, View root, int localFieldCount, Button button, AppCompatImageView imageView, RelativeLayout firstLayout, RelativeLayout secondLayout, RelativeLayout thirdLayout, RelativeLayout fourthLayout, RelativeLayout fifthLayout, LinearLayout linearLayout, RelativeLayout sixthLayout, RelativeLayout seventhLayout, RecyclerView recyclerView, ScrollView scrollView, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText, View firstView, View secondView) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Casts the inflated binding; a layout whose binding is not a PaySelectionBinding makes this
     * throw ClassCastException.
     */
    @Deprecated
    public static PaySelectionBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (PaySelectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pay_selection_fragment, parent, attachToParent, bindingComponent);
    }

    /**
     * Passes the default component. With attachToParent false, parent only supplies layout
     * parameters for the root.
     */
    public static PaySelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
