/*
 * Binds a screen with two RecyclerView lists, each inside its own container and paired with an
 * empty-state block of an image and a text, plus a pay button area and explanatory texts, all
 * under a toolbar in a scroll view. The public constructor maps the tree into a 21-slot array, and
 * the private one casts those slots into PaymentStatesBinding's arguments. It then records the
 * binding on the root and marks it dirty. No variables are bound, so each pass only clears the
 * dirty flag.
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

public class PendingPaymentBinding extends PaymentStatesBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        // Ids are grouped by section. Slots 7 and 8 hold the first list's container and list, and
        // 9 to 11 its empty-state block. Slots 13 and 14 hold the second list, 15 to 17 its empty
        // block, and 18 and 19 the pay button area.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.ivBack, 2);
        viewsWithIds.put(R.id.scrollView, 3);
        viewsWithIds.put(R.id.rlContent, 4);
        viewsWithIds.put(R.id.tvHouse, 5);
        viewsWithIds.put(R.id.tvTitle, 6);
        viewsWithIds.put(R.id.rlPendingPayment, 7);
        viewsWithIds.put(R.id.rvPendingPayment, 8);
        viewsWithIds.put(R.id.rlNotBillsHouseSelected, 9);
        viewsWithIds.put(R.id.ivHandOk, 10);
        viewsWithIds.put(R.id.tvNotBillsHouseSelected, 11);
        viewsWithIds.put(R.id.tvEndesaDescription, 12);
        viewsWithIds.put(R.id.rlPendingPaymentOthers, 13);
        viewsWithIds.put(R.id.rvPendingPaymentOthers, 14);
        viewsWithIds.put(R.id.rlNotBillsOtherHouses, 15);
        viewsWithIds.put(R.id.ivHandOkOther, 16);
        viewsWithIds.put(R.id.tvNotBillsOtherHouses, 17);
        viewsWithIds.put(R.id.rlPaymentButton, 18);
        viewsWithIds.put(R.id.btPay, 19);
        viewsWithIds.put(R.id.tvCutDescription, 20);
    }

    public PendingPaymentBinding(DataBindingComponent bindingComponent, View root) {
        // The size 21 is the highest slot, 20 for tvCutDescription, plus the root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includedLayouts, viewsWithIds));
    }

    private PendingPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are grouped by type in the parent's order. First come the Button from slot 19,
        // three image views (2, 10, 16) and six RelativeLayouts. Then two RecyclerViews (8, 14),
        // the ScrollView and the Toolbar, and finally six TextViews starting with tvCutDescription
        // from slot 20.
        super(bindingComponent, root, 0, (Button) bindings[19], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[16], (RelativeLayout) bindings[4], (RelativeLayout) bindings[9], (RelativeLayout) bindings[15], (RelativeLayout) bindings[18], (RelativeLayout) bindings[7], (RelativeLayout) bindings[13], (RecyclerView) bindings[8], (RecyclerView) bindings[14], (ScrollView) bindings[3], (Toolbar) bindings[1], (TextView) bindings[20], (TextView) bindings[12], (TextView) bindings[5], (TextView) bindings[11], (TextView) bindings[17], (TextView) bindings[6]);

        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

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
    public void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
