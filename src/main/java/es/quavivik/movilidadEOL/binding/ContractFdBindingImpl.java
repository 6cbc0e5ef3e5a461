/*
 * Maps the three id-bearing views of a layout into a ContractFdBinding and keeps the binding's
 * dirty state, with no data variables. The public constructor has mapBindings fill a four-slot
 * view array. The private constructor passes slots 1 to 3 to the superclass and keeps slot 0 as
 * the RelativeLayout root. It then calls invalidateAll(), which marks the binding dirty and asks
 * for a rebind. executeBindings() only clears the flag that hasPendingBindings() reads.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

/**
 * Binds the lay_activate_fd_house layout to ContractFdBinding. It is also included in lay_activate_fd_ind.
 */
public class ContractFdBindingImpl extends ContractFdBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the array that mapBindings fills, and slot 0 is taken by the
        // root, so numbering starts at 1.
        sViewsWithIds.put(R.id.rvContractFDItem, 1);
        sViewsWithIds.put(R.id.tvSubtitle, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ContractFdBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the highest index in sViewsWithIds (3) plus one, so an id with a higher index needs
        // a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ContractFdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the inflated layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
