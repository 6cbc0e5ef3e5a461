/*
 * Sends the invoice area's analytics to Adobe. These are states for the invoice list, detail and
 * happy-detail screens and their load failures, plus actions for a bill download and a happy-time
 * change. A caller hands in a Context, the method reads names from its Resources, fills a new map
 * and passes both to MobileCore; nothing survives the call. Only trackDownloadBill takes user
 * data: NeolHouseUtils turns the user info and contract number into a role that travels with the
 * action. trackDownloadBill$default lets callers leave out initScreen.
 */
package es.quavivik.movilidadEOL.analytics;

import android.content.Context;

import com.adobe.marketing.mobile.MobileCore;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.utils.NeolHouseUtils;

import java.util.HashMap;

/**
 * Singleton reached through INSTANCE. Every method does nothing when context is null and builds a
 * fresh map per call. Most send a resource-named event with an empty map. trackDownloadBill and
 * trackModifyHappyTime add data and use MobileCore.trackAction.
 */
public final class InvoiceAnalytics {

    /**
     * The only instance. Unlike ContactAnalytics and HomeAnalytics, there is no lowercase instance
     * alias, so callers must use INSTANCE.
     */
    public static final InvoiceAnalytics INSTANCE = new InvoiceAnalytics();

    private InvoiceAnalytics() {}

    /**
     * A static entry that fills in initScreen when the caller leaves it out, then forwards to
     * trackDownloadBill on the given object. For example, defaultsMask 8 or 9 gives false whatever
     * initScreen holds, while 0 keeps the passed value.
     */
    public static /* synthetic */ void trackDownloadBill$default(InvoiceAnalytics invoiceAnalytics, Context context, NEOLUserInfoResponse userInfo, String contractNumber, boolean initScreen, int defaultsMask, Object marker) {
        // bit 8 marks initScreen as not given
        if ((defaultsMask & 8) != 0) {
            initScreen = false;
        }
        invoiceAnalytics.trackDownloadBill(context, userInfo, contractNumber, initScreen);
    }

    public final void trackDownloadBill(final Context context, final NEOLUserInfoResponse userInfo, final String contractNumber, final boolean initScreen){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();

            String screenName;
            // initScreen picks which screen the download is credited to. False gives
            // INVOICE_DETAIL_SCREEN and true gives INVOICES_INIT_SCREEN, the same names that
            // trackInvoiceDetailScreen and trackInvoicesInitScreen send as states.
            if(!initScreen){
                screenName = context.getResources().getString(R.string.INVOICE_DETAIL_SCREEN);
            }else{
                screenName = context.getResources().getString(R.string.INVOICES_INIT_SCREEN);
            }

            contextData.put("screenName", screenName);
            // NeolHouseUtils looks up the client role from userInfo for this contractNumber, and
            // the result is stored under rolCliente as returned.
            contextData.put("rolCliente", NeolHouseUtils.INSTANCE.getRolByContractNumber(userInfo, contractNumber));

            // The action name is fixed by INVOICE_DOWNLOAD_BILL, so whether the download came from
            // the list or the detail shows only in screenName.
            final String screenEventName = context.getResources().getString(R.string.INVOICE_DOWNLOAD_BILL);
            MobileCore.trackAction(screenEventName, contextData);
        }
    }

    public final void trackErrorBillingDetails(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String errorScreensName = context.getResources().getString(R.string.ERROR_INVOICES_BILLING_DETAILS);
            MobileCore.trackState(errorScreensName, contextData);
        }
    }

    public final void trackErrorBillingListAll(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String errorScreensName = context.getResources().getString(R.string.ERROR_INVOICES_BILLING_LIST_ALL);
            MobileCore.trackState(errorScreensName, contextData);
        }
    }

    public final void trackErrorConsumptionDetails(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String errorScreensName = context.getResources().getString(R.string.ERROR_INVOICES_CONSUMPTION_DETAILS);
            MobileCore.trackState(errorScreensName, contextData);
        }
    }

    public final void trackErrorConsumptionHappyDetails(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String errorScreensName = context.getResources().getString(R.string.ERROR_INVOICES_CONSUMPTION_HAPPY_DETAILS);
            MobileCore.trackState(errorScreensName, contextData);
        }
    }

    /**
     * trackErrorDownloadBill is the only error method here with a matching action method,
     * trackDownloadBill.
     */
    public final void trackErrorDownloadBill(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String errorScreensName = context.getResources().getString(R.string.ERROR_INVOICES_DOWNLOAD_BILL);
            MobileCore.trackState(errorScreensName, contextData);
        }
    }

    public final void trackGestiones(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            // The state name is a fixed literal, not read from resources, so it doesn't follow
            // string-resource changes. The Context is used only for the null check.
            final String adobeActionName = "Gestiones:gestionar fd:todas:ventajas";
            MobileCore.trackState(adobeActionName, contextData);
        }
    }

    public final void trackHappyRecommendation(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            // This invoice class sends a HOME_-prefixed resource. The similarly named
            // ERROR_HOME_HAPPY_RECCOMENDATIONS state is sent by
            // HomeAnalytics.trackErrorHappyRecommendations.
            final String screenEventName = context.getResources().getString(R.string.HOME_HAPPY_RECOMMENDATION);
            MobileCore.trackState(screenEventName, contextData);
        }
    }

    public final void trackHomeInvoiceDetail(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String screenEventName = context.getResources().getString(R.string.ADOBE_HOME_INVOICE_DETAIL);
            MobileCore.trackState(screenEventName, contextData);
        }
    }

    public final void trackInvoiceDetailScreen(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String screenEventName = context.getResources().getString(R.string.INVOICE_DETAIL_SCREEN);
            MobileCore.trackState(screenEventName, contextData);
        }
    }

    public final void trackInvoiceHappyDetailScreen(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String screenEventName = context.getResources().getString(R.string.INVOICE_HAPPY_DETAIL_SCREEN);
            MobileCore.trackState(screenEventName, contextData);
        }
    }

    public final void trackInvoicesInitScreen(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String screenEventName = context.getResources().getString(R.string.INVOICES_INIT_SCREEN);
            MobileCore.trackState(screenEventName, contextData);
        }
    }

    public final void trackModifyHappyTime(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            // Unlike the other screenName entries in these classes, this one is a fixed literal
            // rather than a resource name, and no argument can fill it.
            contextData.put("screenName", "");
            final String screenEventName = context.getResources().getString(R.string.MODIFY_HAPPY_TIME);
            MobileCore.trackAction(screenEventName, contextData);
        }
    }

    public final void trackPayPendingInvoices(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            // This goes through trackState, so it is reported as a screen state, not as an action.
            final String screenEventName = context.getResources().getString(R.string.ADOBE_INVOICES_PAY_PENDING_INVOICES);
            MobileCore.trackState(screenEventName, contextData);
        }
    }

}
