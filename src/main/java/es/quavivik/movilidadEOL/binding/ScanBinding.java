/*
 * Binds a RelativeLayout root and two child views to ScanLayoutBinding. sViewsWithIds assigns
 * slots 1 and 2, mapBindings fills a 3-slot array, and the private constructor forwards both
 * children as plain Views. Rebind state is a dirty flag shared by invalidateAll(),
 * hasPendingBindings() and executeBindings() under the lock on this.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class ScanBinding extends ScanLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final RelativeLayout mRoot;

    // Index of each view with an id in the bindings array
    static {
        sViewsWithIds.put(R.id.layout_scan_camera, 1);
        sViewsWithIds.put(R.id.layout_scan_data, 2);
    }

    public ScanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 3 slots: root at 0, layout_scan_camera at 1 and layout_scan_data at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ScanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both slots are cast only to View, so any view type in the layout passes.
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2]);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
