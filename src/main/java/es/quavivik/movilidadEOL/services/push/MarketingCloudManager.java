/*
 * Configures and starts the Marketing Cloud SDK and offers the app's calls for changing the device
 * registration. initialize takes credentials from the server response, else from settings saved in
 * AppPreferences, else from built-in values. It then starts the SDK with InitStatusListener and
 * NotificationBuilderImpl. The other public methods each hand a listener to
 * MarketingCloudSdk.requestSdk, so their registration edits run only once the SDK started by
 * initialize is ready.
 */
package es.quavivik.movilidadEOL.services.push;

import android.content.Context;
import android.os.Handler;

import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

import es.quavivik.movilidadEOL.data.models.pushnotifications.NEOLSalesforceMCSettingsResponse;
import es.quavivik.movilidadEOL.preferences.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class MarketingCloudManager {
    public static final MarketingCloudManager instance;

    static {
        instance = new MarketingCloudManager();
    }

    /**
     * INSTANCE and instance refer to the same single object; the private constructor prevents any
     * other.
     */
    public static final MarketingCloudManager INSTANCE = instance;

    private MarketingCloudManager() {
    }

    public final void initialize(Context context, NEOLSalesforceMCSettingsResponse neolSalesforceMCSettingsResponse) {

        Intrinsics.checkParameterIsNotNull(context, "context");

        MarketingCloudConfig.Builder builder = MarketingCloudConfig.builder();

        // The response is used only when all five fields are non-null and non-empty. A single
        // empty field, e.g. a MID of "", sends control to the saved or default settings instead,
        // so response values never mix with stored ones.
        if (neolSalesforceMCSettingsResponse != null
                && neolSalesforceMCSettingsResponse.getAppID() != null && neolSalesforceMCSettingsResponse.getAppID().length() != 0
                && neolSalesforceMCSettingsResponse.getAccessToken() != null && neolSalesforceMCSettingsResponse.getAccessToken().length() != 0
                && neolSalesforceMCSettingsResponse.getSenderID() != null && neolSalesforceMCSettingsResponse.getSenderID().length() != 0
                && neolSalesforceMCSettingsResponse.getServerURL() != null && neolSalesforceMCSettingsResponse.getServerURL().length() != 0
                && neolSalesforceMCSettingsResponse.getMid() != null && neolSalesforceMCSettingsResponse.getMid().length() != 0) {
            if (neolSalesforceMCSettingsResponse.getAppID() != null)
                builder.setApplicationId(neolSalesforceMCSettingsResponse.getAppID());
            if (neolSalesforceMCSettingsResponse.getAccessToken() != null)
                builder.setAccessToken(neolSalesforceMCSettingsResponse.getAccessToken());
            if (neolSalesforceMCSettingsResponse.getSenderID() != null)
                builder.setSenderId(neolSalesforceMCSettingsResponse.getSenderID());
            if (neolSalesforceMCSettingsResponse.getServerURL() != null)
                builder.setMarketingCloudServerUrl(neolSalesforceMCSettingsResponse.getServerURL());
            if (neolSalesforceMCSettingsResponse.getMid() != null)
                builder.setMid(neolSalesforceMCSettingsResponse.getMid());
            // Only this branch stores the response via AppPreferences and clears the first-install
            // flag.
            new AppPreferences(context).savePushSettings(neolSalesforceMCSettingsResponse);
            new AppPreferences(context).setFirstInstall(false);
        } else {
            // Fall back to the stored settings, or to the built-in defaults
            Map<String, String> pushSettings = new AppPreferences(context).getPushSettings();
            // With nothing stored, the defaults apply. A stored map lacking any key also ends in
            // the defaults, inside applyConfigFromMap.
            if (pushSettings == null) {
                applyDefaultConfig(builder);
            } else {
                applyConfigFromMap(builder, pushSettings);
            }
        }

        builder.setAnalyticsEnabled(true);
        builder.setPiAnalyticsEnabled(true);
        builder.setInboxEnabled(true);
        // NotificationBuilderImpl shapes Marketing Cloud notifications, setting their tap target
        // and analytics redirect.
        builder.setNotificationCustomizationOptions(NotificationCustomizationOptions.create(NotificationBuilderImpl.instance));

        MarketingCloudConfig config = builder.build(context);

        // init returns before setup finishes; the outcome arrives in InitStatusListener.complete.
        MarketingCloudSdk.init(context, config, InitStatusListener.instance);
    }

    /**
     * Queues SetContactKeyListener, which stores key both as the contact key and as the SKCustom
     * attribute.
     */
    public final void setContactKey(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        MarketingCloudSdk.requestSdk(new SetContactKeyListener(key));
    }

    /**
     * isLogged is written unchanged into IsLoggedIn, unlike the flags this class converts from
     * booleans to "True"/"False".
     */
    public final void setLoggedIn(String isLogged) {
        Intrinsics.checkParameterIsNotNull(isLogged, "isLogged");
        MarketingCloudSdk.requestSdk(new SetLoggedInListener(isLogged));
    }

    public final void openUrlDelayed(final Context context, final String url) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(url, "url");

        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new OpenUrlRunnable(url, context), 100);
    }

    /**
     * ACA and ASA exclude each other. For example, setPushTypeEnabled("ACA", true) queues ACA=True
     * and then ASA=False, while disabling one leaves the other alone. "PD" sets PD and all seven
     * PD_ attributes together, and any other type is ignored.
     */
    public final void setPushTypeEnabled(String type, boolean enabled) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        switch (type) {
            case "ACA":
                setAttribute(type, enabled);
                if (enabled) {
                    setAttribute("ASA", false);
                }
                break;
            case "ASA":
                setAttribute(type, enabled);
                if (enabled) {
                    setAttribute("ACA", false);
                }
                break;
            case "FD":
            case "PD_LUN":
            case "PD_MAR":
            case "PD_MIE":
            case "PD_JUE":
            case "PD_VIE":
            case "PD_SAB":
            case "PD_DOM":
                setAttribute(type, enabled);
                break;
            case "PD":
                setDayAttributes(type, enabled);
                break;
            default:
                // Do nothing
        }
    }

    /**
     * Each call queues its own listener and commit, so the two writes in the ACA/ASA cases are
     * separate edits.
     */
    private final void setAttribute(final String key, final boolean enabled) {
        MarketingCloudSdk.requestSdk(new SetAttributeListener(enabled, key));
    }

    private final void setDayAttributes(final String key, final boolean enabled) {
        MarketingCloudSdk.requestSdk(new SetDayAttributesListener(enabled, key));
    }

    /**
     * Uses the map only when all five keys have non-null values; otherwise, or for a null map, all
     * five values come from applyDefaultConfig. Unlike the response check, empty strings pass
     * here.
     */
    private final void applyConfigFromMap(MarketingCloudConfig.Builder builder, Map<String, String> pushSettings) {
        if (pushSettings != null) {
            if (pushSettings.get("PUSH_MC_APPLICATION_ID") != null) {
                if (pushSettings.get("PUSH_ACCESS_TOKEN") != null) {
                    if (pushSettings.get("PUSH_FCM_SENDER_ID") != null) {
                        if (pushSettings.get("PUSH_MARKETING_CLOUD_URL") != null) {
                            if (pushSettings.get("PUSH_MID") != null) {
                                builder.setApplicationId(pushSettings.get("PUSH_MC_APPLICATION_ID"));
                                builder.setAccessToken(pushSettings.get("PUSH_ACCESS_TOKEN"));
                                builder.setSenderId(pushSettings.get("PUSH_FCM_SENDER_ID"));
                                builder.setMarketingCloudServerUrl(pushSettings.get("PUSH_MARKETING_CLOUD_URL"));
                                builder.setMid(pushSettings.get("PUSH_MID"));
                            } else {
                                applyDefaultConfig(builder);
                            }
                        } else {
                            applyDefaultConfig(builder);
                        }
                    } else {
                        applyDefaultConfig(builder);
                    }
                } else {
                    applyDefaultConfig(builder);
                }
            } else {
                applyDefaultConfig(builder);
            }
        } else {
            applyDefaultConfig(builder);
        }
    }

    /**
     * Fixed fallback used whenever neither a complete response nor a complete stored map exists.
     */
    private final void applyDefaultConfig(MarketingCloudConfig.Builder builder) {
        builder.setApplicationId("YOUR_MC_APPLICATION_ID");
        builder.setAccessToken("YOUR_MC_ACCESS_TOKEN");
        builder.setSenderId("YOUR_FCM_SENDER_ID");
        builder.setMarketingCloudServerUrl("https://consumer.exacttargetapis.com/");
        builder.setMid("YOUR_MC_MID");
    }
}
