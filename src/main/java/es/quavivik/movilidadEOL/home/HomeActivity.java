/*
 * Hosts the main screen, where a bottom navigation bar switches among five destinations of the
 * Navigation controller inside R.id.container. The navigator and management callbacks each start a
 * matching screen, with their data packed into Intent extras under fixed keys that the target
 * screens must read. On resume, while no user id is held, it obtains InitHomeViewModel, observes
 * its two Salesforce LiveData values, and sets the Marketing Cloud contact key from the locally
 * stored id. A later client-id response replaces both the id and the key. Two screens are started
 * for a result, and an OK result switches the bottom bar to the management or profile tab.
 */
package es.quavivik.movilidadEOL.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.ResourceIds;
import es.quavivik.movilidadEOL.base.PrivateBaseActivity;
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill;
import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsResponse;
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsResponse;
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractAddress;
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractDetailResponse;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLAddressContractResponse;
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse;
import es.quavivik.movilidadEOL.data.models.home.NEOLBillingPeriodsResponse;
import es.quavivik.movilidadEOL.data.models.home.NEOLHomeHappyRecommendationResponse;
import es.quavivik.movilidadEOL.data.models.login.NEOLContract;
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactData;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataResponse;
import es.quavivik.movilidadEOL.data.models.pushnotifications.NEOLSalesforceMCClientIdResponse;
import es.quavivik.movilidadEOL.services.push.MarketingCloudManager;
import es.quavivik.movilidadEOL.home.ui.contact.offices.OfficesActivity;
import es.quavivik.movilidadEOL.home.ui.inithome.ContractDetailActivity;
import es.quavivik.movilidadEOL.home.ui.inithome.HomeNavigator;
import es.quavivik.movilidadEOL.home.ui.inithome.InitHomeViewModel;
import es.quavivik.movilidadEOL.home.ui.inithome.modifyhappydetail.ModifiyHappyDetailActivity;
import es.quavivik.movilidadEOL.home.ui.inithome.openconsumption.OpenConsumptionActivity;
import es.quavivik.movilidadEOL.home.ui.invoices.InvoicesActivity;
import es.quavivik.movilidadEOL.home.ui.invoices.payment.PaymentActivity;
import es.quavivik.movilidadEOL.home.ui.management.ManagementCallback;
import es.quavivik.movilidadEOL.home.ui.management.alertConfig.AlertConfigActivity;
import es.quavivik.movilidadEOL.home.ui.management.correspondenceData.CorrespondenceActivity;
import es.quavivik.movilidadEOL.home.ui.management.debitUpdate.DebitUpdateActivity;
import es.quavivik.movilidadEOL.home.ui.management.fd.FDActivity;
import es.quavivik.movilidadEOL.home.ui.myprofile.dataaccess.DataAccessActivity;
import es.quavivik.movilidadEOL.home.ui.myprofile.datacontact.DataContactActivity;
import es.quavivik.movilidadEOL.home.ui.myprofile.paymentmethod.PaymentMethodActivity;
import es.quavivik.movilidadEOL.home.ui.myprofile.webview.WebViewActivity;
import es.quavivik.movilidadEOL.utils.AppSession;
import es.quavivik.movilidadEOL.utils.DialogState;
import es.quavivik.movilidadEOL.utils.NeolHouseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class HomeActivity extends PrivateBaseActivity implements HomeNavigator, ManagementCallback {
    /**
     * Obtained in onResume the first time userId is empty; observers are registered on it there
     * and removed from it in onDestroy.
     */
    private InitHomeViewModel homeViewModel;
    /**
     * Created lazily by findCachedView; keys are boxed Integer view ids and values are the View
     * found for them.
     */
    private HashMap viewCache;
    /**
     * Starts true and is only read or written through its getter and setter; nothing in this class
     * acts on it.
     */
    private boolean needsReload = true;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult; the
     * two must differ or the tab choice there breaks.
     */
    private final int contractDetailRequestCode = 1;
    private final int debitUpdateRequestCode = 2;
    /**
     * Empty until onResume or the client-id observer fills it; onResume treats null or empty as
     * "setup not done yet", so a non-empty value makes later resumes skip setup.
     */
    private String userId = "";
    private final BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public final boolean onNavigationItemSelected(final MenuItem menuItem) {
            // Runs before the tab comparison, so even reselecting the current tab clears the
            // shared dialog state.
            DialogState.instance.dismiss();
            // Only navigate when a different tab than the current one is picked
            if (menuItem.getItemId() != HomeActivity.this.selectedItemId) {
                // Each case navigates first and then records the new tab; returning true tells the
                // bar to show the item as selected.
                switch (menuItem.getItemId()) {
                    case R.id.action_contact:
                        HomeActivity.this.openContactFragment();
                        HomeActivity.this.selectedItemId = R.id.action_contact;
                        return true;
                    case R.id.action_home:
                        HomeActivity.this.openHomeFragment();
                        HomeActivity.this.selectedItemId = R.id.action_home;
                        return true;
                    case R.id.action_invoices:
                        HomeActivity.this.openInvoicesFragment();
                        HomeActivity.this.selectedItemId = R.id.action_invoices;
                        return true;
                    case R.id.action_managment:
                        HomeActivity.this.openManagementFragment();
                        HomeActivity.this.selectedItemId = R.id.action_managment;
                        return true;
                    case R.id.action_my_profile:
                        HomeActivity.this.openMyProfileFragment();
                        HomeActivity.this.selectedItemId = R.id.action_my_profile;
                        return true;
                }
            }

            // Reached on reselection or an unknown id; returning false leaves the bar's highlight
            // unchanged.
            return false;
        }
    };

    /**
     * Starts at 0, which no Android resource id takes, so the first tap on any tab, home included,
     * navigates.
     */
    private int selectedItemId;

    private final void setupObservers() {
        observeHomeData();
    }

    private final void observeHomeData() {
        // A null response is ignored. A non-null response dismisses the dialog, and a non-null id
        // then replaces both userId and the contact key that onResume set from the local id.
        this.homeViewModel.getSalesforceClientId().observe(this, new Observer<NEOLSalesforceMCClientIdResponse>() {
            @Override
            public final void onChanged(NEOLSalesforceMCClientIdResponse response) {
                if (response != null) {
                    DialogState.instance.dismiss();
                    String salesforceID = response.getSalesforceID();
                    if (salesforceID != null) {
                        HomeActivity.this.setUserId(salesforceID);
                        MarketingCloudManager.instance.setContactKey(salesforceID);
                    }
                }
            }
        });
        // The registration value only needs the dialog closed, so a shared observer with no state
        // is used.
        this.homeViewModel.getSalesforceRegistration().observe(this, SalesforceIdObserver.INSTANCE);
    }

    private final void stopObservers() {
        removeObservers();
    }

    /**
     * removeObservers(this) drops every observer bound to this activity on each LiveData,
     * including the anonymous one above, which cannot be referenced again after registration.
     */
    private final void removeObservers() {
        this.homeViewModel.getSalesforceClientId().removeObservers(this);
        this.homeViewModel.getSalesforceRegistration().removeObservers(this);
    }

    private final void openHomeFragment() {
        // Each open method looks the controller up again for the container view rather than
        // keeping a reference to it.
        Navigation.findNavController(this, R.id.container).navigate(R.id.home_fragment);
    }

    private final void openContactFragment() {
        Navigation.findNavController(this, R.id.container).navigate(R.id.contactUs_fragment);
    }

    private final void openInvoicesFragment() {
        Navigation.findNavController(this, R.id.container).navigate(R.id.invoices_fragment);
    }

    private final void openManagementFragment() {
        Navigation.findNavController(this, R.id.container).navigate(R.id.management_fragment);
    }

    private final void openMyProfileFragment() {
        Navigation.findNavController(this, R.id.container).navigate(R.id.my_profile_fragment);
    }

    @Override
    public void onAddressContracts(NEOLAddressContractResponse contractResponse, ArrayList<NEOLContract> contracts) {
        Intent intent = new Intent(this, CorrespondenceActivity.class);
        // contractResponse goes in through putExtra, so it must be Parcelable or Serializable,
        // while contracts travels as a parcelable list.
        intent.putExtra("contractResponse", contractResponse);
        intent.putParcelableArrayListExtra("contracts", contracts);
        startActivity(intent);
    }

    // Looks a view up by id once and caches it for later calls
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The id is boxed so it can serve as a map key. A null from findViewById is also stored,
        // but get then returns null, so a missing view is looked up again on every call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void goToOffices() {
        startActivity(new Intent(this, OfficesActivity.class));
    }

    @Override
    public void goToDigitalBilling() {
        startActivity(new Intent(this, FDActivity.class));
    }

    @Override
    public void goToDataAccess(String origin) {
        // origin is accepted but not passed to the started screen.
        startActivity(new Intent(this, DataAccessActivity.class));
    }

    @Override
    public void goToPayment(String contractNumber, List<NEOLBill> sortedBills, int flowType, String origin) {
        Intent intent = new Intent(this, PaymentActivity.class);
        // The bills are copied into an ArrayList because putExtra takes a Serializable and a plain
        // List is not one; a null sortedBills makes the copy throw. Keys "3" and "0" must match
        // what PaymentActivity reads.
        intent.putExtra("3", new ArrayList(sortedBills));
        intent.putExtra("contractNumber", contractNumber);
        intent.putExtra("origin", origin);
        intent.putExtra("0", flowType);
        startActivity(intent);
    }

    @Override
    public void goToInvoiceDetail(NEOLBill bill, String contractNumber, NEOLBillDetailsResponse detailsResponse, NEOLConsumptionDetailsResponse consumptionDetail, String emissionDate, String amount, NEOLContractAddress contractAddress, String statePay, String billSec, ArrayList<NEOLBill> pendingBills) {
        // Ten extras are sent; pendingBills travels as a parcelable list and the rest through
        // putExtra overloads.
        Intent intent = new Intent(this, InvoicesActivity.class);
        intent.putExtra("bill", bill);
        intent.putExtra("contractNumber", contractNumber);
        intent.putExtra("detailResponse", detailsResponse);
        intent.putExtra("consumptionDetail", consumptionDetail);
        intent.putExtra("emissionDate", emissionDate);
        intent.putExtra("amount", amount);
        intent.putExtra("contractAddress", contractAddress);
        intent.putExtra("statePay", statePay);
        intent.putExtra("billSec", billSec);
        intent.putParcelableArrayListExtra("pending", pendingBills);
        startActivity(intent);
    }

    @Override
    public void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The URL opens in a new task, in whichever app handles ACTION_VIEW.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Uri.parse does no validation; if no installed app handles the intent, startActivity
        // throws ActivityNotFoundException.
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    public final boolean getNeedsReload() {
        return this.needsReload;
    }

    @Override
    public void showHappyRecommendation(String role, NEOLHomeHappyRecommendationResponse happyRecommendation) {
        Intent intent = new Intent(this, ModifiyHappyDetailActivity.class);
        intent.putExtra("happyRecommendation", happyRecommendation);
        intent.putExtra("userRole", role);
        startActivity(intent);
    }

    public final void setNeedsReload(boolean needsReload) {
        this.needsReload = needsReload;
    }

    /**
     * Called from the client-id observer with the Salesforce id.
     */
    public final void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void showPaymentData(NEOLPaymentDataResponse paymentData, String origin) {
        Intent intent = new Intent(this, PaymentMethodActivity.class);
        intent.putExtra("origin", origin);
        intent.putExtra("paymentData", paymentData);
        startActivity(intent);
    }

    @Override
    public void showContractDetail(NEOLContractDetailResponse contractDetail, ArrayList<String> suscriptionContractNumbers) {
        // The detail screen opens only when the session's connectivityCheck holds a value; when it
        // is null, nothing happens and nothing is shown.
        if (AppSession.sessionManager.connectivityCheck.getValue() != null) {
            Intent intent = new Intent(this, ContractDetailActivity.class);
            intent.putExtra("requestContractDetail", contractDetail);
            intent.putExtra("suscriptionContractNumbers", suscriptionContractNumbers);
            // Started for a result, so an OK result later selects the management tab in
            // onActivityResult.
            startActivityForResult(intent, this.contractDetailRequestCode);
        }
    }

    @Override
    public void onDebitUpdated(DebitUpdateResponse debitUpdateReponse, String origin) {
        Intent intent = new Intent(this, DebitUpdateActivity.class);
        intent.putExtra("origin", origin);
        intent.putExtra("debitUpdateReponse", debitUpdateReponse);
        // Started for a result with the second request code; an OK result later selects the My
        // Profile tab.
        startActivityForResult(intent, this.debitUpdateRequestCode);
    }

    @Override
    public void openConsumption(NEOLConsumptionDetailsResponse consumptionOpenDetail, NEOLBillingPeriodsResponse periods, String contractId) {
        Intent intent = new Intent(this, OpenConsumptionActivity.class);
        intent.putExtra("consumptionOpenDetail", consumptionOpenDetail);
        intent.putExtra("periods", periods);
        intent.putExtra("contractId", contractId);
        startActivity(intent);
    }

    @Override
    public void showContactData(NEOLContactData neolContactData) {
        Intent intent = new Intent(this, DataContactActivity.class);
        intent.putExtra("neolcontactData", neolContactData);
        startActivity(intent);
    }

    @Override
    public void onFdReady() {
        // Starts the same FDActivity as goToDigitalBilling, also with no extras.
        startActivity(new Intent(this, FDActivity.class));
    }

    @Override
    public void onAlertConfigReady() {
        startActivity(new Intent(this, AlertConfigActivity.class));
    }

    @Override
    public void goToPendingPayment(String origin) {
        Intent intent = new Intent(this, PaymentActivity.class);
        // Pending-payment mode uses the keys "pendingInvoices" and "1", unlike goToPayment, which
        // uses "3" and "0"; the payment info comes from NeolHouseUtils at call time.
        intent.putExtra("pendingInvoices", getPendingPaymentInvoices());
        intent.putExtra("origin", origin);
        intent.putExtra("1", NeolHouseUtils.instance.getPaymentInfo());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        BottomNavigationView bottomNavigationView;
        int selectedId;
        // Only RESULT_OK from one of the two screens started for a result changes the tab.
        // Any other request code or result returns without action.
        super.onActivityResult(requestCode, resultCode, data);
        // Example: requestCode 1 with RESULT_OK picks action_managment; requestCode 2 with
        // RESULT_CANCELED returns at the else-if without touching the bar.
        if (requestCode == this.contractDetailRequestCode) {
            if (resultCode == RESULT_OK) {
                bottomNavigationView = (BottomNavigationView) findCachedView(ResourceIds.nvMainMenu);
                selectedId = R.id.action_managment;
            } else {
                return;
            }
        } else if (requestCode != this.debitUpdateRequestCode || resultCode != RESULT_OK) {
            return;
        } else {
            bottomNavigationView = (BottomNavigationView) findCachedView(ResourceIds.nvMainMenu);
            selectedId = R.id.action_my_profile;
        }
        // setSelectedItemId behaves like a tap, so navigationListener runs, navigates and updates
        // selectedItemId; if that tab is already selected, the listener does nothing.
        bottomNavigationView.setSelectedItemId(selectedId);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key neither pops the navigation back
        // stack nor finishes the activity without confirmation; only YES finishes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.EXIT));
        builder.setMessage(getResources().getString(R.string.EXIT_MESSAGE));
        builder.setPositiveButton(getResources().getString(R.string.YES), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                HomeActivity.this.finish();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.NO), DismissClickListener.INSTANCE);
        builder.show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The listener is attached after inflation because findViewById finds nothing before the
        // layout exists.
        inflateContent(R.layout.home_activity_new);
        ((BottomNavigationView) findCachedView(ResourceIds.nvMainMenu)).setOnNavigationItemSelectedListener(this.navigationListener);
    }

    @Override
    protected void onDestroy() {
        // Observers are detached while homeViewModel is still referenced, before the base class
        // tears down.
        stopObservers();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        CharSequence charSequence = this.userId;
        boolean hasUserId = true;
        // A null or zero-length id counts as missing, so the setup below runs only then.
        if (charSequence == null || charSequence.length() == 0) {
            hasUserId = false;
        }
        // Set up the view model and observers while no user id is known yet
        if (!hasUserId) {
            // ViewModelProviders returns the same instance for this activity across configuration
            // changes, but userId resets to "" on recreation, so the setup repeats and observers
            // are registered again.
            this.homeViewModel = ViewModelProviders.of(this).get(InitHomeViewModel.class);
            setupObservers();
            // The stored id becomes the contact key right away; a client-id response can replace
            // it later through the observer.
            String localUserId = NeolHouseUtils.instance.getUserId();
            this.userId = localUserId;
            MarketingCloudManager.instance.setContactKey(localUserId);
        }
        // The base resume runs after setup, so observers already exist when the lifecycle reaches
        // RESUMED.
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Delegates Up to the controller of the container; it returns false when there is nothing
        // to pop.
        return Navigation.findNavController(this, R.id.container).navigateUp();
    }

    @Override
    public void goToLegalNotice(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        // The web view is told this is the legal page through the "LEGAL" type, and its title
        // comes from resources, not from the caller.
        intent.putExtra("type", "LEGAL");
        intent.putExtra("title", getResources().getString(R.string.LEGAL_NOTICE));
        startActivity(intent);
    }
}
