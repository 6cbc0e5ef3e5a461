/*
 * Reacts to the outcome of MarketingCloudSdk.init, which MarketingCloudManager.initialize starts
 * with the shared instance. On SUCCESS it turns on verbose SDK logging routed to the Android log
 * and queues DefaultAttributesListener to seed attributes. On FAILED it logs the status with its
 * unrecoverable exception. Degraded and other outcomes change nothing.
 */
package es.quavivik.movilidadEOL.services.push;

import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;
import com.salesforce.marketingcloud.InitializationStatus;
import com.salesforce.marketingcloud.MCLogListener;
import com.salesforce.marketingcloud.MarketingCloudSdk;

import kotlin.jvm.internal.Intrinsics;

final class InitStatusListener implements MarketingCloudSdk.InitializationListener {

    @Override
    public void complete(InitializationStatus status) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        // Returns early on a null status, because switching on a null enum would throw a
        // NullPointerException.
        if (status.status() == null)
            return;
        switch (status.status()) {
            case SUCCESS:
                MarketingCloudSdk.setLogLevel(Log.VERBOSE); // Marketing Cloud logs EVERYTHING
                MarketingCloudSdk.setLogListener(new MCLogListener.AndroidLogListener());
                // In this listener, seeding is requested only on SUCCESS, never after a failed or
                // degraded start.
                MarketingCloudSdk.requestSdk(DefaultAttributesListener.instance);
                break;
            case COMPLETED_WITH_DEGRADED_FUNCTIONALITY:
                if (status.locationsError()) {
                    // Google Play Services is missing or disabled
                    GoogleApiAvailability.getInstance().isUserResolvableError(status.playServicesStatus());
                } else {
                    status.messagingPermissionError();
                }
                break;
            case FAILED:
                Log.e("MyApp", "Marketing Cloud failed to initialize.  Status: " + status, status.unrecoverableException());
                break;
            default:
                break;
        }
    }

    public static final InitStatusListener instance;

    static {
        instance = new InitStatusListener();
    }

    private InitStatusListener() {
    }
}
