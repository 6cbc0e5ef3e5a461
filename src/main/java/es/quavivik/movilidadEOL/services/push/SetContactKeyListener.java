/*
 * Once the SDK is ready, stores key as the registration's contact key and copies it into the
 * SKCustom attribute, both in one commit. A null RegistrationManager makes it do nothing.
 */
package es.quavivik.movilidadEOL.services.push;

import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.registration.RegistrationManager;

import kotlin.jvm.internal.Intrinsics;

final class SetContactKeyListener implements MarketingCloudSdk.WhenReadyListener {

    SetContactKeyListener(String key) {
        this.key = key;
    }

    @Override
    public final void ready(MarketingCloudSdk sdk) {
        Intrinsics.checkParameterIsNotNull(sdk, "sdk");
        RegistrationManager regManager = sdk.getRegistrationManager();
        if (regManager != null) {
            RegistrationManager.Editor regBuilder = regManager.edit();
            regBuilder.setContactKey(key);
            regBuilder.setAttribute("SKCustom", key);
            regBuilder.commit();
        }
    }

    private final String key;
}
