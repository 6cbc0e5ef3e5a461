/*
 * Sends the contact area's hits to Adobe. A caller passes a Context, the method turns resource IDs
 * into names through its Resources, fills a map and hands both to MobileCore in one call. No
 * fields are shared between calls and no call depends on an earlier one, so the methods may run in
 * any order. Text the caller passes, such as a phone number, search keyword, account, network name
 * or appointment type, goes into the map or the action name as given.
 */
package es.quavivik.movilidadEOL.analytics;

import android.content.Context;

import com.adobe.marketing.mobile.MobileCore;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

/**
 * Singleton reached through INSTANCE. Every method does nothing when context is null and builds a
 * fresh map per call. Screen methods send only a resource name through MobileCore.trackState. Action
 * methods add a screenName entry and go through MobileCore.trackAction.
 */
public final class ContactAnalytics {

    public static final ContactAnalytics INSTANCE = new ContactAnalytics();
    /**
     * A second name for the same object as INSTANCE; both fields lead to the one shared singleton.
     */
    public static final ContactAnalytics instance = INSTANCE;

    private ContactAnalytics() {}

    public final void trackInitChat(final Context context){
        // A null Context returns at once with nothing sent, because every name below is read from
        // its Resources.
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();

            // Adobe action
            contextData.put("screenName", context.getResources().getString(R.string.CONTACT_SCREEN));
            final String action = context.getResources().getString(R.string.ADOBE_INIT_CHAT_ACTION);
            MobileCore.trackAction(action, contextData);
        }
    }

    public final void trackAppointmentScreen(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String screenEventName = context.getResources().getString(R.string.APPOINTMENT_SCREEN);
            MobileCore.trackState(screenEventName, contextData);
        }
    }

    public final void trackContactConnectScreen(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String screenEventName = context.getResources().getString(R.string.CONTACT_CONNECT_SCREEN);
            MobileCore.trackState(screenEventName, contextData);
        }
    }

    public final void trackContactScreen(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String screenEventName = context.getResources().getString(R.string.CONTACT_SCREEN);
            MobileCore.trackState(screenEventName, contextData);
        }
    }

    public final void trackContactMapScreen(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String screenEventName = context.getResources().getString(R.string.CONTACT_MAP_SCREEN);
            MobileCore.trackState(screenEventName, contextData);
        }
    }

    public final void trackOpenOffices(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();

            // Adobe action
            contextData.put("screenName", context.getResources().getString(R.string.CONTACT_SCREEN));
            final String action = context.getResources().getString(R.string.ADOBE_OPEN_OFFICES_ACTION);
            MobileCore.trackAction(action, contextData);
        }
    }

    public final void trackOpenPhone(final Context context, final String phone_number){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();

            // Adobe action
            contextData.put("screenName", context.getResources().getString(R.string.CONTACT_TELEPHONES_SCREEN));
            contextData.put("phoneNumber", phone_number);
            final String action = context.getResources().getString(R.string.ADOBE_OPEN_PHONE_ACTION);
            MobileCore.trackAction(action, contextData);
        }
    }

    public final void trackOpenSocialNetwork(final Context context, final String account, final String nombreRRSS){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();

            // Adobe action
            contextData.put("screenName", context.getResources().getString(R.string.CONTACT_CONNECT_SCREEN));
            contextData.put("cuentaRRSS", account);
            // The action name is built from the caller's nombreRRSS, not read from a resource. For
            // example, nombreRRSS "foo" gives "abrir foo", and a null one gives "abrir null"
            // through Java string concatenation. The account goes under cuentaRRSS, and screenName
            // matches the state that trackContactConnectScreen sends.
            final String action = "abrir " + nombreRRSS;
            MobileCore.trackAction(action, contextData);
        }
    }

    public final void trackOpenWhatsapp(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();

            // Adobe action
            contextData.put("screenName", context.getResources().getString(R.string.CONTACT_SCREEN));
            final String action = context.getResources().getString(R.string.ADOBE_OPEN_WHATSAPP_ACTION);
            MobileCore.trackAction(action, contextData);
        }
    }

    public final void trackAskAppointment(final Context context, final String tipo_cita){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();

            // Adobe action
            contextData.put("screenName", context.getResources().getString(R.string.CONTACT_SCREEN));
            // tipo_cita is appended directly to the ASK_FOR_APPOINTMENT text with no separator, so
            // any spacing must already be in the resource or the argument. Each appointment type
            // yields a different action name.
            final String action = context.getResources().getString(R.string.ASK_FOR_APPOINTMENT) + tipo_cita;
            MobileCore.trackAction(action, contextData);
        }
    }

    public final void trackSearchOffices(final Context context, final String keywordsearch){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();

            // Adobe action
            contextData.put("screenName", context.getResources().getString(R.string.CONTACT_SCREEN));
            // keywordsearch is recorded as typed, under keywordSearch, next to the CONTACT_SCREEN
            // screenName.
            contextData.put("keywordSearch", keywordsearch);
            final String action = context.getResources().getString(R.string.ADOBE_SEARCH_OFFICES_ACTION);
            MobileCore.trackAction(action, contextData);
        }
    }

    public final void trackSaveCardPayBill(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();

            // Adobe action
            contextData.put("screenName", context.getResources().getString(R.string.CHAT_CONNECTED));
            final String action = "guardar tarjeta - pagar factura";
            MobileCore.trackAction(action, contextData);
        }
    }

    public final void trackTelephonesScreen(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            // The same resource that trackOpenPhone records as its screenName.
            final String screenEventName = context.getResources().getString(R.string.CONTACT_TELEPHONES_SCREEN);
            MobileCore.trackState(screenEventName, contextData);
        }
    }

}
