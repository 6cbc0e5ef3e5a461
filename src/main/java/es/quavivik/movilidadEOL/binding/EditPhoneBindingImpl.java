/*
 * Maps thirteen id-bearing views of a phone-editing step layout into RegisterStepTwoScreenBinding.
 * mapBindings fills a 14-slot array, and slot 0 is kept as the RelativeLayout root. The private
 * constructor passes slots 1 to 13 to the superclass in an order that is not slot order. The only
 * runtime state is the dirty flag that invalidateAll() sets, executeBindings() clears and
 * hasPendingBindings() reads.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

/**
 * Binds the register_step_two_screen layout to RegisterStepTwoScreenBinding. 
 */
public class EditPhoneBindingImpl extends RegisterStepTwoScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btNext, 1);
        sViewsWithIds.put(R.id.etNewPhone, 2);
        sViewsWithIds.put(R.id.ivChoose, 3);
        sViewsWithIds.put(R.id.rlCurrentPhone, 4);
        sViewsWithIds.put(R.id.rlSelectPhone, 5);
        // rvDocuments is cast to RecyclerView, and etNewPhone at slot 2 to the custom
        // EditTextWithError, so both types must match the layout.
        sViewsWithIds.put(R.id.rvDocuments, 6);
        sViewsWithIds.put(R.id.tvChoose, 7);
        sViewsWithIds.put(R.id.tvCurrentPhone, 8);
        sViewsWithIds.put(R.id.tvDescription, 9);
        sViewsWithIds.put(R.id.tvSteps, 10);
        sViewsWithIds.put(R.id.ivBack, 11);
        sViewsWithIds.put(R.id.tvCancel, 12);
        // Indices 11 to 13 come after the rest of the table, but the constructor passes them
        // earlier in its argument list, so table order and argument order differ.
        sViewsWithIds.put(R.id.tvModify, 13);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public EditPhoneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the largest index (13) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private EditPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is not slot order. For example, the third view argument is bindings[11]
        // (ivBack) before bindings[3] (ivChoose). The eighth is bindings[12] (tvCancel) before
        // bindings[7]. The twelfth and thirteenth are bindings[13] and then bindings[10].
        // Reordering these swaps fields of the same type without any compile error.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (EditTextWithError) bindings[2]
                , (AppCompatImageView) bindings[11]
                , (AppCompatImageView) bindings[3]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[5]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[12]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[13]
                , (TextView) bindings[10]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes after the root is assigned and tagged, so requestRebind() runs on a fully built
        // binding.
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
