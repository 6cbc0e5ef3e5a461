// Stand-in for Google Analytics v4's Tracker (play-services-analytics-impl is not served): keeps its settings, sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

/**
 * Keeps its settings only; send ignores the hit, whereas the real Tracker queues it for dispatch.
 */
public class Tracker {
    private final String trackingId;
    private String appName;
    private String appVersion;
    private String screenName;
    private boolean exceptionReporting;
    private boolean autoActivityTracking;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setAppName(String name) {
        appName = name;
    }

    public void setAppVersion(String version) {
        appVersion = version;
    }

    public void setScreenName(String name) {
        screenName = name;
    }

    public void enableExceptionReporting(boolean enable) {
        exceptionReporting = enable;
    }

    public void enableAutoActivityTracking(boolean enable) {
        autoActivityTracking = enable;
    }

    public void send(Map<String, String> hit) {
    }
}
