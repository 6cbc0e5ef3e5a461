/*
 * Abstract binding for the contracts list layout. Unlike the other bindings here, it keeps the
 * root RelativeLayout as a public field, and its subclass uses that field right after this
 * constructor returns.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContractsListBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  protected ContractsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvContracts, RelativeLayout rootLayout, TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
