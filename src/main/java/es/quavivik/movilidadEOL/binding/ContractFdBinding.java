/*
 * Abstract binding for the activate FD house layout: it keeps the list and its two title texts as
 * public final fields, set once by the subclass constructor, and offers inflate methods that build
 * the layout and return its binding.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

/**
 * Abstract base for the lay_activate_fd_house layout; ContractFdBindingImpl fills it.
 */
public abstract class ContractFdBinding extends ViewDataBinding {

    public final RecyclerView rvContractFDItem;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    protected ContractFdBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView rvContractFDItem
            , TextView tvSubtitle
            , TextView tvTitle
    ) {
        // localFieldCount tells the base class how many observed fields the subclass uses.
        super(bindingComponent, root, localFieldCount);
        this.rvContractFDItem = rvContractFDItem;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ContractFdBinding inflate(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup container, boolean attachToRoot) {
        // inflateInternal inflates the layout and creates its binding through the default
        // component; the cast holds because that binding extends this class.
        return (ContractFdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lay_activate_fd_house, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContractFdBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the caller must add binding.getRoot() to a
        // view.
        return inflate(inflater, null, false);
    }
}
