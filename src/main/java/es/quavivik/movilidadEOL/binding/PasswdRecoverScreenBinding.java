/*
 * Declares the binding type for the password recovery layout. Its constructor receives the
 * layout's buttons, input fields, reset-time rows, history list and text views, and it provides
 * static factories that inflate the layout and return its binding. Of these views, the container
 * rlPrincipalContainer is exposed as a public final field. The three-argument factory forwards to
 * the four-argument one with the default binding component.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class PasswdRecoverScreenBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor, so it refers to the same container for the binding's
     * lifetime.
     */
    public final android.widget.RelativeLayout rlPrincipalContainer;
    /**
     * The order is not alphabetical (rlPrincipalContainer comes before rlMain, and 4h before 8h,
     * 12h and 24h), so a subclass must pass views in exactly this declared order. Same-typed views
     * in the wrong place still compile.
     */
    protected PasswdRecoverScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btPassword
        , android.widget.Button btUser
        , es.quavivik.movilidadEOL.components.EditTextWithError etCardOrEmail
        , es.quavivik.movilidadEOL.components.EditTextWithError etPasswd
        , androidx.appcompat.widget.AppCompatImageView ivBack
        , androidx.appcompat.widget.AppCompatImageView ivInfo
        , android.widget.RadioButton rbDay
        , android.widget.RadioButton rbResetTime
        , android.widget.RelativeLayout rlPrincipalContainer
        , android.widget.RelativeLayout rlMain
        , android.widget.RelativeLayout rlRecover
        , android.widget.RelativeLayout rlResetTime4h
        , android.widget.RelativeLayout rlResetTime8h
        , android.widget.RelativeLayout rlResetTime12h
        , android.widget.RelativeLayout rlResetTime24h
        , android.widget.RelativeLayout rlResetTimeHeader
        , androidx.recyclerview.widget.RecyclerView rvHistory
        , android.widget.ScrollView scrollView
        , android.widget.TextView tvInfo
        , android.widget.TextView tvLast
        , android.widget.TextView tvPasswd4h
        , android.widget.TextView tvPasswd8h
        , android.widget.TextView tvPasswd12h
        , android.widget.TextView tvPasswd24h
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlPrincipalContainer = rlPrincipalContainer;
    }
    public static PasswdRecoverScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PasswdRecoverScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates passwd_recover_screen and narrows the returned binding; a binding of another
        // type throws ClassCastException.
        return (PasswdRecoverScreenBinding)ViewDataBinding.inflateInternal(inflater, es.quavivik.movilidadEOL.R.layout.passwd_recover_screen, root, attachToRoot, bindingComponent);
    }
}
