/*
 * Three static levels, debug, info and error, all tagged with TAG; String.valueOf turns a null
 * text into the word null before it reaches Log.
 */
package es.quavivik.movilidadEOL.general;

import android.util.Log;

/**
 * The app's log: writes only while Constants.SHOW_LOGS is on.
 */
public class L {
	private static final String TAG = "NEOL";

	public static void d(String text) {
		if (Constants.SHOW_LOGS) Log.d(TAG, String.valueOf(text));
	}

	public static void i(String text) {
		if (Constants.SHOW_LOGS) Log.i(TAG, String.valueOf(text));
	}

	public static void e(String text) {
		if (Constants.SHOW_LOGS) Log.e(TAG, String.valueOf(text));
	}
}
