/*
 * Declares twelve public final view references for the edit_user_screen layout, set once by the
 * constructor. It also provides static inflate methods that return this type. Subclasses look the
 * views up and pass them in. inflateInternal inflates R.layout.edit_user_screen with the default
 * binding component and casts the result, so the framework must map that layout to a subclass of
 * this class.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

/**
 * Abstract base for the edit_user_screen layout; EditUserBindingImpl fills it.
 */
public abstract class EditUserScreenBinding extends ViewDataBinding {

    /**
     * Each field is final and set only in the constructor, so a view reference never changes for
     * the binding's lifetime.
     */
    public final Button btSave;
    public final EditTextWithError etEmail;
    public final EditTextWithError etNewPassword;
    public final EditTextWithError etRepeatEmail;
    public final EditTextWithError etRepeatNewPassword;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivEyeNewPassword;
    public final AppCompatImageView ivEyeRepeatPassword;
    public final RelativeLayout rlEditUserEmail;
    public final RelativeLayout rlEditUserPassword;
    public final TextView tvPasswordInfo;
    public final TextView tvToolbarTitle;

    /**
     * The parameter order defines how subclasses must pass views; two parameters of the same type
     * can be swapped with no compile error.
     */
    protected EditUserScreenBinding(Object bindingComponent, View root, int localFieldCount
            , Button btSave
            , EditTextWithError etEmail
            , EditTextWithError etNewPassword
            , EditTextWithError etRepeatEmail
            , EditTextWithError etRepeatNewPassword
            , AppCompatImageView ivBack
            , AppCompatImageView ivEyeNewPassword
            , AppCompatImageView ivEyeRepeatPassword
            , RelativeLayout rlEditUserEmail
            , RelativeLayout rlEditUserPassword
            , TextView tvPasswordInfo
            , TextView tvToolbarTitle
    ) {
        // localFieldCount is the number of observable fields tracked; EditUserBindingImpl passes
        // 0.
        super(bindingComponent, root, localFieldCount);
        this.btSave = btSave;
        this.etEmail = etEmail;
        this.etNewPassword = etNewPassword;
        this.etRepeatEmail = etRepeatEmail;
        this.etRepeatNewPassword = etRepeatNewPassword;
        this.ivBack = ivBack;
        this.ivEyeNewPassword = ivEyeNewPassword;
        this.ivEyeRepeatPassword = ivEyeRepeatPassword;
        this.rlEditUserEmail = rlEditUserEmail;
        this.rlEditUserPassword = rlEditUserPassword;
        this.tvPasswordInfo = tvPasswordInfo;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    /**
     * A container with attachToRoot true attaches the inflated root to it, following
     * LayoutInflater's usual rules.
     */
    @NonNull
    public static EditUserScreenBinding inflate(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup container, boolean attachToRoot) {
        return (EditUserScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.edit_user_screen, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null container and attachToRoot false, so the root view comes back with no parent.
     */
    @NonNull
    public static EditUserScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
