/*
 * Abstract binding type for the debit_update_change_account layout. Its constructor takes the
 * layout's views in a fixed order from a subclass, and its two inflate factories create the
 * binding through ViewDataBinding.inflateInternal. The three-argument factory supplies the default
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

public abstract class DebitUpdateChangeAccountBinding extends ViewDataBinding {

    /**
     * Views are matched to parameters only by position. ivAddAccount and ivBack are both
     * AppCompatImageView, and rlContent, rlOtherAccount and rlSave are all RelativeLayout, so a
     * swap goes unnoticed by the compiler.
     */
    protected DebitUpdateChangeAccountBinding(Object bindingComponent, View root, int localFieldCount
            , Button btSave
            , AppCompatImageView ivAddAccount
            , AppCompatImageView ivBack
            , RelativeLayout rlContent
            , RelativeLayout rlOtherAccount
            , RelativeLayout rlSave
            , RecyclerView rvAccountsOptions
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
    public static DebitUpdateChangeAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup container, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding that data binding creates for this layout, cast to this type. The
        // cast throws if a different binding type is registered for the layout.
        return (DebitUpdateChangeAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.debit_update_change_account, container, attachToRoot, component);
    }


    @NonNull
    public static DebitUpdateChangeAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup container, boolean attachToRoot) {
        // The default component comes from DataBindingUtil and is null unless the app has set one.
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
