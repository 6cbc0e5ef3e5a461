/*
 * Application subclass that owns the process-wide Google Analytics instance and tracker, and wraps
 * Flurry crash-reporting sessions. onCreate configures analytics and sends one app-start event.
 * The two getters run the same setup lazily while their field is still null. registerCrashReporter
 * opens a Flurry session for an activity and unRegisterCrashReporter ends it, so the two calls go
 * in pairs with the same activity.
 */
package es.quavivik.movilidadEOL.general;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

public class EndesaApplication extends Application 
{	
	// Creamos dos objetos para Google Analytics
	private GoogleAnalytics gAnalytics;
	private Tracker  gAnalyticsTracker;

	@Override
	public void onCreate()
	{
		super.onCreate();
		
		// Must run before the send below, which uses the tracker this call creates.
		setupGoogleAnalytics();
		    	    	
	    // Send an app start event when the Application is first created
		gAnalyticsTracker.send(new HitBuilders.EventBuilder("NEOL Android", "InicioApp").setLabel("InicioApp").build());	    	    
	}
	
	private void setupGoogleAnalytics() {

	    // The null-tracker check makes the setup body run at most once, so later calls from the
	    // getters do nothing once the tracker exists.
	    if ((Constants.APP_ID_GOOGLE_ANALYTICS != null) && (gAnalyticsTracker == null)) {
	      gAnalytics = GoogleAnalytics.getInstance(this);
  		  // Hits are queued on the device and dispatched every 5 seconds, the TrackingConstants
  		  // value.
  		  gAnalytics.setLocalDispatchPeriod(TrackingConstants.GOOGLE_ANALYTICS_DISPATCH_PERIOD_SECONDS);
  	      gAnalyticsTracker = gAnalytics.newTracker(Constants.APP_ID_GOOGLE_ANALYTICS);
	      gAnalyticsTracker.setAppName(TrackingConstants.GOOGLE_ANALYTICS_APP_NAME);	      
	      // Exceptions and activity screen views are not reported automatically, so they are
	      // recorded only through explicit sends.
	      gAnalyticsTracker.enableExceptionReporting(false);
	      gAnalyticsTracker.enableAutoActivityTracking(false);
	 	  gAnalyticsTracker.setScreenName(null);
	      
		  try {
			  PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			  // Reports the manifest versionName, falling back to "0" if the package lookup fails.
			  gAnalyticsTracker.setAppVersion(pInfo.versionName);
		  } catch (PackageManager.NameNotFoundException e) {
			  gAnalyticsTracker.setAppVersion("0");
		  }
	        
		  // Verbose analytics logging appears only outside production, since SHOW_LOGS is false
		  // for PRODUCTION.
		  if (Constants.SHOW_LOGS) {
			  gAnalytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
		  }   
	    }
	}
	
	public void registerCrashReporter(Activity activity)
	{
		// These settings are applied before onStartSession so they take effect for the session
		// being opened.
		FlurryAgent.setReportLocation(Constants.CRASH_REPORTER_LOCATION_ACTIVE);
		FlurryAgent.setCaptureUncaughtExceptions(true);
	    FlurryAgent.setLogEvents(true);
	    if (Constants.SHOW_LOGS) {  
	        FlurryAgent.setLogEnabled(true);
	        FlurryAgent.setLogLevel(0);
	    }	    
	    FlurryAgent.onStartSession(activity, Constants.CRASH_REPORTER_FLURRY_ID);
	}
	
	public void unRegisterCrashReporter(Activity activity)
	{
		FlurryAgent.onEndSession(activity);	
	}

	
	/**
	 * If setup has not run yet, it runs here. The result can still be null when the analytics ID
	 * constant is null.
	 */
	public GoogleAnalytics getGAnalytics() {
		if (gAnalytics == null) {
			setupGoogleAnalytics();
		}
	    return gAnalytics;
	}
	  

	/**
	 * Same lazy setup as getGAnalytics, returning the tracker that onCreate sends through.
	 */
	public Tracker getGAnalyticsTracker() {
		if (gAnalyticsTracker == null) {
			setupGoogleAnalytics();
		}
	    return gAnalyticsTracker;
	}
}
