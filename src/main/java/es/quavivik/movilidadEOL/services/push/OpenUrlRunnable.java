/*
 * Opens url in whichever app handles a VIEW intent. MarketingCloudManager.openUrlDelayed posts it
 * 100 ms after the call.
 */
package es.quavivik.movilidadEOL.services.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;

final class OpenUrlRunnable implements Runnable {

    OpenUrlRunnable(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public final void run() {
        // context may not be an Activity, and starting an activity from such a context without the
        // new-task flag throws.
        Intent intent = new Intent("android.intent.action.VIEW");
        // you need below flag to make it work
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));

        ContextCompat.startActivity(context, intent, null);
    }

    final String url;
    final Context context;

}
