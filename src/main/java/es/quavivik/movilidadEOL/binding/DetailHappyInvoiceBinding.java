/*
 * Declares the base binding type for the detail_happy_invoice layout, whose views include an
 * ECBarChart, buttons, images and text rows. Callers get an instance through the static inflate()
 * factories. The three-argument form fills in the default DataBindingComponent and delegates to
 * the four-argument form, which inflates through ViewDataBinding.inflateInternal and casts the
 * result.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import es.quavivik.movilidadEOL.utils.graph.ECBarChart;

public abstract class DetailHappyInvoiceBinding extends ViewDataBinding {
  protected DetailHappyInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ECBarChart chartBarTrend, Button btFirst, Button btSecond, AppCompatImageView ivFirst,
      AppCompatImageView ivSecond, AppCompatImageView ivThird, LinearLayout llButtons,
      RelativeLayout rlFirst, RelativeLayout rlSecond, RelativeLayout rlThird,
      RelativeLayout rlFourth, RelativeLayout rlFifth, RelativeLayout rlSixth, RelativeLayout rlSeventh,
      ScrollView scrollView, TextView tvFirst, TextView tvSecond, TextView tvThird, TextView tvFourth,
      TextView tvFifth, TextView tvSixth, TextView tvSeventh, TextView tvEighth, View viewFirst,
      View viewSecond) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DetailHappyInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent(). With a null root and attachToRoot false, the
    // inflated tree is returned detached, and the caller must add it to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailHappyInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type; if the binding made for R.layout.detail_happy_invoice is
    // not a subclass, the cast throws ClassCastException.
    return (DetailHappyInvoiceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.detail_happy_invoice, root, attachToRoot, component);
  }
}
