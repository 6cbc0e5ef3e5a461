/*
 * Abstract binding for the login_register_touch_id layout. inflate() and inflateWithComponent()
 * inflate that layout through ViewDataBinding.inflateInternal and cast the result to this type,
 * with inflate() supplying DataBindingUtil.getDefaultComponent().
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public abstract class LoginTouchIdBinding extends ViewDataBinding {
    protected LoginTouchIdBinding(Object component, View root, int localFieldCount, Button buToContinue, Button buToSkip, AppCompatImageView ivToolbar, LinearLayout llButoonsContent, RelativeLayout rlContent, RelativeLayout rlPrincipalContainer, ScrollView scrollView, TextView tvDescription, TextView tvSubtitle, TextView tvTitle) {
        super(component, root, localFieldCount);
    }

    @Deprecated
    public static LoginTouchIdBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // A ClassCastException results if the binding created for this layout is not a
        // LoginTouchIdBinding.
        return (LoginTouchIdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.login_register_touch_id, root, attachToRoot, component);
    }

    /**
     * Preferred over the deprecated inflateWithComponent.
     */
    public static LoginTouchIdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
