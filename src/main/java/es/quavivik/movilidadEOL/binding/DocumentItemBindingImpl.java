/*
 * Maps a layout with one id-bearing text view and keeps only its RelativeLayout root. mapBindings
 * fills a two-slot array. Slot 1 holds the text view but is never stored. The class extends
 * ViewDataBinding directly, takes no variables and observes no fields. A single dirty flag, set by
 * invalidateAll() and cleared by executeBindings(), drives hasPendingBindings().
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

/**
 * Binds the reactive_document_item layout. No class reads its views through the binding, so it keeps none.
 */
public class DocumentItemBindingImpl extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 because slot 0 of the mapped array is the root layout.
        sViewsWithIds.put(R.id.tvDocumentItem, 1);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public DocumentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 is the single id's index (1) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DocumentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The flag starts at -1 and this sets it to 1; either nonzero value makes
        // hasPendingBindings() true until executeBindings() runs.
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
