/*
 * Abstract binding for the management screen layout, with a house chooser, titles and a management
 * RecyclerView. inflate adds the default component and delegates to inflateWithComponent, which
 * inflates R.layout.management_screen and casts the result.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

public abstract class ManagementScreenBinding extends ViewDataBinding {
  /**
   * Subclasses pass the views in this fixed order. Only the component, root and field count
   * continue to ViewDataBinding.
   */
  protected ManagementScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btnHouseChooser, AppCompatImageView ivChoose, AppCompatImageView ivHouse,
      RelativeLayout rlContainer, RelativeLayout rlDirections, RecyclerView rvManagement,
      TextView tvHouseAlias, TextView tvManagementTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Deprecated
  public static ManagementScreenBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is false, root lends only layout parameters and the view stays unattached.
    return (ManagementScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.management_screen, root, attachToRoot, component);
  }

  public static ManagementScreenBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
