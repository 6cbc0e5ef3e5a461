/*
 * Declares the binding type for the invoices_detail_fragment layout. Its views include a bar
 * chart, buttons for invoice details, invoices and payments, and a card for the selected period.
 * It also has an invoice summary component, a set of info icons, and rows of TextViews for the
 * billing period, consumed energy, power fees, taxes and totals. The constructor accepts them all
 * but forwards only the component, root and local field count to ViewDataBinding. Instances come
 * from inflate, which passes the default component to inflateWithComponent and casts the inflated
 * binding.
 */
package es.quavivik.movilidadEOL.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Declares no public fields, so code holding this type cannot reach any child view through it.
 */
public abstract class InvoicesDetailFragmentBinding extends ViewDataBinding {

  // the bound views are received but not kept
  protected InvoicesDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
    , es.quavivik.movilidadEOL.utils.graph.ECBarChart barChart
    , android.widget.Button btCheckDetailInvoices
    , android.widget.Button btShowInvoices
    , android.widget.Button btShowInvoices2
    , android.widget.Button btShowPayments
    , androidx.cardview.widget.CardView cvDetailsSelectedPeriod
    , es.quavivik.movilidadEOL.components.InvoiceSummaryComponent incInvoiceSummaryFooter
    , androidx.appcompat.widget.AppCompatImageView ivBack
    , androidx.appcompat.widget.AppCompatImageView ivInfoChart
    , androidx.appcompat.widget.AppCompatImageView ivInfoIvaReductionFacility
    , androidx.appcompat.widget.AppCompatImageView ivInfochart2
    , androidx.appcompat.widget.AppCompatImageView ivInfochart3
    , androidx.appcompat.widget.AppCompatImageView ivInfochart4
    , androidx.appcompat.widget.AppCompatImageView ivInfochart5
    , androidx.appcompat.widget.AppCompatImageView ivInfochart6
    , androidx.appcompat.widget.AppCompatImageView ivInfochart7
    , androidx.appcompat.widget.AppCompatImageView ivInfochart8
    , android.widget.LinearLayout llConsumptionDates
    , android.widget.RelativeLayout rlBillingPeriod
    , android.widget.RelativeLayout rlConsumedEnergy
    , android.widget.RelativeLayout rlConsumedEnergyComplementary
    , android.widget.RelativeLayout rlConsumedEnergyHome
    , android.widget.RelativeLayout rlConsumedEnergyReactive
    , android.widget.RelativeLayout rlContractedPowerFee
    , android.widget.RelativeLayout rlEnergyCostIncludingTaxes
    , android.widget.RelativeLayout rlImporteBase
    , android.widget.RelativeLayout rlIva
    , android.widget.RelativeLayout rlIvaReductionFacility
    , android.widget.RelativeLayout rlPoliceOverdrafts
    , android.widget.RelativeLayout rlPowerRentalFee
    , android.widget.LinearLayout rlPriceConsumptionMonetized
    , android.widget.RelativeLayout rlReactivePenalization
    , android.widget.RelativeLayout rlTaxableBase
    , android.widget.RelativeLayout rlTotalAmount
    , android.widget.RelativeLayout rlTotalConsumedEnergy
    , android.widget.RelativeLayout rlTotalPrice
    , android.widget.RelativeLayout rlTotalPriceCalculation
    , android.widget.RelativeLayout rlTotalSelectedDate
    , android.widget.ScrollView scrollView2
    , android.widget.TextView tvBillingPeriod
    , android.widget.TextView tvConsumedEnergy
    , android.widget.TextView tvConsumedEnergyComplementary
    , android.widget.TextView tvConsumedEnergyHome
    , android.widget.TextView tvConsumedEnergyReactive
    , android.widget.TextView tvConsumedEnergyTotalAmount
    , android.widget.TextView tvConsumptionDatesTitle
    , android.widget.TextView tvContractedPowerFeeAmount
    , android.widget.TextView tvEndDate
    , android.widget.TextView tvEnergyCostIncludingTaxes
    , android.widget.TextView tvImporteBase
    , android.widget.TextView tvIva
    , android.widget.TextView tvIvaReductionFacility
    , android.widget.TextView tvPoliceOverdrafts
    , android.widget.TextView tvPowerRentalFeeAmount
    , android.widget.TextView tvPriceConsumptionMonetizedTitle
    , android.widget.TextView tvReactivePenalizationTotalAmount
    , android.widget.TextView tvStartDate
    , android.widget.TextView tvTaxableBase
    , android.widget.TextView tvTotalAmount
    , android.widget.TextView tvTotalPriceCalculation
    , android.widget.TextView tvTotalSelectedDate
    , android.view.View vDivider1
    , android.view.View vTotal
  ) {
    // A subclass must pass its views in exactly this parameter order. Because the types repeat
    // (many RelativeLayout and TextView parameters in a row), a misordered argument still compiles
    // and passes the wrong view. The final two parameters are plain View instances.
    super(_bindingComponent, _root, _localFieldCount);
  }
  @Deprecated
  public static InvoicesDetailFragmentBinding inflateWithComponent(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
    boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding produced for this layout does not extend
    // this class. The deprecated annotation leaves the call working.
    return (InvoicesDetailFragmentBinding)ViewDataBinding.inflateInternal(
      inflater, es.quavivik.movilidadEOL.R.layout.invoices_detail_fragment, root, attachToRoot,
            component);
  }
  public static InvoicesDetailFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The preferred entry point: it fills the component argument with DataBindingUtil's default
    // and returns the inflated, cast binding.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
