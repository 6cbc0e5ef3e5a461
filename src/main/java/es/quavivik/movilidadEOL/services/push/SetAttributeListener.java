/*
 * Writes one registration attribute as the string "True" or "False" once the SDK is ready.
 * MarketingCloudManager.setAttribute creates one of these per change.
 */
package es.quavivik.movilidadEOL.services.push;

import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.registration.RegistrationManager;

import kotlin.jvm.internal.Intrinsics;

final class SetAttributeListener implements MarketingCloudSdk.WhenReadyListener {

    SetAttributeListener(boolean enabled, String key) {
        this.enabled = enabled;
        this.key = key;
    }

    @Override
    public final void ready(MarketingCloudSdk sdk) {
        Intrinsics.checkParameterIsNotNull(sdk, "sdk");
        RegistrationManager regManager = sdk.getRegistrationManager();
        RegistrationManager.Editor regBuilder = regManager.edit();
        // For example, enabled=true with key "FD" commits FD="True".
        String value = enabled ? "True" : "False";


        regBuilder.setAttribute(key, value)
                .commit();
    }

    private final boolean enabled;
    private final String key;
}
