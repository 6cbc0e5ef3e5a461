/*
 * Builds each Marketing Cloud notification from the SDK's default builder and channel with the
 * app's small icon, and makes tapping it open SplashActivity. The SDK calls
 * setupNotificationBuilder through the customization options set in
 * MarketingCloudManager.initialize. The shared instance holds no state.
 */
package es.quavivik.movilidadEOL.services.push;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.notifications.NotificationMessage;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.splash.SplashActivity;

import java.util.Map;
import java.util.Random;

final class NotificationBuilderImpl implements NotificationManager.NotificationBuilder {

    @Override
    public NotificationCompat.Builder setupNotificationBuilder(Context context, NotificationMessage notificationMessage) {
        Class<? extends Activity> targetActivity = SplashActivity.class;

        int smallIconId = R.drawable.endesa_android_push_icon_white;
        String channelId = NotificationManager.createDefaultNotificationChannel(context);
        NotificationCompat.Builder builder = NotificationManager.getDefaultNotificationBuilder(context, notificationMessage, channelId, smallIconId);

        // Intent to launch activity
        Intent intent = new Intent(context, targetActivity);
        Map<String, String> stringMap = notificationMessage.customKeys();

        // With actionNav equal to "PD", the tapped notification also opens the prices of the day
        // (SplashActivity loads their address).
        if (!(stringMap == null || stringMap.isEmpty())) {
            if (stringMap.containsKey("actionNav")) {
                String value = stringMap.get("actionNav");
                // Only the exact value "PD" is forwarded. Any other value, an empty value or a
                // missing key leaves the intent without the extra.
                if (value != null && value.length() > 0 && value.equals("PD")) {
                    intent.putExtra("actionNav", value);
                }
            }
        }
        // A random request code keeps the PendingIntents of different notifications apart, so
        // FLAG_UPDATE_CURRENT does not overwrite one notification's extras with another's.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The SDK wraps the PendingIntent so that a tap on the notification is reported to
        // Marketing Cloud analytics.
        pendingIntent = NotificationManager.redirectIntentForAnalytics(context, pendingIntent, notificationMessage, true);
        builder.setContentIntent(pendingIntent);

        builder.setAutoCancel(true);

        return builder;
    }

    public static final NotificationBuilderImpl instance;

    static {
        instance = new NotificationBuilderImpl();
    }

    private NotificationBuilderImpl() {
    }
}
