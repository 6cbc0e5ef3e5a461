/*
 * Reports screen views and user actions to the MobileCore analytics library through one shared,
 * stateless tracker. The screen methods send only a state name, read from a string resource at
 * call time, together with an empty map. The action methods build a fresh map holding "screenName"
 * and often "rolCliente" and a contract type, then send an action name, which is usually a
 * resource string and sometimes has a suffix appended. Every method first checks its non-context
 * arguments, then does nothing at all if the context is null. No field holds mutable state, so
 * calls may come in any order.
 */
package es.quavivik.movilidadEOL.analytics;

import android.content.Context;

import com.adobe.marketing.mobile.MobileCore;

import es.quavivik.movilidadEOL.R;
import es.quavivik.movilidadEOL.data.models.login.NEOLContract;
import es.quavivik.movilidadEOL.data.models.login.NEOLUserInfoResponse;
import es.quavivik.movilidadEOL.utils.NeolHouseUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

/**
 * Final, with a private constructor, so the two static fields hold the only instance there can be;
 * all behaviour lives in instance methods that read no fields.
 */
public final class AnalyticsTracker {

    /**
     * Eagerly built singleton, created when the class is first initialised.
     */
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    /**
     * Alias of INSTANCE, not a second object: both names refer to one tracker, so code using
     * either sees the same behaviour and INSTANCE == instance is true.
     */
    public static final AnalyticsTracker instance = INSTANCE;

    /**
     * Private so no other instance can be made; callers must use INSTANCE or instance.
     */
    private AnalyticsTracker() {}

    /**
     * Template for every screen method below: a null context returns silently and nothing is sent,
     * while a non-null one resolves the state name through getString, so the name follows the
     * resource configuration active at the time of the call.
     */
    public final void trackAlertConfigAdvertisementScreen(Context context) {
        if (context != null) {
            // A new empty map on each call. No extra context variables go with screen states, and
            // no map is shared between calls.
            Map<String, String> contextData = new HashMap<>();
            // getString throws Resources.NotFoundException if the id does not resolve, and that
            // exception reaches the caller because nothing here catches it.
            MobileCore.trackState(context.getResources().getString(R.string.ALERT_CONFIG_ADVERTISEMENT_SCREEN), contextData);
        }
    }

