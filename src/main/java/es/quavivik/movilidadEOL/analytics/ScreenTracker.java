/*
 * Logs Firebase Analytics screen-view events, here only for the bills screen, through one private
 * sender that takes the screen-name resource and adds the session user id when there is one.
 */
package es.quavivik.movilidadEOL.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.base.PrivateBaseActivity;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.utils.AppSession;

public final class ScreenTracker {
   /**
    * The activity must be non-null, since getString is called on it with no guard.
    */
   private final void sendScreenView(PrivateBaseActivity activity, int screenNameId) {
      Bundle bundle = new Bundle();
      bundle.putString(activity.getString(R.string.FIREBASE_SCREEN_NAME_TAG), activity.getString(screenNameId));
      NEOLUserInfoResponse userInfo = AppSession.SessionManager.ConnectivityCheck.getUserInfo();
      if (userInfo != null) {
         CharSequence id = userInfo.getId();
         if (!(id == null || id.length() == 0)) {
            // Unlike AnalyticsReporter, the view is logged even without a user id; when an id
            // exists it is stored under the literal key "TAG" rather than a resource key.
            bundle.putString("TAG", userInfo.getId());
         }
      }
      FirebaseAnalytics firebaseAnalytics = activity.getAnalytics();
      if (firebaseAnalytics != null) {

         firebaseAnalytics.logEvent(activity.getResources().getString(R.string.FIREBASE_EVENT_SCREENVIEW), bundle);
      }
   }

   public final void trackBillsScreen(PrivateBaseActivity activity) {
      sendScreenView(activity, R.string.FIREBASE_EVENT_SCREENNAME_BILLS);
   }
}
