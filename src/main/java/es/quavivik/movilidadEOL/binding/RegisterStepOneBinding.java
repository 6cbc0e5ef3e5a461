/*
 * Abstract binding base for the first registration layout. It holds a user name field, email and
 * password fields with their repeat fields, consent toggles and a checkbox, a RecyclerView, and a
 * next button inside nested containers under a toolbar. Its static factories inflate
 * register_step_one_screen through the data binding library. They return the result cast to this
 * type, with inflate supplying the default component to the deprecated inflateWithComponent.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

public abstract class RegisterStepOneBinding extends ViewDataBinding {

    /**
     * The 48 views come grouped by type. There are one Button, one CheckBox, five
     * EditTextWithError fields and five AppCompatImageViews. These are followed by two
     * LinearLayouts, eighteen RelativeLayouts, one RecyclerView, one ScrollView, one Toolbar and
     * thirteen TextViews. tvSubTitle and tvSubtitle differ only in letter case and are separate
     * parameters, so mixing them up binds the wrong view.
     */
    protected RegisterStepOneBinding(Object bindingComponent, View root, int localFieldCount, Button btNext, CheckBox chBox, EditTextWithError etEmail, EditTextWithError etPassword, EditTextWithError etRepeatEmail, EditTextWithError etRepeatPassword, EditTextWithError etUserName, AppCompatImageView ivBack, AppCompatImageView ivChat, AppCompatImageView ivChkBoxAllAgreed, AppCompatImageView ivChkBoxAgree, AppCompatImageView ivChkBoxPrivacity, LinearLayout llPrefix, LinearLayout llRight, RelativeLayout rlAllContent, RelativeLayout rlAllPrivacityContent, RelativeLayout rlBirthdayHero, RelativeLayout rlButtons, RelativeLayout rlCompanyHero, RelativeLayout rlEmail, RelativeLayout rlListRecyclerView, RelativeLayout rlParentScrollView, RelativeLayout rlPassword, RelativeLayout rlPrefixPhone, RelativeLayout rlRepeatEmail, RelativeLayout rlRepeatPassword, RelativeLayout rlSubtleToolbar, RelativeLayout rlToolbar, RelativeLayout rlUserAllData, RelativeLayout rlUserName, RelativeLayout rlWrapper, RelativeLayout rlWrapperInner, RecyclerView rvPrivacity, ScrollView scrollView, Toolbar toolbar, TextView tvAllPrivacity, TextView tvAllPrivacityAgree, TextView tvAllPrivacityRead, TextView tvSteps, TextView tvSubTitle, TextView tvSubtitle, TextView tvTitle, TextView tvTitleRegister, TextView tvTitleRegisterInfo1, TextView tvTitleRegisterInfo2, TextView tvTitleRegisterInfo3, TextView tvWrapperTitle, TextView tvWrapperSubtitle) {
        super(bindingComponent, root, localFieldCount);
    }

    @Deprecated
    public static RegisterStepOneBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Throws ClassCastException if the binding created for this layout does not extend
        // RegisterStepOneBinding. attachToRoot decides whether the inflated view is added to root.
        return (RegisterStepOneBinding) inflateInternal(inflater, R.layout.register_step_one_screen, root, attachToRoot, component);
    }

    public static RegisterStepOneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