    /**
     * Same pattern as the method above; only the resource id differs.
     */
    public final void trackAlertConfigFdScreen(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ALERT_CONFIG_FD_SCREEN), contextData);
        }
    }

    public final void trackAlertConfigInitScreen(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ALERT_CONFIG_INIT_SCREEN), contextData);
        }
    }

    public final void trackAlertConfigPdScreen(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ALERT_CONFIG_PD_SCREEN), contextData);
        }
    }

    /**
     * The debit-update screens below follow the template unchanged, each sending its own resource
     * as the state name.
     */
    public final void trackDebitUpdateInitScreen(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.DEBIT_UPDATE_INIT_SCREEN), contextData);
        }
    }

    public final void trackDebitUpdateChangeAccountScreen(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.DEBIT_UPDATE_CHANGE_ACCOUNT_SCREEN), contextData);
        }
    }

    public final void trackDebitUpdateNewAccountConfirmScreen(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.DEBIT_UPDATE_NEW_ACCOUNT_CONFRIM_SCREEN), contextData);
        }
    }

    public final void trackEditAccountNameScreen(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.EDIT_ACCOUNT_NAME_SCREEN), contextData);
        }
    }

    public final void trackCorrespondenceSelectContractScreen(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.CORRESPONDENCE_SELECT_CONTRACT_SCREEN), contextData);
        }
    }

    public final void trackCorrespondenceInitScreen(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.CORRESPONDENCE_INIT_SCREEN), contextData);
        }
    }

    public final void trackCorrespondenceEditAddressScreen(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.CORRESPONDENCE_EDIT_ADDRESS_SCREEN), contextData);
        }
    }

    public final void trackCorrespondenceAllHousesScreen(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.CORRESPONDENCE_ALL_HOUSE_SCREEN), contextData);
        }
    }

    /**
     * Sends the same DEBIT_UPDATE_NEW_ACCOUNT_SCREEN state as trackDebitUpdateNewAccount further
     * down, so the two calls cannot be told apart in the data sent.
     */
    public final void trackDebitUpdateNewAccountScreen(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.DEBIT_UPDATE_NEW_ACCOUNT_SCREEN), contextData);
        }
    }

    public final void trackDebitUpdateAllHousesScreen(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.DEBIT_UPDATE_ALL_HOUSES_SCREEN), contextData);
        }
    }

    public final void trackFdAllHousesScreen(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.FD_ALL_HOUSES_SCREEN), contextData);
        }
    }

    public final void trackFdHouseSelectedScreen(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.FD_HOUSE_SELECTED_SCREEN), contextData);
        }
    }

    /**
     * The digital billing screens use the FD_ resources. trackFdSave and the FD actions further
     * down reuse some of these strings as their screenName value.
     */
    public final void trackFdAdvantagesScreen(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.FD_ADVANTAGES_SCREEN), contextData);
        }
    }

    /**
     * Digital billing chosen for the selected house; the user goes on to confirm it.
     */
    public final void trackFdSave(Context context) {
        // Unlike the other actions, this one has no userInfo parameter and so sends no rolCliente
        // entry.
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            // Uses the same resource that trackFdHouseSelectedScreen sends as a state name, so
            // this action carries the name of that screen.
            contextData.put("screenName", context.getResources().getString(R.string.FD_HOUSE_SELECTED_SCREEN));
            // The action name is a fixed literal, not a resource, so it stays the same whatever
            // the resource configuration is.
            MobileCore.trackAction("Digital billing: save", contextData);
        }
    }

    public final void trackFdLegalConditionsScreen(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.FD_LEGAL_CONDITIONS_SCREEN), contextData);
        }
    }

    /**
     * Error conditions are reported as states through trackState, the same as screens, not as
     * actions.
     */
    public final void trackErrorHouses(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_INMUEBLES), contextData);
        }
    }

    public final void trackManagementInitScreen(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.MANAGEMENT_INIT_SCREEN), contextData);
        }
    }

    public final void trackManagementNewAccountSelectContracts(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.MANAGEMENT_NEW_ACCOUNT_SELECT_CONTRACTS), contextData);
        }
    }

    /**
     * Identical in effect to trackDebitUpdateNewAccountScreen: same resource, same empty map.
     */
    public final void trackDebitUpdateNewAccount(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.DEBIT_UPDATE_NEW_ACCOUNT_SCREEN), contextData);
        }
    }

    /**
     * The ERROR_MANAGEMENT_ methods that follow use the same null-context guard and send no extra
     * data, so no error detail reaches the tracker.
     */
    public final void trackErrorAlertAdditionalInfo(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_MANAGEMENT_ALERT_ADITIONAL_INFO), contextData);
        }
    }

    public final void trackErrorAlertCreate(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_MANAGEMENT_ALERT_CREATE), contextData);
        }
    }

    public final void trackErrorAlertList(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_MANAGEMENT_ALERT_LIST), contextData);
        }
    }

    public final void trackErrorAlertUpdate(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_MANAGEMENT_ALERT_UPDATE), contextData);
        }
    }

    public final void trackErrorClientAddress(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_MANAGEMENT_CLIENT_ADDRESS), contextData);
        }
    }

    /**
     * Reports the ERROR_AUTHENTICATION resource as a state, using the same template as the other
     * error methods.
     */
    public final void trackAuthenticationError(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_AUTHENTICATION), contextData);
        }
    }

    public final void trackErrorAddModifyAccount(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_MANAGEMENT_ADD_MODIFY_ACCOUNT), contextData);
        }
    }

    public final void trackErrorDigitalBilling(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_MANAGEMENT_DIGITAL_BILLING), contextData);
        }
    }

    public final void trackErrorGetContractsAccount(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_MANAGEMENT_GET_CONTRACTS_ACCOUNT), contextData);
        }
    }

    public final void trackErrorModifyAddress(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ERROR_MANAGEMENT_MODIFY_ADDRESS), contextData);
        }
    }

    /**
     * The ADOBE_-prefixed resources are sent exactly like the other screen states; the prefix
     * makes no difference to how they are sent.
     */
    public final void trackChangeAccountEditAllHouses(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ADOBE_MANAGEMENT_CHANGE_ACCOUNT_EDIT_ALL_HOUSES), contextData);
        }
    }

    public final void trackChangeAccountAddAllHouses(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ADOBE_MANAGEMENT_CHANGE_ACCOUNT_ADD_ALL_HOUSES), contextData);
        }
    }

    public final void trackChangeAccountAssociateContractsAllHouses(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ADOBE_MANAGEMENT_CHANGE_ACCOUNT_ASOCIATE_CONTRACTS_ALL_HOUSES), contextData);
        }
    }

    public final void trackChangeAccountName(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ADOBE_MANAGEMENT_CHANGE_ACCOUNT_CHANGE_NAME), contextData);
        }
    }

    public final void trackManageFdLegalTermsAllHouses(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ADOBE_MANAGEMENT_MANAGE_FD_LEGAL_TERMS_ALL_HOUSES), contextData);
        }
    }

    public final void trackChangeAccountAllHousesConfirmation(Context context) {
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            MobileCore.trackState(context.getResources().getString(R.string.ADOBE_CHANGE_ACCOUNT_ALL_HOUSES_CONFIRMATION), contextData);
        }
    }

    /**
     * The first of the action methods: it adds context data and sends through trackAction rather
     * than trackState.
     */
    public final void trackSaveCorrespondenceAddress(Context context, NEOLUserInfoResponse userInfo) {
        // This check runs before the context test, so a null userInfo throws even when context is
        // null and nothing would have been sent.
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            // screenName names the screen the action belongs to, read from a resource so it
            // matches the state name that screen sends.
            contextData.put("screenName", context.getResources().getString(R.string.CHANGE_CORRESPONDENCE_ADDRESS_SCREEN));
            // rolCliente comes from NeolHouseUtils.getClientRoleType, evaluated on every call and
            // not cached, so the value reflects userInfo as it is at call time.
            contextData.put("rolCliente", NeolHouseUtils.instance.getClientRoleType(userInfo));
            // The action name comes from a resource, like the screenName value above.
            MobileCore.trackAction(context.getResources().getString(R.string.CORRESPONDENCE_SAVE_ADDRESS), contextData);
        }
    }

    /**
     * contractType is checked for null before context, so both non-context arguments must be
     * non-null even when nothing is sent.
     */
    public final void trackAlertConsumeChange(Context context, NEOLUserInfoResponse userInfo, String contractType) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        Intrinsics.checkNotNullParameter(contractType, "contractType");
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            contextData.put("screenName", context.getResources().getString(R.string.ALERT_CONFIG_ADVERTISEMENT_SCREEN));
            contextData.put("rolCliente", NeolHouseUtils.instance.getClientRoleType(userInfo));
            // The key here is "contractType", lower-case c. Map keys are case-sensitive, so this
            // is a different variable from the "ContractType" key used by the activate methods
            // below.
            contextData.put("contractType", contractType);
            MobileCore.trackAction(context.getResources().getString(R.string.ADOBE_CHANGE_ALERT_CONSUME), contextData);
        }
    }

    public final void trackChangePaymentMethod(Context context, NEOLUserInfoResponse userInfo, String contractType) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        Intrinsics.checkNotNullParameter(contractType, "contractType");
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            // screenName is the CHANGE_PAYMENT_METHOD resource, the same family of string the
            // action name uses, and contractType is passed through unchanged.
            contextData.put("screenName", context.getResources().getString(R.string.CHANGE_PAYMENT_METHOD));
            contextData.put("rolCliente", NeolHouseUtils.instance.getClientRoleType(userInfo));
            contextData.put("contractType", contractType);
            MobileCore.trackAction(context.getResources().getString(R.string.ADOBE_CHANGE_PAYMENT_METHOD), contextData);
        }
    }

    /**
     * Same screenName and rolCliente as trackSaveCorrespondenceAddress and
     * trackNewCorrespondenceAddress. Only the action-name resource tells these three apart.
     */
    public final void trackAddressCorrespondenceAdded(Context context, NEOLUserInfoResponse userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            contextData.put("screenName", context.getResources().getString(R.string.CHANGE_CORRESPONDENCE_ADDRESS_SCREEN));
            contextData.put("rolCliente", NeolHouseUtils.instance.getClientRoleType(userInfo));
            MobileCore.trackAction(context.getResources().getString(R.string.ADOBE_NEW_ADDRESS_CORRESSPONDENCE), contextData);
        }
    }

    /**
     * Same map contents as the method above, sent under the NEW_CORRESPONDENCE_ADDRESS action name
     * instead.
     */
    public final void trackNewCorrespondenceAddress(Context context, NEOLUserInfoResponse userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            contextData.put("screenName", context.getResources().getString(R.string.CHANGE_CORRESPONDENCE_ADDRESS_SCREEN));
            contextData.put("rolCliente", NeolHouseUtils.instance.getClientRoleType(userInfo));
            MobileCore.trackAction(context.getResources().getString(R.string.NEW_CORRESPONDENCE_ADDRESS), contextData);
        }
    }

    public final void trackActivateAlertConsume(Context context, NEOLUserInfoResponse userInfo, String contractType) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        Intrinsics.checkNotNullParameter(contractType, "contractType");
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            contextData.put("screenName", context.getResources().getString(R.string.MANAGEMENT_INIT_SCREEN));
            contextData.put("rolCliente", NeolHouseUtils.instance.getClientRoleType(userInfo));
            // The key is capitalised "ContractType" here, unlike the "contractType" key in
            // trackAlertConsumeChange and trackChangePaymentMethod.
            contextData.put("ContractType", contractType);
            MobileCore.trackAction(context.getResources().getString(R.string.ACTIVATE_ALERT_CONSUME), contextData);
        }
    }

    public final void trackActivateAlertPriceElectricity(Context context, NEOLUserInfoResponse userInfo, String periodo) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        Intrinsics.checkNotNullParameter(periodo, "periodo");
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            contextData.put("screenName", context.getResources().getString(R.string.CONFIG_ALERTS_SCREEN));
            contextData.put("rolCliente", NeolHouseUtils.instance.getClientRoleType(userInfo));
            // ContractType is always sent with an empty value by this method, whatever userInfo
            // holds.
            contextData.put("ContractType", "");
            // The period is appended with no separator. For example, a resource text "Alert " and
            // periodo "month" give the action "Alert month", and the same resource with "day"
            // gives a separate action "Alert day".
            MobileCore.trackAction(context.getResources().getString(R.string.ACTIVATE_ALERT_PRICE_ELECTRICITY) + periodo, contextData);
        }
    }

    public final void trackFdAll(Context context, NEOLUserInfoResponse userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            // The contract-level and all-houses FD actions below all report the
            // FD_ALL_HOUSES_SCREEN resource as screenName.
            contextData.put("screenName", context.getResources().getString(R.string.FD_ALL_HOUSES_SCREEN));
            contextData.put("rolCliente", NeolHouseUtils.instance.getClientRoleType(userInfo));
            MobileCore.trackAction(context.getResources().getString(R.string.ADOBE_FD_ALL), contextData);
        }
    }

    /**
     * Takes a contract instead of userInfo, so this action carries no rolCliente entry.
     */
    public final void trackFdOneContract(Context context, NEOLContract contract) {
        Intrinsics.checkNotNullParameter(contract, "contract");
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            contextData.put("screenName", context.getResources().getString(R.string.FD_ALL_HOUSES_SCREEN));
            // The contract alias is appended straight after the FD_ONE text. With Java string
            // concatenation, a null alias becomes the four characters "null" and does not throw.
            MobileCore.trackAction(context.getResources().getString(R.string.FD_ONE) + contract.getAliasContract(), contextData);
        }
    }

    public final void trackDeactivateFdContract(Context context, NEOLContract contract) {
        Intrinsics.checkNotNullParameter(contract, "contract");
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            contextData.put("screenName", context.getResources().getString(R.string.FD_ALL_HOUSES_SCREEN));
            // Shares the ADOBE_DEACTIVATE_FD_ACTION prefix with trackDeactivateFdAll. Here the
            // suffix is the contract alias, so each contract yields its own action name.
            MobileCore.trackAction(context.getResources().getString(R.string.ADOBE_DEACTIVATE_FD_ACTION) + contract.getAliasContract(), contextData);
        }
    }

    /**
     * userInfo must be non-null, but the map holds only screenName, so no rolCliente entry is
     * sent.
     */
    public final void trackDeactivateFdAll(Context context, NEOLUserInfoResponse userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        if (context != null) {
            Map<String, String> contextData = new HashMap<>();
            contextData.put("screenName", context.getResources().getString(R.string.FD_ALL_HOUSES_SCREEN));
            // Appends the literal "todas" to the shared deactivate prefix, which sets this
            // all-houses action apart from the per-contract ones built by
            // trackDeactivateFdContract.
            MobileCore.trackAction(context.getResources().getString(R.string.ADOBE_DEACTIVATE_FD_ACTION) + "todas", contextData);
        }
    }
}
