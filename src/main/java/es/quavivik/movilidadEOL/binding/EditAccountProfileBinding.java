/*
 * Abstract binding for the edit_account_profile layout. Its static factories inflate that layout
 * with ViewDataBinding.inflateInternal and cast the result to this type. The constructor passes
 * the component, root view and local field count to ViewDataBinding.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

public abstract class EditAccountProfileBinding extends ViewDataBinding {
    protected EditAccountProfileBinding(Object component, View root, int localFieldCount, Button btModify, EditTextWithError etAddAccountAmount, AppCompatImageView ivToolbar, RelativeLayout layout, RelativeLayout rlContent, RelativeLayout rlPrincipalContainer, ScrollView scrollView, Toolbar toolbar, TextView tvTitleSubject) {
        super(component, root, localFieldCount);
    }

    /**
     * Deprecated in favour of inflate(). attachToRoot decides whether the inflated view is added
     * to root, and the cast fails with ClassCastException if the binding built for the layout is
     * of another type.
     */
    @Deprecated
    public static EditAccountProfileBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (EditAccountProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.edit_account_profile, root, attachToRoot, component);
    }

    /**
     * Entry point that is not deprecated. It supplies the component from
     * androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static EditAccountProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
