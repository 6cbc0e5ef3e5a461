/*
 * Binds the house contracts layout through CorrespondenceFragmentBinding. mapBindings fills a
 * twelve-slot array with the root at slot 0 and eleven identified views after it. The private
 * constructor casts those eleven into the superclass's type-grouped parameters. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty flag, which is all the refresh logic
 * there is, because the layout has no variables or observed fields.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class HouseContractsFragmentBindingImpl extends CorrespondenceFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 11 in the order listed. btAllHouses, at 11, is the highest index.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.rlContent, 4);
        sViewsWithIds.put(R.id.rlContents, 5);
        sViewsWithIds.put(R.id.tvTitleHouse, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.rvContracts, 8);
        sViewsWithIds.put(R.id.tvEmptyCorrespondence, 9);
        sViewsWithIds.put(R.id.tvMDSinfo, 10);
        sViewsWithIds.put(R.id.btAllHouses, 11);
    }
    // views
    private final RelativeLayout mboundView0;

    public HouseContractsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 covers slot 0 for the root plus slots 1 to 11. The count must stay greater than the
        // largest slot number.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HouseContractsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The Button at slot 11 leads because the superclass declares its Button parameter first.
        // The four TextViews come as slots 9, 10, 7, 6, which is the parameter order, not slot
        // order. A view whose type differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's inflation tag before setRootTag ties the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises the dirty flag to 1 and asks for a rebind, so hasPendingBindings is true right
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the value, rather than OR-ing it, turns the all-ones initial state
                // into 1.
                dirtyFlags = 0x1L;
        }
        // The request goes out after the lock is released, with the flag already raised.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any nonzero flag. The flag drops to 0 only in executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole of binding here, since no expressions are bound.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /**
     * The layout has no variables, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    /**
     * No observed fields, so this reports no change and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
