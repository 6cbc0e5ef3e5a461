/*
 * Concrete binding for the my_profile_init_screen layout. mapBindings walks the inflated tree into
 * an 11-slot array guided by the id table, and the private constructor casts each slot and passes
 * it to the base constructor. With no variables or observable fields, the dirty flag is the only
 * state: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.SelectionComponent;

public class MyProfileInitScreenBindingImpl extends MyProfileInitScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids fill slots 1 to 10 and the root takes slot 0, hence the size of 11 below.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.rlPrincipalContent, 2);
        sViewsWithIds.put(R.id.rlContent, 3);
        sViewsWithIds.put(R.id.tvHello, 4);
        sViewsWithIds.put(R.id.scAccessData, 5);
        sViewsWithIds.put(R.id.scContactData, 6);
        sViewsWithIds.put(R.id.scMethodPay, 7);
        sViewsWithIds.put(R.id.scLegalTerms, 8);
        sViewsWithIds.put(R.id.llButtons, 9);
        sViewsWithIds.put(R.id.tvVersionTitlte, 10);
    }
    // views
    private final RelativeLayout root;
    // variables
    private long mDirtyFlags = -1L;

    public MyProfileInitScreenBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }
    private MyProfileInitScreenBindingImpl(DataBindingComponent bindingComponent, View view,
                                            Object[] bindings) {
        // The SelectionComponent arguments are not in slot order: scAccessData comes from slot 5,
        // scContactData from 6, scLegalTerms from 8 and scMethodPay from 7, matching the base
        // constructor's alphabetical parameters.
        super(bindingComponent, view, 0
                , (LinearLayout) bindings[9]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[2]
                , (SelectionComponent) bindings[5]
                , (SelectionComponent) bindings[6]
                , (SelectionComponent) bindings[8]
                , (SelectionComponent) bindings[7]
                , (ScrollView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[10]
        );
        this.root = (RelativeLayout) bindings[0];
        // Clears the tag the root carried for mapping.
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1L is nonzero, so hasPendingBindings returns true until the scheduled
            // executeBindings resets it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every id, so no variable is ever accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
