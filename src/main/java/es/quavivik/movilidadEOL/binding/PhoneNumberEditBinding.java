/*
 * Concrete binding that places the root and twelve id-tagged views into a 13-slot array and passes
 * the views to EditPhoneNumberBinding's constructor. State is one dirty flag guarded by the
 * instance lock. invalidateAll() sets it and requests a rebind, executeBindings() clears it, and
 * hasPendingBindings() reports it. The constructor ends with invalidateAll(), so a fresh binding
 * always starts with a pass pending. No variables or observable fields are bound.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

public class PhoneNumberEditBinding extends EditPhoneNumberBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to slots 1 to 12, leaving 0 for the root. For example R.id.etPhone goes to
     * slot 10, which the constructor casts to EditTextWithError.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.rlContent, 3);
        sViewsWithIds.put(R.id.rlEtSelectPhone, 4);
        sViewsWithIds.put(R.id.tvCountry, 5);
        sViewsWithIds.put(R.id.tvChoose, 6);
        sViewsWithIds.put(R.id.rvDocuments, 7);
        sViewsWithIds.put(R.id.ivChoose, 8);
        sViewsWithIds.put(R.id.tvPhone, 9);
        sViewsWithIds.put(R.id.etPhone, 10);
        sViewsWithIds.put(R.id.rlSave, 11);
        sViewsWithIds.put(R.id.btSavePhone, 12);
    }

    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set. The constructor's invalidateAll() call sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public PhoneNumberEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count 13 is the root plus twelve ids. A null sIncludes means no included layout
        // is bound.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PhoneNumberEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is tracked. The casts follow the superclass's
        // parameter order, not slot order: slot 12 comes first, then 10, 8 and 2. A cast that does
        // not match the inflated view's class throws ClassCastException.
        super(bindingComponent, root, 0
                , (Button) bindings[12]
                , (EditTextWithError) bindings[10]
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[2]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[11]
                , (RecyclerView) bindings[7]
                , (Toolbar) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root already sits in slot 0, so its tag is cleared; setRootTag then attaches this
        // binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes after every field is set, so the requested pass sees a complete binding.
        invalidateAll();
    }

    /**
     * Marks the binding dirty with flag 1 under the instance lock, then calls requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Shares the lock with hasPendingBindings() and executeBindings(), so the flag is read
            // and written consistently across threads.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true while the flag is nonzero. Only executeBindings() resets it.
     */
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
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; no view is updated because nothing is bound to
            // them.
            mDirtyFlags = 0;
        }
    }

    /**
     * Binds no variables: any id is reported as not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    /**
     * Returns false, so no field change asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
