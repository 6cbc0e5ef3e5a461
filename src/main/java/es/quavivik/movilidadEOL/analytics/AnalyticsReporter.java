/*
 * Turns the results of the login, home, bills-list and bill-download flows into Firebase Analytics
 * events. Each public report method passes a success flag to one private sender per flow. That
 * sender fills a Bundle with category, screen-name and action strings from resources, then logs an
 * OK or KO event through the activity's FirebaseAnalytics. Failure events carry the "code -
 * description" text built by describeError. Home, bills and download events also need a user id
 * from the shared AppSession and are dropped without one, while login events carry no user id.
 */
package es.quavivik.movilidadEOL.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.base.PrivateBaseActivity;
import es.quavivik.movilidadEOL.data.models.NEOLBaseResponse;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.main.MainActivity;
import es.quavivik.movilidadEOL.utils.AppSession;

import kotlin.text.StringsKt;

/**
 * Holds no state: every method reads what it needs from its arguments and from the session.
 */
public final class AnalyticsReporter {

   // Builds "code - description" from the response, or an empty string when there is no error code.
   private final String describeError(NEOLBaseResponse response) {
      // Starts empty, so a null response or a null error code yields "" and never null; for
      // example, code "E1" with description "Timeout" gives "E1 - Timeout", and code "E1" with no
      // description gives just "E1".
      String description = "";
      if (response != null) {
         String errorCode = response.getErrorCode();
         if (errorCode != null) {
            String codeText = "" + errorCode;
            String errorDescription = response.getErrorDescription();
            description = errorDescription != null ? codeText + " - " + errorDescription : codeText;
         }
      }
      return description;
   }

   // The generic-error flag is accepted but not added to the event.
   private final void sendBillsEvent(PrivateBaseActivity activity, boolean success, int screenNameId, NEOLBaseResponse response, boolean genericError) {
      // A null activity ends the call without logging, because every key and value below is
      // resolved through it.
      if (activity == null) {
         return;
      }
      Bundle bundle = new Bundle();
      // The caller's screen-name resource serves as both the event category and the screen-name
      // tag.
      bundle.putString(activity.getString(R.string.FIREBASE_EVENT_CATEGORY), activity.getString(screenNameId));
      bundle.putString(activity.getString(R.string.FIREBASE_SCREEN_NAME_TAG), activity.getString(screenNameId));
      // The user id is read from shared session state rather than passed in, so a report made
      // before the session holds user info sends nothing.
      NEOLUserInfoResponse userInfo = AppSession.SessionManager.ConnectivityCheck.getUserInfo();
      if (userInfo != null) {
         CharSequence id = userInfo.getId();
         // Events are only sent for users with a known id.
         if (!(id == null || id.length() == 0)) {
            bundle.putString(activity.getString(R.string.FIREBASE_USER_ID_TAG), userInfo.getId());
            if (success) {
               bundle.putString(activity.getString(R.string.FIREBASE_EVENT_ACTION), activity.getString(R.string.FIREBASE_EVENT_ACTION_BILLS_OK));
               // The activity may hold no FirebaseAnalytics instance, in which case the built
               // bundle is discarded.
               FirebaseAnalytics firebaseAnalytics = activity.getAnalytics();
               if (firebaseAnalytics != null) {

                  firebaseAnalytics.logEvent(activity.getString(R.string.FIREBASE_EVENT_NAME_BILLS_OK), bundle);
               }
            } else {
               bundle.putString(activity.getString(R.string.FIREBASE_EVENT_ACTION), activity.getString(R.string.FIREBASE_EVENT_ACTION_BILLS_KO));
               // The same text goes under both the label key and the error-code key; with a null
               // response both hold an empty string.
               String errorText = describeError(response);
               bundle.putString(activity.getString(R.string.FIREBASE_EVENT_LABEL), errorText);
               bundle.putString(activity.getString(R.string.FIREBASE_ERROR_CODE), errorText);
               FirebaseAnalytics firebaseAnalytics = activity.getAnalytics();
               if (firebaseAnalytics != null) {

                  firebaseAnalytics.logEvent(activity.getString(R.string.FIREBASE_EVENT_NAME_BILLS_KO), bundle);
               }
            }
         }
      }
   }

