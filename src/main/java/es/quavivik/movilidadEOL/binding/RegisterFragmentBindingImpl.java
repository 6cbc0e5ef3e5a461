/*
 * Binds the views of a registration step to the superclass fields. The step has a toolbar with
 * back and chat icons, step, title and subtitle texts, and a document type selector with a
 * RecyclerView. It also has EditTextWithError inputs for the document number, mail, confirmed
 * mail, password and confirmed password. Finally, it has password visibility icons, a strength row
 * with weak, medium and strong segments, a legal-conditions CheckBox, and a next button. The
 * constructor calls mapBindings once to fill a 49-slot array, casts every slot to its widget type
 * in superclass order, clears and then sets the root tag, and marks the binding dirty. No
 * variables or observable fields exist, so a rebind does nothing but clear the dirty flag.
 */
package es.quavivik.movilidadEOL.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public class RegisterFragmentBindingImpl extends RegisterStepOneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, and the 48 ids take slots 1 to 48. Input groups sit in
        // consecutive slots, for example rlMail 21, tvTitleMail 22 and etMail 23. The strength
        // segments rlWeak, rlMedium and rlStrong take 36, 37 and 38 inside llPassStrength at 35.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlToolbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.ivChat, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.rlPrincipalContainer, 6);
        sViewsWithIds.put(R.id.tvSteps, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.tvSubtitle, 9);
        sViewsWithIds.put(R.id.rlInfo, 10);
        sViewsWithIds.put(R.id.rlDocument, 11);
        sViewsWithIds.put(R.id.tvDocument, 12);
        sViewsWithIds.put(R.id.rlEtDocument, 13);
        sViewsWithIds.put(R.id.tvChoose, 14);
        sViewsWithIds.put(R.id.rvDocuments, 15);
        sViewsWithIds.put(R.id.ivChoose, 16);
        sViewsWithIds.put(R.id.rlNumberDocument, 17);
        sViewsWithIds.put(R.id.tvNumberDocument, 18);
        sViewsWithIds.put(R.id.rlEtNumberDocument, 19);
        sViewsWithIds.put(R.id.etNumberDocument, 20);
        sViewsWithIds.put(R.id.rlMail, 21);
        sViewsWithIds.put(R.id.tvTitleMail, 22);
        sViewsWithIds.put(R.id.etMail, 23);
        sViewsWithIds.put(R.id.rlConfirmMail, 24);
        sViewsWithIds.put(R.id.tvTitleConfirmMail, 25);
        sViewsWithIds.put(R.id.etConfirmMail, 26);
        sViewsWithIds.put(R.id.rlPassword, 27);
        sViewsWithIds.put(R.id.tvPassword, 28);
        sViewsWithIds.put(R.id.rlEditPassword, 29);
        sViewsWithIds.put(R.id.etPassword, 30);
        sViewsWithIds.put(R.id.ivEyePassword, 31);
        sViewsWithIds.put(R.id.tvPasswordInfo, 32);
        sViewsWithIds.put(R.id.tvPasswordStrength, 33);
        sViewsWithIds.put(R.id.rlBaseLine, 34);
        sViewsWithIds.put(R.id.llPassStrength, 35);
        sViewsWithIds.put(R.id.rlWeak, 36);
        sViewsWithIds.put(R.id.rlMedium, 37);
        sViewsWithIds.put(R.id.rlStrong, 38);
        sViewsWithIds.put(R.id.rlConfirmPassword, 39);
        sViewsWithIds.put(R.id.tvConfirmPassword, 40);
        sViewsWithIds.put(R.id.rlPasswordConfirm, 41);
        sViewsWithIds.put(R.id.etPasswordConfirm, 42);
        sViewsWithIds.put(R.id.ivEyePasswordConfirm, 43);
        sViewsWithIds.put(R.id.rlAcceptLegalConditions, 44);
        sViewsWithIds.put(R.id.cbLegalConditions, 45);
        sViewsWithIds.put(R.id.tvLegalConditions, 46);
        sViewsWithIds.put(R.id.llButtons, 47);
        sViewsWithIds.put(R.id.btNext, 48);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public RegisterFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The highest slot is 48 (btNext), so the array needs 49 entries, the 48 mapped ids plus
        // the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private RegisterFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the alphabetical order of the id names, not slot order. That gives
        // bindings[48] (btNext), then bindings[45] (cbLegalConditions), then bindings[26]
        // (etConfirmMail) before bindings[23] (etMail). Many consecutive arguments share a type,
        // such as seventeen RelativeLayout casts in a row. So swapping two of them would still
        // compile but would hand views to the wrong superclass fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[48]
            , (android.widget.CheckBox) bindings[45]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[26]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[23]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[20]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[30]
            , (es.quavivik.movilidadEOL.components.EditTextWithError) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Slot 0 is the root RelativeLayout. Its layout tag has already been read by mapBindings
        // and is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every view is handed over, so the first scheduled rebind finds a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the all-ones value that the field initializer set after the
                // superclass constructor returned. Any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block; it asks the base class to schedule
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as every write. No child bindings exist, so only this flag
            // decides the result.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so clearing the flag is all a rebind does.
            // hasPendingBindings stays false until invalidateAll runs again.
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
