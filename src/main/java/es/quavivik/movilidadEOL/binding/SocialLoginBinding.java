/*
 * Exposes the social_login_fragment views as five public final fields set through a protected
 * constructor, and inflates that layout through the default binding component. One field holds the
 * binding of an included layout rather than a view.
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
 * Abstract base for the social_login_fragment layout: a toolbar, back icon, title, web view and the included progress binding; SocialBinding fills it.
 */
public abstract class SocialLoginBinding extends ViewDataBinding {

    public final AppCompatImageView backIcon;
    /**
     * This is a child binding, so the included layout's own views are reached through its fields
     * rather than here.
     */
    public final AnimationBinding includedToolbar;
    /**
     * This is android.widget.Toolbar from the platform, so the view passed in must be that class
     * or a subclass of it.
     */
    public final Toolbar toolbar;
    public final TextView tvTitle;
    public final WebView wvSocial;

    protected SocialLoginBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView backIcon
            , AnimationBinding includedToolbar
            , Toolbar toolbar
            , TextView tvTitle
            , WebView wvSocial
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.includedToolbar = includedToolbar;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.wvSocial = wvSocial;
    }

    @NonNull
    public static SocialLoginBinding inflate(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup container, boolean attachToRoot) {
        // Throws ClassCastException if the binding resolved for social_login_fragment is not a
        // SocialLoginBinding.
        return (SocialLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.social_login_fragment, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SocialLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent and no attach, so the caller places the root.
        return inflate(inflater, null, false);
    }
}
