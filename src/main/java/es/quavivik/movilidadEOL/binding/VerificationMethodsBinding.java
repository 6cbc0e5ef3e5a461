/*
 * Concrete ProfileFormBinding that places 29 id-tagged views, plus the root, into a 30-slot array.
 * The views include three radio buttons, four EditTextWithError fields and four buttons, and they
 * are passed to the superclass constructor. State is one dirty flag guarded by the instance lock.
 * invalidateAll() sets it and requests a rebind, executeBindings() clears it, and
 * hasPendingBindings() reports it. No variables or observable fields are bound, so a binding pass
 * changes no view.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

public class VerificationMethodsBinding extends ProfileFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to slots 1 to 29, leaving 0 for the root. For example R.id.rbtSMS goes to
     * slot 10, cast to RadioButton, and R.id.etSMScode goes to slot 13, cast to EditTextWithError.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlToolbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.ivChat, 4);
        sViewsWithIds.put(R.id.rlPrincipalContainer, 5);
        sViewsWithIds.put(R.id.tvSteps, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.tvSubtitle, 8);
        sViewsWithIds.put(R.id.rlSMS, 9);
        sViewsWithIds.put(R.id.rbtSMS, 10);
        sViewsWithIds.put(R.id.rlSMSOptionBody, 11);
        sViewsWithIds.put(R.id.tvSMSDescription, 12);
        sViewsWithIds.put(R.id.etSMScode, 13);
        sViewsWithIds.put(R.id.btRequestCode, 14);
        sViewsWithIds.put(R.id.btValidateCode, 15);
        sViewsWithIds.put(R.id.rlBankAccount, 16);
        sViewsWithIds.put(R.id.rbtBankAccount, 17);
        sViewsWithIds.put(R.id.rlBankAccountOptionBody, 18);
        sViewsWithIds.put(R.id.tvBankAccountDescription, 19);
        sViewsWithIds.put(R.id.etBankAccount, 20);
        sViewsWithIds.put(R.id.rlContractNumber, 21);
        sViewsWithIds.put(R.id.rbtContractNumber, 22);
        sViewsWithIds.put(R.id.rlContractNumberOptionBody, 23);
        sViewsWithIds.put(R.id.tvContractNumber, 24);
        sViewsWithIds.put(R.id.etContractNumber, 25);
        sViewsWithIds.put(R.id.tvFiveAccountDigits, 26);
        sViewsWithIds.put(R.id.etFiveAccountDigits, 27);
        sViewsWithIds.put(R.id.btNext, 28);
        sViewsWithIds.put(R.id.btBack, 29);
    }

    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() sets it to 1 before it is ever
     * read.
     */
    private long mDirtyFlags = -1L;

    public VerificationMethodsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count 30 is the root at 0 plus the 29 ids. A null sIncludes means no included
        // layout is bound.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private VerificationMethodsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable fields are tracked. The casts follow the superclass's
        // parameter order, grouped by type, not slot order. The four Buttons come from slots 29,
        // 28, 14 and 15, and the RadioButtons from 17, 22 and 10. A cast that does not match the
        // view inflated at that slot throws ClassCastException.
        super(bindingComponent, root, 0
                , (Button) bindings[29]
                , (Button) bindings[28]
                , (Button) bindings[14]
                , (Button) bindings[15]
                , (EditTextWithError) bindings[20]
                , (EditTextWithError) bindings[25]
                , (EditTextWithError) bindings[27]
                , (EditTextWithError) bindings[13]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[4]
                , (RadioButton) bindings[17]
                , (RadioButton) bindings[22]
                , (RadioButton) bindings[10]
                , (RelativeLayout) bindings[16]
                , (RelativeLayout) bindings[18]
                , (RelativeLayout) bindings[21]
                , (RelativeLayout) bindings[23]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[1]
                , (Toolbar) bindings[2]
                , (TextView) bindings[19]
                , (TextView) bindings[24]
                , (TextView) bindings[26]
                , (TextView) bindings[12]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root is already in slot 0, so its tag is cleared; setRootTag then attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The last step, so the first rebind request is made only once every field is assigned.
        invalidateAll();
    }

    /**
     * Sets the dirty flag to 1 under the instance lock, then calls requestRebind(). The constructor relies on
     * this to start in the dirty state.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Made after the lock is released; ViewDataBinding decides when the pass runs.
        requestRebind();
    }

    /**
     * Returns true until executeBindings() clears the flag. The check is made under the same lock that invalidateAll() and
     * executeBindings() use.
     */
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
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is all a pass does here, because no view has a bound expression.
            mDirtyFlags = 0;
        }
    }

    /**
     * Binds no variables: every id returns false, meaning not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    /**
     * Returns false, so no observable change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
