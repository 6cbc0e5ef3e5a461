/*
 * Holds typed references to the views of the lay_web_view layout and creates instances through
 * data binding's inflateInternal. A concrete subclass passes the views it has found to the
 * protected constructor, and both static inflate methods return that subclass cast to this type.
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
 * Abstract base for the lay_web_view layout: a toolbar, back icon, title, web view and the included progress binding; PspBinding fills it.
 */
public abstract class WebViewBinding extends ViewDataBinding {

    /**
     * Set once in the constructor, so callers read these fields directly instead of looking views
     * up by id.
     */
    public final AppCompatImageView backIcon;
    public final AnimationBinding includedToolbar;
    public final Toolbar toolbar;
    public final TextView tvTitle;
    public final WebView wvPsp;

    protected WebViewBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView backIcon
            , AnimationBinding includedToolbar
            , Toolbar toolbar
            , TextView tvTitle
            , WebView wvPsp
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.includedToolbar = includedToolbar;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.wvPsp = wvPsp;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup container, boolean attachToRoot) {
        // The cast succeeds only if the binding generated for lay_web_view extends this class;
        // otherwise a ClassCastException is thrown.
        return (WebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lay_web_view, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null container and attachToRoot false, the root comes back unattached and without
        // parent layout params, so the caller must add it.
        return inflate(inflater, null, false);
    }
}
