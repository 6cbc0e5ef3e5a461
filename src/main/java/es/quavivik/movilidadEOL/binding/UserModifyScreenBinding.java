/*
 * Declares the base binding for the user_modify_screen layout, with email and phone radio buttons,
 * continue and back buttons, and a title area. It keeps rootLayout as a public final field set
 * from the constructor. The three-argument inflate() supplies the default DataBindingComponent and
 * delegates to the four-argument form, which inflates through ViewDataBinding.inflateInternal.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public abstract class UserModifyScreenBinding extends ViewDataBinding {
  /**
   * Set once from the constructor's rootLayout argument, which subclasses may use after
   * construction.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  protected UserModifyScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btBack, Button btContinue, AppCompatImageView ivClose, RadioButton rbtEmail,
      RadioButton rbtPhone, RelativeLayout rlButtons, RelativeLayout rootLayout,
      RelativeLayout rlPrincipalContainer, ScrollView scrollView, TextView tvSubtitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static UserModifyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserModifyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding made for R.layout.user_modify_screen is
    // not a subclass of this type.
    return (UserModifyScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.user_modify_screen, root, attachToRoot, component);
  }
}
