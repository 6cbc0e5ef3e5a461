/*
 * Turns a legal-conditions layout into a binding object with no variables or observed fields. A
 * static table assigns ten view ids to slots, the public constructor has mapBindings fill an
 * 11-slot array from the root view, and the private constructor casts each slot to its widget type
 * for the superclass. A single dirty flag drives the binding cycle: it starts at -1, invalidateAll
 * sets it to 1 and requests a rebind, and executeBindings returns it to 0, so hasPendingBindings
 * stays true until that first pass completes.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class AcceptLegalTermsBindingImpl extends LegalConditionsBlueBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 has no id entry; the constructor reads it as the RelativeLayout kept in rootLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // layout id -> slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.tvLegalTerms, 3);
        sViewsWithIds.put(R.id.viewDegree, 4);
        sViewsWithIds.put(R.id.rlFixedContent, 5);
        sViewsWithIds.put(R.id.rlAcceptLegalConditions, 6);
        sViewsWithIds.put(R.id.switchAcceptItem, 7);
        sViewsWithIds.put(R.id.tvAcceptItem, 8);
        sViewsWithIds.put(R.id.llButtons, 9);
        sViewsWithIds.put(R.id.btAccept, 10);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public AcceptLegalTermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 11 covers slot 0 plus the highest mapped slot, 10 (btAccept).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    
    private AcceptLegalTermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so btAccept from slot
        // 10 goes first. Each cast must match the inflated view's class, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.ScrollView) bindings[2]
                , (androidx.appcompat.widget.SwitchCompat) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[4]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
