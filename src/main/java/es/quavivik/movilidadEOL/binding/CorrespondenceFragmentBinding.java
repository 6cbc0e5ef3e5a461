/*
 * Declares the binding type for the correspondence_fragment layout and keeps six of the views it
 * receives as public fields. A subclass supplies all eleven views through the constructor. inflate
 * passes the default component to inflateWithComponent, which inflates the layout and casts the
 * resulting binding to this type.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CorrespondenceFragmentBinding extends ViewDataBinding {

  /**
   * All six fields are final and set only in the constructor, so they point at the same views for
   * the binding's lifetime.
   */
  public final android.widget.Button btnConfirm;
  public final androidx.appcompat.widget.AppCompatImageView ivBack;
  public final androidx.recyclerview.widget.RecyclerView rvContracts;
  public final android.widget.TextView tvEmptyCorrespondence;
  public final android.widget.TextView tvMDSinfo;
  public final android.widget.TextView tvTitleHouse;

  // the views its users read are kept, under the names of the ids the subclass binds them from
  protected CorrespondenceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Button btAddEditAddress
    , androidx.appcompat.widget.AppCompatImageView ivBack
    , android.widget.RelativeLayout llButtons
    , android.widget.RelativeLayout rlToolbar
    , androidx.recyclerview.widget.RecyclerView rvAddress
    , android.widget.ScrollView scrollView
    , android.widget.Toolbar toolbar
    , android.widget.TextView tvAddressesTitle
    , android.widget.TextView tvSteps
    , android.widget.TextView tvSubtitle
    , android.widget.TextView tvTitle
  ) {
    // Each public field takes the view passed under a different parameter name. btnConfirm gets
    // btAddEditAddress, rvContracts gets rvAddress, tvEmptyCorrespondence gets tvAddressesTitle,
    // tvMDSinfo gets tvSteps, and tvTitleHouse gets tvTitle. llButtons, rlToolbar, scrollView,
    // toolbar and tvSubtitle are not stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btAddEditAddress;
    this.ivBack = ivBack;
    this.rvContracts = rvAddress;
    this.tvEmptyCorrespondence = tvAddressesTitle;
    this.tvMDSinfo = tvSteps;
    this.tvTitleHouse = tvTitle;
  }
  @Deprecated
  public static CorrespondenceFragmentBinding inflateWithComponent(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
    boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding built for this layout is not a subclass of
    // this type.
    return (CorrespondenceFragmentBinding)ViewDataBinding.inflateInternal(
      inflater, es.quavivik.movilidadEOL.R.layout.correspondence_fragment, root, attachToRoot,
            component);
  }
  public static CorrespondenceFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as default, which may be null.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
