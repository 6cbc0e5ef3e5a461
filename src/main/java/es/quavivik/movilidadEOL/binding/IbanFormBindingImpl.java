/*
 * Connects an inflated view tree to the five view fields of BankAccountVerificationBinding.
 * mapBindings walks the tree and fills an array using the slots in sViewsWithIds. The private
 * constructor casts slots 1 to 5 into the superclass fields in that order and keeps slot 0 as the
 * root. No variables or observables exist, so the dirty flag only records that a rebind was asked
 * for.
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

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

/**
 * Binds the bank_account_verification_screen layout to BankAccountVerificationBinding. 
 */
public class IbanFormBindingImpl extends BankAccountVerificationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here and the indices cast in the constructor must change together, or a
        // view lands in the wrong field or fails its cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btBack, 1);
        sViewsWithIds.put(R.id.btNext, 2);
        sViewsWithIds.put(R.id.etAccountCode, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.tvSteps, 5);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public IbanFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is one root slot plus the five ids, which is one more than the highest slot in the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private IbanFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (EditTextWithError) bindings[3]
                , (AppCompatImageView) bindings[4]
                , (TextView) bindings[5]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings relied on; setRootTag then tags the root with
        // this binding so it can be looked up from the view.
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

    /**
     * Nothing is bound, so a pass only resets the flag that hasPendingBindings reads.
     */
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
