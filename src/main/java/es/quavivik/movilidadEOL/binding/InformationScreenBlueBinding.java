/*
 * Declares the base binding for the information_screen_blue layout and keeps its close icon,
 * button row, container, scroll view and two text views as public final fields. A subclass
 * supplies the views through the constructor. Callers obtain an instance from inflate(): the
 * three-argument form adds the default DataBindingComponent and delegates to the four-argument
 * form, which inflates through ViewDataBinding.inflateInternal.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;

public abstract class InformationScreenBlueBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final RelativeLayout rlPrincipalContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvErrorSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views come in alphabetical order of their ids: tvErrorSubtitle and tvTitle share a type, so
   * swapping them goes unnoticed.
   */
  protected InformationScreenBlueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivClose, LinearLayout llButtons, RelativeLayout rlPrincipalContainer,
      ScrollView scrollView, TextView tvErrorSubtitle, TextView tvTitle) {
    // Stores the views only after the base constructor has run.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llButtons = llButtons;
    this.rlPrincipalContainer = rlPrincipalContainer;
    this.scrollView = scrollView;
    this.tvErrorSubtitle = tvErrorSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static InformationScreenBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent() for the component argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InformationScreenBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast fails with ClassCastException if the binding made for
    // R.layout.information_screen_blue is not a subclass of this type.
    return (InformationScreenBlueBinding) ViewDataBinding.inflateInternal(inflater, R.layout.information_screen_blue, root, attachToRoot, component);
  }
}
