/*
 * Activity for the open consumption view. onCreate copies consumption details, billing periods and
 * the contract id from its launch Intent into fields and then inflates the layout, whose hosted
 * code reads them through the getters. close() finishes the activity, and up navigation goes to
 * the NavController of the container view.
 */
package es.quavivik.movilidadEOL.home.ui.inithome.openconsumption;

import android.content.Intent;
import android.os.Bundle;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.base.PrivateBaseActivity;
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsResponse;
import es.quavivik.movilidadEOL.data.models.home.NEOLBillingPeriodsResponse;

public final class OpenConsumptionActivity extends PrivateBaseActivity implements OpenConsumptionView {
   private NEOLConsumptionDetailsResponse consumptionDetails;
   private NEOLBillingPeriodsResponse billingPeriods;
   private String contractId;

   public final NEOLConsumptionDetailsResponse getConsumptionDetails() {
      return this.consumptionDetails;
   }

   public final String getContractId() {
      return this.contractId;
   }

   public final NEOLBillingPeriodsResponse getBillingPeriods() {
      return this.billingPeriods;
   }

   @Override
   public void close() {
      this.finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Intent intent = this.getIntent();
      // Without an extras bundle all three fields stay null, yet the layout is still inflated, so
      // readers of the getters must handle null.
      if (intent.getExtras() != null) {
         intent = this.getIntent();
         // Values are fetched with Bundle.get and cast, so an extra stored under this key with
         // another type throws ClassCastException here. A missing key just gives null.
         this.consumptionDetails = (NEOLConsumptionDetailsResponse) intent.getExtras().get("consumptionOpenDetail");
         intent = this.getIntent();
         this.billingPeriods = (NEOLBillingPeriodsResponse) intent.getExtras().get("periods");
         this.contractId = this.getIntent().getStringExtra("contractId");
      }

      this.inflateContent(R.layout.open_consumption_activity);
   }

   @Override
   public boolean onSupportNavigateUp() {
      return androidx.navigation.Navigation.findNavController(this, R.id.container).navigateUp();
   }
}
