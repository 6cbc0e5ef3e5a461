// Stand-in for Google Analytics v4's GoogleAnalytics (play-services-analytics-impl is not served): hands out local trackers.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Hands out trackers and one shared logger; the context is ignored and the dispatch period is only
 * stored, as nothing is ever dispatched.
 */
public final class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Logger logger = new Logger();
    private int localDispatchPeriod;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setLocalDispatchPeriod(int seconds) {
        localDispatchPeriod = seconds;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    public Logger getLogger() {
        return logger;
    }
}
