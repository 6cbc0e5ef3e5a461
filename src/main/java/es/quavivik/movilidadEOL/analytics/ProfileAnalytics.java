/*
 * Sends Adobe Mobile Core analytics events for the profile, access-data, contact, address,
 * language and payment-method screens. Each method tests the Context for null, then takes an event
 * name from a string resource or a literal. It passes that name with a new data map to
 * MobileCore.trackState for views and errors, or to MobileCore.trackAction for user actions; most
 * maps that carry data hold a screenName key. A few methods derive the name from an argument,
 * either by appending it or by choosing between two resources on an exact string match. No state
 * is kept, so calls can come in any order through the shared instance.
 */
package es.quavivik.movilidadEOL.analytics;

import android.content.Context;

import com.adobe.marketing.mobile.MobileCore;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.utils.NeolHouseUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Adobe Analytics states and actions for the profile screens.
 */
public final class ProfileAnalytics {
    /**
     * The constructor is private, so this is the only object of the class. INSTANCE and Companion
     * on the next lines alias this same reference, so callers may use any of the three names.
     */
    public static final ProfileAnalytics instance = new ProfileAnalytics();
    public static final ProfileAnalytics INSTANCE = instance;
    public static final ProfileAnalytics Companion = instance;

    private ProfileAnalytics() {
    }

