/*
 * Binds a layout's views to fields by slot number. The static map gives each view id a slot, the
 * public constructor has ViewDataBinding.mapBindings fill a 15-slot array, and the private
 * constructor passes those slots to PaymentMethodScreenBinding in that class's parameter order. No
 * variables or observable fields are bound, so the only state is the dirty flag. invalidateAll()
 * sets it, hasPendingBindings() reads it and executeBindings() clears it, each under the lock on
 * this.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

public class AccountsBinding extends PaymentMethodScreenBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final RelativeLayout mRoot;

    // Index of each view with an id in the bindings array
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.rlContent, 4);
        sViewsWithIds.put(R.id.rlAccounts, 5);
        sViewsWithIds.put(R.id.tvAccountsTitle, 6);
        sViewsWithIds.put(R.id.tvNoAccounts, 7);
        sViewsWithIds.put(R.id.rvAccounts, 8);
        sViewsWithIds.put(R.id.btAddAccount, 9);
        sViewsWithIds.put(R.id.ivAddAccount, 10);
        sViewsWithIds.put(R.id.rlCards, 11);
        sViewsWithIds.put(R.id.tvCardTitle, 12);
        sViewsWithIds.put(R.id.tvNoCards, 13);
        sViewsWithIds.put(R.id.rvCard, 14);
    }

    public AccountsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 15 slots: slot 0 plus the 14 indices in sViewsWithIds. sIncludes is null,
        // so no included layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private AccountsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: btAddAccount is slot 9,
        // ivAddAccount slot 10, ivBack slot 2, and so on.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[9], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[2], (RelativeLayout) bindings[5], (RelativeLayout) bindings[11], (RelativeLayout) bindings[4], (RecyclerView) bindings[8], (RecyclerView) bindings[14], (ScrollView) bindings[3], (Toolbar) bindings[1], (TextView) bindings[6], (TextView) bindings[12], (TextView) bindings[7], (TextView) bindings[13]);
        // Slot 0 has no entry in sViewsWithIds and is taken as the root; the cast throws
        // ClassCastException if that view is not a RelativeLayout.
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding dirty for hasPendingBindings().
            this.mDirtyFlags = 1;
        }
        // Called after the flag is set, so a pass scheduled here finds hasPendingBindings() true.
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

    /**
     * The layout has no variables, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
