/*
 * Fills SimpleScreenBinding from a layout with five identified views and a RelativeLayout root.
 * mapBindings builds a 6-slot array using the slots in sViewsWithIds, and the private constructor
 * casts and forwards them. A single dirty flag, guarded by the lock on this, records whether a
 * rebind is pending: invalidateAll() sets it and executeBindings() clears it.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class ErrorCompactBinding extends SimpleScreenBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final RelativeLayout mRoot;

    // Index of each view with an id in the bindings array
    static {
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.rlPrincipalContainer, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvErrorSubtitle, 4);
        sViewsWithIds.put(R.id.llButtons, 5);
    }

    public ErrorCompactBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 6 slots, with the root at 0 and the ids at 1 to 5; no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ErrorCompactBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is passed before slot 3, so reordering these arguments would swap the two
        // TextViews in the superclass.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (LinearLayout) bindings[5], (RelativeLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 2 rather than 1. hasPendingBindings() only tests for nonzero, so this still marks the binding
            // dirty.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only resets the flag; no views change during the pass.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
