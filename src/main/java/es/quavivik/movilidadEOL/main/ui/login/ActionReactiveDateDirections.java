/*
 * Builds the navigation action for R.id.action_reactive_date and carries a mail and a token to the
 * destination. The constructor rejects a null for either value, so both keys are always in the map
 * afterwards. getArguments copies them into a Bundle under the same names, and the getters read
 * them back from the map. equals, hashCode and toString combine both values with the action id.
 */
package es.quavivik.movilidadEOL.main.ui.login;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

public class ActionReactiveDateDirections implements NavDirections {

    /**
     * Maps argument name to its String value. Only the constructor writes to it, so its contents
     * never change after construction.
     */
    private final HashMap arguments;

    public ActionReactiveDateDirections(String mail, String token) {
        HashMap map = new HashMap();
        this.arguments = map;
        // The map is assigned before this check, but a null mail throws before any key is stored.
        if (mail == null) {
            throw new IllegalArgumentException("Argument \"mail\" is marked as non-null but was passed a null value.");
        }
        map.put("mail", mail);
        if (token == null) {
            throw new IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.");
        }
        map.put("token", token);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Both keys are always present after construction, so both checks pass and the Bundle
        // always holds "mail" and "token".
        if (this.arguments.containsKey("mail")) {
            bundle.putString("mail", (String) this.arguments.get("mail"));
        }
        if (this.arguments.containsKey("token")) {
            bundle.putString("token", (String) this.arguments.get("token"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_reactive_date;
    }

    public String getMail() {
        return (String) this.arguments.get("mail");
    }

    public String getToken() {
        return (String) this.arguments.get("token");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ActionReactiveDateDirections.class == object.getClass()) {
            ActionReactiveDateDirections actionReactiveDateDirections = (ActionReactiveDateDirections) object;
            // Comparison runs in a fixed order: key presence, then a null-aware value check, for
            // mail and then token, and finally the action id.
            if (this.arguments.containsKey("mail") != actionReactiveDateDirections.arguments.containsKey("mail")) {
                return false;
            }
            if (getMail() == null ? actionReactiveDateDirections.getMail() != null : !getMail().equals(actionReactiveDateDirections.getMail())) {
                return false;
            }
            if (this.arguments.containsKey("token") != actionReactiveDateDirections.arguments.containsKey("token")) {
                return false;
            }
            if (getToken() == null ? actionReactiveDateDirections.getToken() == null : getToken().equals(actionReactiveDateDirections.getToken())) {
                return getActionId() == actionReactiveDateDirections.getActionId();
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        int tokenHash = 0;
        // The seed is 1*31 = 31 plus the mail hash, with 0 standing in for a null mail.
        int result = (1 * 31) + (getMail() != null ? getMail().hashCode() : 0);
        if (getToken() != null) {
            tokenHash = getToken().hashCode();
        }
        // Combines a constant seed, mail, token and action id in that order, multiplying by 31 at
        // each step.
        return ((result * 31) + tokenHash) * 31 + getActionId();
    }

    /**
     * The token is printed as it is, so this string exposes it wherever it is logged.
     */
    public String toString() {
        return "ActionReactiveDate(actionId=" + getActionId() + "){mail=" + getMail() + ", token=" + getToken() + "}";
    }
}
