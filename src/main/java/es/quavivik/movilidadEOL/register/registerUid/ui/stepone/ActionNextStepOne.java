/*
 * Carries the four arguments for the R.id.next_step_one navigation action as a NavDirections
 * object, which a NavController reads through getActionId and getArguments when it navigates. The
 * constructor checks the three strings for null and stores all values in one map. getArguments
 * copies them into a Bundle under the same key names, and the getters read them back from the map.
 * equals, hashCode and toString work from the stored values plus the action id.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.stepone;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

public class ActionNextStepOne implements NavDirections {
    /**
     * Raw map keyed by argument name, holding Strings and one Boolean that are cast back on every
     * read, so each key string must be spelled the same in the constructor, getArguments, the
     * getters and equals.
     */
    private final HashMap arguments = new HashMap();

    /**
     * The checks are nested in parameter order, so the first null among flowid, phoneNumber and
     * email decides the exception. isDuplicatedUser is stored only after all three pass, so a
     * constructed object holds all four keys or none.
     */
    public ActionNextStepOne(String str, String str2, String str3, boolean z) {
        if (str != null) {
            this.arguments.put("flowid", str);
            if (str2 != null) {
                this.arguments.put("phoneNumber", str2);
                if (str3 != null) {
                    this.arguments.put("email", str3);
                    this.arguments.put("isDuplicatedUser", Boolean.valueOf(z));
                    return;
                }
                throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"flowid\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        // Each key is copied only if present; because the constructor fills all four or throws,
        // the bundle gets all four entries.
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("flowid")) {
            bundle.putString("flowid", (String) this.arguments.get("flowid"));
        }
        if (this.arguments.containsKey("phoneNumber")) {
            bundle.putString("phoneNumber", (String) this.arguments.get("phoneNumber"));
        }
        if (this.arguments.containsKey("email")) {
            bundle.putString("email", (String) this.arguments.get("email"));
        }
        if (this.arguments.containsKey("isDuplicatedUser")) {
            // The stored Boolean is unboxed and written with putBoolean, so the receiving side
            // must read it as a primitive boolean.
            bundle.putBoolean("isDuplicatedUser", ((Boolean) this.arguments.get("isDuplicatedUser")).booleanValue());
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.next_step_one;
    }

    public String getFlowid() {
        return (String) this.arguments.get("flowid");
    }

    public String getPhoneNumber() {
        return (String) this.arguments.get("phoneNumber");
    }

    public String getEmail() {
        return (String) this.arguments.get("email");
    }

    public boolean isDuplicatedUser() {
        // Unboxing would throw NullPointerException if the key were absent, which the constructor
        // rules out.
        return ((Boolean) this.arguments.get("isDuplicatedUser")).booleanValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionNextStepOne actionNextStepOne = (ActionNextStepOne) obj;
        // For each argument, key presence is compared first, then the value with a null-safe
        // equals; the flag and the action id are compared last.
        if (this.arguments.containsKey("flowid") != actionNextStepOne.arguments.containsKey("flowid")) {
            return false;
        }
        if (getFlowid() == null ? actionNextStepOne.getFlowid() != null : !getFlowid().equals(actionNextStepOne.getFlowid())) {
            return false;
        }
        if (this.arguments.containsKey("phoneNumber") != actionNextStepOne.arguments.containsKey("phoneNumber")) {
            return false;
        }
        if (getPhoneNumber() == null ? actionNextStepOne.getPhoneNumber() != null : !getPhoneNumber().equals(actionNextStepOne.getPhoneNumber())) {
            return false;
        }
        if (this.arguments.containsKey("email") != actionNextStepOne.arguments.containsKey("email")) {
            return false;
        }
        if (getEmail() == null ? actionNextStepOne.getEmail() != null : !getEmail().equals(actionNextStepOne.getEmail())) {
            return false;
        }
        if (this.arguments.containsKey("isDuplicatedUser") != actionNextStepOne.arguments.containsKey("isDuplicatedUser") || isDuplicatedUser() != actionNextStepOne.isDuplicatedUser() || getActionId() != actionNextStepOne.getActionId()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i;
        int i2 = 0;
        // Folds the fields in with multiplier 31, starting directly from the flowid hash: with
        // hashes a, b, c, the flag true and action id d, the result is
        // (((a*31+b)*31+c)*31+1)*31+d.
        int hashCode = (getFlowid() != null ? getFlowid().hashCode() : 0) * 31;
        if (getPhoneNumber() != null) {
            i = getPhoneNumber().hashCode();
        } else {
            i = 0;
        }
        int hashCode2 = (hashCode + i) * 31;
        if (getEmail() != null) {
            i2 = getEmail().hashCode();
        }
        return ((((hashCode2 + i2) * 31) + (isDuplicatedUser() ? 1 : 0)) * 31) + getActionId();
    }

    public String toString() {
        // The label printed is "NextStepOne", not the class name.
        return "NextStepOne(actionId=" + getActionId() + "){flowid=" + getFlowid() + ", phoneNumber=" + getPhoneNumber() + ", email=" + getEmail() + ", isDuplicatedUser=" + isDuplicatedUser() + "}";
    }
}
