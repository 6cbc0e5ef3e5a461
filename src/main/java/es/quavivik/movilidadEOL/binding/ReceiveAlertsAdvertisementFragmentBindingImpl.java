/*
 * Concrete binding for the receive_alerts_advertisement_fragment layout. mapBindings turns the
 * inflated tree into a 19-slot array using the id table, and the private constructor casts each
 * slot to its widget type before passing it to the base constructor. The binding holds no
 * variables or observable fields, so one dirty flag is its only state: invalidateAll sets it and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reports it.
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
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

public class ReceiveAlertsAdvertisementFragmentBindingImpl extends ReceiveAlertsAdvertisementFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids run from slot 1 to 18 with the root at slot 0, which is why mapBindings is asked for
        // 19 slots. A new id needs a new slot, a larger size and a matching constructor argument.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.rlContent, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvQuestion, 6);
        sViewsWithIds.put(R.id.rlEtOption, 7);
        sViewsWithIds.put(R.id.tvChoose, 8);
        sViewsWithIds.put(R.id.rvChoose, 9);
        sViewsWithIds.put(R.id.ivChoose, 10);
        sViewsWithIds.put(R.id.rlAcaComponent, 11);
        sViewsWithIds.put(R.id.tvTitleKwh, 12);
        sViewsWithIds.put(R.id.etKwh, 13);
        sViewsWithIds.put(R.id.rlContainer, 14);
        sViewsWithIds.put(R.id.tvContainerTitle, 15);
        sViewsWithIds.put(R.id.rvCheckMessages, 16);
        sViewsWithIds.put(R.id.rlSave, 17);
        sViewsWithIds.put(R.id.btSave, 18);
    }
    // views
    private final RelativeLayout root;
    // variables
    private long mDirtyFlags = -1L;

    public ReceiveAlertsAdvertisementFragmentBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds));
    }
    private ReceiveAlertsAdvertisementFragmentBindingImpl(DataBindingComponent bindingComponent, View view,
                                            Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so same-typed views must be
        // matched by slot. rvCheckMessages is slot 16 and rvChoose is slot 9, yet slot 9 is passed
        // second.
        super(bindingComponent, view, 0
                , (Button) bindings[18]
                , (EditTextWithError) bindings[13]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[10]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[14]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[17]
                , (RecyclerView) bindings[16]
                , (RecyclerView) bindings[9]
                , (ScrollView) bindings[3]
                , (Toolbar) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[15]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[12]
        );
        this.root = (RelativeLayout) bindings[0];
        // Clears the tag left on the root view during mapping.
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing the bindings only resets the flag.
            this.mDirtyFlags = 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, means a rebind is still pending.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every variable id, so setting a variable has no effect here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