   /**
    * Follows the same steps as sendBillsEvent with download-specific action and event names, and
    * takes no generic-error flag.
    */
   private final void sendDownloadBillEvent(PrivateBaseActivity activity, boolean success, int screenNameId, NEOLBaseResponse response) {
      if (activity == null) {
         return;
      }
      Bundle bundle = new Bundle();
      bundle.putString(activity.getString(R.string.FIREBASE_EVENT_CATEGORY), activity.getString(screenNameId));
      bundle.putString(activity.getString(R.string.FIREBASE_SCREEN_NAME_TAG), activity.getString(screenNameId));
      NEOLUserInfoResponse userInfo = AppSession.SessionManager.ConnectivityCheck.getUserInfo();
      if (userInfo != null) {
         CharSequence id = userInfo.getId();
         if (!(id == null || id.length() == 0)) {
            bundle.putString(activity.getString(R.string.FIREBASE_USER_ID_TAG), userInfo.getId());
            if (success) {
               bundle.putString(activity.getString(R.string.FIREBASE_EVENT_ACTION), activity.getString(R.string.FIREBASE_EVENT_ACTION_DOWNLOADBILL_OK));
               FirebaseAnalytics firebaseAnalytics = activity.getAnalytics();
               if (firebaseAnalytics != null) {

                  firebaseAnalytics.logEvent(activity.getString(R.string.FIREBASE_EVENT_NAME_DOWNLOADBILL_OK), bundle);
               }
            } else {
               bundle.putString(activity.getString(R.string.FIREBASE_EVENT_ACTION), activity.getString(R.string.FIREBASE_EVENT_ACTION_DOWNLOADBILL_KO));
               // reportDownloadBillError does not filter on the error code, so a response without
               // one still produces a KO event with an empty label and error code.
               String errorText = describeError(response);
               bundle.putString(activity.getString(R.string.FIREBASE_EVENT_LABEL), errorText);
               bundle.putString(activity.getString(R.string.FIREBASE_ERROR_CODE), errorText);
               FirebaseAnalytics firebaseAnalytics = activity.getAnalytics();
               if (firebaseAnalytics != null) {

                  firebaseAnalytics.logEvent(activity.getString(R.string.FIREBASE_EVENT_NAME_DOWNLOADBILL_KO), bundle);
               }
            }
         }
      }
   }

   // The generic-error flag is accepted but not added to the event.
   private final void sendHomeEvent(PrivateBaseActivity activity, boolean success, NEOLBaseResponse response, boolean genericError) {
      if (activity == null) {
         return;
      }
      Bundle bundle = new Bundle();
      // Home uses a fixed screen-name resource instead of one supplied by the caller.
      bundle.putString(activity.getString(R.string.FIREBASE_EVENT_CATEGORY), activity.getString(R.string.FIREBASE_EVENT_SCREENNAME_HOME));
      bundle.putString(activity.getString(R.string.FIREBASE_SCREEN_NAME_TAG), activity.getString(R.string.FIREBASE_EVENT_SCREENNAME_HOME));
      NEOLUserInfoResponse userInfo = AppSession.SessionManager.ConnectivityCheck.getUserInfo();
      if (userInfo != null) {
         CharSequence id = userInfo.getId();
         if (!(id == null || id.length() == 0)) {
            bundle.putString(activity.getString(R.string.FIREBASE_USER_ID_TAG), userInfo.getId());
            if (success) {
               bundle.putString(activity.getString(R.string.FIREBASE_EVENT_ACTION), activity.getString(R.string.FIREBASE_EVENT_ACTION_HOME_OK));
               FirebaseAnalytics firebaseAnalytics = activity.getAnalytics();
               if (firebaseAnalytics != null) {

                  firebaseAnalytics.logEvent(activity.getString(R.string.FIREBASE_EVENT_NAME_HOME_OK), bundle);
               }
            } else {
               bundle.putString(activity.getString(R.string.FIREBASE_EVENT_ACTION), activity.getString(R.string.FIREBASE_EVENT_ACTION_HOME_KO));
               String errorText = describeError(response);
               bundle.putString(activity.getString(R.string.FIREBASE_EVENT_LABEL), errorText);
               bundle.putString(activity.getString(R.string.FIREBASE_ERROR_CODE), errorText);
               FirebaseAnalytics firebaseAnalytics = activity.getAnalytics();
               if (firebaseAnalytics != null) {

                  firebaseAnalytics.logEvent(activity.getString(R.string.FIREBASE_EVENT_NAME_HOME_KO), bundle);
               }
            }
         }
      }
   }

