/*
 * Binds the all-houses management layout. mapBindings collects the root and nine identified views
 * into a ten-slot array, and the private constructor casts the nine into
 * ManagementAllHousesFragmentBinding's parameters. The binding has no variables or observed
 * fields. A single dirty flag, raised by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings, is its only runtime state.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class ManagementAllHousesFragmentBindingImpl extends ManagementAllHousesFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 9. tvEmptyCorrespondence, at 9, is the highest, and slot 0 is reserved
     * for the root RelativeLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.rlContent, 4);
        sViewsWithIds.put(R.id.tvAllHouses, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.rlHouses, 7);
        sViewsWithIds.put(R.id.rvHouses, 8);
        sViewsWithIds.put(R.id.tvEmptyCorrespondence, 9);
    }
    // views
    private final RelativeLayout mboundView0;

    public ManagementAllHousesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 is root slot 0 plus the nine id slots. A new id needs a larger count and a cast at
        // its superclass position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ManagementAllHousesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order matches the superclass parameters ivBack, rlContent, rlHouses, rvHouses,
        // scrollView, toolbar, tvAllHouses, tvEmptyCorrespondence, tvTitle. That is why slot 2 is
        // passed first and slot 6 last. A mismatched view type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag ties the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1, so a rebind is pending as soon as construction finishes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the value resets the all-ones field initializer to exactly 1.
                dirtyFlags = 0x1L;
        }
        // Called after the lock is released and once the flag is set, so the scheduled rebind
        // finds work pending.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending; executeBindings is the only place the flag goes back to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, binding just clears the flag.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /**
     * The layout declares no variables, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    /**
     * No fields are observed, so nothing here marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
