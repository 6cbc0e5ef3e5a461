/*
 * Abstract binding type for the card_payment_fragment layout, with a constructor that subclasses
 * fill with the layout's views and static factories that inflate the layout. Both inflate
 * overloads go through ViewDataBinding.inflateInternal. The shorter one supplies the default
 * DataBindingComponent.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

public abstract class CardPaymentFragmentBinding extends ViewDataBinding {

    /**
     * Subclasses must pass the views positionally in this order. The two RelativeLayouts,
     * rlContent and rlSave, share a type, so swapping them compiles without error.
     */
    protected CardPaymentFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , Button btContinue
            , AppCompatImageView ivBack
            , RelativeLayout rlContent
            , RelativeLayout rlSave
            , RecyclerView rvCardsOptions
            , ScrollView scrollView
            , Toolbar toolbar
            , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * @param component    The DataBindingComponent that is used by data bindings in this View.
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static CardPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup container, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding registered for it. The cast
        // fails with ClassCastException if that binding is not a CardPaymentFragmentBinding.
        return (CardPaymentFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_payment_fragment, container, attachToRoot, component);
    }


    @NonNull
    public static CardPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup container, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the application has set
        // one.
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
