/*
 * Declares the base binding type for the change_user_screen layout, with static factories that
 * inflate that layout and return its binding. The three-argument inflate() supplies the default
 * DataBindingComponent and delegates to the four-argument form. That form calls
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

public abstract class ChangeUserScreenBinding extends ViewDataBinding {
  protected ChangeUserScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btSave, EditTextWithError etName, EditTextWithError etValue,
      AppCompatImageView ivClose, RelativeLayout rlName, RelativeLayout rlValue,
      RelativeLayout rlPrincipalContainer, ScrollView scrollView, TextView tvTitle,
      TextView tvSubtitle, TextView tvNameLabel, TextView tvValueLabel) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ChangeUserScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), so callers need not pass a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeUserScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.change_user_screen and attaches it to root only when
    // attachToRoot is true. The cast succeeds only if the binding made for that layout extends
    // this class; otherwise it throws ClassCastException.
    return (ChangeUserScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.change_user_screen, root, attachToRoot, component);
  }
}
