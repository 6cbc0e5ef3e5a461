/*
 * Adapts a mapped view tree to SingleTextBinding and keeps the root privately. The public
 * constructor maps the tree into two slots, and the private one casts them, retags the root with
 * this binding and marks it dirty, which schedules one pass of executeBindings. There are no
 * variables, so that pass binds nothing and only clears the flag.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

/**
 * Binds a single-text layout to SingleTextBinding: one TextView in slot 1 under a LinearLayout
 * root in slot 0.
 */
public class RegisterDocumentItemBindingImpl extends SingleTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // layout id -> slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDocumentItem, 1);
    }

    private final LinearLayout rootLayout;
    /**
     * This flag is read and written only inside synchronized(this), because invalidateAll may run
     * on a different thread from the pass that clears it.
     */
    private long mDirtyFlags = -1L;

    public RegisterDocumentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root and the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    
    private RegisterDocumentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed; the cast throws ClassCastException unless tvDocumentItem is a
        // TextView or a subclass of it.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag left for mapBindings, then setRootTag ties the root view to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means pending; executeBindings resets it to 0.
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

    /**
     * Returns false for every id, so no variable can be set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
