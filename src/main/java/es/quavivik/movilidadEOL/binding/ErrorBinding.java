/*
 * Maps a layout with six identified views plus its root into InformationScreenBlueBinding. It uses
 * sViewsWithIds for slots 1 to 6 and mapBindings to fill a 7-slot array. The private constructor
 * casts the slots, keeps slot 0 as the root, then marks the binding dirty. executeBindings() later
 * only clears that flag, as nothing is bound from data.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class ErrorBinding extends InformationScreenBlueBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final RelativeLayout mRoot;

    // Index of each view with an id in the bindings array
    static {
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.rlPrincipalContainer, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvErrorSubtitle, 5);
        sViewsWithIds.put(R.id.llButtons, 6);
    }

    public ErrorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 7 slots, with the root at 0 and the ids at 1 to 6; sIncludes is null, so
        // no included layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ErrorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass order, not slot order: 1, 6, 3, 2, 5, 4.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (LinearLayout) bindings[6], (RelativeLayout) bindings[3], (ScrollView) bindings[2], (TextView) bindings[5], (TextView) bindings[4]);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() return true until executeBindings() sets it back to 0.
            this.mDirtyFlags = 1;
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    /**
     * No observable fields are registered, since the count is 0, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
