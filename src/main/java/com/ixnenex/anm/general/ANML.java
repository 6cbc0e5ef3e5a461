/*
 * Writes through android.util.Log under the single tag ANML. The switches are public, mutable and
 * start false, so nothing is logged until code sets one.
 */
package com.ixnenex.anm.general;

import android.util.Log;

/** Log of the layout library; each level shows only while its switch (or SHOW_LOGS_ALL) is on. */
public final class ANML {
    private static final String TAG = "ANML";

    public static boolean SHOW_LOGS_ALL = false;
    public static boolean SHOW_LOGS_DEBUG = false;
    public static boolean SHOW_LOGS_WARNING = false;
    public static boolean SHOW_LOGS_INFO = false;
    public static boolean SHOW_LOGS_ERROR = false;

    private ANML() {
    }

    public static void d(String text) {
        // String.valueOf passes a null text to Log as the word null instead of null itself.
        if (SHOW_LOGS_ALL || SHOW_LOGS_DEBUG) Log.d(TAG, String.valueOf(text));
    }

    public static void w(String text) {
        if (SHOW_LOGS_ALL || SHOW_LOGS_WARNING) Log.w(TAG, String.valueOf(text));
    }

    public static void i(String text) {
        if (SHOW_LOGS_ALL || SHOW_LOGS_INFO) Log.i(TAG, String.valueOf(text));
    }

    public static void e(String text) {
        if (SHOW_LOGS_ALL || SHOW_LOGS_ERROR) Log.e(TAG, String.valueOf(text));
    }
}
