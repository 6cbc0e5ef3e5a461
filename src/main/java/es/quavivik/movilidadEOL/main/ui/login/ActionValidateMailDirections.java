/*
 * Builds the navigation action for R.id.action_validate_mail and carries a single non-null token.
 * getArguments puts the token into a Bundle under "token". equals, hashCode and toString use the
 * token and the action id.
 */
package es.quavivik.movilidadEOL.main.ui.login;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

public class ActionValidateMailDirections implements NavDirections {

    /**
     * Holds the "token" entry, set once in the constructor and not changed afterwards.
     */
    private final HashMap arguments;

    public ActionValidateMailDirections(String token) {
        HashMap map = new HashMap();
        this.arguments = map;
        // A null token throws here, so the key is always present afterwards.
        if (token == null) {
            throw new IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.");
        }
        map.put("token", token);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Always true after construction, so the returned Bundle always contains the token.
        if (this.arguments.containsKey("token")) {
            bundle.putString("token", (String) this.arguments.get("token"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_validate_mail;
    }

    public String getToken() {
        return (String) this.arguments.get("token");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ActionValidateMailDirections.class == object.getClass()) {
            ActionValidateMailDirections actionValidateMailDirections = (ActionValidateMailDirections) object;
            // Two instances are equal only when key presence, the token value (null-aware) and the
            // action id all match.
            if (this.arguments.containsKey("token") != actionValidateMailDirections.arguments.containsKey("token")) {
                return false;
            }
            if (getToken() == null ? actionValidateMailDirections.getToken() == null : getToken().equals(actionValidateMailDirections.getToken())) {
                return getActionId() == actionValidateMailDirections.getActionId();
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        // Combines a constant seed, token hash and action id, multiplying by 31 at each step.
        return (((1 * 31) + (getToken() != null ? getToken().hashCode() : 0)) * 31) + getActionId();
    }

    public String toString() {
        return "ActionValidateMail(actionId=" + getActionId() + "){token=" + getToken() + "}";
    }
}
