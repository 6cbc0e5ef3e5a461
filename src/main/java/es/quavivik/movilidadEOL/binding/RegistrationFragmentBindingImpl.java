/*
 * Binds the registration layout. The public constructor maps the inflated tree into a 36-slot
 * array with the root at slot 0. The private constructor casts the other 35 slots into
 * RegistrationFragmentBinding's parameters, which are grouped by type rather than by slot. There
 * are no layout variables or observed fields, so the refresh cycle is one dirty flag:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class RegistrationFragmentBindingImpl extends RegistrationFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 35 with no gaps. The casts below read the array by these numbers, so
     * renumbering an entry means updating the matching cast.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are the toolbar area: rlToolbar, the Toolbar, and the ivBack and ivChat
        // images.
        sViewsWithIds.put(R.id.rlToolbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.ivChat, 4);
        sViewsWithIds.put(R.id.rlPrincipalContainer, 5);
        sViewsWithIds.put(R.id.tvSteps, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.rlInfo, 8);
        // Slots 9 to 14 pair each mail container with its title and its EditTextWithError: etMail
        // at 11 and etConfirmMail at 14.
        sViewsWithIds.put(R.id.rlMail, 9);
        sViewsWithIds.put(R.id.tvTitleMail, 10);
        sViewsWithIds.put(R.id.etMail, 11);
        sViewsWithIds.put(R.id.rlConfirmMail, 12);
        sViewsWithIds.put(R.id.tvTitleConfirmMail, 13);
        sViewsWithIds.put(R.id.etConfirmMail, 14);
        // Slots 15 to 25 cover the two password blocks. etPassword at 18 and etPasswordConfirm at
        // 24 are EditTextWithError, and each has an eye image right after it, at 19 and 25.
        sViewsWithIds.put(R.id.rlPassword, 15);
        sViewsWithIds.put(R.id.tvPassword, 16);
        sViewsWithIds.put(R.id.rlEditPassword, 17);
        sViewsWithIds.put(R.id.etPassword, 18);
        sViewsWithIds.put(R.id.ivEyePassword, 19);
        sViewsWithIds.put(R.id.tvPasswordInfo, 20);
        sViewsWithIds.put(R.id.rlConfirmPassword, 21);
        sViewsWithIds.put(R.id.tvDocument, 22);
        sViewsWithIds.put(R.id.rlPasswordConfirm, 23);
        sViewsWithIds.put(R.id.etPasswordConfirm, 24);
        sViewsWithIds.put(R.id.ivEyePasswordConfirm, 25);
        // etPhone at 27 is the fifth and last EditTextWithError slot.
        sViewsWithIds.put(R.id.tvPhone, 26);
        sViewsWithIds.put(R.id.etPhone, 27);
        // Slots 28 to 33 hold the two condition rows. cbGeneralCondition at 29 and cbInvCondition
        // at 32 are the CheckBox slots.
        sViewsWithIds.put(R.id.rlGeneralCondition, 28);
        sViewsWithIds.put(R.id.cbGeneralCondition, 29);
        sViewsWithIds.put(R.id.tvGeneralCondition, 30);
        sViewsWithIds.put(R.id.rlInvCondition, 31);
        sViewsWithIds.put(R.id.cbInvCondition, 32);
        sViewsWithIds.put(R.id.tvInvCondition, 33);
        sViewsWithIds.put(R.id.llButtons, 34);
        // btNext takes slot 35, the highest index, which sets the array size of 36.
        sViewsWithIds.put(R.id.btNext, 35);
    }
    // views
    private final RelativeLayout mboundView0;

    public RegistrationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 36 is root slot 0 plus slots 1 to 35. Adding an id means raising this count and
        // inserting its cast where the superclass declares that parameter.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private RegistrationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass order: Button, two CheckBoxes, five EditTextWithError, four
        // images, twelve RelativeLayouts, the Toolbar, then ten TextViews. Slot 35 therefore comes
        // first. Swapping two casts of the same type still compiles but hands the wrong view to
        // those parameters. A view whose type differs from its cast throws ClassCastException. The
        // local field count is 0.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[35]
            , (android.widget.CheckBox) bindings[29]
            , (android.widget.CheckBox) bindings[32]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[14]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[11]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[18]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[24]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests the first rebind, so hasPendingBindings is true right
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment discards the all-ones initial value and any earlier bits, leaving
                // exactly 1.
                dirtyFlags = 0x1L;
        }
        // Issued after the lock is released, with the flag already raised.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is pending. The flag returns to 0 only in
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so binding only resets the flag, and hasPendingBindings
            // stays false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /**
     * No variables exist for this layout, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    /**
     * With no observed fields, a change notification never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
