/*
 * Declares the binding type for the edit_data_contact_profile layout, whose constructor accepts
 * thirteen views and forwards only the component, root and field count. inflate supplies the
 * default component to inflateWithComponent, which inflates that layout and casts the resulting
 * binding.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class EditDataContactProfileBinding extends ViewDataBinding {

  // the bound views are received but not kept
  protected EditDataContactProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Button btSave
    , es.quavivik.movilidadEOL.components.EditTextWithError etCity
    , es.quavivik.movilidadEOL.components.EditTextWithError etStreetType
    , androidx.appcompat.widget.AppCompatImageView ivClose
    , android.widget.RelativeLayout rlCity
    , android.widget.RelativeLayout rlContent
    , android.widget.RelativeLayout rlSave
    , android.widget.RelativeLayout rlStreetType
    , android.widget.ScrollView scrollView
    , android.widget.Toolbar toolbar
    , android.widget.TextView tvCityTitle
    , android.widget.TextView tvContactAddress
    , android.widget.TextView tvStreetTypeTitle
  ) {
    // No field exposes the views, so callers reach them only through the root view.
    super(_bindingComponent, _root, _localFieldCount);
  }
  @Deprecated
  public static EditDataContactProfileBinding inflateWithComponent(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
    boolean attachToRoot, @Nullable Object component) {
    // The cast fails with ClassCastException if this layout yields a binding of another type.
    return (EditDataContactProfileBinding)ViewDataBinding.inflateInternal(
      inflater, es.quavivik.movilidadEOL.R.layout.edit_data_contact_profile, root, attachToRoot,
            component);
  }
  public static EditDataContactProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The component comes from DataBindingUtil's default.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
