/*
 * Static helpers with no shared state. openUrl, openToCall, showMap and shareApp all end in start,
 * which adds FLAG_ACTIVITY_NEW_TASK for a non-Activity context and logs through L instead of
 * throwing when no app can handle the intent. goToGPSSettingsScreen catches the same
 * missing-handler case itself. The remaining methods only read state and return a result.
 */
package es.quavivik.movilidadEOL.general.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.LatLng;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.general.L;

/**
 * Device helpers of the older screens: screen size, keyboard, and the intents that open a link,
 * the dialer, the map, the location settings or the share sheet.
 */
public class PhoneUtils {

	/** Large and extra-large screens count as tablets. */
	public static boolean isTablet(Context context) {
		// Masking keeps only the size bits; the size constants rise from small to xlarge, so the
		// comparison takes both large sizes, while undefined (0) falls below.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static void hideKeyboard(Activity activity) {
		View focus = activity.getCurrentFocus();
		// With no focused view the decor view's window token is used, so the keyboard of that
		// window is still hidden.
		hideKeyboard(activity, focus != null ? focus : activity.getWindow().getDecorView());
	}

	public static void hideKeyboard(Context context, View view) {
		if (view == null) return;
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags 0 hide the keyboard even when it was opened explicitly; a missing input service
		// does nothing.
		if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void openUrl(Context context, String url, boolean newTask) {
		// Null or empty text opens nothing; other text is parsed as it is, so a string no app
		// handles ends only in start's log line.
		if (url == null || url.length() == 0) return;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// start adds this flag anyway for a non-Activity context; newTask forces it even when
		// called from an Activity.
		if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		start(context, intent);
	}

	public static void openToCall(Context context, String phoneNumber) {
		// ACTION_DIAL only fills in the dialer; the user still places the call, so no call
		// permission is used.
		start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
	}

	public static void showMap(Context context, LatLng position, String name) {
		// Example: position 1.5, 2.5 and name "A B" give geo:1.5,2.5?q=1.5,2.5(A%20B), the query
		// form that labels the point; Uri.encode keeps spaces or parentheses in the name from
		// breaking the URI.
		String point = position.latitude + "," + position.longitude;
		start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(name) + ")")));
	}

	public static void shareApp(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
		// The shared text is a store link built from the installed package name at runtime.
		intent.putExtra(Intent.EXTRA_TEXT, "market://details?id=" + context.getPackageName());
		start(context, Intent.createChooser(intent, context.getString(R.string.app_name)));
	}

	/** False also when the app does not declare the Play services version it was built with. */
	public static boolean isGooglePlayServicesAvailable(Context context) {
		try {
			// Any result other than SUCCESS, such as services missing, disabled or needing an
			// update, gives false.
			return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
		} catch (IllegalStateException e) {
			L.e("Play services: " + e);
			return false;
		}
	}

	public static boolean isLocationEnabled(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// True when either the GPS or the network provider is on; no LocationManager counts as
		// off.
		return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
	}

	public static void goToGPSSettingsScreen(Activity activity, int requestCode) {
		try {
			// Started for result so the Activity's onActivityResult receives requestCode when the
			// user comes back; a device without this screen only logs.
			activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
		} catch (ActivityNotFoundException e) {
			L.e("No location settings screen: " + e);
		}
	}

	private static void start(Context context, Intent intent) {
		// Android requires this flag to start an activity from a context that is not an Activity,
		// and throws without it.
		if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			L.e("No application for " + intent + ": " + e);
		}
	}
}
