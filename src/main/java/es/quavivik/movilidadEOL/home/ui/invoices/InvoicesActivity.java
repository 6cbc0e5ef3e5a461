/*
 * Activity hosting the invoice detail flow. onCreate copies the bill, bill and consumption
 * details, address, amount, dates, payment state, bill sequence and pending bills from its launch
 * Intent into fields before inflating the layout, and getters expose them to hosted code. The
 * InvoicesView callbacks finish the activity, pop or navigate the container's NavController, or
 * start PaymentActivity or FDActivity. There are two payment entry points: goToPayment sends a
 * bill id, a list of bills and a flow type, while goToPendingPayment sends an origin and the house
 * resolved by NeolHouseUtils.
 */
package es.quavivik.movilidadEOL.home.ui.invoices;

import android.content.Intent;
import android.os.Bundle;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.base.PrivateBaseActivity;
import es.quavivik.movilidadEOL.data.models.bills.NEOLBill;
import es.quavivik.movilidadEOL.data.models.bills.NEOLBillDetailsResponse;
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionDetailsResponse;
import es.quavivik.movilidadEOL.data.models.consumption.NEOLConsumptionHappyDetailsResponse;
import es.quavivik.movilidadEOL.data.models.contract.NEOLContractAddress;
import es.quavivik.movilidadEOL.home.ui.invoices.payment.PaymentActivity;
import es.quavivik.movilidadEOL.home.ui.management.fd.FDActivity;
import es.quavivik.movilidadEOL.utils.NeolHouseUtils;

import java.util.ArrayList;
import java.util.List;

public final class InvoicesActivity extends PrivateBaseActivity implements InvoicesView {

    private NEOLContractAddress contractAddress;

    private NEOLBill bill;

    private NEOLBillDetailsResponse billDetail;

    private NEOLConsumptionDetailsResponse consumptionDetail;

    /**
     * The empty defaults hold only until onCreate replaces these strings with getStringExtra
     * results, which are null for absent extras. The getters can therefore return null afterwards.
     */
    private String emissionDate = "";

    private String amount = "";

    private String contractNumber = "";

    private String statePay = "";

    private String billSec = "";

    private ArrayList<NEOLBill> pendingBills;

    public final String getPaymentAmount() {
        return this.amount;
    }

    public final String getBillSec() {
        return this.billSec;
    }

    public final NEOLConsumptionDetailsResponse getConsumptionDetail() {
        return this.consumptionDetail;
    }

    public final NEOLContractAddress getContractAddress() {
        return this.contractAddress;
    }

    public final NEOLBill getBill() {
        return this.bill;
    }

    public final String getContractNumber() {
        return this.contractNumber;
    }

    public final NEOLBillDetailsResponse getBillDetail() {
        return this.billDetail;
    }

    public final String getEmissionDate() {
        return this.emissionDate;
    }

    public final ArrayList<NEOLBill> getPendingBills() {
        return this.pendingBills;
    }

    public final String getStatePay() {
        return this.statePay;
    }

    @Override
    public void closeInvoices() {
        this.finish();
    }

    @Override
    public void navigateBack() {
        // popBackStack returns to the previous destination inside the container without finishing
        // the activity.
        androidx.navigation.Navigation.findNavController(this, R.id.container).popBackStack();
    }

    @Override
    public void goToPayment(String billId, List<NEOLBill> bills, int flowType) {
        Intent i = new Intent(this, PaymentActivity.class);
        // The keys "4", "3" and "0" are bare string literals, so the receiving activity must read
        // exactly the same strings.
        i.putExtra("4", billId);
        // bills is copied into an ArrayList so it can be stored as a Serializable extra. A null
        // list throws NullPointerException from the ArrayList constructor.
        i.putExtra("3", new ArrayList(bills));
        // Origin is fixed to the invoice detail screen's string resource, unlike
        // goToPendingPayment, which takes it as a parameter.
        i.putExtra("origin", this.getResources().getString(R.string.INVOICE_DETAIL_SCREEN));
        i.putExtra("0", flowType);
        this.startActivity(i);
    }

    @Override
    public void goToDigitalBilling() {
        Intent i = new Intent(this, FDActivity.class);
        this.startActivity(i);
    }

    @Override
    public void goToPendingPayment(String screenOrigin) {
        Intent i = new Intent(this, PaymentActivity.class);
        i.putExtra("origin", screenOrigin);
        // The selected house is resolved when this method runs, not when the activity was created.
        i.putExtra("1", NeolHouseUtils.INSTANCE.resolveSelectedHouse());
        this.startActivity(i);
    }

    @Override
    public void showHappyDetail(NEOLConsumptionHappyDetailsResponse recomendation, String emission, String percentage) {
        ActionHappyDetail action = new ActionHappyDetail(recomendation, emission, percentage);
        // getCurrentDestination is null before the graph is set. In that case no navigation
        // happens and the prepared action is discarded.
        androidx.navigation.NavDestination currentDestination = androidx.navigation.Navigation.findNavController(this, R.id.container).getCurrentDestination();
        // Navigate only when the current destination offers the happy detail action
        if ((currentDestination != null ? currentDestination.getAction(R.id.action_happy_detail) : null) != null) {
            androidx.navigation.Navigation.findNavController(this, R.id.container).navigate(action);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = this.getIntent();
        this.billDetail = (NEOLBillDetailsResponse)i.getParcelableExtra("detailResponse");
        this.consumptionDetail = (NEOLConsumptionDetailsResponse)i.getParcelableExtra("consumptionDetail");
        String extra = i.getStringExtra("emissionDate");
        this.emissionDate = extra;
        extra = i.getStringExtra("amount");
        this.amount = extra;
        this.contractAddress = (NEOLContractAddress)i.getParcelableExtra("contractAddress");
        extra = i.getStringExtra("contractNumber");
        this.contractNumber = extra;
        this.bill = (NEOLBill)i.getParcelableExtra("bill");
        this.statePay = i.getStringExtra("statePay");
        this.billSec = i.getStringExtra("billSec");
        // getParcelableArrayListExtra returns null when no "pending" extra was sent.
        this.pendingBills = i.getParcelableArrayListExtra("pending");
        this.inflateContent(R.layout.invoices_activity);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returns false when the container's graph has nothing to go up to.
        return androidx.navigation.Navigation.findNavController(this, R.id.container).navigateUp();
    }
}
