/*
 * Reports the two chat states to Adobe. Each method reads a string resource through the given
 * Context and passes it with an empty map to MobileCore.trackState; a null Context sends nothing.
 */
package es.quavivik.movilidadEOL.analytics;

import android.content.Context;

import com.adobe.marketing.mobile.MobileCore;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

public final class ChatAnalytics {

    /**
     * The only instance, since the constructor is private. Callers share it, and it holds no
     * state.
     */
    public static final ChatAnalytics INSTANCE = new ChatAnalytics();

    private ChatAnalytics() {}

    public final void trackChatConnected(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String screenEventName = context.getResources().getString(R.string.CHAT_CONNECTED);
            MobileCore.trackState(screenEventName, contextData);
        }
    }

    public final void trackChatDisconnected(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String screenEventName = context.getResources().getString(R.string.CHAT_DISCONNECTED);
            MobileCore.trackState(screenEventName, contextData);
        }
    }

}
