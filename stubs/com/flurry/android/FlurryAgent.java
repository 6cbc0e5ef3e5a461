// Stand-in for Flurry's FlurryAgent (the one served version lacks most of the calls): keeps the settings, sends nothing.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
    private static boolean reportLocation;
    private static boolean captureUncaughtExceptions;
    private static boolean logEvents;
    private static boolean logEnabled;
    private static int logLevel;
    private static Context sessionContext;

    private FlurryAgent() {
    }

    public static void setReportLocation(boolean report) {
        reportLocation = report;
    }

    public static void setCaptureUncaughtExceptions(boolean capture) {
        captureUncaughtExceptions = capture;
    }

    public static void setLogEvents(boolean log) {
        logEvents = log;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * The API key is ignored and no session starts; the real agent uses the key to start a
     * reporting session.
     */
    public static void onStartSession(Context context, String apiKey) {
        sessionContext = context;
    }

    public static void onEndSession(Context context) {
        if (sessionContext == context) {
            sessionContext = null;
        }
    }
}
