/*
 * Maps the views of a layout into ChangeUserScreenBinding. sViewsWithIds assigns slots 1 to 13,
 * mapBindings fills a 14-slot array from the root view, and the private constructor casts each
 * slot to the type the superclass expects, keeping slot 0 as the root layout. Binding state is one
 * dirty flag guarded by the lock on this. invalidateAll() raises it and requests a rebind, and
 * executeBindings() lowers it without touching any view.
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

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

public class ChangeEmailBinding extends ChangeUserScreenBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts nonzero so hasPendingBindings() reports pending work until executeBindings() clears it. Java runs this initializer
     * only after the super constructor returns.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mRoot;

    // Index of each view with an id in the bindings array
    static {
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.rlPrincipalContainer, 3);
        sViewsWithIds.put(R.id.tvChangePassword, 4);
        sViewsWithIds.put(R.id.tvChangePasswordSubtitle, 5);
        sViewsWithIds.put(R.id.tvNewEmail, 6);
        sViewsWithIds.put(R.id.rlNewPassword, 7);
        sViewsWithIds.put(R.id.etMail, 8);
        sViewsWithIds.put(R.id.tvRepeatNewEmail, 9);
        sViewsWithIds.put(R.id.etConfimMail, 10);
        sViewsWithIds.put(R.id.rlButtons, 11);
        sViewsWithIds.put(R.id.btContinue, 12);
        sViewsWithIds.put(R.id.btBack, 13);
    }

    public ChangeEmailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 14 is slot 0 plus the 13 ids above; passing sIncludes as null means there are no
        // included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ChangeEmailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts depend on the layout. Slots 8 and 10 must be EditTextWithError and slots 12
        // and 13 must be Buttons, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0, (Button) bindings[13], (Button) bindings[12], (EditTextWithError) bindings[10], (EditTextWithError) bindings[8], (AppCompatImageView) bindings[1], (RelativeLayout) bindings[11], (RelativeLayout) bindings[7], (RelativeLayout) bindings[3], (ScrollView) bindings[2], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[9]);
        this.mRoot = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag(root) stores this binding on the root view,
        // where DataBindingUtil.getBinding can find it.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Called last, after every field is assigned, because it goes on to call requestRebind().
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

    /**
     * No data is written to views; the pass only marks the binding clean so hasPendingBindings()
     * returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    /**
     * With a local field count of 0 no fields are observed, so no change is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
