/*
 * Maps the views of an account-entry form into the superclass fields: IBAN, BIC and alias inputs,
 * their labels and a save button. The class has no variables or observed fields. The id table
 * feeds mapBindings and the private constructor casts the resulting slots. A dirty flag, guarded
 * by the instance lock, records whether a binding pass is still due after invalidateAll schedules
 * one.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class BankAccountBindingImpl extends PaymentMethodAddAccountBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Sixteen ids take slots 1 to 16; slot 0 is kept for the root RelativeLayout that the
     * constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // layout id -> slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.rlContent, 4);
        sViewsWithIds.put(R.id.rlIBAN, 5);
        sViewsWithIds.put(R.id.tvIBAN, 6);
        sViewsWithIds.put(R.id.etIBAN, 7);
        sViewsWithIds.put(R.id.rlBIC, 8);
        sViewsWithIds.put(R.id.tvBIC, 9);
        sViewsWithIds.put(R.id.etBIC, 10);
        sViewsWithIds.put(R.id.tvBICInfo, 11);
        sViewsWithIds.put(R.id.rlNick, 12);
        sViewsWithIds.put(R.id.tvNick, 13);
        sViewsWithIds.put(R.id.etAccountAlias, 14);
        sViewsWithIds.put(R.id.rlSave, 15);
        sViewsWithIds.put(R.id.btSave, 16);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public BankAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots fit indices 0 through 16, the last being btSave.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    
    private BankAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three EditTextWithError slots go in as 14, 10, 7, which is alias before BIC before
        // IBAN, to match the superclass parameter order. All three share one type, so swapping two
        // would pass the wrong field with no cast error.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[16]
                , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[14]
                , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[10]
                , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.ScrollView) bindings[3]
                , (android.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[13]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Slot lookup is finished, so the root's tag is cleared, and setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only dirty bit this class uses; hasPendingBindings treats any nonzero
                // value as pending.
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
            // No view values are set here; the pass only clears the flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
