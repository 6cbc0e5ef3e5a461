/*
 * Abstract binding for the address selection layout. A subclass maps the views and passes them in,
 * and this constructor forwards only the component, root and field count to ViewDataBinding.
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

public abstract class AddressSelectionBinding extends ViewDataBinding {
  protected AddressSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivClose, LinearLayout llButtons, RelativeLayout rlPrincipalContainer,
      RecyclerView rvAddressSelection, ScrollView scrollView, TextView tvSubtitle,
      TextView tvTitle) {
    // The shown subclass passes 0 here, because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
