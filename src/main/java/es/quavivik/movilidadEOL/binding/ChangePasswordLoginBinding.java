/*
 * Declares the abstract binding type for the change_password_login_screen layout and its two
 * static inflate factories. Both end in ViewDataBinding.inflateInternal. The shorter overload
 * supplies DataBindingUtil's default component and delegates to the deprecated one, whose result
 * is cast to this type, so the layout's binding class must extend it.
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

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

public abstract class ChangePasswordLoginBinding extends ViewDataBinding {

	protected ChangePasswordLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
			Button btChange, EditTextWithError etConfirmPassword, EditTextWithError etNewPassword,
			AppCompatImageView ivBack, AppCompatImageView ivEye, AppCompatImageView ivScore,
			RelativeLayout rlContent, RelativeLayout rlPassword,
			ScrollView scrollView, TextView tvConfirmationSubtitle, TextView tvConfirmationTitle,
			TextView tvConfirmPassword, TextView tvPasswordLevel) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	@Deprecated
	public static ChangePasswordLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
			Object component) {
		// With attachToRoot true the inflated view is added to root; with false, root only
		// supplies layout parameters, and a null root gives no parent at all.
		return (ChangePasswordLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.change_password_login_screen, root, attachToRoot,
				component);
	}

	public static ChangePasswordLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
