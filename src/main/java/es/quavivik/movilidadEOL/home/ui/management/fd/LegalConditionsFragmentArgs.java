/*
 * Turns the legal conditions screen's argument bundle back into the billing request that
 * FDActivity stored under the same key before navigating.
 */
package es.quavivik.movilidadEOL.home.ui.management.fd;

import android.os.Bundle;

import es.quavivik.movilidadEOL.data.models.bills.NEOLDigitalBillingRequest;

/**
 * Arguments of LegalConditionsFragment: the digital billing request to send once accepted.
 */
public class LegalConditionsFragmentArgs {
    private NEOLDigitalBillingRequest neolDigitalBillingRequest;

    public static LegalConditionsFragmentArgs fromBundle(Bundle bundle) {
        // The bundle needs the app's class loader to rebuild the parcelled request; a missing key
        // leaves the request null.
        bundle.setClassLoader(LegalConditionsFragmentArgs.class.getClassLoader());
        LegalConditionsFragmentArgs args = new LegalConditionsFragmentArgs();
        args.neolDigitalBillingRequest = bundle.getParcelable("neolDigitalBillingRequest");
        return args;
    }

    public NEOLDigitalBillingRequest getNeolDigitalBillingRequest() {
        return neolDigitalBillingRequest;
    }
}
