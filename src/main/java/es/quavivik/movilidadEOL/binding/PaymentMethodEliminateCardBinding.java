/*
 * Declares the base binding for the payment_method_eliminate_card layout, which holds four
 * SelectionComponent rows, a delete button, a toolbar and a back icon. Instances come from the
 * static inflate() methods. The three-argument form supplies the default DataBindingComponent and
 * delegates to the four-argument form, which calls ViewDataBinding.inflateInternal and casts the
 * result.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.components.SelectionComponent;

public abstract class PaymentMethodEliminateCardBinding extends ViewDataBinding {
  protected PaymentMethodEliminateCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btEliminate, AppCompatImageView ivBack, RelativeLayout rlSave,
      SelectionComponent scCardName, SelectionComponent scNameUserCard,
      SelectionComponent scNumberAcount, SelectionComponent scTimeExpire, ScrollView scrollView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PaymentMethodEliminateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), so the caller passes only the inflater, the
    // parent and the attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentMethodEliminateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when it is true, the tree is added to root. The cast
    // throws ClassCastException if the layout's binding is not a subclass of this class.
    return (PaymentMethodEliminateCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.payment_method_eliminate_card, root, attachToRoot, component);
  }
}
