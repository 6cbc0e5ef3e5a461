/*
 * Abstract binding base for a phone verification layout that holds a code field, edit and resend
 * buttons, a RecyclerView and several texts. Its static factories inflate that layout through the
 * data binding library and cast the result to this type. inflate fills in the default component
 * and delegates to the deprecated inflateWithComponent.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

public abstract class PhoneVerificationBinding extends ViewDataBinding {

    /**
     * Parameters come grouped by view type: the buttons, the code field, the image views, the
     * containers, then the RecyclerView, the ScrollView and five TextViews. A subclass built from
     * a mapped array must pass its slots in this order.
     */
    protected PhoneVerificationBinding(Object bindingComponent, View root, int localFieldCount, Button btEdit, Button btSendAgain, EditTextWithError etCodeVerification, AppCompatImageView ivAction, AppCompatImageView ivBack, RelativeLayout rlButtons, RelativeLayout rlCode, RelativeLayout rlEditPhone, RecyclerView rvPrivacity, ScrollView scrollView, TextView tvActionInfo, TextView tvInfo, TextView tvMessage, TextView tvPhone, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
    }

    @Deprecated
    public static PhoneVerificationBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (PhoneVerificationBinding) inflateInternal(inflater, R.layout.phone_verification_screen, root, attachToRoot, component);
    }

    public static PhoneVerificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates phone_verification_screen. The cast inside inflateWithComponent fails if the
        // layout's binding is not a subclass of this type.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
