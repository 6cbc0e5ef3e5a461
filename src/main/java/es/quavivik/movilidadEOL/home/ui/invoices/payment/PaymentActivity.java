/*
 * Hosts the invoice payment navigation graph in R.id.container and implements PaymentNavigator, so
 * its fragments ask it for screen changes. onCreate reads the intent extras, inflates the layout
 * and, for flow type 2, jumps straight to pay selection. Most navigation methods build a generated
 * action and navigate only when the current destination declares that action id, so a call made
 * from an unrelated screen does nothing. onBackPressed, onPaymentResult and navigateBack look at
 * the first child of the first support fragment to decide what to do.
 */
package es.quavivik.movilidadEOL.home.ui.invoices.payment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.base.PrivateBaseActivity;
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill;
import es.quavivik.movilidadEOL.data.models.home.NEOLPendingPaymentInvoicesResponse;
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLCreditCardsResponse;
import es.quavivik.movilidadEOL.data.models.invoicepayment.NEOLResultPSPPaymentResponse;
import es.quavivik.movilidadEOL.domain.payments.BillList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PaymentActivity extends PrivateBaseActivity implements PaymentNavigator {

  /**
   * Starts empty and is replaced only when the intent carries a non-null "contractNumber" extra.
   */
  @NotNull
  private String contractNumber = "";
  /**
   * Read from the "0" extra and defaults to 0. When it is 2, the activity opens pay selection at
   * start and finishes when pay selection is left. closeOrNavigateBack treats 0 differently from every
   * other value.
   */
  private int flowType;
  /**
   * Taken from the "3" extra in onCreate, so it stays null when that extra is absent; the setter
   * can replace it later.
   */
  @Nullable
  private ArrayList<NEOLBill> bills;
  /**
   * onCreate never fills this, so it stays null until setPaymentParams is called.
   */
  @Nullable
  private HashMap<String, String> paymentParams;
  /**
   * Never null: a missing "origin" extra is turned into "" in onCreate.
   */
  @NotNull
  private String origin = "";

  /**
   * Read from the "4" extra and used only in onCreate, when flowType is 2.
   */
  @Nullable
  private String selectionId;

  public final ArrayList<NEOLBill> getBills() {
    return bills;
  }

  public final void setBills(
      ArrayList<NEOLBill> bills) {
    this.bills = bills;
  }

  public final HashMap<String, String> getPaymentParams() {
    return paymentParams;
  }

  public final void setPaymentParams(HashMap<String, String> paymentParams) {
    this.paymentParams = paymentParams;
  }

  public final String getContractNumber() {
    return contractNumber;
  }

  public final String getOrigin() { return origin; }

  @Override
  public void showPaySelection(@NotNull BillList bills, boolean showResult,
                               @NotNull NEOLCreditCardsResponse response) {
    // The action carries the bill list, the card response and showResult. The guard avoids the
    // IllegalArgumentException that NavController throws for an action the current destination
    // does not define.
    ActionPayCard action = new ActionPayCard(bills, response, showResult);
    NavDestination currentDestination = Navigation.findNavController(this, R.id.container).getCurrentDestination();
    if (currentDestination != null && currentDestination.getAction(R.id.action_pay_card) != null)
      Navigation.findNavController(this, R.id.container).navigate(action);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent i = getIntent();
    selectionId = i.getStringExtra("4");
    bills = i.getParcelableArrayListExtra("3");
    origin = i.getStringExtra("origin");
    if (origin == null) origin = "";
    flowType = i.getIntExtra("0",0);
    // The layout must be inflated before the flow-type check, because goToPaySelection finds the
    // nav controller through R.id.container in this layout.
    inflateContent(R.layout.payment_activity);
    if(flowType == 2){
      String id = selectionId;
      // With flow type 2 but no "4" extra, no navigation happens here, so goToPaySelection's null
      // branch is never reached from onCreate.
      if (id != null) {
        goToPaySelection(id);
      }
    }
    // The cast extra is null when "pendingInvoices" is missing, and it is passed on unchanged.
    setPendingPaymentInvoices((NEOLPendingPaymentInvoicesResponse) i.getParcelableExtra("pendingInvoices"));
    if(i.getStringExtra("contractNumber") != null){
      contractNumber = i.getStringExtra("contractNumber");
    }
  }

  @Override
  public void onBackPressed() {
    FragmentManager supportFragmentManager =
        getSupportFragmentManager();
    // Assumes the nav host is the first support fragment and that it has at least one child; an
    // empty list makes get(0) throw IndexOutOfBoundsException. The host's first child is treated
    // as the visible screen.
    Fragment hostFragment = supportFragmentManager.getFragments().get(0);
    FragmentManager childFragmentManager = hostFragment.getChildFragmentManager();
    List<Fragment> fragments = childFragmentManager.getFragments();
    // Back is ignored while the payment gateway is shown
    if (!PaymentGatewayFragment.class.getName().equals(fragments.get(0).getClass().getCanonicalName())) {
      super.onBackPressed();
    }
  }

  @Override
  public void onPaymentCanceled() {
    // Only has an effect while the current destination defines action_back_to_pending_invoices,
    // for example the gateway screen.
    PaymentGatewayFragmentDirections.ActionBackToPendingInvoices action
            = PaymentGatewayFragmentDirections.actionBackToPendingInvoices();
    NavDestination currentDestination = Navigation.findNavController(this, R.id.container).getCurrentDestination();
    if (currentDestination != null && currentDestination.getAction(R.id.action_back_to_pending_invoices) != null)
      Navigation.findNavController(this, R.id.container).navigate(action);
  }

  @Override
  public void onPaymentResult(@NotNull NEOLResultPSPPaymentResponse result, boolean showResult) {
    FragmentManager supportFragmentManager =
        getSupportFragmentManager();
    Fragment hostFragment = supportFragmentManager.getFragments().get(0);
    FragmentManager childFragmentManager = hostFragment.getChildFragmentManager();
    List<Fragment> fragments = childFragmentManager.getFragments();
    // Both branches send the same result and showResult through action_psp_result with the same
    // guard. They differ only in the generated class: the gateway's own directions while the
    // gateway is shown, and the shared ActionPspResult otherwise.
    if (PaymentGatewayFragment.class.getName().equals(fragments.get(0).getClass().getCanonicalName())) {
      PaymentGatewayFragmentDirections.ActionPspResult directions =
          new PaymentGatewayFragmentDirections.ActionPspResult(result, showResult);
      NavDestination currentDestination = Navigation.findNavController(this, R.id.container).getCurrentDestination();
      if (currentDestination != null && currentDestination.getAction(R.id.action_psp_result) != null)
        Navigation.findNavController(this, R.id.container).navigate(directions);
    } else {
      ActionPspResult directions = new ActionPspResult(result,
          showResult);
      NavDestination currentDestination = Navigation.findNavController(this, R.id.container).getCurrentDestination();
      if (currentDestination != null && currentDestination.getAction(R.id.action_psp_result) != null)
        Navigation.findNavController(this, R.id.container).navigate(directions);
    }
  }

  @Override
  public void goToPaySelection(String id) {
    // A null id navigates straight to the pay_selection destination with no guard and no argument.
    // A non-null id is passed as an argument through action_pay_selection, guarded as elsewhere.
    if(id == null){
      Navigation.findNavController(this, R.id.container).navigate(R.id.pay_selection);
    }else {
      ActionPaySelection action = new ActionPaySelection(id);
      NavDestination currentDestination = Navigation.findNavController(this, R.id.container).getCurrentDestination();
      if (currentDestination != null && currentDestination.getAction(R.id.action_pay_selection) != null)
        Navigation.findNavController(this, R.id.container).navigate(action);
    }
  }

  @Override
  public void showPendingInvoices() {
    // Uses the result screen's directions, so it only moves when the current destination defines
    // action_back_to_pending_invoices.
    PaymentResultPspFragmentDirections.ActionBackToPendingInvoices action =
        PaymentResultPspFragmentDirections.actionBackToPendingInvoices();
    NavDestination currentDestination = Navigation.findNavController(this, R.id.container).getCurrentDestination();
    if (currentDestination != null && currentDestination.getAction(R.id.action_back_to_pending_invoices) != null)
      Navigation.findNavController(this, R.id.container).navigate(action);
  }

  @Override
  public void openPaymentUrl(@NotNull String html, boolean showResult) {
    // Shares the action_payment_gateway guard with showPaymentGateway but builds
    // ActionPaymentGateway instead of ActionPaymentGateway2, with the same html and showResult.
    ActionPaymentGateway action = new ActionPaymentGateway(
            html, showResult
        );
    NavDestination currentDestination = Navigation.findNavController(this, R.id.container).getCurrentDestination();
    if (currentDestination != null && currentDestination.getAction(R.id.action_payment_gateway) != null)
      Navigation.findNavController(this, R.id.container).navigate(action);
  }

  @Override
  public void closeOrNavigateBack() {
    // A non-zero flowType finishes the activity through closePayment; 0 goes through
    // navigateBack.
    if(flowType != 0){
      closePayment();
    }else {
      navigateBack();
    }
  }

  @Override
  public void showPaymentGateway(@NotNull String html, boolean showResult) {
    // Same guard and arguments as openPaymentUrl, built with the ActionPaymentGateway2 class.
    ActionPaymentGateway2 action = new ActionPaymentGateway2(
        html, showResult
    );
    NavDestination currentDestination = Navigation.findNavController(this, R.id.container).getCurrentDestination();
    if (currentDestination != null && currentDestination.getAction(R.id.action_payment_gateway) != null)
      Navigation.findNavController(this, R.id.container).navigate(action);
  }

  @Override
  public void closePayment() {
    // Ends the whole activity, whatever is on the navigation back stack.
    finish();
  }

  @Override
  public void navigateBack() {
    FragmentManager supportFragmentManager =
        getSupportFragmentManager();
    // Uses the same first-child lookup as onBackPressed, so it has the same empty-list failure.
    Fragment hostFragment = supportFragmentManager.getFragments().get(0);
    FragmentManager childFragmentManager = hostFragment.getChildFragmentManager();
    List<Fragment> fragments = childFragmentManager.getFragments();
    // Leaving the pay selection screen of a direct selection flow closes the activity
    if(PaySelectionFragment.class.getName().equals(fragments.get(0).getClass().getCanonicalName())
        && flowType == 2) {
      this.finish();
    }else {
      // The boolean from popBackStack is ignored, so at the start destination nothing is popped
      // and the activity stays open.
      Navigation.findNavController(this, R.id.container).popBackStack();
    }
  }
}
