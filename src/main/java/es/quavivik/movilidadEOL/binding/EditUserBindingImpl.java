/*
 * Maps twelve id-bearing views of a user-editing layout into EditUserScreenBinding. They include a
 * save button, four EditTextWithError fields, three icons, two RelativeLayouts and two TextViews.
 * mapBindings fills a 13-slot array. Slots 1 to 12 go to the superclass in slot order, and slot 0
 * is kept as the RelativeLayout root. invalidateAll(), executeBindings() and hasPendingBindings()
 * share one dirty flag, and no variables or observed fields are involved.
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
 * Binds the edit_user_screen layout to EditUserScreenBinding. 
 */
public class EditUserBindingImpl extends EditUserScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btSave, 1);
        sViewsWithIds.put(R.id.etEmail, 2);
        sViewsWithIds.put(R.id.etNewPassword, 3);
        sViewsWithIds.put(R.id.etRepeatEmail, 4);
        // Slots 2 to 5 must be EditTextWithError views in the layout, because the constructor
        // casts them to that type.
        sViewsWithIds.put(R.id.etRepeatNewPassword, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.ivEyeNewPassword, 7);
        sViewsWithIds.put(R.id.ivEyeRepeatPassword, 8);
        sViewsWithIds.put(R.id.rlEditUserEmail, 9);
        sViewsWithIds.put(R.id.rlEditUserPassword, 10);
        sViewsWithIds.put(R.id.tvPasswordInfo, 11);
        // Indices 1 to 12 match the parameter order of EditUserScreenBinding's constructor, so a
        // new id must go both here and in that parameter list.
        sViewsWithIds.put(R.id.tvToolbarTitle, 12);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public EditUserBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the largest index (12) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private EditUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument n after the field count is bindings[n]. For example, bindings[7] becomes
        // ivEyeNewPassword and bindings[8] becomes ivEyeRepeatPassword. Swapping two same-typed
        // slots would compile and silently swap the fields.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (EditTextWithError) bindings[2]
                , (EditTextWithError) bindings[3]
                , (EditTextWithError) bindings[4]
                , (EditTextWithError) bindings[5]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[7]
                , (AppCompatImageView) bindings[8]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as dirty, because hasPendingBindings() only compares with
            // zero.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll() and executeBindings() use, so a write
            // from another thread is seen.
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
