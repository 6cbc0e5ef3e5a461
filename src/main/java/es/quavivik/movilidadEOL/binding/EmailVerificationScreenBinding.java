/*
 * Base binding for the email_verification_screen layout. It keeps the layout's top RelativeLayout
 * as the public root field and takes the other views without storing them. The static inflate
 * methods create the binding through the data binding library, and the short form uses the default
 * component.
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

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

public abstract class EmailVerificationScreenBinding extends ViewDataBinding {
  /**
   * Set from the root argument, which the subclass fills with slot 0 of the mapped views, the
   * RelativeLayout at the top of the layout.
   */
  public final RelativeLayout root;

  protected EmailVerificationScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btBack, Button btContinue, EditTextWithError etEmailCode,
      AppCompatImageView ivClose, RelativeLayout rlButtons, RelativeLayout rlCodeRequest,
      RelativeLayout root, RelativeLayout rlEmailCode, RelativeLayout rlPrincipalContainer,
      ScrollView scrollView, TextView tvNotReceived, TextView tvRequest, TextView tvRequestNewCode,
      TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  /**
   * Kept for callers that supply their own component; the overload below passes the default one.
   */
  @Deprecated
  public static EmailVerificationScreenBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.email_verification_screen, root, attachToRoot, component);
  }

  public static EmailVerificationScreenBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
