// Stand-in for Firebase Performance's Trace (firebase-perf is not served): times itself and keeps its attributes, sends nothing.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Times itself and keeps attributes; stop only records the time and, unlike Firebase, uploads
 * nothing.
 */
public class Trace {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private long startMillis = -1;
    private long stopMillis = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startMillis = SystemClock.elapsedRealtime();
    }

    public void stop() {
        stopMillis = SystemClock.elapsedRealtime();
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    @Override
    public String toString() {
        return "Trace " + name + " " + attributes + (stopMillis >= startMillis && startMillis >= 0 ? " " + (stopMillis - startMillis) + " ms" : "");
    }
}
