/*
 * Abstract binding type for the user_access_screen layout. A subclass passes its views to the
 * constructor in a fixed order, and only contentLayout is kept as a public field. Two static
 * factories inflate the layout through ViewDataBinding.inflateInternal, with the shorter one
 * supplying the default component.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public abstract class UserAccessScreenBinding extends ViewDataBinding {

    /**
     * The only view exposed to callers. It is set once from the constructor argument of the same
     * name.
     */
    public final RelativeLayout contentLayout;

    /**
     * Arguments are matched by position. contentLayout is the eighth, among six RelativeLayouts,
     * so a swap compiles unnoticed. etForgotPassword and etLogin are Buttons, and etPassword and
     * etUsername are EditTexts.
     */
    protected UserAccessScreenBinding(Object bindingComponent, View root, int localFieldCount
            , Button etForgotPassword
            , Button etLogin
            , EditText etPassword
            , EditText etUsername
            , AppCompatImageView ivClose
            , RelativeLayout rlChangeMsisdn
            , RelativeLayout rlClose
            , RelativeLayout contentLayout
            , RelativeLayout rlLogin
            , RelativeLayout rlNoCms
            , RelativeLayout rlRegister
            , RelativeLayout rlValidMsisdn
            , ScrollView scrollView
            , TextView tvChangeMsisdn
            , TextView tvNumberMsisdn
            , TextView tvRegisterInformation
            , TextView tvWelcome
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
    }

    /**
     * @param component    The DataBindingComponent that is used by data bindings in this View.
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static UserAccessScreenBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup container, boolean attachToRoot, @Nullable Object component) {
        // Inflates user_access_screen and casts the binding returned for it. A mismatched type
        // throws ClassCastException.
        return (UserAccessScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.user_access_screen, container, attachToRoot, component);
    }


    @NonNull
    public static UserAccessScreenBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup container, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
