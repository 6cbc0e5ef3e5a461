/*
 * Base binding for the receive_alerts_advertisement_fragment layout. Its constructor accepts the
 * mapped views, including two RecyclerView lists and an EditTextWithError input, but forwards only
 * the binding component, root view and local field count to ViewDataBinding, storing no view as a
 * field. The inflate methods build an instance through the data binding library.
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
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.EditTextWithError;

public abstract class ReceiveAlertsAdvertisementFragmentBinding extends ViewDataBinding {
  protected ReceiveAlertsAdvertisementFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btSave, EditTextWithError etKwh, AppCompatImageView ivBack,
      AppCompatImageView ivChoose, RelativeLayout rlAcaComponent, RelativeLayout rlContainer,
      RelativeLayout rlContent, RelativeLayout rlEtOption, RelativeLayout rlSave,
      RecyclerView rvCheckMessages, RecyclerView rvChoose, ScrollView scrollView, Toolbar toolbar,
      TextView tvChoose, TextView tvContainerTitle, TextView tvQuestion, TextView tvTitle,
      TextView tvTitleKwh) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Kept for callers that supply their own component; the overload below passes the default one.
   */
  @Deprecated
  public static ReceiveAlertsAdvertisementFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.receive_alerts_advertisement_fragment, root, attachToRoot, component);
  }

  /**
   * Delegates to the overload above with DataBindingUtil's default component.
   */
  public static ReceiveAlertsAdvertisementFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
