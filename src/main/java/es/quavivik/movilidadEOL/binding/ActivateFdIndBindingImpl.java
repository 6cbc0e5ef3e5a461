/*
 * Concrete binding for lay_activate_fd_ind. It maps the inflated tree into a 14-slot array, casts
 * the slots into the base constructor and drives the included house binding alongside its own
 * dirty flag. invalidateAll, hasPendingBindings and executeBindings each also act on the included
 * binding, so a rebind of this screen refreshes the included layout too.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class ActivateFdIndBindingImpl extends ActivateFdIndBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The view at slot 1 (rlContainer) holds one include tagged lay_activate_fd_house, and
        // that include's binding goes into slot 2. Because of this, mapBindings places a
        // ContractFdBinding there rather than a plain view.
        sIncludes.setIncludes(1
                , new String[] {"lay_activate_fd_house"}
                , new int[] {2}
                , new int[] {R.layout.lay_activate_fd_house});
        sViewsWithIds = new SparseIntArray();
        // Each entry gives a view id its slot in the bindings array. Slot 0 is the root and slots
        // 1 and 2 belong to the container and its include, so ids run from 3 to 13 and the array
        // holds 14.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.rlContent, 6);
        sViewsWithIds.put(R.id.tvTitleHouse, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.tvSubTitle, 9);
        sViewsWithIds.put(R.id.tvMDSinfo, 10);
        sViewsWithIds.put(R.id.rlButtons, 11);
        sViewsWithIds.put(R.id.btSave, 12);
        sViewsWithIds.put(R.id.btAllHouses, 13);
    }
    // views
    private final RelativeLayout root;
    // variables
    private long mDirtyFlags = -1L;

    public ActivateFdIndBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }
    private ActivateFdIndBindingImpl(DataBindingComponent bindingComponent, View view,
                                            Object[] bindings) {
        super(bindingComponent, view, 1
                , (Button) bindings[13]
                , (Button) bindings[12]
                , (AppCompatImageView) bindings[4]
                , (ContractFdBinding) bindings[2]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[1]
                , (ScrollView) bindings[5]
                , (Toolbar) bindings[3]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
        );
        // Links the included binding to this one as its container before invalidateAll runs, so
        // its rebind requests are handled together with this binding's.
        setContainedBinding(activateFdHouseBinding);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.rlContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
        // No variables are bound here, so after the flag is cleared the only work left is running
        // the included binding's pending bindings.
        executeBindingsOn(activateFdHouseBinding);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }
        activateFdHouseBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so the screen reports dirty if either
        // binding is.
        if (activateFdHouseBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
