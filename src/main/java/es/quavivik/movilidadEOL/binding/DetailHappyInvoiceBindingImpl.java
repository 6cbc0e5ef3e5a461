/*
 * Connects the views of a layout, including an ECBarChart, to DetailHappyInvoiceBinding by slot
 * number. sViewsWithIds gives ids slots 1 to 25, mapBindings fills the array, and the private
 * constructor passes the slots on in the superclass parameter order. Nothing is bound from data:
 * setVariable and onFieldChange refuse everything, and executeBindings() only clears the dirty
 * flag. That flag is shared by invalidateAll(), hasPendingBindings() and executeBindings(), each
 * under the lock on this.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.utils.graph.ECBarChart;

public class DetailHappyInvoiceBindingImpl extends DetailHappyInvoiceBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots. It is filled once in the static block below, before
     * any instance exists.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 is nonzero, so hasPendingBindings() returns true from construction until executeBindings() resets it.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mRoot;

    // Index of each view with an id in the bindings array
    static {
        sViewsWithIds.put(R.id.rlHeader, 1);
        sViewsWithIds.put(R.id.tvHeaderTitle, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.scrollview, 4);
        sViewsWithIds.put(R.id.rlPrincipalContainer, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.rlSubtitle, 7);
        sViewsWithIds.put(R.id.tvSubtitle, 8);
        sViewsWithIds.put(R.id.ivSubtitle, 9);
        sViewsWithIds.put(R.id.tvDescription, 10);
        sViewsWithIds.put(R.id.tvSubdescription, 11);
        sViewsWithIds.put(R.id.rlDaysOrHours, 12);
        sViewsWithIds.put(R.id.rlDays, 13);
        sViewsWithIds.put(R.id.tvDays, 14);
        sViewsWithIds.put(R.id.viewDays, 15);
        sViewsWithIds.put(R.id.rlHours, 16);
        sViewsWithIds.put(R.id.tvHours, 17);
        sViewsWithIds.put(R.id.viewHours, 18);
        sViewsWithIds.put(R.id.bcConsumptionHappyDetailsChart, 19);
        sViewsWithIds.put(R.id.llLegend, 20);
        sViewsWithIds.put(R.id.ivLengendIcon, 21);
        sViewsWithIds.put(R.id.tvLegendConcept, 22);
        sViewsWithIds.put(R.id.llButtons, 23);
        sViewsWithIds.put(R.id.btModify, 24);
        sViewsWithIds.put(R.id.btBack, 25);
    }

    public DetailHappyInvoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size is 26, which is slot 0 plus 25 mapped ids; sIncludes is null, so no included
        // layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private DetailHappyInvoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order. For example, the chart is slot 19 but the first
        // view argument, and the plain View slots 15 and 18 close the list. If the layout's view
        // types differ from these casts, construction fails here with ClassCastException.
        super(bindingComponent, root, 0, (ECBarChart) bindings[19], (Button) bindings[25], (Button) bindings[24], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[21], (AppCompatImageView) bindings[9], (LinearLayout) bindings[23], (RelativeLayout) bindings[20], (RelativeLayout) bindings[13], (RelativeLayout) bindings[12], (RelativeLayout) bindings[1], (RelativeLayout) bindings[16], (RelativeLayout) bindings[5], (RelativeLayout) bindings[7], (ScrollView) bindings[4], (TextView) bindings[14], (TextView) bindings[10], (TextView) bindings[2], (TextView) bindings[17], (TextView) bindings[22], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[6], (View) bindings[15], (View) bindings[18]);
        // Slot 0 has no entry in sViewsWithIds and is used as the root RelativeLayout.
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Comes after mRoot is assigned and its tag cleared, so the object is fully built when requestRebind()
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings() only compares against zero, so any nonzero value here counts as dirty.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll() and executeBindings() use to write, so a reset from another thread
        // is seen.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No expressions are evaluated; the pass only resets the flag to 0.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Returns false for every id, so setting a layout variable has no effect.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
