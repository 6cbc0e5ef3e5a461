/*
 * Declares the abstract binding for the legal_terms_fragment layout. It exposes the back button,
 * an included AnimationBinding and the WebView as public final fields, each set once in the
 * constructor. Its inflate methods build the layout with no parent and attachToRoot false, so the
 * caller must attach the returned root view.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public abstract class LegalTermsBinding extends ViewDataBinding {
    public final AppCompatImageView backButton;
    public final AnimationBinding toolbarBinding;
    public final WebView webView;

	protected LegalTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AppCompatImageView backButton, AnimationBinding toolbarBinding,
			Toolbar toolbar, TextView toolbarTitle, WebView webView) {
		super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.toolbarBinding = toolbarBinding;
        this.webView = webView;
	}

	@Deprecated
	public static LegalTermsBinding inflate(LayoutInflater inflater, Object component) {
		return (LegalTermsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.legal_terms_fragment, null, false, component);
	}

	public static LegalTermsBinding inflate(LayoutInflater inflater) {
		// Fills in DataBindingUtil's default component and delegates to the deprecated overload.
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
