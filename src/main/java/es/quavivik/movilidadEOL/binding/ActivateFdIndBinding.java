/*
 * Base binding for the lay_activate_fd_ind layout. A subclass maps the inflated views and hands
 * them to the constructor, which keeps the included house binding and the container layout as
 * public fields for callers. The static inflate methods build an instance through the data binding
 * library, and the shorter form supplies the library's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public abstract class ActivateFdIndBinding extends ViewDataBinding {
  public final ContractFdBinding activateFdHouseBinding;

  public final RelativeLayout rlContainer;

  protected ActivateFdIndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btAllHouses, Button btSave, AppCompatImageView ivBack, ContractFdBinding include,
      RelativeLayout rlButtons, RelativeLayout rlContent, RelativeLayout rlContainer,
      ScrollView scrollView, Toolbar toolbar, TextView tvMDSinfo, TextView tvSubTitle,
      TextView tvTitle, TextView tvTitleHouse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activateFdHouseBinding = include;
    this.rlContainer = rlContainer;
  }

  @Deprecated
  public static ActivateFdIndBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.lay_activate_fd_ind, root, attachToRoot, component);
  }

  public static ActivateFdIndBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passing the default component lets callers inflate without one of their own. The call then
    // resolves to the deprecated overload above with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
