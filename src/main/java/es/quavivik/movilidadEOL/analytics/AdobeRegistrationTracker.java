/*
 * Reports registration-flow analytics to the Adobe Mobile SDK through MobileCore, with the same
 * singleton and null-context guard as the login tracker. Screen views and some step errors go
 * through trackState with an empty map. The bank-account checks and the step-two error go through
 * trackAction with a screenName. Most names come from string resources, but trackRegisterStart and
 * trackRegisterContractVerification send fixed literals.
 */
package es.quavivik.movilidadEOL.analytics;

import android.content.Context;

import com.adobe.marketing.mobile.MobileCore;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

import kotlin.text.StringsKt;

/**
 * Holds no state besides the shared instance. Each method returns early on a null context and
 * otherwise makes exactly one MobileCore call with a newly built map.
 */
public final class AdobeRegistrationTracker {
    public static final AdobeRegistrationTracker INSTANCE;

    static {
        AdobeRegistrationTracker adobeRegistrationTracker = new AdobeRegistrationTracker();
        INSTANCE = adobeRegistrationTracker;
    }

    /**
     * Same object as INSTANCE. It must stay below the static block, or it would be read before
     * that block assigns INSTANCE and would hold null.
     */
    public static final AdobeRegistrationTracker instance = INSTANCE;

    private AdobeRegistrationTracker() {
    }

    /**
     * This method and trackBankAccountVerify send the same action name. Only screenName, the
     * last-five-digits resource or the verify-bank-account resource, tells them apart.
     */
    public final void trackBankAccountLastFiveDigits(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> additionalData = new HashMap<>();
        additionalData.put("screenName", context.getResources().getString(R.string.ADOBE_UNIQUE_ID_REGISTER_LAST_FIVE_DIGITS));
        MobileCore.trackAction(context.getResources().getString(R.string.BANK_ACCOUNT_VERIFICATION), additionalData);
    }

    public final void trackBankAccountVerify(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> additionalData = new HashMap<>();
        additionalData.put("screenName", context.getResources().getString(R.string.ADOBE_UNIQUE_ID_REGISTER_VERIFY_BANK_ACCOUNT));
        MobileCore.trackAction(context.getResources().getString(R.string.BANK_ACCOUNT_VERIFICATION), additionalData);
    }

    /**
     * Errors here are sent as screen states with an empty map, unlike most login-tracker errors,
     * so they carry no errorType.
     */
    public final void trackRegisterActivationMailError(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.ERROR_REGISTER_SEND_ACTIVATION_MAIL), parameters);
    }

    public final void trackRegisterStep1Error(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.STEP_1_4_SCREEN_REGISTER_ERROR), parameters);
    }

    /**
     * StringsKt.removeSuffix drops one trailing "-" only when the text ends with it: "abc-"
     * becomes "abc" and "abc--" becomes "abc-", while text without it passes through unchanged.
     * screenName is the step-two register error resource.
     */
    public final void trackRegisterStep2Error(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> additionalData = new HashMap<>();
        additionalData.put("screenName", context.getResources().getString(R.string.STEP_2_4_SCREEN_REGISTER_ERROR));
        // This reuses the verification-code-request error resource rather than a register-specific
        // one. That resource and "-" are passed to StringsKt.removeSuffix, and its result becomes the name.
        MobileCore.trackAction(StringsKt.removeSuffix(context.getResources().getString(R.string.ADOBE_UNIQUE_ID_VERIFICATION_CODE_REQUEST_ERROR), "-"), additionalData);
    }

    public final void trackRegisterInformationScreen(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.REGISTER_INFORMATION_SCREEN), parameters);
    }

    /**
     * The state name is a literal, so string resources do not change it. The context only gates
     * the call through the null check.
     */
    public final void trackRegisterStart(Context context) {
        if (context == null) {
            return;
        }
        HashMap parameters = new HashMap();
        MobileCore.trackState("Login:registro", parameters);
    }

    public final void trackRegisterStep4(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.ADOBE_LOGIN_REGISTER_STEP_FOUR), parameters);
    }

    public final void trackRegisterContractVerification(Context context) {
        if (context == null) {
            return;
        }
        HashMap parameters = new HashMap();
        MobileCore.trackState("Login:registro:paso 1:verificacion contrato", parameters);
    }

    public final void trackRegisterStep1Screen(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.STEP_1_4_SCREEN_REGISTER), parameters);
    }

    public final void trackRegisterStep3Screen(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.STEP_3_4_SCREEN_REGISTER), parameters);
    }

    public final void trackRegisterStep2Screen(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.STEP_2_4_SCREEN_REGISTER), parameters);
    }

    /**
     * The step-two sub-screens, new phone and SMS verification, are each sent as their own state,
     * separate from trackRegisterStep2Screen.
     */
    public final void trackRegisterNewPhone(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.ADOBE_LOGIN_REGISTER_STEP_TWO_NEW_PHONE), parameters);
    }

    public final void trackRegisterVerifySms(Context context) {
        if (context == null) {
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        MobileCore.trackState(context.getResources().getString(R.string.ADOBE_LOGIN_REGISTER_STEP_TWO_VERIFY_SMS), parameters);
    }
}
