/*
 * Abstract binding for the language profile editing layout, which includes three language radio
 * buttons, a save button and a toolbar. inflate supplies the default component and delegates to
 * inflateWithComponent, which inflates R.layout.edit_language_profile and casts the result.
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
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public abstract class EditLanguageProfileBinding extends ViewDataBinding {
  /**
   * Subclasses pass the views in this exact order. Only the component, root and local field count
   * reach ViewDataBinding.
   */
  protected EditLanguageProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btSave, AppCompatImageView ivClose, RadioButton rbtCatalan, RadioButton rbtEnglish,
      RadioButton rbtSpanish, RelativeLayout rlContent, RelativeLayout rlSave, ScrollView scrollView,
      Toolbar toolbar, TextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Deprecated
  public static EditLanguageProfileBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is false, root only provides layout parameters and does not receive the
    // new view.
    return (EditLanguageProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.edit_language_profile, root, attachToRoot, component);
  }

  public static EditLanguageProfileBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
