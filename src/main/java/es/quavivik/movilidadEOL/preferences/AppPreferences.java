/*
 * Wraps one private SharedPreferences file with typed getters and setters. Flags and times are
 * stored directly; lists, push settings and chat parameters are stored as Gson JSON strings. Each
 * setter writes through its own editor with apply, so writes are asynchronous and the last write
 * for a key wins; saveChatParameters writes both of its chat keys in a single apply. The readers
 * turn the JSON back into string maps, and getChatSubjects picks from the saved subjects by the
 * name of the origin it is given.
 */
package es.quavivik.movilidadEOL.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import es.quavivik.movilidadEOL.data.models.chat.NEOLChatParametersResponse;
import es.quavivik.movilidadEOL.data.models.chat.Subjects;
import es.quavivik.movilidadEOL.data.models.pushnotifications.NEOLSalesforceMCSettingsResponse;

/**
 * The values the app keeps between starts: login flags, the session's expiry, the tariff and
 * product catalogues, the push settings and the chat parameters.
 */
public class AppPreferences {

    /**
     * The file and key names are the stored format: renaming one orphans the values already saved
     * on devices.
     */
    private static final String FILE = "app_preferences";
    private static final String LOGGED = "logged";
    private static final String LOGGED_WITH_FINGERPRINT = "logged_with_fingerprint";
    private static final String FIRST_INSTALL = "first_install";
    private static final String EXPIRATION_TIME = "expiration_time";
    private static final String LAST_LOGIN = "last_login";
    private static final String ML_TARIFFS = "ml_tariffs";
    private static final String MR_TARIFFS = "mr_tariffs";
    private static final String PRODUCT_CATALOG = "product_catalog";
    private static final String PUSH_SETTINGS = "push_settings";
    private static final String CHAT_PARAMETERS = "chat_parameters";
    private static final String CHAT_SUBJECTS = "chat_subjects";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public AppPreferences(Context context) {
        // Opened from the application context, so keeping an AppPreferences does not hold on to an
        // activity.
        preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public boolean isLogged() {
        return preferences.getBoolean(LOGGED, false);
    }

    /**
     * Returns the same value as isLogged, under a get-style name.
     */
    public boolean getLogged() {
        return isLogged();
    }

    public void setLogged(boolean logged) {
        preferences.edit().putBoolean(LOGGED, logged).apply();
    }

    public boolean isLoggedWithFingerprint() {
        return preferences.getBoolean(LOGGED_WITH_FINGERPRINT, false);
    }

    public boolean getLoggedWithFingerprint() {
        return isLoggedWithFingerprint();
    }

    public void setLoggedWithFingerprint(boolean logged) {
        preferences.edit().putBoolean(LOGGED_WITH_FINGERPRINT, logged).apply();
    }

    public boolean isFirstInstall() {
        // Defaults to true, so a device that never stored the flag counts as a first install until
        // setFirstInstall(false) is called.
        return preferences.getBoolean(FIRST_INSTALL, true);
    }

    public void setFirstInstall(boolean firstInstall) {
        preferences.edit().putBoolean(FIRST_INSTALL, firstInstall).apply();
    }

    /** Lifetime of the session in milliseconds, as login received it. */
    public long getExpirationTime() {
        // Returns 0 when nothing was saved, as getLastLogin does, so before the first login both
        // times read as 0.
        return preferences.getLong(EXPIRATION_TIME, 0L);
    }

    public void setExpirationTime(long expirationTime) {
        preferences.edit().putLong(EXPIRATION_TIME, expirationTime).apply();
    }

    /** Time of the last login in milliseconds since the epoch. */
    public long getLastLogin() {
        return preferences.getLong(LAST_LOGIN, 0L);
    }

    public void setLastLogin(long lastLogin) {
        preferences.edit().putLong(LAST_LOGIN, lastLogin).apply();
    }

    public void saveMlTariffs(List<?> tariffs) {
        preferences.edit().putString(ML_TARIFFS, gson.toJson(tariffs)).apply();
    }

    public void saveMrTariffs(List<?> tariffs) {
        preferences.edit().putString(MR_TARIFFS, gson.toJson(tariffs)).apply();
    }

    public void saveProductCatalog(List<?> catalog) {
        preferences.edit().putString(PRODUCT_CATALOG, gson.toJson(catalog)).apply();
    }

    public void savePushSettings(NEOLSalesforceMCSettingsResponse settings) {
        // The keys are fixed names. A getter that returns null leaves a null entry, which Gson
        // drops from the JSON by default, so that key is absent when the map is read back.
        Map<String, String> map = new HashMap<>();
        map.put("PUSH_MC_APPLICATION_ID", settings.getAppID());
        map.put("PUSH_ACCESS_TOKEN", settings.getAccessToken());
        map.put("PUSH_FCM_SENDER_ID", settings.getSenderID());
        map.put("PUSH_MARKETING_CLOUD_URL", settings.getServerURL());
        map.put("PUSH_MID", settings.getMid());
        // Replaces the whole previous map; nothing is merged into it.
        preferences.edit().putString(PUSH_SETTINGS, gson.toJson(map)).apply();
    }

    /** The saved push settings, or null when none were saved. */
    public Map<String, String> getPushSettings() {
        return readMap(PUSH_SETTINGS);
    }

    public void saveChatParameters(NEOLChatParametersResponse parameters) {
        Map<String, String> map = new HashMap<>();
        map.put("CHAT_ORGANIZATION_ID", parameters.getOrgId());
        map.put("CHAT_BUTTON_ID", parameters.getButtonId());
        map.put("CHAT_DEPLOYMENT_ID", parameters.getDeploymentId());
        map.put("CHAT_LIVE_AGENT_POD", parameters.getLiveAgentPod());
        // The parameters and the subjects go through one editor, so a single apply writes both.
        // When the subjects are null, the subjects saved earlier stay, so an older list can
        // outlive newer parameters.
        SharedPreferences.Editor editor = preferences.edit().putString(CHAT_PARAMETERS, gson.toJson(map));
        Subjects subjects = parameters.getSubjects();
        if (subjects != null) {
            editor.putString(CHAT_SUBJECTS, gson.toJson(subjects));
        }
        editor.apply();
    }

    /** The saved chat ids by key (CHAT_ORGANIZATION_ID...), or null when none were saved. */
    public Map<String, String> getChatParameters() {
        return readMap(CHAT_PARAMETERS);
    }

    /**
     * The saved subjects for the screen the chat starts from (ChatLauncher.ChatOrigin LOGIN,
     * REGISTER or PRIVATE); empty when none were saved.
     */
    public ArrayList<String> getChatSubjects(Enum<?> origin) {
        ArrayList<String> result = new ArrayList<>();
        // A missing entry or a JSON null gives an empty list, not null.
        String json = preferences.getString(CHAT_SUBJECTS, null);
        Subjects subjects = json == null ? null : gson.fromJson(json, Subjects.class);
        if (subjects == null) {
            return result;
        }
        // Matches on the enum constant's name, so any enum with a LOGIN or REGISTER constant works
        // here. Every other name, PRIVATE included, takes the whole private-area list. For
        // example, REGISTER with a saved registration subject gives a one-item list.
        switch (origin.name()) {
            case "LOGIN":
                if (subjects.getPublicArea() != null && subjects.getPublicArea().getLogin() != null) {
                    result.add(subjects.getPublicArea().getLogin());
                }
                break;
            case "REGISTER":
                if (subjects.getPublicArea() != null && subjects.getPublicArea().getRegistration() != null) {
                    result.add(subjects.getPublicArea().getRegistration());
                }
                break;
            default:
                if (subjects.getPrivateArea() != null) {
                    result.addAll(subjects.getPrivateArea());
                }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> readMap(String key) {
        String json = preferences.getString(key, null);
        // Parsing into HashMap.class lets Gson choose value types from the JSON. The save methods
        // here store only string values, so the unchecked cast holds for maps they wrote. A stored
        // empty map gives an empty map, and a missing key gives null.
        return json == null ? null : (Map<String, String>) gson.fromJson(json, HashMap.class);
    }
}
