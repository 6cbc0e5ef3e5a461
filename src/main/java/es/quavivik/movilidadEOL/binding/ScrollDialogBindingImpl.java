/*
 * Fills ScrollContentBinding from a mapped view tree. mapBindings places each id-bearing view in
 * the slot listed in sViewsWithIds, and the private constructor casts slots 1 to 6 into the
 * superclass while keeping slot 0, the RelativeLayout root. There are no variables, so the dirty
 * flag only marks that a rebind was requested, and executeBindings clears it.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

/**
 * Binds the profile_domiciled_information layout to ScrollContentBinding.
 */
public class ScrollDialogBindingImpl extends ScrollContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must agree with the constructor casts and with the parameter order of the
        // ScrollContentBinding constructor; for example, R.id.scrollView sits in slot 4 and is
        // cast to ScrollView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivDeleteDocument, 1);
        sViewsWithIds.put(R.id.llDelete, 2);
        sViewsWithIds.put(R.id.rl1, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.tvDeleteDocument, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ScrollDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is root slot 0 plus the six mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ScrollDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (LinearLayout) bindings[2]
                , (RelativeLayout) bindings[3]
                , (ScrollView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings stays true until
        // the first pass.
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

    /**
     * There is nothing to set; every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