    /**
     * The action resource is sent with the edit-phone screen as screenName.
     * trackPhoneChangeFailure reads the same two resources but passes them to MobileCore.trackState instead
     * of MobileCore.trackAction.
     */
    public final void trackPhoneEditError(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            contextData.put("screenName", context.getResources().getString(R.string.ADOBE_UNIQUE_ID_PROFILE_EDIT_PHONE));
            MobileCore.trackAction(context.getResources().getString(R.string.PROFILE_CHANGE_PHONE_ERROR_ACTION), contextData);
        }

    }

    /**
     * The error states from here on send an empty map. Only the resource name tells one error from
     * another, and repeated occurrences are indistinguishable in the data.
     */
    public final void trackContactDataError(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_MYPROFILE_CONTACT_DATA), contextData);
        }

    }

    public final void trackPaymentDataError(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_MYPROFILE_GET_PAYMENT_DATA), contextData);
        }

    }

    public final void trackPropertiesError(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_INMUEBLES), contextData);
        }

    }

    public final void trackRemoveAccountError(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_MYPROFILE_REMOVE_ACCOUNT), contextData);
        }

    }

    public final void trackRemoveCreditCardError(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_MYPROFILE_REMOVE_CREDIT_CARD), contextData);
        }

    }

    public final void trackReplaceAccountError(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_MYPROFILE_REPLACE_BY_EXISTING_ACCOUNT), contextData);
        }

    }

    /**
     * Forms a set with trackTouchIdView and trackTouchIdSuccessView, which send the view and
     * success states from sibling resources through the same empty-map trackState call.
     */
    public final void trackTouchIdActivationError(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.PROFILE_ACTIVATE_TOUCHID_ERROR), contextData);
        }

    }

    public final void trackContactUpdateError(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_MYPROFILE_UPDATE_CONTACT_DATA), contextData);
        }

    }

    public final void trackUserInfoError(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_USER_INFO), contextData);
        }

    }

    public final void trackLegalTermsView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.PROFILE_LEGAL_TERMS_SCREEN), contextData);
        }

    }

    public final void trackContactAccessView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.PROFILE_CONTACT_ACCESS_SCREEN), contextData);
        }

    }

    /**
     * The ADD_PAYMENT_METHODS resource is sent as the view state. trackPaymentDataError reports
     * the matching error through a separate resource.
     */
    public final void trackPaymentDataView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ADD_PAYMENT_METHODS), contextData);
        }

    }

    public final void trackDebitUpdateView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.DEBIT_UPDATE_ADD_OR_MODIFY_SCREEN), contextData);
        }

    }

    /**
     * Sent as an action, not a state. The action name is the PROFILE_EDIT_ACCESS_DATA_PHONE_SCREEN
     * resource, and screenName is the different CHANGE_CONTACT_PHONE_SCREEN resource.
     */
    public final void trackPhoneChangeStart(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            contextData.put("screenName", context.getResources().getString(R.string.CHANGE_CONTACT_PHONE_SCREEN));
            MobileCore.trackAction(context.getResources().getString(R.string.PROFILE_EDIT_ACCESS_DATA_PHONE_SCREEN), contextData);
        }

    }

    public final void trackEmailVerificationSmsView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.PROFILE_EDIT_ACCESS_DATA_EMAIL_SCREEN_VERIFICATION_SMS), contextData);
        }

    }

    public final void trackQuickLoginActivation(Context context, String type) {
        // Runs before the context test, so a null type fails even when the call would otherwise
        // send nothing.
        Intrinsics.checkNotNullParameter(type, "type");
        if (context != null) {
            // A raw HashMap, unlike the typed maps elsewhere. Only a String value is put into it,
            // so the data sent is the same as with a HashMap<String, String>.
            HashMap contextData = new HashMap<>();
            contextData.put("screenName", context.getResources().getString(R.string.PROFILE_ACCESS_DATA_SCREEN));
            // The action name is the resource, one space, then type. A resource of "A" and a type
            // of "FACE" give "A FACE". An empty type still keeps the space and gives "A ".
            MobileCore.trackAction(context.getResources().getString(R.string.ACTIVATE_QUICK_LOGIN) + " " + type, contextData);
        }

    }

    public final void trackTouchIdView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.PROFILE_ACTIVATE_TOUCHID), contextData);
        }

    }

    public final void trackTouchIdSuccessView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.PROFILE_ACTIVATE_TOUCHID_SUCCESS), contextData);
        }

    }

    /**
     * This passes a screenName map to MobileCore.trackState. trackEmailChangeSuccess sends the same action
     * resource through MobileCore.trackAction with a different screenName resource.
     */
    public final void trackEmailChangeSuccessView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            contextData.put("screenName", context.getResources().getString(R.string.PROFILE_ACCESS_DATA_SCREEN));
            MobileCore.trackState(context.getResources().getString(R.string.PROFILE_CHANGE_EMAIL_SUCCESS_ACTION), contextData);
        }

    }

    public final void trackEmailChangeErrorView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            // Sends the email error resource as a state with a screenName map. trackEmailEditError
            // sends the same resource as an action, with the email verification screen as
            // screenName.
            contextData.put("screenName", context.getResources().getString(R.string.PROFILE_ACCESS_DATA_SCREEN));
            MobileCore.trackState(context.getResources().getString(R.string.PROFILE_CHANGE_EMAIL_ERROR_ACTION), contextData);
        }

    }

    public final void trackPhoneChangeFailure(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            contextData.put("screenName", context.getResources().getString(R.string.ADOBE_UNIQUE_ID_PROFILE_EDIT_PHONE));
            MobileCore.trackState(context.getResources().getString(R.string.PROFILE_CHANGE_PHONE_ERROR_ACTION), contextData);
        }

    }

    public final void trackPhoneChangeSuccess(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            // Success counterpart of trackPhoneChangeFailure. It uses the same screenName and the
            // same trackState call, and only the name resource differs.
            contextData.put("screenName", context.getResources().getString(R.string.ADOBE_UNIQUE_ID_PROFILE_EDIT_PHONE));
            MobileCore.trackState(context.getResources().getString(R.string.PROFILE_CHANGE_PHONE_SUCCESS_ACTION), contextData);
        }

    }

    public final void trackAddAccountView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ADD_ACCOUNT_SCREEN), contextData);
        }

    }

    public final void trackAddressChangeSuccess(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            // trackAddressChangeError shares this screenName and differs only in its action
            // resource. The two password methods follow the same pattern with the edit-password
            // screen.
            contextData.put("screenName", context.getResources().getString(R.string.PROFILE_EDIT_ADDRESS_INFORMATION_DATA_SCREEN));
            MobileCore.trackAction(context.getResources().getString(R.string.PROFILE_CHANGE_ADDRESS_SUCCESS_ACTION), contextData);
        }

    }

    public final void trackPasswordChangeSuccess(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            // Both password actions use this same screenName, so success and failure are told
            // apart only by the action resource.
            contextData.put("screenName", context.getResources().getString(R.string.ADOBE_UNIQUE_ID_PROFILE_EDIT_PASSWORD));
            MobileCore.trackAction(context.getResources().getString(R.string.PROFILE_CHANGE_PASSWORD_SUCCESS_ACTION), contextData);
        }

    }

    public final void trackAddressChangeError(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            contextData.put("screenName", context.getResources().getString(R.string.PROFILE_EDIT_ADDRESS_INFORMATION_DATA_SCREEN));
            MobileCore.trackAction(context.getResources().getString(R.string.PROFILE_CHANGE_ADDRESS_ERROR_ACTION), contextData);
        }

    }

    public final void trackPasswordChangeError(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            contextData.put("screenName", context.getResources().getString(R.string.ADOBE_UNIQUE_ID_PROFILE_EDIT_PASSWORD));
            MobileCore.trackAction(context.getResources().getString(R.string.PROFILE_CHANGE_PASSWORD_ERROR_ACTION), contextData);
        }

    }

    public final void trackEmailChangeSuccess(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            contextData.put("screenName", context.getResources().getString(R.string.ADOBE_UNIQUE_ID_PROFILE_EDIT_PHONE));
            MobileCore.trackAction(context.getResources().getString(R.string.PROFILE_CHANGE_EMAIL_SUCCESS_ACTION), contextData);
        }

    }

    /**
     * Unlike the quick-login methods, language is appended with no separator. A resource of "A"
     * and a language of "B" give "AB". A null language is appended as the text "null", since
     * language is not passed to Intrinsics.checkNotNullParameter here.
     */
    public final void trackLanguageChange(Context context, String language) {
        if (context != null) {
            HashMap contextData = new HashMap<>();
            // screenName is the same resource that trackLanguageInfoView sends as a state, which
            // ties the language action to that screen.
            contextData.put("screenName", context.getResources().getString(R.string.PROFILE_EDIT_LANGUAGE_YOUR_INFORMATION_WILL_RECIVED_SCREEN));
            MobileCore.trackAction(context.getResources().getString(R.string.PROFILE_CHANGE_LANGUAGE_ACTION) + language, contextData);
        }

    }

    public final void trackEmailVerificationView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.PROFILE_EDIT_ACCESS_DATA_EMAIL_SCREEN_VERIFICATION), contextData);
        }

    }

    public final void trackAccessDataView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.PROFILE_ACCESS_DATA_SCREEN), contextData);
        }

    }

    public final void trackContactDataView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.PROFILE_CONTACT_DATA_SCREEN), contextData);
        }

    }

    public final void trackQuickLoginDeactivation(Context context, String type) {
        // Like the activation variant, this check runs before the context test, so a null type
        // fails even with a null context.
        Intrinsics.checkNotNullParameter(type, "type");
        if (context != null) {
            HashMap contextData = new HashMap<>();
            contextData.put("screenName", context.getResources().getString(R.string.PROFILE_ACCESS_DATA_SCREEN));
            // Builds the name the same way as trackQuickLoginActivation, as resource + " " + type,
            // with the same screenName. The deactivation resource makes the two actions distinct
            // for an equal type.
            MobileCore.trackAction(context.getResources().getString(R.string.PROFILE_DEACTIVATE_QUICK_LOGIN) + " " + type, contextData);
        }

    }

    public final void trackDeleteAccountAction(Context context, NEOLUserInfoResponse userInfo) {
        // userInfo is checked before the context, so a null userInfo fails even with a null
        // context.
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            contextData.put("screenName", context.getResources().getString(R.string.DELETE_ACCOUNT_SCREEN));
            // rolCliente comes from getClientRoleType applied to the whole userInfo, with no
            // contract number, unlike the save-card action in PaymentAnalytics.
            contextData.put("rolCliente", NeolHouseUtils.instance.getClientRoleType(userInfo));
            // A literal action name. trackDeleteCardAction builds an identical map and differs
            // only in this literal.
            MobileCore.trackAction("metodos de pago - eliminar cuenta", contextData);
        }

    }

    public final void trackNewAccountContractsView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.PROFILE_NEW_ACCOUNT_SELECT_CONTRACTS), contextData);
        }

    }

    public final void trackNewAccountConfirmationView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.MANAGEMENT_NEW_ACCOUNT_CONFIRMATION_SCREEN), contextData);
        }

    }

    public final void trackAccountPaymentDetailView(Context context) {
        if (context != null) {
            // A literal state name that does not vary with the context's configuration. The card
            // detail method sends a sibling literal in the same way.
            MobileCore.trackState("Gestiones:cambiar cuenta:editar medios pago:detalle cuenta", new HashMap<String, String>());
        }

    }

    public final void trackBankAccountView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.BANK_ACCOUNT_INFORMATION), contextData);
        }

    }

    public final void trackAddressDataView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.PROFILE_EDIT_ADDRESS_INFORMATION_DATA_SCREEN), contextData);
        }

    }

    /**
     * Sends as a state the same resource that trackLanguageChange places under screenName.
     */
    public final void trackLanguageInfoView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.PROFILE_EDIT_LANGUAGE_YOUR_INFORMATION_WILL_RECIVED_SCREEN), contextData);
        }

    }

    public final void trackAccessDataEditView(Context context, String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            // equals is exact and case-sensitive. "USER_NICKNAME" selects the email edit screen.
            // Any other value, such as "user_nickname" or an empty string, falls through to the
            // password edit screen.
            int titleId = type.equals("USER_NICKNAME") ? R.string.PROFILE_EDIT_ACCESS_DATA_EMAIL_SCREEN : R.string.PROFILE_EDIT_PASSWORD_DATA_SCREEN;
            MobileCore.trackState(context.getResources().getString(titleId), contextData);
        }

    }

    public final void trackContactEditView(Context context, String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            // Same exact match with a different key. "USER_MAIL" selects EDIT_USER_CONTACT_SCREEN,
            // and anything else, for example "" or "USER_PHONE", selects CHANGE_PHONE.
            int titleId = type.equals("USER_MAIL") ? R.string.EDIT_USER_CONTACT_SCREEN : R.string.CHANGE_PHONE;
            MobileCore.trackState(context.getResources().getString(titleId), contextData);
        }

    }

    public final void trackDeleteCardAction(Context context, NEOLUserInfoResponse userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            contextData.put("screenName", context.getResources().getString(R.string.DELETE_ACCOUNT_SCREEN));
            contextData.put("rolCliente", NeolHouseUtils.instance.getClientRoleType(userInfo));
            // The screenName and rolCliente are the same as in trackDeleteAccountAction. Only the
            // literal action tells a card deletion from an account deletion.
            MobileCore.trackAction("metodos de pago - eliminar tarjeta", contextData);
        }

    }

    public final void trackCardPaymentDetailView(Context context) {
        if (context != null) {
            // A literal state name, the card counterpart of trackAccountPaymentDetailView, sent
            // with an empty map.
            MobileCore.trackState("Gestiones:cambiar cuenta:editar medios pago:detalle tarjeta", new HashMap<String, String>());
        }

    }

    public final void trackCreditCardView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.PROFILE_CREDIT_CARD_SCREEN), contextData);
        }

    }

    /**
     * Error state for adding or modifying an account, sent with an empty map like the other error
     * states.
     */
    public final void trackAccountModifyError(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_MANAGEMENT_ADD_MODIFY_ACCOUNT), contextData);
        }

    }

    public final void trackAuthenticationError(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_AUTHENTICATION), contextData);
        }

    }

    public final void trackEmailEditError(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            // screenName is the email verification screen, the resource that
            // trackEmailVerificationView sends as a state. The action is the same error resource
            // that trackEmailChangeErrorView sends as a state.
            contextData.put("screenName", context.getResources().getString(R.string.PROFILE_EDIT_ACCESS_DATA_EMAIL_SCREEN_VERIFICATION));
            MobileCore.trackAction(context.getResources().getString(R.string.PROFILE_CHANGE_EMAIL_ERROR_ACTION), contextData);
        }

    }
}
