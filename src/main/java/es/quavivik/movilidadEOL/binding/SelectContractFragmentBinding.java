/*
 * Abstract base binding for the correspondence_select_contract_fragment layout, with static
 * inflate methods that build the concrete binding for that resource. The constructor takes ten
 * mapped views and passes only component, root and local field count to ViewDataBinding.
 * ClientAddressesBinding extends it and supplies the views from its own slot array.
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

public abstract class SelectContractFragmentBinding extends ViewDataBinding {

    protected SelectContractFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btApply
            , AppCompatImageView ivBack
            , AppCompatImageView ivFilter
            , RelativeLayout rlAssignedContract
            , RelativeLayout rlContainer
            , RelativeLayout rlShowMore
            , RecyclerView rvContract
            , ScrollView scrollView
            , Toolbar toolbar
            , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Deprecated
    public static SelectContractFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates R.layout.correspondence_select_contract_fragment into root,
        // attached only when attachToRoot is true. The cast requires the binding built for it to
        // extend this class.
        return (SelectContractFragmentBinding) inflateInternal(inflater, R.layout.correspondence_select_contract_fragment, root, attachToRoot, bindingComponent);
    }

    public static SelectContractFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
