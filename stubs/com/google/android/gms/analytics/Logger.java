// Stand-in for Google Analytics v4's Logger (play-services-analytics-impl is not served).
package com.google.android.gms.analytics;

public class Logger {
    public enum LogLevel {
        VERBOSE
    }

    private LogLevel logLevel;

    public void setLogLevel(LogLevel level) {
        logLevel = level;
    }
}
