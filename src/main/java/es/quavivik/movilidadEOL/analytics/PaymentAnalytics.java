/*
 * Sends Adobe Mobile Core analytics events for the bill payment flow. Each method turns a string
 * resource, or in two cases a literal, into a state name for MobileCore.trackState or an action
 * name for MobileCore.trackAction, and sends it with a newly built data map. The class holds no
 * state, so callers use the shared instance and call whichever method matches the screen or
 * outcome, in any order. Every method does nothing when the Context is null. Extra object
 * parameters are checked with Intrinsics.checkNotNullParameter before that test, so a null there
 * fails even when the context is null.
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
 * Adobe Analytics states and actions for the bill payment screens.
 */
public final class PaymentAnalytics {

    /**
     * The constructor below is private, so this is the only object of the class. INSTANCE on the
     * next line is the same reference, and either name can be used.
     */
    public static final PaymentAnalytics instance = new PaymentAnalytics();
    public static final PaymentAnalytics INSTANCE = instance;

    private PaymentAnalytics() {
    }

    /**
     * Most methods below follow the same pattern. On a null context they return silently.
     * Otherwise they read the resource through the context's resources, so a resource with
     * per-configuration variants is reported in the variant that is active. They send it with an
     * empty map, so the name alone identifies the event.
     */
    public final void trackPaymentStatusError(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_PAYMENT_CHECK_PAYMENT_STATUS), contextData);
        }

    }

    public final void trackPaymentLinkError(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_PAYMENT_LINK_PAY_HTML), contextData);
        }

    }

    public final void trackCardListError(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_PAYMENT_LIST_CREDIT_CARD), contextData);
        }

    }

    public final void trackInvoiceCardChoiceView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            // The HOME_ADVICE resources here and in the Gateway, ResultOk and Choice methods have
            // ADOBE_INVOICES counterparts in sibling methods. The two variants report distinct
            // state names, and the caller decides which one applies by choosing the method.
            MobileCore.trackState(context.getResources().getString(R.string.ADOBE_HOME_ADVICE_PENDING_INVOICES_CHOOSE_CARD), contextData);
        }

    }

    public final void trackInvoiceCardPaymentView(Context context) {
        if (context != null) {
            // The state name is a literal, not a resource, so it does not vary with the context's
            // configuration and can only be changed by editing it here. The context is only tested
            // for null and is never read.
            MobileCore.trackState("Facturas:aviso:pagar facturas:elegir facturas: tarjeta", new HashMap<String, String>());
        }

    }

    public final void trackPaymentCardChoiceView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.WHAT_CREDIT_CARD_WILL_YOU_USE_TO_PAY_SCREEN), contextData);
        }

    }

    public final void trackHomeInvoicePaymentGatewayView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ADOBE_HOME_ADVICE_PENDING_INVOICES_PAYMENT_GATEWAY), contextData);
        }

    }

    public final void trackInvoicesPaymentGatewayView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ADOBE_INVOICES_PENDING_INVOICES_PAYMENT_GATEWAY), contextData);
        }

    }

    public final void trackPaymentGatewayScreenView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.PAYMENT_GATEWAY_SCREEN), contextData);
        }

    }

    public final void trackBillPaymentError(Context context, String errorType) {
        // This check runs before the context test, so a null errorType fails even when the context
        // is null and nothing would have been sent.
        Intrinsics.checkNotNullParameter(errorType, "errorType");
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            // screenName is the same resource that trackUnpaidBillsView sends as a state, which
            // attaches this failure action to that screen. errorType is stored unchanged under its
            // own key.
            contextData.put("screenName", context.getResources().getString(R.string.UNPAID_BILLS_SCREEN));
            contextData.put("errorType", errorType);
            MobileCore.trackAction(context.getResources().getString(R.string.BILL_PAYMENT_KO), contextData);
        }

    }

    public final void trackHomeInvoicesResultOk(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ADOBE_HOME_ADVICE_PENDING_INVOICES_RESULT_OK), contextData);
        }

    }

    public final void trackInvoicesPaymentResultOk(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ADOBE_INVOICES_PAY_PENDING_INVOICES_RESULT_OK), contextData);
        }

    }

    public final void trackPaymentResultView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.PAYMENT_RESULT_PAYMENT_SCREEN), contextData);
        }

    }

    public final void trackSaveCardAction(Context context, NEOLUserInfoResponse userInfo, String contractNumber) {
        // Both arguments go through Intrinsics.checkNotNullParameter before the context check, userInfo first, so they are
        // reached even when context is null.
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        Intrinsics.checkNotNullParameter(contractNumber, "contractNumber");
        if (context != null) {
            HashMap<String, String> neolUserInfoData = new HashMap<>();
            // PAYMENT_SAVE_CARD is used twice, as the screenName value here and as the action name
            // passed to trackAction below.
            neolUserInfoData.put("screenName", context.getResources().getString(R.string.PAYMENT_SAVE_CARD));
            // rolCliente comes from the contract-specific lookup getRolByContractNumber. The
            // delete actions in ProfileAnalytics instead call getClientRoleType with userInfo
            // alone.
            neolUserInfoData.put("rolCliente", NeolHouseUtils.instance.getRolByContractNumber(userInfo, contractNumber));
            MobileCore.trackAction(context.getResources().getString(R.string.PAYMENT_SAVE_CARD), neolUserInfoData);
        }

    }

    public final void trackSavePaymentMethodView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.PAYMENT_SAVE_PAYMENT_METHOD_SCREEN), contextData);
        }

    }

    public final void trackHomeSaveCardAction(Context context) {
        if (context != null) {
            // A literal state name with an empty map, sent through trackState. As with the other
            // literal, it bypasses resources and ignores the context beyond the null test.
            MobileCore.trackState("Inicio:pagar facturas:guardar tarjeta", new HashMap<String, String>());
        }

    }

    public final void trackInvoicesSaveCardView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ADOBE_INVOICES_PENDING_INVOICES_SAVE_CARD), contextData);
        }

    }

    public final void trackHomeInvoiceChoiceView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ADOBE_HOME_ADVICE_PENDING_INVOICES_CHOOSE_INVOICE), contextData);
        }

    }

    public final void trackInvoicesChoiceView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ADOBE_INVOICES_PENDING_INVOICES_CHOOSE_INVOICE), contextData);
        }

    }

    public final void trackUnpaidBillsChoiceView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.UNPAID_BILLS_WHAT_BILLS_DO_YOU_WANT_TO_PAY_SCREEN), contextData);
        }

    }

    public final void trackUnpaidBillsView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.UNPAID_BILLS_SCREEN), contextData);
        }

    }

    public final void trackBillPaymentSuccess(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            // screenName matches the state that trackPaymentResultView sends, so this success
            // action is attached to the payment result screen. trackBillPaymentError uses the
            // unpaid-bills screen instead.
            contextData.put("screenName", context.getResources().getString(R.string.PAYMENT_RESULT_PAYMENT_SCREEN));
            MobileCore.trackAction(context.getResources().getString(R.string.BILL_PAYMENT_SUCCESS), contextData);
        }

    }

    public final void trackSepaAuthView(Context context) {
        if (context != null) {
            HashMap<String, String> contextData = new HashMap<>();
            // Like every other no-argument method here, it sends only the resolved name with an
            // empty map.
            MobileCore.trackState(context.getResources().getString(R.string.PROFILE_AUTH_SEPA_SCREEN), contextData);
        }

    }
}
