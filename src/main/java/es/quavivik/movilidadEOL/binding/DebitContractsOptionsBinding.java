/*
 * Abstract binding base for the debit_contracts_options_fragment layout, with static factories
 * that inflate that layout through data binding and cast the result to this type. Its constructor
 * takes the layout's button, close icon, three RelativeLayouts, houses RecyclerView, ScrollView
 * and Toolbar. It passes only the component, root and field count on to ViewDataBinding.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

public abstract class DebitContractsOptionsBinding extends ViewDataBinding {
    protected DebitContractsOptionsBinding(Object bindingComponent, View root, int localFieldCount, Button btSave, AppCompatImageView ivClose, RelativeLayout rlContent, RelativeLayout rlHouses, RelativeLayout rlSave, RecyclerView rvHouses, ScrollView scrollView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
    }

    @Deprecated
    public static DebitContractsOptionsBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast throws ClassCastException if the binding created for the layout is not a
        // DebitContractsOptionsBinding.
        return (DebitContractsOptionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.debit_contracts_options_fragment, parent, attachToParent, bindingComponent);
    }

    public static DebitContractsOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the app-wide default DataBindingComponent from DataBindingUtil.
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
