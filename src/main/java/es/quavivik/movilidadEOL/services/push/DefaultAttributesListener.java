/*
 * Seeds an empty Marketing Cloud registration with default attribute values once the SDK is ready,
 * then logs the device ID. InitStatusListener queues the shared instance only after a successful
 * initialization.
 */
package es.quavivik.movilidadEOL.services.push;

import android.util.Log;

import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.registration.RegistrationManager;

import kotlin.jvm.internal.Intrinsics;

final class DefaultAttributesListener implements MarketingCloudSdk.WhenReadyListener {

    @Override
    public final void ready(MarketingCloudSdk marketingCloudSdk) {
        Intrinsics.checkParameterIsNotNull(marketingCloudSdk, "marketingCloudSdk");
        RegistrationManager registrationManager = marketingCloudSdk.getRegistrationManager();

        if (registrationManager != null) {
            RegistrationManager manager = registrationManager;
            // Set the default attributes when none exist yet.
            if (manager.getAttributes().isEmpty()) {
                RegistrationManager.Editor registrationEditor = manager.edit();

                // Each flag starts as the string "False" and SKCustom starts empty. These are the
                // keys that MarketingCloudManager.setPushTypeEnabled and the Set*Listener classes
                // change later. All of them are staged on one editor and written by a single
                // commit. Because of the isEmpty check above, a registration that already has
                // attributes is left as it is.
                registrationEditor.setAttribute("ACA", "False").setAttribute("ASA", "False")
                        .setAttribute("FD", "False").setAttribute("IsLoggedIn", "False").setAttribute("PD_VIE", "False")
                        .setAttribute("PD_LUN", "False").setAttribute("PD_SAB", "False").setAttribute("PD_DOM", "False")
                        .setAttribute("PD_JUE", "False").setAttribute("PD_MAR", "False").setAttribute("PD_MIE", "False")
                        .setAttribute("SKCustom", "")
                        .commit();
            }
            // For debugging purposes
            Log.d("", "DEVICE ID : " + manager.getDeviceId());
        }

    }

    public static final DefaultAttributesListener instance;

    static {
        instance = new DefaultAttributesListener();
    }

    private DefaultAttributesListener() {
    }

}
