/*
 * Maps twenty-one id-bearing views of a payment-selection layout into PaySelectionBinding. They
 * include a pay button, a back icon, several RelativeLayouts, a LinearLayout, a RecyclerView, a
 * ScrollView, seven TextViews and two plain Views. mapBindings fills a 22-slot array. Slots 1 to
 * 21 go to the superclass in slot order, and slot 0 is kept as the RelativeLayout root.
 * invalidateAll() marks the binding dirty and requests a rebind. executeBindings() clears the flag
 * without setting any view, because no variables are bound.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

/**
 * Binds the pay_selection_fragment layout to PaySelectionBinding.
 */
public class EnergyPaymentBindingImpl extends PaySelectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btPay, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.rlAmount, 3);
        sViewsWithIds.put(R.id.rlChooseEnergy, 4);
        sViewsWithIds.put(R.id.rlEndesaEnergy, 5);
        sViewsWithIds.put(R.id.rlXXIEnergy, 6);
        // Slot 7 is cast to RelativeLayout and slot 8 to LinearLayout, so the layout's view types
        // at these ids must match those casts.
        sViewsWithIds.put(R.id.fifthLayout, 7);
        sViewsWithIds.put(R.id.linearLayout, 8);
        sViewsWithIds.put(R.id.sixthLayout, 9);
        sViewsWithIds.put(R.id.seventhLayout, 10);
        sViewsWithIds.put(R.id.rvPendingPaymentSelect, 11);
        sViewsWithIds.put(R.id.scrollView, 12);
        sViewsWithIds.put(R.id.tvEndesaDescription, 13);
        sViewsWithIds.put(R.id.tvEndesaEnergy, 14);
        sViewsWithIds.put(R.id.tvTotalAmount, 15);
        sViewsWithIds.put(R.id.tvTotalText, 16);
        sViewsWithIds.put(R.id.tvXXIEnergy, 17);
        sViewsWithIds.put(R.id.sixthText, 18);
        sViewsWithIds.put(R.id.seventhText, 19);
        sViewsWithIds.put(R.id.viewEndesaEnergy, 20);
        // Slots 20 and 21 are cast only to View, so the layout may use any View type for them.
        sViewsWithIds.put(R.id.viewXXIEnergy, 21);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public EnergyPaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 22 is the largest index (21) plus one; adding an id past 21 needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private EnergyPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument n after the field count is bindings[n]. For example, bindings[11] is the
        // RecyclerView and bindings[12] the ScrollView. A mismatch between a cast and the inflated
        // view throws ClassCastException during construction.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[10]
                , (RecyclerView) bindings[11]
                , (ScrollView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (View) bindings[20]
                , (View) bindings[21]
        );
        // bindings[0] is the root, so the layout's root view must be a RelativeLayout.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting 1 under the lock before requestRebind() means a rebind already in flight either
        // sees the flag or clears it afterwards.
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
        // Clearing is the only work, so after the scheduled rebind hasPendingBindings() reports
        // false until invalidateAll() runs again.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Returning false rejects every variable id, because this layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
