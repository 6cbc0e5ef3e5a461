package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

/**
 * Abstract base binding for login_screen. Its inputs are plain EditText, not EditTextWithError as
 * on the register screens.
 */
public abstract class LoginBinding extends ViewDataBinding {

    protected LoginBinding(Object bindingComponent, View root, int localFieldCount, Button btLogin, EditText etPassword, EditText etUser, AppCompatImageView ivChangeLanguage, AppCompatImageView ivChat, AppCompatImageView ivFingerPrint, AppCompatImageView ivPassword, AppCompatImageView ivUser, LinearLayout linearLayout7, RelativeLayout rlLogin, RelativeLayout rlPassword, RelativeLayout rlTouchId, RelativeLayout rlUser, TextView tvForgetPassword, TextView tvIndicative, TextView tvPhone, TextView tvPhonePrefix, TextView tvPhoneText, TextView tvRegister) {
        super(bindingComponent, root, localFieldCount);
    }

    @Deprecated
    public static LoginBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only if login_screen maps to a LoginBinding subclass.
        return (LoginBinding) inflateInternal(inflater, R.layout.login_screen, root, attachToRoot, component);
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, root may be null when attachToRoot is false.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