   /**
    * Unlike the other senders this takes a MainActivity, reads analytics through
    * getFirebaseAnalytics and adds no user id; the activity must be non-null because getString is
    * called on it directly.
    */
   private final void sendLoginEvent(MainActivity activity, boolean success, NEOLBaseResponse response, boolean userPassError) {
      Bundle bundle = new Bundle();
      bundle.putString(activity.getString(R.string.FIREBASE_EVENT_CATEGORY), activity.getString(R.string.FIREBASE_EVENT_SCREENNAME_LOGIN));
      bundle.putString(activity.getString(R.string.FIREBASE_SCREEN_NAME_TAG), activity.getString(R.string.FIREBASE_EVENT_SCREENNAME_LOGIN));
      if (success) {
         bundle.putString(activity.getString(R.string.FIREBASE_EVENT_ACTION), activity.getString(R.string.FIREBASE_EVENT_ACTION_LOGIN_OK));
         FirebaseAnalytics firebaseAnalytics = activity.getFirebaseAnalytics();
         if (firebaseAnalytics != null) {

            firebaseAnalytics.logEvent(activity.getString(R.string.FIREBASE_EVENT_NAME_LOGIN_OK), bundle);
         }
      } else {
         // The default KO action is replaced by the USER_PASS action only when userPassError is
         // set, which only reportLoginUserPassError does; the event name stays LOGIN_KO either
         // way.
         int actionId = R.string.FIREBASE_EVENT_ACTION_LOGIN_KO;
         if (userPassError) {
            actionId = R.string.FIREBASE_EVENT_ACTION_LOGIN_KO_USER_PASS;
         }
         bundle.putString(activity.getString(R.string.FIREBASE_EVENT_ACTION), activity.getString(actionId));
         String errorText = describeError(response);
         bundle.putString(activity.getString(R.string.FIREBASE_EVENT_LABEL), errorText);
         bundle.putString(activity.getString(R.string.FIREBASE_ERROR_CODE), errorText);
         FirebaseAnalytics firebaseAnalytics = activity.getFirebaseAnalytics();
         if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(activity.getString(R.string.FIREBASE_EVENT_NAME_LOGIN_KO), bundle);
         }
      }
   }

   // Nothing is reported when the response carries no error code.
   public final void reportBillsError(PrivateBaseActivity activity, int screenNameId, NEOLBaseResponse response) {
      // The response must be non-null, since its error code is read without a check.
      String errorCode = response.getErrorCode();
      if (errorCode != null) {
         // The test is a case-insensitive substring match, so "ws_genericError_01" matches as
         // well; the result changes only the flag passed to sendBillsEvent.
         if (StringsKt.contains(errorCode, "WS_GENERICERROR", true)) {
            sendBillsEvent(activity, false, screenNameId, response, true);
         } else {
            sendBillsEvent(activity, false, screenNameId, response, false);
         }
      }
   }

   public final void reportBillsOk(PrivateBaseActivity activity, int screenNameId) {
      // Success events carry no error text, so no response is needed.
      sendBillsEvent(activity, true, screenNameId, null, false);
   }

   public final void reportDownloadBillError(PrivateBaseActivity activity, int screenNameId, NEOLBaseResponse response) {
      // Passes the response straight through; a response with no error code still produces an
      // event.
      sendDownloadBillEvent(activity, false, screenNameId, response);
   }

   public final void reportDownloadBillOk(PrivateBaseActivity activity, int screenNameId) {
      sendDownloadBillEvent(activity, true, screenNameId, null);
   }

   // Nothing is reported when the response carries no error code.
   public final void reportHomeError(PrivateBaseActivity activity, NEOLBaseResponse response) {
      // As in reportBillsError, the response must be non-null.
      String errorCode = response.getErrorCode();
      if (errorCode != null) {
         if (StringsKt.contains(errorCode, "WS_GENERICERROR", true)) {
            sendHomeEvent(activity, false, response, true);
         } else {
            sendHomeEvent(activity, false, response, false);
         }
      }
   }

   /**
    * Reports home success; it is dropped like the others when the session has no user id.
    */
   public final void reportHomeOk(PrivateBaseActivity activity) {
      sendHomeEvent(activity, true, null, false);
   }

   public final void reportLoginError(MainActivity activity, NEOLBaseResponse response) {
      // Uses the plain LOGIN_KO action; reportLoginUserPassError sends the same event name with
      // the USER_PASS action.
      sendLoginEvent(activity, false, response, false);
   }

   public final void reportLoginOk(MainActivity activity) {
      // Login success events carry only the category, the screen name and the action.
      sendLoginEvent(activity, true, null, false);
   }

   public final void reportLoginUserPassError(MainActivity activity, NEOLBaseResponse response) {
      sendLoginEvent(activity, false, response, true);
   }
}
