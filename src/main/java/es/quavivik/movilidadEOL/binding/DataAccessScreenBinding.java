/*
 * Base binding for the data_access_screen layout. A subclass hands the mapped views to the
 * constructor, which forwards only the binding component, root view and local field count to
 * ViewDataBinding and keeps no view fields. The static inflate methods create an instance through
 * the data binding library.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.SelectionComponent;

public abstract class DataAccessScreenBinding extends ViewDataBinding {
  /**
   * Parameters are in alphabetical order of view id. Several share a type, such as the three
   * SwitchCompat arguments, so a caller must place each view by name rather than by type.
   */
  protected DataAccessScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btLogout, AppCompatImageView ivBack, AppCompatImageView ivFacebook,
      AppCompatImageView ivFingerprint, AppCompatImageView ivGoogle, RelativeLayout rlContent,
      RelativeLayout rlFacebook, RelativeLayout rlFingerprint, RelativeLayout rlGoogle,
      RelativeLayout rlSelection, SelectionComponent scChangePassword,
      SelectionComponent scChangePhone, SelectionComponent scChangeUser, ScrollView scrollView,
      SwitchCompat switchFacebook, SwitchCompat switchFingerprint, SwitchCompat switchGoogle,
      RelativeLayout switches, Toolbar toolbar, TextView tvFacebook, TextView tvFingerprint,
      TextView tvGoogle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Deprecated
  public static DataAccessScreenBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.data_access_screen, root, attachToRoot, component);
  }

  /**
   * Uses the library's default component, so the result matches calling the deprecated overload
   * with that component.
   */
  public static DataAccessScreenBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
