/*
 * Abstract binding for the invoices start layout, whose views include a bar chart, payment and
 * activation buttons, a contract scroller and a yearly RecyclerView. inflate supplies the default
 * component and delegates to inflateWithComponent, which inflates R.layout.invoices_init through
 * inflateInternal and casts the result to this type.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.utils.graph.ECBarChart;

public abstract class InvoicesInitBinding extends ViewDataBinding {
  /**
   * A subclass supplies all nineteen views in this fixed order. Only the binding component, root
   * and local field count go on to ViewDataBinding.
   */
  protected InvoicesInitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ECBarChart bcInvoicesChart, Button btActivate, Button btShowPendingPayment,
      RelativeLayout btnHouseChooser, AppCompatImageView ivAlert, AppCompatImageView ivChoose,
      AppCompatImageView ivHouse, AppCompatImageView ivLeaf, LinearLayout llContractsContainer,
      RelativeLayout rlDirections, RelativeLayout rlInformation,
      RelativeLayout rlPaymentInformation, RelativeLayout rlTopInformation,
      RecyclerView rvInvoicesYear, HorizontalScrollView svContracts, TextView tvAdvantages,
      TextView tvHouseAlias, TextView tvPaymentInfoDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Deprecated
  public static InvoicesInitBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // If attachToRoot is false, root only supplies layout parameters. The cast is valid because
    // inflateInternal returns this layout's binding.
    return (InvoicesInitBinding) ViewDataBinding.inflateInternal(inflater, R.layout.invoices_init, root, attachToRoot, component);
  }

  public static InvoicesInitBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the library's default binding component.
    return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
