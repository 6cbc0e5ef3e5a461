/*
 * Binds the views of a login screen to the superclass fields. The screen has user and password
 * EditText inputs, a logged-user row, a password visibility icon and an invalid-password text. It
 * also has login and fingerprint buttons, forgotten-data and forgotten-password texts, Google and
 * Facebook icons, and a register text. The constructor runs mapBindings once to fill a 20-slot
 * array, casts each slot in superclass order, clears the root's layout tag, registers the binding
 * and marks it dirty. No variables or observed fields exist, so a rebind only resets the dirty
 * flag.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class LoginFragmentBindingImpl extends LoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root, and the nineteen ids fill slots 1 to 19. For example,
        // etUser is 3 and etPass is 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlPrincipalContainer, 1);
        sViewsWithIds.put(R.id.ivEndesa, 2);
        sViewsWithIds.put(R.id.etUser, 3);
        sViewsWithIds.put(R.id.rlLoggedUser, 4);
        sViewsWithIds.put(R.id.tvUserLogged, 5);
        sViewsWithIds.put(R.id.tvNotAreYou, 6);
        sViewsWithIds.put(R.id.rLPass, 7);
        sViewsWithIds.put(R.id.etPass, 8);
        sViewsWithIds.put(R.id.ivPass, 9);
        sViewsWithIds.put(R.id.tvInvalidPass, 10);
        sViewsWithIds.put(R.id.llLoginButtons, 11);
        sViewsWithIds.put(R.id.btLogin, 12);
        sViewsWithIds.put(R.id.rlFingerprintButton, 13);
        sViewsWithIds.put(R.id.ivFingerprint, 14);
        sViewsWithIds.put(R.id.tvForgetAccessData, 15);
        sViewsWithIds.put(R.id.tvForgetPassword, 16);
        sViewsWithIds.put(R.id.ivGoogle, 17);
        sViewsWithIds.put(R.id.ivFacebook, 18);
        sViewsWithIds.put(R.id.tvRegister, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LoginFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 mapped ids plus the root give 20 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the alphabetical order of the id names, not slot order. That puts
        // bindings[12] (btLogin) first, then bindings[8] (etPass) before bindings[3] (etUser).
        // etUser and etPass are cast to plain EditText.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // mapBindings has already consumed the root's tag, so it is cleared before setRootTag
        // stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The pending marker here is 0x2L. This class only ever tests zero against
                // nonzero, so the bit chosen has no other effect. It also replaces the all-ones
                // value set by the field initializer.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock as its writers. With no child bindings, the
            // flag alone decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so executing only clears the flag until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
