/*
 * Concrete offices binding that maps the layout's views to array slots, hands each view to
 * OfficesFragmentBinding for its public fields, and tags the root. It then marks itself dirty so a
 * binding pass runs. The pass does nothing except clear the flag, because no variables or observed
 * fields exist.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class OfficesFragmentBindingImpl extends OfficesFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 holds the root view, so the eighteen ids use slots 1 to 18, in the order rlSearchBar
     * through ibGoTo.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.rlSearchBar, 1);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.ivMagnifier, 2);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.cardviewsearch, 3);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.ivSearch, 4);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.ivClose, 5);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.etSearch, 6);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.lvResults, 7);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.rlSelected, 8);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.llTitle, 9);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.ivSelectedIcon, 10);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.tvType, 11);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.tvLocation, 12);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.tvDistance, 13);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.tvAddress, 14);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.tvMeet, 15);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.rlActionButtons, 16);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.ibLocate, 17);
        sViewsWithIds.put(es.quavivik.movilidadEOL.R.id.ibGoTo, 18);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public OfficesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 slots is the largest index, 18, plus the root slot, and it must stay one above the
        // largest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private OfficesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass's alphabetical parameters, not slot order:
        // cardviewsearch from slot 3 comes first, ibGoTo from slot 18 third and tvType from slot
        // 11 last. A wrong slot of the same type compiles and exposes the wrong view through a
        // public field.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the layout left on the root; setRootTag then records this binding on that
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flags the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; a nonzero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With sIncludes null there are no child bindings, so only this flag is checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a pass just clears the flag and hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
