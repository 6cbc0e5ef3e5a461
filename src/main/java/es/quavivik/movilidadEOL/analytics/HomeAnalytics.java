/*
 * Sends the home area's analytics to Adobe. These are screen states for the landing view, the
 * contract and consumption views, the onboarding steps, the pending-invoice and pending-cut
 * notices and the load failures, plus one action for a tapped suggestion. Each call reads a name
 * from the Context's Resources and passes it to MobileCore at once. Nothing is cached or kept
 * between calls, so the methods can be called in any order from any screen that has a Context.
 */
package es.quavivik.movilidadEOL.analytics;

import android.content.Context;

import com.adobe.marketing.mobile.MobileCore;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

/**
 * Singleton reached through INSTANCE. Every method does nothing when context is null and sends an
 * event named by a string resource. Apart from trackSuggestionClicked, each sends an empty map
 * through MobileCore.trackState. The error methods use the same call as the screen methods, so only the
 * resource name tells an error from a normal screen.
 */
public final class HomeAnalytics {

    public static final HomeAnalytics INSTANCE = new HomeAnalytics();
    /**
     * A second name for the same object as INSTANCE; both fields lead to the one shared singleton.
     */
    public static final HomeAnalytics instance = INSTANCE;

    private HomeAnalytics() {}

    /**
     * Every method below repeats this body inline: a null check, a resource lookup and a
     * MobileCore call. There is no shared helper, so a change to how events are sent must be made
     * in each method.
     */
    public final void trackAccumulatedConsumptionScreen(final Context context){
        // A null Context returns at once with nothing sent, because the name is read from its
        // Resources.
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String screenEventName = context.getResources().getString(R.string.HOME_ACCUMULATED_CONSUMPTION_SCREEN);
            MobileCore.trackState(screenEventName, contextData);
        }
    }

    public final void trackContractDetailScreen(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String screenEventName = context.getResources().getString(R.string.HOME_CONTRACT_DETAIL_SCREEN);
            MobileCore.trackState(screenEventName, contextData);
        }
    }

    /**
     * Of the six error methods, only this one and trackErrorContractDetail have a matching screen
     * method in this class. The HOME_HAPPY_RECOMMENDATION state is sent from
     * InvoiceAnalytics.trackHappyRecommendation instead.
     */
    public final void trackErrorAccumulatedConsumption(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String errorScreensName = context.getResources().getString(R.string.ERROR_HOME_ACCUMULATED_CONSUMPTION);
            MobileCore.trackState(errorScreensName, contextData);
        }
    }

    public final void trackErrorComparativeInvoices(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String errorScreensName = context.getResources().getString(R.string.ERROR_HOME_COMPARATIVE_INVOICES);
            MobileCore.trackState(errorScreensName, contextData);
        }
    }

    public final void trackErrorConsumptionDetailOpen(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String errorScreensName = context.getResources().getString(R.string.ERROR_HOME_CONSUMPTION_DETAIL_OPEN);
            MobileCore.trackState(errorScreensName, contextData);
        }
    }

    public final void trackErrorContractDetail(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String errorScreensName = context.getResources().getString(R.string.ERROR_HOME_CONTRACT_DETAIL);
            MobileCore.trackState(errorScreensName, contextData);
        }
    }

    public final void trackErrorHappyRecommendations(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String errorScreensName = context.getResources().getString(R.string.ERROR_HOME_HAPPY_RECCOMENDATIONS);
            MobileCore.trackState(errorScreensName, contextData);
        }
    }

    public final void trackErrorUnpaidBills(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String errorScreensName = context.getResources().getString(R.string.ERROR_HOME_UNPAID_BILLS);
            MobileCore.trackState(errorScreensName, contextData);
        }
    }

    /**
     * HOME_INIT_SCREEN is also the screenName that trackSuggestionClicked attaches, so this state
     * and the suggestion action carry one name.
     */
    public final void trackInitScreen(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String screenEventName = context.getResources().getString(R.string.HOME_INIT_SCREEN);
            MobileCore.trackState(screenEventName, contextData);
        }
    }

    /**
     * The five onboarding methods differ only in which ADOBE_ONBOARDING_ resource they read. Each
     * call sends one state and nothing records which steps were already sent, so order and repeats
     * are up to the caller.
     */
    public final void trackOnboardingContactInfo(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String screenEventName = context.getResources().getString(R.string.ADOBE_ONBOARDING_CONTACT_INFO);
            MobileCore.trackState(screenEventName, contextData);
        }
    }

    public final void trackOnboardingContractInfo(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String screenEventName = context.getResources().getString(R.string.ADOBE_ONBOARDING_CONTRACT_INFO);
            MobileCore.trackState(screenEventName, contextData);
        }
    }

    public final void trackOnboardingInvoicesInfo(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String screenEventName = context.getResources().getString(R.string.ADOBE_ONBOARDING_INVOICES_INFO);
            MobileCore.trackState(screenEventName, contextData);
        }
    }

    public final void trackOnboardingManagementInfo(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String screenEventName = context.getResources().getString(R.string.ADOBE_ONBOARDING_MANAGEMENT_INFO);
            MobileCore.trackState(screenEventName, contextData);
        }
    }

    public final void trackOnboardingWelcome(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String screenEventName = context.getResources().getString(R.string.ADOBE_ONBOARDING_WELCOME);
            MobileCore.trackState(screenEventName, contextData);
        }
    }

    public final void trackPendingCutAdvice(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String screenEventName = context.getResources().getString(R.string.PENDING_CUT_ADVICE_SCREEN);
            MobileCore.trackState(screenEventName, contextData);
        }
    }

    /**
     * This reads ADOBE_HOME_ADVICE_PENDING_INVOICES, a different resource from the
     * ADOBE_INVOICES_PAY_PENDING_INVOICES state that InvoiceAnalytics.trackPayPendingInvoices
     * sends.
     */
    public final void trackAdvicePendingInvoices(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String screenEventName = context.getResources().getString(R.string.ADOBE_HOME_ADVICE_PENDING_INVOICES);
            MobileCore.trackState(screenEventName, contextData);
        }
    }

    /**
     * This is the one method in this class that carries data. It sends the suggestion text with
     * screenName fixed to the home init screen, and uses MobileCore.trackAction instead of MobileCore.trackState.
     */
    public final void trackSuggestionClicked(final Context context, final String suggestion){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            contextData.put("screenName", context.getResources().getString(R.string.HOME_INIT_SCREEN));
            // suggestion is stored as given under sugerencia. A null suggestion becomes a null map
            // value, which HashMap accepts.
            contextData.put("sugerencia", suggestion);
            // The action name is fixed by SUGGESTION_CLICKED for every suggestion, so the tapped
            // text travels only in the map.
            final String screenEventName = context.getResources().getString(R.string.SUGGESTION_CLICKED);
            MobileCore.trackAction(screenEventName, contextData);
        }
    }

    public final void trackWhyThisDateScreen(final Context context){
        if(context != null){
            HashMap<String, String> contextData = new HashMap<>();
            final String screenEventName = context.getResources().getString(R.string.HOME_WHY_THIS_DATE_SCREEN);
            MobileCore.trackState(screenEventName, contextData);
        }
    }
}
