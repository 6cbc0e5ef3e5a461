/*
 * Binds the contact editing layout through EditDataContactProfileBinding. mapBindings collects the
 * root and thirteen identified views into a fourteen-slot array. The private constructor passes
 * thirteen of them to the superclass in its parameter order and keeps slot 0 as the root. After
 * that, the only live state is the dirty flag shared by invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class EditContactFragmentBindingImpl extends EditDataContactProfileBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run from 1 to 13 without gaps. The casts below index into the array by these
     * exact numbers, so renumbering an entry means updating its cast.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvTitleEdit, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.rlContent, 5);
        sViewsWithIds.put(R.id.rlMail, 6);
        sViewsWithIds.put(R.id.tvMailTitle, 7);
        sViewsWithIds.put(R.id.etUserMail, 8);
        sViewsWithIds.put(R.id.rlPhone, 9);
        sViewsWithIds.put(R.id.tvPhoneTitle, 10);
        sViewsWithIds.put(R.id.etPhone, 11);
        sViewsWithIds.put(R.id.rlSave, 12);
        sViewsWithIds.put(R.id.btSave, 13);
    }
    // views
    private final RelativeLayout mboundView0;

    public EditContactFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 slots are root slot 0 plus ids 1 to 13. A new id needs a higher count and a cast in
        // the matching superclass position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private EditContactFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass's type-grouped parameter order, not slot order. The Button
        // at slot 13 comes first, and the two EditTextWithError fields follow as slots 11
        // (etPhone) then 8 (etUserMail). Swapping two casts of the same type still compiles but
        // hands the wrong view to those parameters.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[11]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        // The root at slot 0 is a RelativeLayout, so the layout's top view must be one or a
        // subclass.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1, so the first rebind has work pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits, including the all-ones field initializer, with the
                // single bit 1.
                dirtyFlags = 0x1L;
        }
        // Schedules the rebind only after the flag is set, and outside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending. Only executeBindings returns it to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so executing simply clears the flag.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Every variable id is rejected with false because none are declared for this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    /**
     * Nothing is observed, so field changes never mark the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
