/*
 * Maps the views of a user-details form into the superclass fields, without variables or observed
 * fields. The form has access-user and phone inputs plus close and modify buttons. The root
 * RelativeLayout from slot 0 is handed to the superclass with the other views rather than kept in
 * a field of this class. The id table, the mapBindings call and the dirty-flag cycle in
 * invalidateAll, hasPendingBindings and executeBindings follow the same order as in the other
 * binding classes here.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class ModifyUserBindingImpl extends UserAccessScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 16; the root has no entry and sits in slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // layout id -> slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.rlPrincipalContainer, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvSubtitle, 5);
        sViewsWithIds.put(R.id.rlAccessUser, 6);
        sViewsWithIds.put(R.id.tvAccessUser, 7);
        sViewsWithIds.put(R.id.rlEtAccessUser, 8);
        sViewsWithIds.put(R.id.etAccessUser, 9);
        sViewsWithIds.put(R.id.rlPhone, 10);
        sViewsWithIds.put(R.id.tvPhone, 11);
        sViewsWithIds.put(R.id.rlEtPhone, 12);
        sViewsWithIds.put(R.id.etPhone, 13);
        sViewsWithIds.put(R.id.rlButtons, 14);
        sViewsWithIds.put(R.id.btClose, 15);
        sViewsWithIds.put(R.id.btModifyUser, 16);
    }

    private long mDirtyFlags = -1L;

    public ModifyUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots cover indices 0 through 16, the highest being btModifyUser.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    
    private ModifyUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is passed as the eighth view, so the superclass receives the root alongside
        // its children. The two EditText slots, 9 for the access user and 13 for the phone, share
        // a type, so swapping them would compile and cast without any error.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[15]
                , (android.widget.Button) bindings[16]
                , (android.widget.EditText) bindings[9]
                , (android.widget.EditText) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.ScrollView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                );
        // Clears the root's tag through the superclass field contentLayout, as the sibling classes
        // do with their own rootLayout.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Runs after the root tag is cleared and the binding recorded; it moves the flag from -1
        // to 1 and requests the first pass.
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
                // True from construction until executeBindings resets the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to views; the pass exists only to clear the flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
