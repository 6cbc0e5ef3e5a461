/*
 * Declares the abstract binding for the management_all_houses_fragment layout and the static
 * inflate methods that create it. The three-argument inflate delegates to the deprecated
 * four-argument form, passing DataBindingUtil's default component. That form inflates the layout
 * through ViewDataBinding.inflateInternal and casts the result to this type.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;

public abstract class ManagementAllHousesFragmentBinding extends ViewDataBinding {
  /**
   * The nine view parameters follow the type-grouped order that
   * ManagementAllHousesFragmentBindingImpl uses when casting its slots.
   */
  protected ManagementAllHousesFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivBack, RelativeLayout rlContent,
      RelativeLayout rlHouses, RecyclerView rvHouses, ScrollView scrollView, Toolbar toolbar,
      TextView tvAllHouses, TextView tvEmptyCorrespondence, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Deprecated
  public static ManagementAllHousesFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast holds only if the binding created for this layout extends this class.
    // attachToParent has LayoutInflater's meaning: whether the inflated root is added to parent.
    return (ManagementAllHousesFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.management_all_houses_fragment, parent, attachToParent, component);
  }

  public static ManagementAllHousesFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Lets callers skip the deprecated overload while still inflating through it with the default
    // component.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
