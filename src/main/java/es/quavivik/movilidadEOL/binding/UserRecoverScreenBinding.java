/*
 * Abstract binding for the user_recover_screen layout. It keeps one RelativeLayout as the public
 * root field and provides static factories that inflate the layout via
 * ViewDataBinding.inflateInternal and cast the result.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

public abstract class UserRecoverScreenBinding extends ViewDataBinding {
    /**
     * This field is distinct from the View root passed to the constructor. It holds the root2
     * argument, which DocumentBinding fills with slot 0.
     */
    public final RelativeLayout root;

    /**
     * Two parameters cannot share the name root, so the RelativeLayout arrives as root2 while the
     * View root goes to ViewDataBinding.
     */
    protected UserRecoverScreenBinding(Object component, View root, int localFieldCount, Button btAcept, Button btContinue, EditTextWithError etNumberDocument, AppCompatImageView ivChoose, AppCompatImageView ivClose, RelativeLayout root2, RelativeLayout rlDocument, RelativeLayout rlEtDocument, RelativeLayout rlEtNumberDocument, RelativeLayout rlNumberDocument, RelativeLayout rlPrincipalContainer, RecyclerView rvDocuments, ScrollView scrollView, TextView tvChoose, TextView tvDocument, TextView tvNumberDocument, TextView tvSubtitle, TextView tvTitle) {
        super(component, root, localFieldCount);
        this.root = root2;
    }

    @Deprecated
    public static UserRecoverScreenBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Throws ClassCastException if the binding produced for this layout is not a
        // UserRecoverScreenBinding.
        return (UserRecoverScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.user_recover_screen, root, attachToRoot, component);
    }

    /**
     * Same as inflateWithComponent, using the component from androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static UserRecoverScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
