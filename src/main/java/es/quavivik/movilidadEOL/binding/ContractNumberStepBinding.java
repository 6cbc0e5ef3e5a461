/*
 * Binds a registration step with a toolbar, a scrollable info block, an EditTextWithError for a
 * contract number and back/next buttons. The public constructor has mapBindings fill an 18-slot
 * array from the view tree, and the private constructor casts those slots into
 * RegisterStepOnePartTwoScreenBinding's arguments. It then stores this binding on the root and
 * requests a first pass. No variables or observable fields are bound, so the only state is a dirty
 * flag. invalidateAll raises it, executeBindings clears it and hasPendingBindings reports it, all
 * under the instance lock.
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

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

public class ContractNumberStepBinding extends RegisterStepOnePartTwoScreenBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set (-1), so a new binding counts as pending. invalidateAll in the
     * constructor then sets it to 1, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rlToolbar, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.ivBack, 3);
        viewsWithIds.put(R.id.ivChat, 4);
        viewsWithIds.put(R.id.scrollView, 5);
        viewsWithIds.put(R.id.rlPrincipalContainer, 6);
        viewsWithIds.put(R.id.tvSteps, 7);
        viewsWithIds.put(R.id.tvTitle, 8);
        viewsWithIds.put(R.id.tvSubtitle, 9);
        viewsWithIds.put(R.id.rlInfo, 10);
        viewsWithIds.put(R.id.rlDocument, 11);
        viewsWithIds.put(R.id.tvContractNumber, 12);
        viewsWithIds.put(R.id.rlContractNumber, 13);
        viewsWithIds.put(R.id.etContractNumber, 14);
        viewsWithIds.put(R.id.rlButtons, 15);
        viewsWithIds.put(R.id.btNext, 16);
        viewsWithIds.put(R.id.btBack, 17);
    }

    public ContractNumberStepBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 18 is the highest slot in viewsWithIds (17) plus one for the root at slot
        // 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewsWithIds));
    }

    private ContractNumberStepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: btBack comes first from
        // slot 17, then btNext from 16 and etContractNumber from 14. If a view's class does not
        // match its cast, ClassCastException is thrown here. An id absent from the layout leaves
        // its slot null.
        super(bindingComponent, root, 0, (Button) bindings[17], (Button) bindings[16], (EditTextWithError) bindings[14], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[4], (RelativeLayout) bindings[15], (RelativeLayout) bindings[13], (RelativeLayout) bindings[11], (RelativeLayout) bindings[10], (RelativeLayout) bindings[6], (RelativeLayout) bindings[1], (ScrollView) bindings[5], (Toolbar) bindings[2], (TextView) bindings[12], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[8]);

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
