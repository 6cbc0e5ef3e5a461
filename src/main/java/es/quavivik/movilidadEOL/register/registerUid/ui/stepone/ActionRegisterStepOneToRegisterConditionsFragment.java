/*
 * Wraps the single required url argument for the navigation action to the conditions fragment.
 * getArguments puts it into a Bundle under "url", and equality and hashing cover the url and the
 * action id.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.stepone;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

public class ActionRegisterStepOneToRegisterConditionsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * A null url throws IllegalArgumentException, so every instance holds a "url" entry.
     */
    public ActionRegisterStepOneToRegisterConditionsFragment(String str) {
        if (str != null) {
            this.arguments.put("url", str);
            return;
        }
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("url")) {
            bundle.putString("url", (String) this.arguments.get("url"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_register_step_one_to_registerConditionsFragment;
    }

    public String getUrl() {
        return (String) this.arguments.get("url");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionRegisterStepOneToRegisterConditionsFragment actionRegisterStepOneToRegisterConditionsFragment = (ActionRegisterStepOneToRegisterConditionsFragment) obj;
        if (this.arguments.containsKey("url") != actionRegisterStepOneToRegisterConditionsFragment.arguments.containsKey("url")) {
            return false;
        }
        // Uses the positive form of the null-safe test: the objects are equal only when both urls
        // are null or equal and the action ids also match; any other case falls through to false.
        if (getUrl() == null ? actionRegisterStepOneToRegisterConditionsFragment.getUrl() == null : getUrl().equals(actionRegisterStepOneToRegisterConditionsFragment.getUrl())) {
            return getActionId() == actionRegisterStepOneToRegisterConditionsFragment.getActionId();
        }
        return false;
    }

    public int hashCode() {
        // With url hash h and action id d this gives (31+h)*31+d; a null url counts as 0.
        return (((1 * 31) + (getUrl() != null ? getUrl().hashCode() : 0)) * 31) + getActionId();
    }

    public String toString() {
        return "ActionRegisterStepOneToRegisterConditionsFragment(actionId=" + getActionId() + "){url=" + getUrl() + "}";
    }
}
