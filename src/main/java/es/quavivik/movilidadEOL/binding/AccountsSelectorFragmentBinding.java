/*
 * Declares the abstract binding type for the accounts selector layout; subclasses pass the
 * layout's six views in the parameter order shown.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AccountsSelectorFragmentBinding extends ViewDataBinding {
  /**
   * The component, root and observed-field count go to ViewDataBinding.
   * AccountsSelectorFragmentBindingImpl meets the view order by casting each slot to the type at
   * the same position.
   */
  protected AccountsSelectorFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivClose, LinearLayout llButtons,
      RelativeLayout rlPrincipalContainer, RecyclerView rvAccountsSelector, ScrollView scrollView,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
