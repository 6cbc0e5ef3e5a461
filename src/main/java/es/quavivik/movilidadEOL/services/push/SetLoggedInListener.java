/*
 * Writes the caller's string to the IsLoggedIn attribute once the SDK is ready;
 * MarketingCloudManager.setLoggedIn queues it.
 */
package es.quavivik.movilidadEOL.services.push;

import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.registration.RegistrationManager;

import kotlin.jvm.internal.Intrinsics;

final class SetLoggedInListener implements MarketingCloudSdk.WhenReadyListener {


    SetLoggedInListener(String isLogged) {
        this.isLogged = isLogged;
    }

    @Override
    public final void ready(MarketingCloudSdk sdk) {
        Intrinsics.checkParameterIsNotNull(sdk, "sdk");
        RegistrationManager regManager = sdk.getRegistrationManager();
        RegistrationManager.Editor regBuilder = regManager.edit();
        // The value is stored as given, with no mapping to "True"/"False";
        // DefaultAttributesListener seeds it as "False".
        regBuilder.setAttribute("IsLoggedIn", isLogged);
        regBuilder.commit();
    }

    private final String isLogged;
}
