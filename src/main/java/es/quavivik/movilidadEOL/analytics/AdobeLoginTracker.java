/*
 * Reports login, logout, password-change and user-recovery analytics events to the Adobe Mobile
 * SDK through MobileCore. Screen views go through trackState with an empty map and a name read
 * from a string resource. Most success and error events go through trackAction, usually with a
 * name built as resource text, a space and a caller value, plus a map holding screenName and
 * sometimes errorType or userID. Apart from its shared instance the class has no fields, and each
 * call builds its own map, so the methods can be called in any order.
 */
package es.quavivik.movilidadEOL.analytics;

import android.content.Context;

import com.adobe.marketing.mobile.MobileCore;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

/**
 * Stateless holder of the login, logout, password and user-recovery analytics calls. Every method
 * first checks that the context is not null, then builds a name and a map and passes them to
 * MobileCore.trackState or MobileCore.trackAction.
 */
public final class AdobeLoginTracker {
    /**
     * The only object created, made in the static block below; the private constructor stops
     * callers from making others.
     */
    public static final AdobeLoginTracker INSTANCE;

    static {
        AdobeLoginTracker adobeLoginTracker = new AdobeLoginTracker();
        INSTANCE = adobeLoginTracker;
    }

    /**
     * A second name for the same object. Static initializers run in textual order, so this line
     * must stay below the static block: placed above it, it would read INSTANCE before assignment
     * and hold null.
     */
    public static final AdobeLoginTracker instance = INSTANCE;

    private AdobeLoginTracker() {
    }

