/*
 * Binds 18 view slots of a layout to UserRecoverScreenBinding. sViewsWithIds gives slots 1 to 17,
 * mapBindings fills the array, and the private constructor passes every slot to the superclass,
 * slot 0 included. It keeps no root field of its own and uses the inherited root field instead.
 * Its only state is a dirty flag that invalidateAll() sets, hasPendingBindings() checks and
 * executeBindings() clears, under the lock on this.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

public class DocumentBinding extends UserRecoverScreenBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    // Index of each view with an id in the bindings array
    static {
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.rlPrincipalContainer, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvSubtitle, 5);
        sViewsWithIds.put(R.id.rlDocument, 6);
        sViewsWithIds.put(R.id.tvDocument, 7);
        sViewsWithIds.put(R.id.rlEtDocument, 8);
        sViewsWithIds.put(R.id.tvChoose, 9);
        sViewsWithIds.put(R.id.rvDocuments, 10);
        sViewsWithIds.put(R.id.ivChoose, 11);
        sViewsWithIds.put(R.id.rlNumberDocument, 12);
        sViewsWithIds.put(R.id.tvNumberDocument, 13);
        sViewsWithIds.put(R.id.rlEtNumberDocument, 14);
        sViewsWithIds.put(R.id.etNumberDocument, 15);
        sViewsWithIds.put(R.id.btContinue, 16);
        sViewsWithIds.put(R.id.btAcept, 17);
    }

    public DocumentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 18 slots: 0 for the root plus the 17 ids above. There are no included
        // layouts, since sIncludes is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private DocumentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the superclass as root2, which stores it in the public root field read on
        // the next line.
        super(bindingComponent, root, 0, (Button) bindings[17], (Button) bindings[16], (EditTextWithError) bindings[15], (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[1], (RelativeLayout) bindings[0], (RelativeLayout) bindings[6], (RelativeLayout) bindings[8], (RelativeLayout) bindings[14], (RelativeLayout) bindings[12], (RelativeLayout) bindings[3], (RecyclerView) bindings[10], (ScrollView) bindings[2], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[13], (TextView) bindings[5], (TextView) bindings[4]);
        // this.root is the inherited RelativeLayout field, not the View parameter named root;
        // setRootTag receives the parameter.
        this.root.setTag(null);
        setRootTag(root);
        // Runs last so requestRebind() only sees a fully assigned binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means dirty. Access is guarded by the lock on this, as in hasPendingBindings() and
            // executeBindings().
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

    /**
     * Only resets the flag; no view is updated from data.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * No variables are defined for this layout, so every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
