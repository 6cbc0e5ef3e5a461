/*
 * Base activity for the logged-in screens. It sets the privatebase_activity layout, keeps a
 * FirebaseAnalytics handle and holds several response models that other code stores with the
 * setters and reads back with the getters. Nothing here loads those models, so each getter returns
 * null until its setter has been called on this instance. A back press first closes an open start
 * drawer. After that it is swallowed while the first fragment has no child fragments or while that
 * fragment's first child is FingerprintFragment; otherwise it goes to the base class. Screens add
 * their own layout with inflateContent, which needs the content view from onCreate.
 */
package es.quavivik.movilidadEOL.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.data.models.correspondence.NEOLAddressContractResponse;
import es.quavivik.movilidadEOL.data.models.debit.DebitUpdateResponse;
import es.quavivik.movilidadEOL.data.models.home.NEOLPendingPaymentInvoicesResponse;
import es.quavivik.movilidadEOL.data.models.myprofile.NEOLContactData;
import es.quavivik.movilidadEOL.data.models.paymentdata.NEOLPaymentDataResponse;
import es.quavivik.movilidadEOL.main.ui.login.FingerprintFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class PrivateBaseActivity extends BaseActivity {

    /**
     * Response models shared by the screens of this activity. They live only as long as this
     * activity instance, and each setter call replaces the stored value rather than merging into
     * it.
     */
    private NEOLAddressContractResponse addressContract;
    private NEOLContactData contactData;
    private DebitUpdateResponse debitUpdate;
    /**
     * Null until onCreate runs, so getAnalytics returns null before then.
     */
    private FirebaseAnalytics analytics;
    private NEOLPaymentDataResponse paymentData;
    private NEOLPendingPaymentInvoicesResponse pendingPaymentInvoices;

    public final void setAddressContract(NEOLAddressContractResponse aNEOLAddressContractResponse) {
        addressContract = aNEOLAddressContractResponse;
    }

    public final void setContactData(NEOLContactData aNEOLContactData) {
        contactData = aNEOLContactData;
    }

    public final void setDebitUpdate(DebitUpdateResponse aDebitUpdateResponse) {
        debitUpdate = aDebitUpdateResponse;
    }

    public final void setPaymentData(NEOLPaymentDataResponse aNEOLPaymentDataResponse) {
        paymentData = aNEOLPaymentDataResponse;
    }

    public final void setPendingPaymentInvoices(NEOLPendingPaymentInvoicesResponse aNEOLPendingPaymentInvoicesResponse) {
        pendingPaymentInvoices = aNEOLPendingPaymentInvoicesResponse;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout;
        FragmentManager childFragmentManager;
        // Each findDrawerLayout call is a fresh findViewById lookup, and it returns null when the
        // current layout has no drawerLayout view.
        if (findDrawerLayout() != null) {
            DrawerLayout findDrawerLayout = findDrawerLayout();
            // When a drawer is found and isDrawerOpen(START) is true, back always ends here, even if the
            // second lookup returns null. It never reaches super.
            if ((findDrawerLayout != null) && (findDrawerLayout.isDrawerOpen(GravityCompat.START))) {
                drawerLayout = findDrawerLayout();
                if (drawerLayout != null) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                    return;
                }
                return;
            }
        }
        // Reached when there is no drawer or the start drawer is closed.
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // Only the first top-level fragment is inspected, and its child fragments are taken as the
        // screens to check.
        if ((!fragments.isEmpty()) && (this.getSupportFragmentManager().getFragments().size() > 0)) {
            Fragment firstFragment = this.getSupportFragmentManager().getFragments().get(0);
            Fragment hostFragment = (firstFragment);
            childFragmentManager = hostFragment.getChildFragmentManager();
            List<Fragment> childFragments = childFragmentManager.getFragments();
            // With no child fragments the press is consumed without calling super, so back does
            // nothing in that state.
            if (childFragments.size() <= 0) {
                return;
            }
            // The host is looked up again and only child index 0 is compared by class name.
            // getCanonicalName and getName agree for a top-level class, and Intrinsics.areEqual
            // tolerates the null canonical name of an anonymous or local class.
            firstFragment = getSupportFragmentManager().getFragments().get(0);
            hostFragment = firstFragment;
            childFragmentManager = hostFragment.getChildFragmentManager();
            // Back is ignored while the fingerprint screen is shown
            if (Intrinsics.areEqual(childFragmentManager.getFragments().get(0).getClass().getCanonicalName(),
                       FingerprintFragment.class
                               .getName())) {
                return;
            }
        }
        // Falls through to the framework's default back handling.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The layout must be set before inflateContent or findDrawerLayout is used, since both
        // look views up in it.
        setContentView(R.layout.privatebase_activity);

        analytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is delegated to the NavController attached to the R.id.container view.
        // Navigation.findNavController throws IllegalStateException if that view has none, and
        // navigateUp's result tells the framework whether anything happened.
        return androidx.navigation.Navigation.findNavController(this, R.id.container)
                .navigateUp();
    }

    private final DrawerLayout findDrawerLayout() {

        // Returns null when the current content view contains no view with this id.
        return findViewById(R.id.drawerLayout);
    }

    public final NEOLAddressContractResponse getAddressContract() {
        return addressContract;
    }

    public final NEOLContactData getContactData() {
        return contactData;
    }

    public final DebitUpdateResponse getDebitUpdate() {
        return debitUpdate;
    }

    public final FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    public final NEOLPaymentDataResponse getPaymentData() {
        return paymentData;
    }

    public final NEOLPendingPaymentInvoicesResponse getPendingPaymentInvoices() {
        return pendingPaymentInvoices;
    }


    public final void inflateContent(int layoutResId) {
        // If main_container is absent, the root is null and View.inflate builds the layout without
        // attaching it anywhere.
        ViewGroup mainContainer = findViewById(R.id.main_container);
        // A non-null root makes the inflated layout a child of main_container, so each call
        // appends another copy instead of replacing earlier content.
        View.inflate(this, layoutResId, mainContainer);
    }
}
