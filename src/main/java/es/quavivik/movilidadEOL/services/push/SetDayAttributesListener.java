/*
 * Once the SDK is ready, sets key and all seven PD_ attributes to the same "True" or "False"
 * value. MarketingCloudManager uses it only for the "PD" push type, so key is "PD" there.
 */
package es.quavivik.movilidadEOL.services.push;

import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.registration.RegistrationManager;

import kotlin.jvm.internal.Intrinsics;

final class SetDayAttributesListener implements MarketingCloudSdk.WhenReadyListener {

    SetDayAttributesListener(boolean enabled, String key) {
        this.enabled = enabled;
        this.key = key;
    }

    @Override
    public final void ready(MarketingCloudSdk sdk) {
        Intrinsics.checkParameterIsNotNull(sdk, "sdk");
        RegistrationManager regManager = sdk.getRegistrationManager();
        RegistrationManager.Editor regBuilder = regManager.edit();
        String value = enabled ? "True" : "False";
        // One editor and one commit keep the eight values together. For example, enabled=false
        // writes "False" to PD and to every PD_ key.
        regBuilder.setAttribute(key, value)
                .setAttribute("PD_LUN", value)
                .setAttribute("PD_MAR", value)
                .setAttribute("PD_MIE", value)
                .setAttribute("PD_JUE", value)
                .setAttribute("PD_VIE", value)
                .setAttribute("PD_SAB", value)
                .setAttribute("PD_DOM", value)
                .commit();
    }

    private final boolean enabled;
    private final String key;
}
