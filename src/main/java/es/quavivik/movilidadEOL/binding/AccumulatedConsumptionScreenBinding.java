/*
 * Base binding for the accumulated consumption layout. A subclass builds it from the layout's root
 * and views, and it also offers static factories that inflate
 * R.layout.accumulated_consumption_screen. inflate supplies the library's default binding
 * component and delegates to inflateWithComponent, which does the inflation through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.utils.graph.ECBarChart;

public abstract class AccumulatedConsumptionScreenBinding extends ViewDataBinding {
  /**
   * Subclasses must pass the views in exactly this parameter order, from the bar chart to the two
   * separators. Only the binding component, root and local field count are forwarded to
   * ViewDataBinding.
   */
  protected AccumulatedConsumptionScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ECBarChart bcContractEnergyChart, AppCompatImageView ivHouse,
      AppCompatImageView ivInformation, AppCompatImageView ivPeriodLeaf,
      AppCompatImageView ivPeriodLeafPunisher, AppCompatImageView ivPower,
      AppCompatImageView ivPowerPunisher, RelativeLayout rlAbsolutePeopleInfo,
      RelativeLayout rlActualPeriodBonus, RelativeLayout rlActualPeriodPunisher,
      RelativeLayout rlBar, RelativeLayout rlBottomContainer, RelativeLayout rlDirections,
      RelativeLayout rlHouse, RelativeLayout rlPeriodsContainer,
      LinearLayout rlPeriodsSubcontainer, RelativeLayout rlRelativePeopleInfo,
      RelativeLayout rlTopInfo, ScrollView svContractInfoContainer, TextView tvActualPeriod,
      TextView tvConsumed, TextView tvHouseAlias, TextView tvPeriodNumber,
      TextView tvPeriodNumberPunisher,
      TextView tvPeriodPercentagePunisher, TextView tvPeriodValue,
      TextView tvPeriodValuePunisher, TextView tvPower, TextView tvPowerPunisher, TextView tvRate,
      View vSeparatorPunisher, View vSeparatorTop) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Deprecated
  public static AccumulatedConsumptionScreenBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only lends its layout parameters and the inflated view is not
    // added to it. The cast holds because inflateInternal builds the binding registered for this
    // layout.
    return (AccumulatedConsumptionScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.accumulated_consumption_screen, root, attachToRoot, component);
  }

  public static AccumulatedConsumptionScreenBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not supply one.
    return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
