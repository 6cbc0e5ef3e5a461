/*
 * Data binding implementation for the alerts screen layout, which includes the item layout. The
 * static tables tell mapBindings which view fills each of 10 slots: slot 0 is the root, slot 1 the
 * include, and slots 2 to 9 the views with ids. The constructor passes them to the base class in
 * that order. Dirty state is a single flag: invalidateAll sets it and also invalidates the
 * include, and executeBindings clears it and rebinds the include. With no variables or observed
 * fields, setVariable and onFieldChange always return false.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

/**
 * Binds the receive_alerts_new_invoices layout to ReceiveAlertsBinding and owns the included activate_fd_item binding.
 */
public class ActivateFdScreenBindingImpl extends ReceiveAlertsBinding {

    /**
     * Sized 10 to hold the root, the include and the eight id views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits directly under the root; its binding takes slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Index 0 is the root layout, which directly holds the include.
        sIncludes.setIncludes(0, new String[]{"activate_fd_item"}, new int[]{1}, new int[]{R.layout.activate_fd_item});
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot in the bindings array that the view with that id fills.
        sViewsWithIds.put(R.id.allowButton, 2);
        sViewsWithIds.put(R.id.contactErrorIcon, 3);
        sViewsWithIds.put(R.id.contentLayout2, 4);
        sViewsWithIds.put(R.id.contentLayout, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.textView, 8);
        sViewsWithIds.put(R.id.textView2, 9);
    }

    private final RelativeLayout rootLayout;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets the flag to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivateFdScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the 10 slots used by the other
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivateFdScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slot numbers in the tables above; a view of another type fails
        // here with a ClassCastException.
        super(bindingComponent, root, 1
                , (Button) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (ActivateFdItemBinding) bindings[1]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[5]
                , (ScrollView) bindings[6]
                , (Toolbar) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
        );
        // Links the included binding to this one, so that its rebinds are run through this
        // binding.
        setContainedBinding(this.alertsComponent);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the binding tag left on the root by the layout once its slot is filled.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so that DataBindingUtil.getBinding can find it
        // from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        // The include is invalidated as well, so hasPendingBindings sees work in both.
        this.alertsComponent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or the include still has work.
        if (this.alertsComponent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // This binding has nothing of its own to bind; only the include is run.
        executeBindingsOn(this.alertsComponent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