    /**
     * Screen-view pattern shared by the methods that take only a context: the state name is the
     * resolved string resource and the map is always empty, so all detail lives in the resource
     * text.
     */
    public final void trackRecoverUserVerifySms(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.ADOBE_UNIQUE_ID_RECOVER_USER_VERIFY_SMS), parameters);
    }

    public final void trackRecoverAccessDataScreen(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.RECUPERATE_ACCESS_DATA_SCREEN), parameters);
    }

    /**
     * The action name is the success resource, a space, then loginAccessType; with a type of
     * "biometric" the name is the resource text followed by " biometric". StringBuilder appends a
     * null type as the text "null". The same userID goes under both userID and uniqueID, and
     * screenName matches the state name sent by trackLoginMainScreen.
     */
    public final void trackLoginSuccess(Context context, String loginAccessType, String userID) {
        if (context == null) {
            return;
        }
        HashMap<String, String> additionalData = new HashMap<>();
        additionalData.put("screenName", context.getResources().getString(R.string.SIG_IN_MAIN_SCREEN));
        additionalData.put("userID", userID);
        additionalData.put("uniqueID", userID);
        StringBuilder sb = new StringBuilder();
        sb.append(context.getResources().getString(R.string.ADOBE_UNIQUE_ID_SUCCESS_LOGIN));
        sb.append(" ");
        sb.append(loginAccessType);
        MobileCore.trackAction(sb.toString(), additionalData);
    }

    /**
     * The name is a fixed literal, not a resource, so editing resources does not rename this
     * event; screenName is the same resource that trackRecoverPassModifyPass sends as a state.
     */
    public final void trackPasswordModifiedAccept(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> additionalData = new HashMap<>();
        additionalData.put("screenName", context.getResources().getString(R.string.ADOBE_UNIQUE_ID_RECOVER_PASS_MODIFY_PASS));
        MobileCore.trackAction("login - cambio password success ", additionalData);
    }

    /**
     * The name is the user-recovery success resource, a space and documentType. screenName is the
     * identification resource, which trackRecoverUserIdentification also sends as a state and
     * trackUserChangedError uses as its screenName.
     */
    public final void trackRecoverUserSuccess(Context context, String documentType) {
        if (context == null) {
            return;
        }
        HashMap<String, String> additionalData = new HashMap<>();
        additionalData.put("screenName", context.getResources().getString(R.string.ADOBE_UNIQUE_ID_RECOVER_USER_IDENTIFICATION));
        StringBuilder sb = new StringBuilder();
        sb.append(context.getResources().getString(R.string.ADOBE_UNIQUE_ID_SUCCESS_RECOVER_USER));
        sb.append(" ");
        sb.append(documentType);
        MobileCore.trackAction(sb.toString(), additionalData);
    }

    /**
     * Success counterpart of trackDataUpdatedError: both send the confirmation-screen resource as
     * screenName and add a space and fieldUpdated to their own resource, so the two can be matched
     * by field.
     */
    public final void trackDataUpdatedSuccess(Context context, String fieldUpdated) {
        if (context == null) {
            return;
        }
        HashMap<String, String> additionalData = new HashMap<>();
        additionalData.put("screenName", context.getResources().getString(R.string.ADOBE_UNIQUE_ID_RECOVER_USER_CONFIRMATION_SCREEN));
        StringBuilder sb = new StringBuilder();
        sb.append(context.getResources().getString(R.string.ADOBE_UNIQUE_ID_SUCCESS_DATA_UPDATED));
        sb.append(" ");
        sb.append(fieldUpdated);
        MobileCore.trackAction(sb.toString(), additionalData);
    }

    public final void trackRecoverUserAccessScreen(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.ADOBE_UNIQUE_ID_RECOVER_USER_YOUR_ACCESS_USER), parameters);
    }

    public final void trackValidateMailScreen(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.VALIDATE_MAIL_SCREEN), parameters);
    }

    /**
     * No space is inserted here: with a type of "sms" the name is the resource text immediately
     * followed by "sms". screenName comes from the caller's page_name rather than a resource, so
     * it holds whatever the caller passes, null included, since HashMap accepts null values.
     */
    public final void trackVerificationCodeRequest(Context context, String verification_type, String page_name) {
        if (context == null) {
            return;
        }
        HashMap<String, String> additionalData = new HashMap<>();
        additionalData.put("screenName", page_name);
        StringBuilder sb = new StringBuilder();
        sb.append(context.getResources().getString(R.string.ADOBE_UNIQUE_ID_VERIFICATION_CODE_REQUEST));
        sb.append(verification_type);
        MobileCore.trackAction(sb.toString(), additionalData);
    }

    public final void trackTouchIdScreens(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.LOGIN_TOUCHID_SCREENS), parameters);
    }

    /**
     * Error events without detail call trackAction with an empty map, so they carry no screenName
     * or errorType and the resource text alone identifies them.
     */
    public final void trackActivateUserError(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackAction(context.getResources().getString(R.string.ERROR_ACTIVATE_USER), parameters);
    }

    public final void trackActivationMailError(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackAction(context.getResources().getString(R.string.ERROR_ACTIVATION_MAIL), parameters);
    }

    /**
     * One document-number resource serves twice: as screenName, and as the start of the name,
     * which then gets a space and identificationType. errorType goes into the map.
     */
    public final void trackDocumentNumberError(Context context, String errorType, String identificationType) {
        if (context == null) {
            return;
        }
        HashMap<String, String> additionalData = new HashMap<>();
        additionalData.put("screenName", context.getResources().getString(R.string.ADOBE_UNIQUE_ID_ERROR_DOCUMENT_NUMBER));
        additionalData.put("errorType", errorType);
        StringBuilder sb = new StringBuilder();
        sb.append(context.getResources().getString(R.string.ADOBE_UNIQUE_ID_ERROR_DOCUMENT_NUMBER));
        sb.append(" ");
        sb.append(identificationType);
        MobileCore.trackAction(sb.toString(), additionalData);
    }

    /**
     * Error counterpart of trackLoginSuccess, with the same screenName and the same name layout
     * (resource, space, loginAccessType). It uses the login error resource and puts errorType in
     * the map instead of the user ID keys.
     */
    public final void trackLoginError(Context context, String loginAccessType, String errorType) {
        if (context == null) {
            return;
        }
        HashMap<String, String> additionalData = new HashMap<>();
        additionalData.put("screenName", context.getResources().getString(R.string.SIG_IN_MAIN_SCREEN));
        additionalData.put("errorType", errorType);
        StringBuilder sb = new StringBuilder();
        sb.append(context.getResources().getString(R.string.ADOBE_UNIQUE_ID_ERROR_LOGIN));
        sb.append(" ");
        sb.append(loginAccessType);
        MobileCore.trackAction(sb.toString(), additionalData);
    }

    public final void trackLogoutError(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackAction(context.getResources().getString(R.string.ERROR_LOGOUT), parameters);
    }

    public final void trackPasswordChangeError(Context context, String error_type) {
        if (context == null) {
            return;
        }
        HashMap<String, String> additionalData = new HashMap<>();
        // It shares the screenName resource with trackPasswordModifiedAccept. Only the literal name
        // and the added errorType tell the two events apart.
        additionalData.put("screenName", context.getResources().getString(R.string.ADOBE_UNIQUE_ID_RECOVER_PASS_MODIFY_PASS));
        additionalData.put("errorType", error_type);
        MobileCore.trackAction("login - cambio password error", additionalData);
    }

    public final void trackReactivationMailError(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackAction(context.getResources().getString(R.string.ERROR_REACTIVATION_MAIL), parameters);
    }

    /**
     * screenName also equals the state name sent by trackRecoverUserConfirmationScreen. errorType
     * is stored exactly as given.
     */
    public final void trackDataUpdatedError(Context context, String fieldUpdated, String errorType) {
        if (context == null) {
            return;
        }
        HashMap<String, String> additionalData = new HashMap<>();
        additionalData.put("screenName", context.getResources().getString(R.string.ADOBE_UNIQUE_ID_RECOVER_USER_CONFIRMATION_SCREEN));
        additionalData.put("errorType", errorType);
        StringBuilder sb = new StringBuilder();
        sb.append(context.getResources().getString(R.string.ADOBE_UNIQUE_ID_ERROR_DATA_UPDATED));
        sb.append(" ");
        sb.append(fieldUpdated);
        MobileCore.trackAction(sb.toString(), additionalData);
    }

    /**
     * The name is the user-changed error resource text with nothing added, because only an empty
     * string is appended. The caller's error_type reaches the event only through the map.
     */
    public final void trackUserChangedError(Context context, String error_type) {
        if (context == null) {
            return;
        }
        HashMap<String, String> additionalData = new HashMap<>();
        additionalData.put("screenName", context.getResources().getString(R.string.ADOBE_UNIQUE_ID_RECOVER_USER_IDENTIFICATION));
        additionalData.put("errorType", error_type);
        StringBuilder sb = new StringBuilder();
        sb.append(context.getResources().getString(R.string.ADOBE_UNIQUE_ID_ERROR_USER_CHANGED));
        sb.append("");
        MobileCore.trackAction(sb.toString(), additionalData);
    }

    public final void trackUserInfoError(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        // Unlike the other error methods in this class, this one calls MobileCore.trackState with an empty
        // map. The other error methods call MobileCore.trackAction.
        MobileCore.trackState(context.getResources().getString(R.string.ERROR_USER_INFO), parameters);
    }

    /**
     * Same layout as trackVerificationCodeRequest, with the error resource placed directly before
     * verification_type and no space between them. The registration tracker builds a name from
     * this same resource.
     */
    public final void trackVerificationCodeRequestError(Context context, String verification_type, String page_name) {
        if (context == null) {
            return;
        }
        HashMap<String, String> additionalData = new HashMap<>();
        additionalData.put("screenName", page_name);
        StringBuilder sb = new StringBuilder();
        sb.append(context.getResources().getString(R.string.ADOBE_UNIQUE_ID_VERIFICATION_CODE_REQUEST_ERROR));
        sb.append(verification_type);
        MobileCore.trackAction(sb.toString(), additionalData);
    }

    /**
     * The state name here is the same text that the login success and login error actions send as
     * screenName.
     */
    public final void trackLoginMainScreen(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.SIG_IN_MAIN_SCREEN), parameters);
    }

    /**
     * screenName is the profile access data resource rather than a login screen. The action name
     * is also a resource, so both can change without code edits.
     */
    public final void trackLogoutSuccess(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> additionalData = new HashMap<>();
        additionalData.put("screenName", context.getResources().getString(R.string.PROFILE_ACCESS_DATA_SCREEN));
        MobileCore.trackAction(context.getResources().getString(R.string.ADOBE_LOGOUT_OK_ACTION), additionalData);
    }

    public final void trackRecoverUserModifyEmail(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.ADOBE_UNIQUE_ID_RECOVER_USER_MODIFY_EMAIL), parameters);
    }

    public final void trackRecoverUserModifyPhone(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.ADOBE_UNIQUE_ID_RECOVER_USER_MODIFY_PHONE), parameters);
    }

    public final void trackRecoverUserModifyUser(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.ADOBE_UNIQUE_ID_RECOVER_USER_MODIFY_USER), parameters);
    }

    public final void trackReactivateMailScreen(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.REACTIVATE_MAIL_SCREEN), parameters);
    }

    public final void trackReactivateScreen(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.REACTIVATE_SCREEN), parameters);
    }

    /**
     * This state name equals the screenName of both data-updated actions.
     */
    public final void trackRecoverUserConfirmationScreen(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.ADOBE_UNIQUE_ID_RECOVER_USER_CONFIRMATION_SCREEN), parameters);
    }

    public final void trackRecoverPassConfirmationScreen(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.ADOBE_UNIQUE_ID_RECOVER_PASS_CONFIRMATION_SCREEN), parameters);
    }

    /**
     * This state name is the screenName that both password-change actions send.
     */
    public final void trackRecoverPassModifyPass(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.ADOBE_UNIQUE_ID_RECOVER_PASS_MODIFY_PASS), parameters);
    }

    public final void trackRecoverPassIdentification(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.ADOBE_UNIQUE_ID_RECOVER_PASS_IDENTIFICATION), parameters);
    }

    public final void trackRecoverPassVerifyEmail(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.ADOBE_UNIQUE_ID_RECOVER_PASS_VERIFY_EMAIL), parameters);
    }

    public final void trackRecoverUserIdentification(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.ADOBE_UNIQUE_ID_RECOVER_USER_IDENTIFICATION), parameters);
    }

    public final void trackRecoverUserVerifyEmail(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.ADOBE_UNIQUE_ID_RECOVER_USER_VERIFY_EMAIL), parameters);
    }
}
