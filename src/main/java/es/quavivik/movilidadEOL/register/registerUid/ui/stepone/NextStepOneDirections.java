/*
 * Gives a static factory plus a nested NavDirections class for the R.id.next_step_one_part_two
 * action, which carries flowid, phoneNumber, email and isDuplicatedUser. The factory only forwards
 * to the nested constructor. That constructor checks the strings for null, and getArguments copies
 * the values from the internal map into a Bundle. The shape matches ActionNextStepOne, but the
 * action id, the hash seed and the toString label differ.
 */
package es.quavivik.movilidadEOL.register.registerUid.ui.stepone;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import es.quavivik.movilidadEOL.R;

import java.util.HashMap;

public class NextStepOneDirections {
    /**
     * Has no checks of its own; a null string surfaces as the constructor's
     * IllegalArgumentException.
     */
    public static ActionNextStepOnePartTwo actionNextStepOnePartTwo(String str, String str2, String str3, boolean z) {
        return new ActionNextStepOnePartTwo(str, str2, str3, z);
    }

    public static class ActionNextStepOnePartTwo implements NavDirections {
        /**
         * Holds Strings and one Boolean under their argument names, cast back on each read.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Validates in parameter order and stores the flag only after all three strings pass, so
         * an instance holds either all four keys or is never created.
         */
        public ActionNextStepOnePartTwo(String str, String str2, String str3, boolean z) {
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
            // Each present key is copied; the flag goes in through putBoolean as a primitive.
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
                bundle.putBoolean("isDuplicatedUser", ((Boolean) this.arguments.get("isDuplicatedUser")).booleanValue());
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.next_step_one_part_two;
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
            // Unboxes the stored flag, which the constructor always sets.
            return ((Boolean) this.arguments.get("isDuplicatedUser")).booleanValue();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionNextStepOnePartTwo actionNextStepOnePartTwo = (ActionNextStepOnePartTwo) obj;
            // Each argument is checked for key presence and then a null-safe value match before
            // the flag and the action id.
            if (this.arguments.containsKey("flowid") != actionNextStepOnePartTwo.arguments.containsKey("flowid")) {
                return false;
            }
            if (getFlowid() == null ? actionNextStepOnePartTwo.getFlowid() != null : !getFlowid().equals(actionNextStepOnePartTwo.getFlowid())) {
                return false;
            }
            if (this.arguments.containsKey("phoneNumber") != actionNextStepOnePartTwo.arguments.containsKey("phoneNumber")) {
                return false;
            }
            if (getPhoneNumber() == null ? actionNextStepOnePartTwo.getPhoneNumber() != null : !getPhoneNumber().equals(actionNextStepOnePartTwo.getPhoneNumber())) {
                return false;
            }
            if (this.arguments.containsKey("email") != actionNextStepOnePartTwo.arguments.containsKey("email")) {
                return false;
            }
            if (getEmail() == null ? actionNextStepOnePartTwo.getEmail() != null : !getEmail().equals(actionNextStepOnePartTwo.getEmail())) {
                return false;
            }
            if (this.arguments.containsKey("isDuplicatedUser") != actionNextStepOnePartTwo.arguments.containsKey("isDuplicatedUser") || isDuplicatedUser() != actionNextStepOnePartTwo.isDuplicatedUser() || getActionId() != actionNextStepOnePartTwo.getActionId()) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int i;
            int i2 = 0;
            // Unlike ActionNextStepOne, this starts from 1*31, so with hashes a, b, c, the flag
            // true and action id d it yields ((((31+a)*31+b)*31+c)*31+1)*31+d. Hashes of the two
            // classes differ for the same values, while equals already separates them by class.
            int hashCode = ((1 * 31) + (getFlowid() != null ? getFlowid().hashCode() : 0)) * 31;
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
            // Prints "NextStepOnePartTwo" as the label, not the nested class name.
            return "NextStepOnePartTwo(actionId=" + getActionId() + "){flowid=" + getFlowid() + ", phoneNumber=" + getPhoneNumber() + ", email=" + getEmail() + ", isDuplicatedUser=" + isDuplicatedUser() + "}";
        }
    }
}
