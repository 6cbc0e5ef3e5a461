/*
 * Declares the binding type for the onboarding layout, keeping its end button, close icon, dot row
 * and page selector in public final fields. Callers inflate it through a one-argument factory,
 * which forwards to the two-argument one with the default binding component.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import es.quavivik.movilidadEOL.R;

public abstract class OnboardingFragmentBinding extends ViewDataBinding {
    public final Button btEnd;
    public final AppCompatImageView ivClose;
    public final LinearLayout llDots;
    public final ViewPager vpPageSelector;
  /**
   * The parameter order is fixed, and subclasses must pass views in exactly this order; the two
   * RelativeLayouts could be swapped without a compile error.
   */
  protected OnboardingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button btEnd
      , AppCompatImageView ivClose
      , LinearLayout llDots
      , RelativeLayout rlButtons
      , RelativeLayout rlPrincipalContainer
      , ViewPager vpPageSelector
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btEnd = btEnd;
    this.ivClose = ivClose;
    this.llDots = llDots;
    this.vpPageSelector = vpPageSelector;
  }
  /**
   * Only an inflater is needed, because the parent is fixed inside the two-argument factory.
   */
  public static OnboardingFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static OnboardingFragmentBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached view inflated without parent layout
    // parameters, so adding it to a container is left to the caller.
    return (OnboardingFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboarding, null, false, bindingComponent);
  }
}
