/*
 * Exposes the register_conditions_fragment views as public final fields set by a protected
 * constructor that only a subclass can call. The two static methods inflate that layout through
 * the default component and cast the result to this type.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

/**
 * Abstract base for the register_conditions_fragment layout: a toolbar, back icon, title, web view and the included progress binding; RegisterConditionsBindingImpl fills it.
 */
public abstract class RegisterConditionsBinding extends ViewDataBinding {

    public final AppCompatImageView backIcon;
    /**
     * This is a binding, not a view; the included layout's views are reached through its own
     * fields.
     */
    public final AnimationBinding includedToolbar;
    /**
     * This is the platform Toolbar class, so the view passed in must be that class or a subclass
     * of it.
     */
    public final Toolbar toolbar;
    public final TextView tvTitle;
    public final WebView wvRegisterConditions;

    protected RegisterConditionsBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView backIcon
            , AnimationBinding includedToolbar
            , Toolbar toolbar
            , TextView tvTitle
            , WebView wvRegisterConditions
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.includedToolbar = includedToolbar;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.wvRegisterConditions = wvRegisterConditions;
    }

    @NonNull
    public static RegisterConditionsBinding inflate(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup container, boolean attachToRoot) {
        // Throws ClassCastException if the binding resolved for register_conditions_fragment is of
        // another type.
        return (RegisterConditionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.register_conditions_fragment, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RegisterConditionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached tree; the caller attaches the root.
        return inflate(inflater, null, false);
    }
}
