/*
 * Bundles the email and flowid arguments for the action from step one to its second part. The
 * constructor rejects nulls, and getArguments writes them under the keys "email" and "flowid".
 * RegisterStepOnePartTwoFragmentArgs.fromBundle reads those same keys back on the destination
 * side. equals and hashCode combine both values with the action id.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.stepone;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

public class ActionRegisterStepOneToRegisterStepOnePartTwo implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Takes email first and flowid second, the reverse of ActionNextStepOne. Both are Strings, so
     * swapped arguments at a call site still compile. email is checked first, so if both are null
     * the email message is thrown.
     */
    public ActionRegisterStepOneToRegisterStepOnePartTwo(String str, String str2) {
        if (str != null) {
            this.arguments.put("email", str);
            if (str2 != null) {
                this.arguments.put("flowid", str2);
                return;
            }
            throw new IllegalArgumentException("Argument \"flowid\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        // The key names here must stay identical to the ones read in
        // RegisterStepOnePartTwoFragmentArgs.fromBundle, or the destination throws for a missing
        // required argument.
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("email")) {
            bundle.putString("email", (String) this.arguments.get("email"));
        }
        if (this.arguments.containsKey("flowid")) {
            bundle.putString("flowid", (String) this.arguments.get("flowid"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_register_step_one_to_register_step_one_part_two;
    }

    public String getEmail() {
        return (String) this.arguments.get("email");
    }

    public String getFlowid() {
        return (String) this.arguments.get("flowid");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionRegisterStepOneToRegisterStepOnePartTwo actionRegisterStepOneToRegisterStepOnePartTwo = (ActionRegisterStepOneToRegisterStepOnePartTwo) obj;
        if (this.arguments.containsKey("email") != actionRegisterStepOneToRegisterStepOnePartTwo.arguments.containsKey("email")) {
            return false;
        }
        // Null-safe comparison of the email values, done only after both objects agree on whether
        // the key is present.
        if (getEmail() == null ? actionRegisterStepOneToRegisterStepOnePartTwo.getEmail() != null : !getEmail().equals(actionRegisterStepOneToRegisterStepOnePartTwo.getEmail())) {
            return false;
        }
        if (this.arguments.containsKey("flowid") != actionRegisterStepOneToRegisterStepOnePartTwo.arguments.containsKey("flowid")) {
            return false;
        }
        // Same null-safe comparison for flowid, written out as nested ifs instead of a ternary.
        if (getFlowid() != null) {
            if (!getFlowid().equals(actionRegisterStepOneToRegisterStepOnePartTwo.getFlowid())) {
                return false;
            }
        } else if (actionRegisterStepOneToRegisterStepOnePartTwo.getFlowid() != null) {
            return false;
        }
        // Two objects with equal arguments still differ if their action ids differ.
        if (getActionId() == actionRegisterStepOneToRegisterStepOnePartTwo.getActionId()) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int i;
        // With email hash e, flowid hash f and action id d, the result is ((31+e)*31+f)*31+d.
        int hashCode = ((1 * 31) + (getEmail() != null ? getEmail().hashCode() : 0)) * 31;
        if (getFlowid() != null) {
            i = getFlowid().hashCode();
        } else {
            i = 0;
        }
        return ((hashCode + i) * 31) + getActionId();
    }

    public String toString() {
        return "ActionRegisterStepOneToRegisterStepOnePartTwo(actionId=" + getActionId() + "){email=" + getEmail() + ", flowid=" + getFlowid() + "}";
    }
}
