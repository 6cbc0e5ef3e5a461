/*
 * Declares the base binding for the register_init_screen layout: a create button, three images, a
 * toolbar, a scroll view and three text views. Instances come from inflate(). The three-argument
 * form supplies the default DataBindingComponent, and the four-argument form inflates through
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
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public abstract class RegisterInitScreenBinding extends ViewDataBinding {
  protected RegisterInitScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCreate, AppCompatImageView ivBack, AppCompatImageView ivEndesa,
      AppCompatImageView ivSheet, RelativeLayout rlPrincipalContainer, ScrollView scrollview,
      Toolbar toolbar, TextView tvAsk, TextView tvRegisterDescription, TextView tvWelcome) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RegisterInitScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterInitScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.register_init_screen and attaches it to root only when
    // attachToRoot is true. A binding of another type makes the cast throw ClassCastException.
    return (RegisterInitScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.register_init_screen, root, attachToRoot, component);
  }
}
