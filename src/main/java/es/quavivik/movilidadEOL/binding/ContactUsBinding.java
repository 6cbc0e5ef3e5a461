/*
 * Binds a screen made of a container, a title and a RecyclerView list. The public constructor maps
 * the inflated tree into a four-slot array. The private constructor casts the slots into the
 * parent's arguments, tags the root and calls invalidateAll for a first pass. The layout has no
 * variables or observed fields, so a binding pass only clears a dirty flag. invalidateAll sets
 * that flag, hasPendingBindings reads it, and both touch it under the instance lock.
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

public class ContactUsBinding extends ContactUsScreenBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps layout id to array slot. Slot 0 belongs to the root, so ids start at 1 and the array
     * size given to mapBindings is the highest slot plus one: 3 + 1 = 4.
     */
    private static final SparseIntArray viewsWithIds;

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rlContactUsContainer, 1);
        viewsWithIds.put(R.id.tvContactUsTitle, 2);
        viewsWithIds.put(R.id.rvContactListItem, 3);
    }

    public ContactUsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private ContactUsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (RecyclerView) bindings[3], (TextView) bindings[2]);

        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
