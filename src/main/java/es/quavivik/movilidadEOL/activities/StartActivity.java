/*
 * Hosts the login layout and acts as the shared context of the older screens. Static fields hold
 * the signed-in user and a lazily made wrapper over the app's private preferences file. Helpers
 * make random strings and send error events through a Google Analytics tracker built on first use,
 * and showLoading and hideLoading drive one reused progress dialog that cannot be cancelled.
 * onCreate creates the preferences before the base class's onCreate runs; most base class hooks
 * are left empty.
 */
package es.quavivik.movilidadEOL.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ixnenex.anm.base.BaseLayoutActivity;

import java.security.SecureRandom;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.general.Constants;
import es.quavivik.movilidadEOL.general.TrackingConstants;
import es.quavivik.movilidadEOL.layouts.login.LgnHomeScreenLayout;
import es.quavivik.movilidadEOL.model.NEOLUser;

/**
 * Main screen of the older version: holds its layouts in flContent, starting with the login; keeps
 * the signed-in user, the stored values and the analytics tracker the layouts use.
 */
public class StartActivity extends BaseLayoutActivity {

	/**
	 * Name of the preferences file that every Preferences wrapper opens.
	 */
	private static final String PREFERENCES_NAME = "NEOLPreferences";
	private static final String RANDOM_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	/**
	 * One SecureRandom is shared by all calls to randomString.
	 */
	private static final SecureRandom random = new SecureRandom();

	/**
	 * Static so that any layout can reach it; it stays null until some code sets it.
	 */
	public static NEOLUser user = null;
	/**
	 * Filled by the first getSharedPreferences call and kept for the life of the process.
	 */
	public static Preferences sharedPreferences = null;

	private Tracker gAnalyticsTracker;
	private ProgressDialog progressDialog;

	/** The stored values of the app, as strings by key. */
	public static class Preferences {
		private final SharedPreferences preferences;

		Preferences(Context context) {
			// The application context is used so that the wrapper, held in a static field, does
			// not hold on to the activity that created it.
			preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		}

		public void put(String key, String value) {
			// apply writes to disk in the background; the new value can be read back at once.
			preferences.edit().putString(key, value).apply();
		}

		public void removeValue(String key) {
			preferences.edit().remove(key).apply();
		}

		public String getString(String key) {
			// A missing key gives null.
			return preferences.getString(key, null);
		}

		public boolean containsKey(String key) {
			return preferences.contains(key);
		}
	}

	public static Preferences getSharedPreferences(Context context) {
		// Only the first caller's context is used; contexts passed on later calls are ignored.
		if (sharedPreferences == null) {
			sharedPreferences = new Preferences(context);
		}
		return sharedPreferences;
	}

	/** A random text of letters and digits, of the given length. */
	public static String randomString(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// Each character is drawn from 62 letters and digits; a length of 0 gives "", and a
			// negative length throws from the StringBuilder constructor.
			sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
		}
		return sb.toString();
	}

	public Tracker getGAnalyticsTracker() {
		// Built once per activity instance, on first use; the dispatch period and app name are set
		// before any hit is sent.
		if (gAnalyticsTracker == null) {
			GoogleAnalytics gAnalytics = GoogleAnalytics.getInstance(this);
			gAnalytics.setLocalDispatchPeriod(TrackingConstants.GOOGLE_ANALYTICS_DISPATCH_PERIOD_SECONDS);
			gAnalyticsTracker = gAnalytics.newTracker(Constants.APP_ID_GOOGLE_ANALYTICS);
			gAnalyticsTracker.setAppName(TrackingConstants.GOOGLE_ANALYTICS_APP_NAME);
		}
		return gAnalyticsTracker;
	}

	/** Sends an error event: category "Error:screen", label "service:code:description". */
	public void sendErrorAnalytics(String screen, String service, String serverResponse, String serverDescription) {
		// constructError gives the event category in first and the label in second; the action is
		// always the error event constant.
		Pair<String, String> error = TrackingConstants.constructError(screen, service, serverResponse, serverDescription);
		getGAnalyticsTracker().send(new HitBuilders.EventBuilder(error.first, TrackingConstants.GOOGLE_ANALYTICS_EVENT_ERROR).setLabel(error.second).build());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super so that the static preferences exist before the base class's onCreate
		// code runs.
		getSharedPreferences(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getXMLToInflate() {
		return R.layout.lay_start;
	}

	@Override
	protected void onSaveData(Bundle bundle) {
	}

	@Override
	protected void onRestoreData(Bundle bundle) {
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initBaseLayouts() {
		// The login layout is the first one shown in flContent.
		loadLayout(R.id.flContent, new LgnHomeScreenLayout(this), true);
	}

	@Override
	protected void initValues() {
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void init() {
	}

	@Override
	protected boolean keyPressed(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	protected void handleMessageReceived(int what, int arg1, int arg2, Object obj) {
	}

	@Override
	public void click(View view) {
	}

	@Override
	public String[][] getFonts() {
		// No custom fonts: an empty array.
		return new String[0][];
	}

	@Override
	public void onActivityResult(int resultCode, int responseCode, Intent data, boolean loadLayoutResult) {
	}

	@Override
	public void showLoading() {
		// The dialog is made once and reused; it cannot be cancelled, so the user cannot dismiss
		// it while work runs.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCancelable(false);
		}
		// Not shown again while already showing or while the activity is finishing.
		if (!progressDialog.isShowing() && !isFinishing()) {
			progressDialog.show();
		}
	}

	@Override
	public void hideLoading() {
		// Does nothing if the dialog was never created or is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
